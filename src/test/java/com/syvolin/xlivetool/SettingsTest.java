/*
 * Exercises the settings tab of MainActivity under Robolectric. Before each test, openSettings
 * builds the activity, taps the settings item of the bottom navigation and idles the main looper,
 * then keeps the frame layout holding the page as mPage. The helpers text and clickAndNextIntent
 * read that page and the activities its rows start. The WeChat test points ADSDK.HOST and
 * WxSDK.WX_HOST at a StubServer before the login click, so login and the user lookup run against
 * it. The other tests cover the clipboard, the privacy page, mail, share, the market link, the SDK
 * dialogs and the permission screen.
 */
package com.syvolin.xlivetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvolin.xlivetool.AD.ADSDK;
import com.syvolin.xlivetool.AD.OnBasicListener;
import com.syvolin.xlivetool.Activity.MainActivity;
import com.syvolin.xlivetool.Activity.PermissionActivity;
import com.syvolin.xlivetool.Activity.WebViewActivity;
import com.syvolin.xlivetool.Share.HttpUtilXYPro;
import com.syvolin.xlivetool.wxapi.WXEntryActivity;
import com.syvolin.xlivetool.wxapi.WxSDK;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class SettingsTest extends AppTest {

    private MainActivity mActivity;
    private View mPage;

    @Before
    public void openSettings() {
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        mActivity.findViewById(R.id.navigation).findViewById(R.id.id_menu_setting).performClick();
        // The tab click can post work such as a fragment transaction; idling runs it, so the
        // settings views are inside the frame layout before any test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        mPage = mActivity.findViewById(R.id.id_main_framelayout);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the page
     * lacks it.
     */
    private String text(int id) {
        return ((TextView) mPage.findViewById(id)).getText().toString();
    }

    private Intent clickAndNextIntent(int id) {
        mPage.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void wechatLoginRegistersTheUserAndLogOutClearsIt() throws Exception {
        StubServer server = new StubServer(0);
        // Both hosts are set before the login click so every request of the login flow goes to the
        // stub server.
        ADSDK.HOST = server.getUrl();
        WxSDK.WX_HOST = server.getUrl();
        // The same text is asserted after logout, so it is the logged-out label.
        assertEquals("登录账号", text(R.id.id_user_name));

        Intent wechat = clickAndNextIntent(R.id.id_login_layout);
        assertEquals(WXEntryActivity.class.getName(), wechat.getComponent().getClassName());
        // WXEntryActivity must finish itself during setup, leaving the settings page to show the
        // result.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, wechat).setup().get().isFinishing());
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(R.id.id_user_name).startsWith("微信用户");
            }
        });
        // The actual name is the failure message, so a wrong prefix shows what was displayed.
        assertTrue(text(R.id.id_user_name), text(R.id.id_user_name).startsWith("微信用户"));
        assertEquals(DEVICE_ID, text(R.id.id_user_id));
        // An anonymous listener can only capture final locals, so the flags live in an array:
        // index 0 means the callback ran, index 1 holds its outcome.
        final boolean[] found = new boolean[2];
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean state, String msg) {
                found[0] = true;
                found[1] = state && msg.startsWith("微信用户");
            }
        });
        // Waiting on found[0] rather than found[1] lets a false answer end the wait too, so the
        // assert below reports it.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return found[0];
            }
        });
        assertTrue(found[1]);
        // The server is stopped before logout, so logout must succeed without it.
        server.stop();

        mPage.findViewById(R.id.id_login_out).performClick();
        // Logout asks for confirmation first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录账号", text(R.id.id_user_name));
        assertEquals(View.GONE, mPage.findViewById(R.id.id_login_out).getVisibility());
    }

    @Test
    public void settingRowsCopyOpenMailShareAndList() {
        mPage.findViewById(R.id.id_user_id_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(DEVICE_ID, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID复制成功！", ShadowToast.getTextOfLatestToast());

        Intent page = clickAndNextIntent(R.id.id_private);
        // Compared with the current ADSDK.HOST, so the test holds whatever host is set.
        assertEquals(ADSDK.HOST + "/private.html", page.getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The shadow WebView records the last loaded URL, proving WebViewActivity loads its url
        // extra.
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.id_webview)).getLastLoadedUrl());
        assertTrue(findText(web.findViewById(R.id.id_title_bar), "《隐私政策》") != null);
        ((ViewGroup) web.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        assertTrue(web.isFinishing());

        Intent mail = clickAndNextIntent(R.id.id_bt_quetion);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body text is the failure message, so a missing brand, model or device id shows the
        // full text.
        assertTrue(body, body.contains(Build.BRAND) && body.contains(Build.MODEL) && body.contains(DEVICE_ID));

        Intent share = clickAndNextIntent(R.id.id_bt_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT.
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(mActivity.getPackageName()));

        assertTrue(findText(mPage.findViewById(R.id.id_bt_update), "版本：1.0") != null);
        Intent market = clickAndNextIntent(R.id.id_bt_update);
        assertEquals("market://details?id=" + mActivity.getPackageName(), market.getDataString());
        // With this check mode the update row starts nothing and only shows a toast; finally
        // restores "Default" so the static value cannot leak into later tests.
        ADSDK.nowCheckVersion = "HW_store";
        try {
            assertEquals(null, clickAndNextIntent(R.id.id_bt_update));
            assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        } finally {
            ADSDK.nowCheckVersion = "Default";
        }

        mPage.findViewById(R.id.bt_share_sdk).performClick();
        assertEquals("第三方SDK列表", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        mPage.findViewById(R.id.bt_share_list).performClick();
        assertEquals("第三方信息共享清单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void permissionScreenBackFinishesAndMenuOpensPrivacy() {
        Activity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ViewGroup titleBar = (ViewGroup) permission.findViewById(R.id.id_title_bar);
        titleBar.getChildAt(2).performClick();
        Intent page = shadowOf(permission).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("《隐私政策》", page.getStringExtra("title"));
        assertEquals(ADSDK.HOST + "/private.html", page.getStringExtra("url"));
        // Opening the privacy page must leave the permission screen running; only the back child
        // at index 0 finishes it.
        assertFalse(permission.isFinishing());
        titleBar.getChildAt(0).performClick();
        assertTrue(permission.isFinishing());
    }
}
