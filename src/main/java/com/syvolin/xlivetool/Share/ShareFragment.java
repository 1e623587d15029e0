/*
 * Builds a tappable row of categories from ShareTypeEnum and a list of the chosen category's
 * texts, fetched through HttpUtilXYPro. The chosen category lives in mShareTypeEnum and the shown
 * texts in mDetailList. showListView updates both and runs on every resume and every category tap.
 * Tapping a text stores it through TipBeanSqlUtil as a new tip.
 */
package com.syvolin.xlivetool.Share;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.xlivetool.Bean.TipBean;
import com.syvolin.xlivetool.Bean.TipBeanSqlUtil;
import com.syvolin.xlivetool.R;
import com.syvolin.xlivetool.Util.TimeUtils;
import com.syvolin.xlivetool.Util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared templates tab: a row of categories (Hot first) and the chosen one's texts from the
 * server; a tapped text is added to the user's tips.
 */
public class ShareFragment extends Fragment {

    private Context mContext;
    LinearLayout mIdTypeLayout;
    ListView mIdListview;
    private ShareTypeEnum mShareTypeEnum = ShareTypeEnum.Hot;
    private List<String> mDetailList = new ArrayList<>();

    public ShareFragment() {
    }

    /**
     * onAttach sets the context again, so both constructors end with the attached context.
     */
    public ShareFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, so the layout root's layout parameters are dropped.
        View view = inflater.inflate(R.layout.fragment_share, null);
        mIdTypeLayout = (LinearLayout) view.findViewById(R.id.id_type_layout);
        mIdListview = (ListView) view.findViewById(R.id.id_listview);

        // Views are added in ordinal order, so child i of the row is the category with ordinal i;
        // showListView relies on this to colour the choice.
        for (final ShareTypeEnum shareTypeEnum : ShareTypeEnum.values()) {
            TextView typeView = new TextView(mContext);
            typeView.setText(shareTypeEnum.getShareTypeName());
            typeView.setTextSize(16);
            typeView.setPadding(32, 24, 32, 24);
            typeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShareTypeEnum = shareTypeEnum;
                    showListView();
                }
            });
            mIdTypeLayout.addView(typeView);
        }

        mIdListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The new tip goes at the end: with 3 tips stored, it gets order 4.
                int order = TipBeanSqlUtil.getInstance().searchAll().size() + 1;
                // A null id and a fresh TipID make a new row; the title is the category's display
                // name.
                TipBeanSqlUtil.getInstance().add(new TipBean(null, TimeUtils.createID(), mShareTypeEnum.getShareTypeName(),
                        mDetailList.get(position), order, "", TimeUtils.getCurrentDateInt(), false));
                ToastUtil.success("已添加到我的文案");
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }

    /**
     * Marks the chosen category and loads its texts.
     */
    private void showListView() {
        for (int i = 0; i < mIdTypeLayout.getChildCount(); i++) {
            ((TextView) mIdTypeLayout.getChildAt(i)).setTextColor(i == mShareTypeEnum.ordinal() ? Color.RED : Color.DKGRAY);
        }
        // The category is copied so the reply can tell whether the user picked another one
        // meanwhile.
        final ShareTypeEnum shareTypeEnum = mShareTypeEnum;
        HttpUtilXYPro.getInstance().findShareList(shareTypeEnum.toString(), new HttpUtilXYPro.OnShareListListener() {
            @Override
            public void result(boolean isOK, List<String> list) {
                // A reply for an earlier choice, or one arriving when no list view is set, is
                // dropped, so a slow answer cannot overwrite the current list.
                if (shareTypeEnum != mShareTypeEnum || mIdListview == null) {
                    return;
                }
                if (!isOK) {
                    ToastUtil.err("获取模板失败！");
                    // A failed load shows an empty list.
                    list = new ArrayList<>();
                }
                // mDetailList is swapped together with the adapter, so a tap's position indexes
                // the texts on screen.
                mDetailList = list;
                mIdListview.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mDetailList));
            }
        });
    }
}
