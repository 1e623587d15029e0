/*
 * Builds the settings and account page: onCreateView finds the views, wires the clicks and fills
 * the header, and onResume picks between the mIdGdtLayout block and the login row. The header is
 * drawn only by freshView, from values DataUtil keeps (Wx ID, nickname, image, login-by-Wx flag).
 * getData and findUserBean call it again after a server refresh through HttpUtilXYPro. A
 * LoginWxSuccessBean event sets the login flag, registers with the server, then reloads the user
 * the same way. The EventBus registration made in onCreateView is dropped in onDestroyView, so
 * events arrive only while a view exists.
 */
package com.syvolin.xlivetool.Fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvolin.xlivetool.AD.ADSDK;
import com.syvolin.xlivetool.AD.MyApp;
import com.syvolin.xlivetool.AD.OnBasicListener;
import com.syvolin.xlivetool.Activity.WebViewActivity;
import com.syvolin.xlivetool.R;
import com.syvolin.xlivetool.Share.HttpUtilXYPro;
import com.syvolin.xlivetool.Util.DataUtil;
import com.syvolin.xlivetool.Util.LayoutDialogUtil;
import com.syvolin.xlivetool.Util.LogUtil;
import com.syvolin.xlivetool.Util.PhoneUtil;
import com.syvolin.xlivetool.wxapi.LoginWxSuccessBean;
import com.syvolin.xlivetool.Util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings and account page. mContext comes from the Context constructor, or from onAttach when
 * the system builds the page through the no-argument one.
 */
public class MySettActivity extends Fragment implements View.OnClickListener{

    private static final String TAG = "MySettActivity";
    /**
     * Used for dialogs, Glide loads, intents and package lookups, so it must be set before
     * onCreateView runs.
     */
    private Context mContext;
    private LinearLayout mIdGdtLayout;
    private RoundedImageView mImgUserLogo;
    private TextView mIdUserName;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    private LinearLayout mIdUserIdLayout;
    private TextView mIdOfftime;
    private LinearLayout mIdUserLayout;
    private LinearLayout mIdLoginLayout;
    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdServer;
    private MyNameDetailView mIdPrivate;
    private TextView mIdBtExit;
    private String mXYShortCutIMG;
    /**
     * Reused by the service and privacy rows; each click overwrites it with a fresh intent.
     */
    private Intent mIntent;
    private Activity mActivity;
    private MyNameDetailView mBtShareList;
    private MyNameDetailView mBtShareSdk;
    private MyNameDetailView mIdLoginOut;


    public MySettActivity() {
    }

    public MySettActivity(Context context) {
        mContext = context;
    }

    /**
     * Runs before onCreateView, so the host activity replaces any Context given to the
     * constructor.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity=activity;
        this.mContext=activity;
    }

    /**
     * Null until onAttach has run.
     */
    public Activity getMyActivity(){
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout params are not applied; the fragment
        // manager attaches the returned view.
        View itemView = inflater.inflate(R.layout.fragment_my_setting, null);

        mIdGdtLayout = (LinearLayout) itemView.findViewById(R.id.id_gdt_layout);
        mImgUserLogo = (RoundedImageView) itemView.findViewById(R.id.img_user_logo);
        mIdUserName = (TextView) itemView.findViewById(R.id.id_user_name);
        mIdUserId = (TextView) itemView.findViewById(R.id.id_user_id);
        mIdUserIdCopy = (ImageView) itemView.findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = (LinearLayout) itemView.findViewById(R.id.id_user_id_layout);
        mIdOfftime = (TextView) itemView.findViewById(R.id.id_offtime);
        mIdUserLayout = (LinearLayout) itemView.findViewById(R.id.id_user_layout);
        mIdLoginLayout = (LinearLayout) itemView.findViewById(R.id.id_login_layout);
        mIdBtQuetion = (MyNameDetailView) itemView.findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = (MyNameDetailView) itemView.findViewById(R.id.id_bt_update);
        mIdBtShare = (MyNameDetailView) itemView.findViewById(R.id.id_bt_share);
        mIdServer = (MyNameDetailView) itemView.findViewById(R.id.id_server);
        mIdPrivate = (MyNameDetailView) itemView.findViewById(R.id.id_private);
        mIdLoginOut = (MyNameDetailView) itemView.findViewById(R.id.id_login_out);
        mIdBtExit = (TextView) itemView.findViewById(R.id.id_bt_exit);
        mBtShareList = (MyNameDetailView) itemView.findViewById(R.id.bt_share_list);
        mBtShareSdk = (MyNameDetailView) itemView.findViewById(R.id.bt_share_sdk);

        mBtShareList .setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);

        mIdUserIdCopy.setOnClickListener(this);
        mIdLoginLayout.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);

        // getVersion yields an empty string on failure, leaving just the label.
        mIdBtUpdate.setDetail("版本："+getVersion());

        // The MyNameDetailView rows get their own item listeners in setClick; the plain views
        // above go through onClick.
        setClick();

        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // for a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // freshView returns at once while isVisible() is false, and the view is not yet attached
        // here. The header is filled by later calls, such as the one in onResume or the
        // findUserBean callback.
        getData();

        return itemView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When ADSDK.mIsGDT is true the login row is hidden and no refresh runs. Otherwise the
        // header is refreshed on each resume, so a login made on another screen shows on return.
        if (ADSDK.mIsGDT){
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
        }else {
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
            getData();
        }
    }

    /**
     * Delivered on the main thread, so the callbacks can touch views. The flag is stored before
     * the server call, and is kept whether regist succeeds or not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginWxSuccessBean loginWxSuccess) {
        DataUtil.setLoginByWx(MyApp.getContext(),true);
        HttpUtilXYPro.getInstance().regist("wx", new OnBasicListener() {

            @Override
            public void result(boolean success, String msg) {
                if (success){
                    // On success the user is reloaded and the header redrawn; on failure the
                    // server message is shown as an error toast.
                    findUserBean();
                }else {
                    ToastUtil.err(msg);
                }
            }
        });
    }

    private void copyID() {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(PhoneUtil.getIMEI(mContext));
        ToastUtil.info("复制成功！");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d(TAG, "setUserVisibleHint mName=" );
    }

    /**
     * 显示数据
     */
    private void freshView(){
        // isVisible() requires the fragment to be added, not hidden and its view attached to a
        // window; otherwise nothing is updated.
        if (this.isVisible()==false)
            return;
        try {
            // An empty stored Wx ID means logged out: the ID row and logout row are hidden, and a
            // hint and placeholder image are shown.
            if (TextUtils.isEmpty(DataUtil.getWxID(MyApp.getContext()))) {
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(mContext)
                        .load(R.drawable.login_bg)
                        .into(mImgUserLogo);
                mIdOfftime.setText("登陆后才可以分享素材");
                mIdLoginOut.setVisibility(View.GONE);
            } else {
                mIdUserIdLayout.setVisibility(View.VISIBLE);
                // The ID row shows the PhoneUtil IMEI value, not the stored Wx ID.
                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));
                // The login-by-Wx flag chooses between the Wx nickname and avatar URL and the
                // phone brand and model with the app icon; the logout row shows in both cases.
                if (DataUtil.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdUserName.setText(DataUtil.getWxNickName(MyApp.getContext()));

                    Glide.with(mContext)
                            .load(DataUtil.getWxImg(MyApp.getContext()))
                            .into(mImgUserLogo);
                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(mContext)
                            .load(R.drawable.icon)
                            .into(mImgUserLogo);
                }
                mIdOfftime.setVisibility(View.GONE);
            }
        }  catch (Exception e) {
            // Any exception is only printed, and the header may be left partly updated.
            e.printStackTrace();
        }
    }

    /**
     * The server is asked only with a network and a stored Wx ID. freshView first draws the cached
     * values, and findUserBean redraws once the request answers. Otherwise only the local values
     * are drawn.
     */
    private void getData(){
        if (isNetworkConnected(MyApp.getContext())&&!TextUtils.isEmpty(DataUtil.getWxID(MyApp.getContext()))){
            freshView();
            findUserBean();
        }else {
            freshView();
        }
    }

    void findUserBean(){
        // The header is redrawn whatever the result; success and msg are ignored.
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {

            @Override
            public void result(boolean success, String msg) {
                freshView();
            }
        });
    }

    private void setClick(){
        // Every row below leaves onChecked empty; only item clicks act.
        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您是否要退出登录么？", true, true, "取消", "确定",
                        new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean success) {
                                // Clearing the three Wx values to empty makes freshView take its
                                // logged-out branch at once.
                                if (success) {
                                    DataUtil.setWxID(MyApp.getContext(), "");
                                    DataUtil.setWxNickName(MyApp.getContext(), "");
                                    DataUtil.setWxImg(MyApp.getContext(), "");
                                    freshView();
                                }
                            }
                        });
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The page opens in WebViewActivity, which gets its title and a URL built from
                // ADSDK.HOST through the "title" and "url" extras.
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // When ADSDK.nowCheckVersion starts with "HW", only an up-to-date toast is shown;
                // any other value opens the market page for this package.
                if (ADSDK.nowCheckVersion.startsWith("HW")){
                    ToastUtil.success("已经是最新版本");
                }else {
                    openByMarket(mContext,mContext.getPackageName());
                }
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });
        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                sendMail();
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });
    }


    /**
     * 根据包名跳转到应用市场
     */
    public  void openByMarket(Context context, String appPackageName) {
        try {
            // 根据包名打开应用市场中对应的应用页面
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning("您的手机没有安装应用市场！");
            e.printStackTrace();
        }
    }

    public  void setCopyText(Context context, String text) {
        try {
            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces the primary clip with a plain-text item labelled "Label"; failures are only
            // printed.
            clip.setPrimaryClip(ClipData.newPlainText("Label", text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto: URI limits the match to email apps. The body lists
            // brand, model, Android version and the IMEI value between string resources, and the
            // subject appends getVersion to a resource string.
            Intent data = new Intent(Intent.ACTION_SENDTO);
            String msg = getString(R.string.pbb) + PhoneUtil.getBrand()
                    + "\n" + getString(R.string.pdn) + PhoneUtil.getModel()
                    + "\n" + "【手机版本】: " + "Android" + PhoneUtil.getSystemVersion()
                    + "\n" + "【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext())
                    + "\n" + getString(R.string.qsn);

            data.setData(Uri.parse("mailto:" + "feedback@app.example"));
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            data.putExtra(Intent.EXTRA_TEXT, msg);
            startActivity(data);
        } catch (Exception e) {
            // Reached when no email app is installed, because startActivity throws then.
            ToastUtil.warning(getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    //分享应用宝下载页链接
    private void ShareApk() {
        // Shares a text link built from the package name; createChooser always shows the picker
        // instead of a default app.
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.putExtra(Intent.EXTRA_TEXT,"https://sj.qq.com/myapp/detail.htm?apkName="+mContext.getPackageName());//添加分享内容
        share_intent.setType("text/plain");//分享内容的类型
        startActivity(Intent.createChooser(share_intent, "分享到"));//分享的标题

    }

    /**
     * Reads versionName of this package, e.g. "1.2.0" becomes the detail "版本：1.2.0". Any lookup
     * failure returns an empty string.
     */
    private String getVersion() {
        try {
            PackageManager manager = mContext.getPackageManager();
            String packageName = mContext.getPackageName();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a fragment with no view gets no login
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns false for a null context or no active network; otherwise it returns isAvailable of
     * the active NetworkInfo.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // One case for each of the five views given this listener in onCreateView.
        switch (view.getId()){
            case R.id.id_login_layout:
                // Login is handed to MyApp with this page's context.
                MyApp.getInstance().checkLogin(mContext);
                break;
            case R.id.id_bt_exit:
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定",
                        new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean success) {
                                if (success) {
                                    // The app exits only after the user confirms.
                                    MyApp.getInstance().exit();
                                }
                            }
                        });

                break;
            case R.id.id_user_id_copy:
                // Copies the IMEI value, the same one the ID row shows. The success toast appears
                // even if setCopyText caught an exception.
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
                break;

            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(mContext);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(mContext);
                break;
        }
    }
}
