/*
 * Builds three kinds of dialog from plain views: a two-field form from a layout resource, a
 * one-field AlertDialog and a grid menu. Each dialog shows at once and reports back through its
 * own one-method interface only when the user confirms or taps an item; cancelling or closing
 * calls nothing. getInstance hands out one shared instance.
 */
package com.syvolin.xlivetool.Util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.syvolin.xlivetool.R;

import java.util.List;

/**
 * The app's edit dialogs and its menu of icons.
 */
public class EditDialogUtil {

    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    /**
     * Shows the layout (dialog_question_layout) with the dialog title and both fields prefilled;
     * confirming calls edit(title, detail).
     */
    public void editLib(Context context, int layout, String dialogTitle, String title, String detail, final EditMethodLib editMethodLib) {
        final Dialog dialog = new Dialog(context);
        // The layout must contain id_dialog_title, id_edit_title, id_edit_detail, bt_cancel and
        // bt_sure, or the lookups below give null.
        dialog.setContentView(layout);
        ((TextView) dialog.findViewById(R.id.id_dialog_title)).setText(dialogTitle);
        final EditText editTitle = (EditText) dialog.findViewById(R.id.id_edit_title);
        final EditText editDetail = (EditText) dialog.findViewById(R.id.id_edit_detail);
        editTitle.setText(title);
        editDetail.setText(detail);
        dialog.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields keep their text after the dialog closes, so they are read after
                // dismiss; both texts are passed as typed, even when empty.
                dialog.dismiss();
                editMethodLib.edit(editTitle.getText().toString(), editDetail.getText().toString());
            }
        });
        dialog.show();
    }

    /**
     * A one-field dialog of the given input type, prefilled with value; confirming calls
     * edit(text).
     */
    public void edit(Context context, int inputType, String title, String hint, String value, final EditMethod editMethod) {
        final EditText editText = new EditText(context);
        // inputType is an android.text.InputType value, e.g. TYPE_CLASS_NUMBER for digits only.
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(value);
        // The negative button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(context).setTitle(title).setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is handed over unchecked, so an empty field gives an empty
                        // string.
                        editMethod.edit(editText.getText().toString());
                    }
                }).show();
    }

    /**
     * A grid of the items (icon above name) in the given number of columns; a tap closes it and
     * calls click(index). fullWidth is not used: the one caller passes false.
     */
    public void buttomMenuDialog(Context context, int columns, final List<MenuBean> menuBeanList, final OnMenuClickListener listener,
                                 boolean cancelOnTouchOutside, boolean fullWidth) {
        final Dialog dialog = new Dialog(context);
        GridView gridView = new GridView(context);
        // columns sets how many items share a row; e.g. 6 items in 3 columns make 2 rows.
        gridView.setNumColumns(columns);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return menuBeanList.size();
            }

            @Override
            public Object getItem(int position) {
                return menuBeanList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new TextView is made for every position, and convertView is not reused.
                TextView item = new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER);
                item.setPadding(8, 24, 8, 24);
                // The icon resource is drawn above the label; 0 draws no icon.
                item.setCompoundDrawablesWithIntrinsicBounds(0, menuBeanList.get(position).icon, 0, 0);
                item.setText(menuBeanList.get(position).name);
                return item;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the callback; which equals the item's index in
                // menuBeanList.
                dialog.dismiss();
                listener.click(position);
            }
        });
        dialog.setContentView(gridView);
        // When false, only the back key or an item tap closes the menu.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    /**
     * Receives both fields of editLib's form when it is confirmed.
     */
    public interface EditMethodLib {
        void edit(String title, String detail);
    }

    /**
     * Receives the text of the single-field dialog when it is confirmed.
     */
    public interface EditMethod {
        void edit(String edit);
    }

    public interface OnMenuClickListener {
        void click(int which);
    }

    /**
     * One menu entry: icon is a drawable resource id and name is the label under it; the adapter
     * reads only these two.
     */
    public static class MenuBean {
        private int icon;
        private String name;
        private String detail;

        public MenuBean(int icon, String name, String detail) {
            this.icon = icon;
            this.name = name;
            this.detail = detail;
        }
    }
}
