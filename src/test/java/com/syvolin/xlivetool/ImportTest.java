/*
 * Covers importing a .txt or Word file from external storage as a tip. id_add opens the chooser,
 * and an entry there opens a notice alert. Sure on the notice asks for storage access and, if
 * access is granted, lists files in an alert. Picking a file opens the edit dialog, titled with
 * the file name without its extension and holding the file's text. bt_sure saves it after the
 * single starting tip.
 */
package com.syvolin.xlivetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.syvolin.xlivetool.Activity.MainActivity;
import com.syvolin.xlivetool.Bean.TipBean;
import com.syvolin.xlivetool.Bean.TipBeanSqlUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class ImportTest extends AppTest {

    private MainActivity mActivity;

    @Before
    public void startHome() {
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void grantStorage() {
        // The grant is made at the shadow level, so the activity's permission check passes without
        // a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static File externalFile(String name) {
        // Files go under Download on the test external storage. mkdirs is called because that
        // folder may not exist yet.
        File file = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        file.getParentFile().mkdirs();
        return file;
    }

    /**
     * id_add, then the import entry, then sure on the notice.
     */
    private void startImport(int entry) {
        mActivity.findViewById(R.id.id_add).performClick();
        latestDialogView().findViewById(entry).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TipBean pickFirstAndConfirm(String expectedTitle) {
        // Clicks item 0 of the file list; each test writes a single file, so that is the one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expectedTitle, ((EditText) latestDialogView().findViewById(R.id.id_edit_title)).getText().toString());
        latestDialogView().findViewById(R.id.bt_sure).performClick();
        List<TipBean> tips = TipBeanSqlUtil.getInstance().searchAll();
        // Two tips: the starting one and the import at index 1.
        assertEquals(2, tips.size());
        assertEquals(expectedTitle, tips.get(1).getTipTitle());
        return tips.get(1);
    }

    @Test
    public void txtFileBecomesATipTitledByItsName() throws Exception {
        grantStorage();
        OutputStream out = new FileOutputStream(externalFile("直播开场.txt"));
        // Written as UTF-8, as the notice asks. The line break must carry through into the detail.
        out.write("第一行：欢迎\n第二行：关注主播".getBytes("UTF-8"));
        out.close();

        startImport(R.id.id_add_txt);
        assertEquals("第一行：欢迎\n第二行：关注主播", pickFirstAndConfirm("直播开场").getTipDetail());
    }

    @Test
    public void wordDocBecomesATipWithItsText() throws Exception {
        grantStorage();
        // Copies the sample.doc test resource to storage in 4096-byte chunks.
        InputStream in = getClass().getResourceAsStream("/sample.doc");
        OutputStream out = new FileOutputStream(externalFile("sample.doc"));
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.close();

        startImport(R.id.id_add_word);
        String detail = pickFirstAndConfirm("sample").getTipDetail();
        // Checks only that the heading starts the detail and that both paragraphs appear, not the
        // exact extracted text.
        assertTrue(detail, detail.startsWith("直播带货开场白"));
        assertTrue(detail, detail.contains("大家好，欢迎来到直播间！今天给大家带来三款新品。"));
        assertTrue(detail, detail.contains("第二段：限时优惠，下单立减二十元。"));
    }

    @Test
    public void refusedStorageAsksForItAndPicksNothing() {
        // Without grantStorage, sure leads to a runtime permission request instead of a file list,
        // and nothing is added.
        startImport(R.id.id_add_txt);
        assertTrue(shadowOf(mActivity).getLastRequestedPermission().requestedPermissions.length > 0);
        // The latest alert is still the UTF-8 notice, which shows that no file list was opened.
        assertEquals("导入的txt文件需要转为UTF-8格式，不然中文会乱码哦！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, TipBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void cancelOnEitherNoticeAsksForNothing() {
        // Both entries show a notice, and cancel on either must not request any permission.
        int[] entries = {R.id.id_add_txt, R.id.id_add_word};
        for (int entry : entries) {
            mActivity.findViewById(R.id.id_add).performClick();
            latestDialogView().findViewById(entry).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Nothing has been requested, so the last requested permission stays null on each
            // pass.
            assertNull(shadowOf(mActivity).getLastRequestedPermission());
        }
    }
}
