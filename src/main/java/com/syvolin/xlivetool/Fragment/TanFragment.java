/*
 * Keeps one saved marquee text in DataUtil and lets the user pick a style for it. The edit field
 * writes each non-empty change to storage and rebuilds the grid, and onResume reloads the field
 * and grid from storage. A cell tap checks the network and may show an ad first, then opens a text
 * dialog. Confirming saves the text, puts the chosen style in the static DataUtil.mMarquee and
 * only then starts MarqueeActivity.
 */
package com.syvolin.xlivetool.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvolin.xlivetool.AD.ADSDK;
import com.syvolin.xlivetool.AD.MyApp;
import com.syvolin.xlivetool.R;
import com.syvolin.xlivetool.Tan.MarqueeActivity;
import com.syvolin.xlivetool.Tan.MarqueeEnum;
import com.syvolin.xlivetool.Util.DataUtil;
import com.syvolin.xlivetool.Util.EditDialogUtil;
import com.syvolin.xlivetool.Util.RandomUtil;
import com.syvolin.xlivetool.Util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyEditView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * Grid of marquee styles, one cell per MarqueeEnum value. Tapping a cell asks for the text and
 * opens MarqueeActivity. mContext comes from the Context constructor or from onAttach.
 */
public class TanFragment extends Fragment{

    private Context mContext;
    private Activity mActivity;
    TitleBarView mIdTitleBar;
    RelativeLayout mIdMainLayout;
    MyEditView mIdEditView;
    GridView mIdGridview;
    LinearLayout mIdDrawerlayout;
    private String mTanTextValue;
    /**
     * Taken from MarqueeEnum.values(), so cell count and order follow the enum's declaration
     * order.
     */
    private MarqueeEnum[] mMarqueeEnums;
    private Intent mIntent;
    private String mNormalText;


    public TanFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity=activity;
        this.mContext=activity;
    }

    public Activity getMyActivity(){
        return mActivity;
    }

    /**
     * onAttach later replaces this context with the host activity.
     */
    public TanFragment(Context context) {
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout params are not applied.
        View itemView = inflater.inflate(R.layout.fragment_tan, null);
        mIdTitleBar = (TitleBarView) itemView.findViewById(R.id.id_title_bar);
        mIdMainLayout = (RelativeLayout) itemView.findViewById(R.id.id_main_layout);
        mIdEditView = (MyEditView) itemView.findViewById(R.id.id_edit_view);
        mIdGridview = (GridView) itemView.findViewById(R.id.id_gridview);
        mIdDrawerlayout = (LinearLayout) itemView.findViewById(R.id.id_drawerlayout);

        setTitle();
        return itemView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so text saved by the dialog or elsewhere shows when the page
        // returns.
        mIdEditView.setText(DataUtil.getTanTextValue(mContext));
        showListView();
    }

    /**
     * 更新表格内容
     */
    private void showListView(){
        mTanTextValue = DataUtil.getTanTextValue(MyApp.getContext());
        mMarqueeEnums = MarqueeEnum.values();
        // A new adapter each call makes the grid rebuild every cell.
        mIdGridview.setAdapter(new MarqueeAdapter());
    }

    private void setTitle(){
        // All three title bar callbacks are empty.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
        mIdEditView.setOnTextChangeListener(new MyEditView.OnTextChangeListener() {
            @Override
            public void change(String value) {
                // Empty input is ignored, so clearing the field keeps the last saved text.
                if (!TextUtils.isEmpty(value)){
                    DataUtil.setTanTextValue(mContext,value);
                    showListView();
                }
            }

            @Override
            public void onclick(String value) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void tip(final MarqueeEnum marqueeEnum){
        // The dialog is prefilled with the saved text, and whatever it returns is stored.
        EditDialogUtil.getInstance().edit(mContext, InputType.TYPE_CLASS_TEXT,"要弹幕的文字","请输入要弹幕的文字",
                DataUtil.getTanTextValue(mContext),
                new EditDialogUtil.EditMethod() {

                    @Override
                    public void edit(String edit) {
                        DataUtil.setTanTextValue(mContext,edit);
                        // Set before startActivity so the style is in place by the time
                        // MarqueeActivity is started.
                        DataUtil.mMarquee = marqueeEnum;
                        mContext.startActivity(new Intent(mContext,MarqueeActivity.class));
                    }
                });
    }

    /**
     * getItem and getItemId return fixed values; each cell handles its own click instead.
     */
    private class MarqueeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMarqueeEnums.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MarqueeEnum marqueeEnum = mMarqueeEnums[position];
            // A fresh view is inflated each time and convertView is ignored, because each style
            // supplies its own layout and a recycled view may use another one.
            convertView = View.inflate(mContext, marqueeEnum.getItemLayout(),null);
            ((TextView) convertView.findViewById(R.id.id_name)).setText(marqueeEnum.getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a network a warning is shown and no dialog opens.
                    if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                        ToastUtil.warning("请先打开网络");
                        return;
                    }
                    if (ADSDK.mIsGDT){
                        tip(marqueeEnum);
                    }else {
                        // When RandomUtil returns 2, an ad runs first, and tip is called from its
                        // callback whether success is true or false.
                        if (RandomUtil.getRandomNum(1,5)==2){
                            ADSDK.getInstance().showAD(mContext,false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean success) {
                                    tip(marqueeEnum);
                                }
                            });
                        }else {
                            tip(marqueeEnum);
                        }
                    }
                }
            });


            return convertView;
        }
    }
}
