/*
 * Drives MainActivity's tip list through its real widgets: adding by typing, filtering with the
 * search box, and editing and deleting through a row's more menu. Each test begins with one tip
 * already stored, titled 示范文案. Tests check both the database, through TipBeanSqlUtil, and the list
 * adapter. id_add opens a chooser, id_add_input opens the edit dialog, and bt_sure in that dialog
 * saves.
 */
package com.syvolin.xlivetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.xlivetool.Activity.MainActivity;
import com.syvolin.xlivetool.Bean.TipBean;
import com.syvolin.xlivetool.Bean.TipBeanSqlUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTipsTest extends AppTest {

    private MainActivity mActivity;
    private ListView mListView;

    @Before
    public void startHome() {
        // setup() runs create through resume, so the list is filled before each test.
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        mListView = (ListView) mActivity.findViewById(R.id.id_listview);
    }

    /**
     * Works on whichever dialog is latest, so it serves both adding and editing.
     */
    private void fillEditDialog(String title, String detail) {
        View dialog = latestDialogView();
        ((EditText) dialog.findViewById(R.id.id_edit_title)).setText(title);
        ((EditText) dialog.findViewById(R.id.id_edit_detail)).setText(detail);
        dialog.findViewById(R.id.bt_sure).performClick();
    }

    private void addByTyping(String title, String detail) {
        mActivity.findViewById(R.id.id_add).performClick();
        latestDialogView().findViewById(R.id.id_add_input).performClick();
        fillEditDialog(title, detail);
    }

    private View row(int position) {
        // Builds a fresh row view from the adapter instead of reading a laid-out child, so it
        // works without layout and follows the current filter.
        return mListView.getAdapter().getView(position, null, mListView);
    }

    private void moreMenu(int position, int which) {
        row(position).findViewById(R.id.bt_more).performClick();
        // The more menu is a dialog holding a GridView. The tests use item 0 to edit and item 2 to
        // delete.
        GridView menu = find(latestDialogView(), GridView.class, null);
        menu.performItemClick(null, which, which);
    }

    private static void clickAlert(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // Idles the main looper so work posted by the button's handler finishes before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedTipIsSavedAtTheEndAndAnEmptyTitleIsNot() {
        // With one tip present at the start, the typed tip lands at index 1 and the count becomes
        // 2.
        addByTyping("开场白", "大家好");
        List<TipBean> tips = TipBeanSqlUtil.getInstance().searchAll();
        assertEquals(2, tips.size());
        assertEquals("开场白", tips.get(1).getTipTitle());
        assertEquals("大家好", tips.get(1).getTipDetail());
        assertEquals(2, mListView.getAdapter().getCount());
        assertEquals(mActivity.getString(R.string.sd05), ShadowToast.getTextOfLatestToast());

        // A tip with an empty title is not saved, so the count stays at 2.
        addByTyping("", "没有标题");
        assertEquals(2, TipBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void searchFiltersOnTitleOrDetailAndEmptyRestores() {
        addByTyping("开场白", "欢迎来到直播间");
        addByTyping("结束语", "下次再见");
        EditText search = (EditText) ((ViewGroup) mActivity.findViewById(R.id.id_search_view)).getChildAt(0);

        // Matching also covers details: 直播 is only in the first added tip's detail, yet two of the
        // three tips remain.
        search.setText("直播");
        // The same adapter object is queried after each text change, so filtering updates it in
        // place.
        ListAdapter adapter = mListView.getAdapter();
        assertEquals(2, adapter.getCount());
        search.setText("结束");
        assertEquals(1, adapter.getCount());
        CharSequence title = ((TextView) row(0).findViewById(R.id.id_title)).getText();
        // The matched part of the title is colored red by a ForegroundColorSpan that covers
        // exactly the search term.
        ForegroundColorSpan[] spans = ((Spanned) title).getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(0xFFFF0000, spans[0].getForegroundColor());
        assertEquals("结束", title.subSequence(((Spanned) title).getSpanStart(spans[0]), ((Spanned) title).getSpanEnd(spans[0])).toString());

        // Clearing the search brings back all three tips, with plain String titles that carry no
        // spans.
        search.setText("");
        assertEquals(3, adapter.getCount());
        assertTrue(((TextView) row(1).findViewById(R.id.id_title)).getText() instanceof String);
    }

    @Test
    public void editChangesTheTipInPlace() {
        addByTyping("第二条", "在后");
        // Edit on row 0 opens the edit dialog prefilled with the starting tip's title.
        moreMenu(0, 0);
        View dialog = latestDialogView();
        assertEquals("示范文案", ((EditText) dialog.findViewById(R.id.id_edit_title)).getText().toString());
        String tipID = TipBeanSqlUtil.getInstance().searchAll().get(0).getTipID();
        fillEditDialog("新标题", "新内容");

        List<TipBean> tips = TipBeanSqlUtil.getInstance().searchAll();
        assertEquals(2, tips.size());
        // Keeping the same tipID shows that the edit changes the stored row instead of adding a
        // new one.
        assertEquals(tipID, tips.get(0).getTipID());
        assertEquals("新标题", tips.get(0).getTipTitle());
        assertEquals("新内容", tips.get(0).getTipDetail());
        assertEquals(mActivity.getString(R.string.sd07), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesByTipIdAndCancelKeepsAndANewTipStillComesLast() {
        addByTyping("删掉", "走开");
        addByTyping("保留", "留下");
        EditText search = (EditText) ((ViewGroup) mActivity.findViewById(R.id.id_search_view)).getChildAt(0);
        // The filter leaves only the starting tip, so it is row 0. Delete then asks through a
        // confirm alert.
        search.setText("示范");
        moreMenu(0, 2);
        // The negative button keeps all three tips.
        clickAlert(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, TipBeanSqlUtil.getInstance().searchAll().size());

        moreMenu(0, 2);
        // Confirm deletes the starting tip. With the filter cleared, row 0 is then 删掉, which is
        // deleted next and leaves 保留.
        clickAlert(DialogInterface.BUTTON_POSITIVE);
        search.setText("");
        moreMenu(0, 2);
        clickAlert(DialogInterface.BUTTON_POSITIVE);
        List<TipBean> tips = TipBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, tips.size());
        assertEquals("保留", tips.get(0).getTipTitle());
        assertEquals(View.GONE, mActivity.findViewById(R.id.id_empty).getVisibility());

        // A new tip still goes after the remaining one at row 1, so order is not thrown off by the
        // deletions.
        addByTyping("最后", "排在最后");
        assertEquals("最后", ((TextView) row(1).findViewById(R.id.id_title)).getText().toString());
        moreMenu(0, 2);
        clickAlert(DialogInterface.BUTTON_POSITIVE);
        moreMenu(0, 2);
        clickAlert(DialogInterface.BUTTON_POSITIVE);
        // Deleting both remaining tips shows the empty view.
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.id_empty).getVisibility());
    }
}
