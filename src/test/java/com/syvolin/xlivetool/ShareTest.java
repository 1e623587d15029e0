/*
 * Tests uploading a tip to the share service and browsing shared tips against a StubServer. Each
 * test starts a new server and sets ADSDK.HOST before building MainActivity, and the server is
 * stopped after each test. shareFirstTip takes the first home tip through its more button, the
 * share grid and the category dialog. showShareTab opens the share tab at a category and hands its
 * list to idleUntil together with an expected row count. The tests check toasts, the stored
 * TipBean rows, and what a stopped server does to uploads and to the list.
 */
package com.syvolin.xlivetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.syvolin.xlivetool.AD.ADSDK;
import com.syvolin.xlivetool.Activity.MainActivity;
import com.syvolin.xlivetool.Bean.TipBean;
import com.syvolin.xlivetool.Bean.TipBeanSqlUtil;
import com.syvolin.xlivetool.Util.DataUtil;
import com.syvolin.xlivetool.wxapi.WXEntryActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class ShareTest extends AppTest {

    private StubServer mServer;
    private MainActivity mActivity;

    @Before
    public void startServerAndHome() throws Exception {
        // The host is set before the activity is built, so requests made during setup already use
        // this server.
        mServer = new StubServer(0);
        ADSDK.HOST = mServer.getUrl();
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        // Runs even when a test fails, so a server never outlives its test.
        mServer.stop();
    }

    /**
     * category: the index among the choices, which leave out Hot (0 带货, 1 游戏); -1 picks none.
     */
    private void shareFirstTip(int category) {
        ListView list = (ListView) mActivity.findViewById(R.id.id_listview);
        // The row is built straight from the adapter with no recycled view rather than found on
        // screen; its more button opens the share dialog.
        list.getAdapter().getView(0, null, list).findViewById(R.id.bt_more).performClick();
        find(latestDialogView(), GridView.class, null).performItemClick(null, 1, 1);
        // -1 skips the category dialog, as when no user is logged in and sharing stops at the
        // login prompt.
        if (category >= 0) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(category);
        }
    }

    private static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Calling equals on the expected text gives false rather than an exception while
                // no toast has been shown.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /**
     * Tab children are Hot at 0, then the choices shifted by one, so a tip shared under choice 1
     * (游戏) shows at tab 2 and at tab 0.
     */
    private ListView showShareTab(int categoryIndex, final int expectedCount) throws Exception {
        mActivity.findViewById(R.id.navigation).findViewById(R.id.id_menu_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) mActivity.findViewById(R.id.id_type_layout)).getChildAt(categoryIndex).performClick();
        final ListView list = (ListView) mActivity.findViewById(R.id.id_listview);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may not be set yet when the tab opens, so it is checked for null
                // before its count is compared.
                return list.getAdapter() != null && list.getAdapter().getCount() == expectedCount;
            }
        });
        return list;
    }

    @Test
    public void sharedTipShowsUnderItsCategoryAndHotAndCanBeAddedAndAFailedLoadClearsTheList() throws Exception {
        // A stored WeChat id counts as logged in, so the share goes on to upload.
        DataUtil.setWxID(mActivity, "openid_1");
        shareFirstTip(1);
        idleUntil(toastIs("上传成功，请等待审核！"));
        assertEquals("上传成功，请等待审核！", ShadowToast.getTextOfLatestToast());

        String sample = TipBeanSqlUtil.getInstance().searchAll().get(0).getTipDetail();
        assertEquals(sample, showShareTab(2, 1).getAdapter().getItem(0));
        assertEquals(sample, showShareTab(0, 1).getAdapter().getItem(0));
        // Tab 1 (带货) must stay empty, since the tip was shared as 游戏.
        ListView list = showShareTab(1, 0);
        assertEquals(0, list.getAdapter().getCount());

        list = showShareTab(2, 1);
        // Clicking a shared tip stores it as a new local tip: two rows, the new one titled with
        // its category and holding the sample text.
        list.performItemClick(null, 0, 0);
        List<TipBean> tips = TipBeanSqlUtil.getInstance().searchAll();
        assertEquals(2, tips.size());
        assertEquals("游戏", tips.get(1).getTipTitle());
        assertEquals(sample, tips.get(1).getTipDetail());

        mServer.stop();
        // With the server down, loading a tab fails, empties the list and shows the failure toast.
        assertEquals(0, showShareTab(1, 0).getAdapter().getCount());
        assertEquals("获取模板失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAsksForLoginThenFailsWithTheServerDown() throws Exception {
        shareFirstTip(-1);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(WXEntryActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        DataUtil.setWxID(mActivity, "openid_1");
        // Logged in but with the server stopped, the upload itself must fail.
        mServer.stop();
        shareFirstTip(0);
        idleUntil(toastIs("上传失败！"));
        assertEquals("上传失败！", ShadowToast.getTextOfLatestToast());
    }
}
