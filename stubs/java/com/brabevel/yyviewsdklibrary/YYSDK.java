// Stand-in for the maker's unserved view library (com.brabevel.yyviewsdklibrary): only the members
// the app calls. isRightSign always refuses; debug builds pass by the app's own DebugUtli check.
package com.brabevel.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnViewBack;

public class YYSDK {

    private static final YYSDK sInstance = new YYSDK();

    public static YYSDK getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        // Nothing to set up: every call below takes its own Context.
    }

    /**
     * The signing check of a release build: this stand-in knows no signature, so it always refuses.
     */
    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    /**
     * Shows a dialog of the given layout and hands it back with its inflated view.
     */
    public XDialog showDefine(Context context, boolean fullWidth, boolean cancelable, int layout, OnViewBack onViewBack) {
        XDialog xDialog = new XDialog(context);
        View view = View.inflate(context, layout, null);
        xDialog.setContentView(view);
        xDialog.setCancelable(cancelable);
        xDialog.show();
        onViewBack.result(xDialog, view);
        return xDialog;
    }

    public void showBottomListMenu(Context context, String title, final String[] items, final OnSelectListener onSelectListener) {
        new AlertDialog.Builder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onSelectListener.onSelect(which, items[which]);
            }
        }).show();
    }

    /**
     * 第三方信息共享清单
     */
    public void jumpShareList(Context context) {
        showList(context, "第三方信息共享清单", new String[]{
                "微信登录（微信开放平台 SDK）：共享设备标识，用于登录授权",
                "素材分享（应用服务器）：共享设备标识与素材内容，用于审核与展示"});
    }

    /**
     * 第三方SDK列表
     */
    public void jumpShareSDK(Context context) {
        showList(context, "第三方SDK列表", new String[]{
                "微信开放平台 SDK：微信登录",
                "Glide：图片加载",
                "EventBus：页面消息",
                "Apache POI：读取word文档"});
    }

    private void showList(Context context, String title, String[] items) {
        new AlertDialog.Builder(context).setTitle(title).setItems(items, null).setPositiveButton("确定", null).show();
    }
}
