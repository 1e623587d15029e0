/*
 * Shows the notes kept by TipBeanSqlUtil as a searchable list and lets the user add them by
 * typing, by importing a .txt file or by importing a 2003-format .doc file. An import does not
 * store anything directly: the file picker callback posts an ImportFileBean on EventBus,
 * onMessageEvent opens a prefilled edit dialog, and only a confirmed, non-empty title reaches
 * addBean, which stores the note and reloads the list. mTipBeanList holds the full stored list and
 * is reloaded by showListView on every resume and after each add, edit or delete. mSearchName is
 * written by both the search listener and NoteAdapter.setData, and getView reads it to highlight
 * matches. Row buttons copy the note into the static DataUtil fields before opening another screen
 * or the floating cover view. EventBus registration happens in onCreateView and is undone in
 * onDestroyView.
 */
package com.syvolin.xlivetool.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvolin.xlivetool.AD.ADSDK;
import com.syvolin.xlivetool.AD.MyApp;
import com.syvolin.xlivetool.Activity.LanActivity;
import com.syvolin.xlivetool.Activity.ProActivity;
import com.syvolin.xlivetool.App.CoverViewSDK;
import com.syvolin.xlivetool.Bean.ImportFileBean;
import com.syvolin.xlivetool.Bean.TipBean;
import com.syvolin.xlivetool.Bean.TipBeanSqlUtil;
import com.syvolin.xlivetool.R;
import com.syvolin.xlivetool.Share.HttpUtilXYPro;
import com.syvolin.xlivetool.Share.ShareTypeEnum;
import com.syvolin.xlivetool.Util.DataUtil;
import com.syvolin.xlivetool.Util.EditDialogUtil;
import com.syvolin.xlivetool.Util.FileUtils;
import com.syvolin.xlivetool.Util.JumpActivityUtils;
import com.syvolin.xlivetool.Util.LayoutDialogUtil;
import com.syvolin.xlivetool.Util.RandomUtil;
import com.syvolin.xlivetool.Util.TimeUtils;
import com.brabevel.yyfilepickerlibrary.SDK.YYPickSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.syvolin.xlivetool.Util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MySearchView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own click listener, but onClick only handles the floating add button.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * View references are null until onCreateView assigns them, so nothing that touches them may
     * run earlier.
     */
    TitleBarView mIdTitleBar;
    RelativeLayout mIdMainLayout;
    LinearLayout mIdEmpty;
    MySearchView mIdSearchView;
    ListView mIdListview;
    FloatingActionButton mIdAdd;
    LinearLayout mIdDrawerlayout;

    /**
     * Set by the Context constructor or by onAttach; onAttach overwrites any value the constructor
     * stored.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * Current search text; null or empty means rows are shown without highlighting.
     */
    private String mSearchName;
    /**
     * Replaced by a new instance on every showListView call, and null until the first one.
     */
    private NoteAdapter mNoteAdapter;
    private Intent mIntent;
    /**
     * Unfiltered list from storage; search results are built from it and never written back into
     * it.
     */
    private List<TipBean> mTipBeanList;

    public HomeFragment() {

    }

    /**
     * Stores the activity as both mActivity and mContext, so mContext is never null once the
     * fragment is attached.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        this.mContext = activity;
    }

    /**
     * Returns null until onAttach has run.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * Dialogs, pickers and row inflation all use mContext. The no-argument constructor leaves it
     * to onAttach.
     */
    public HomeFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, null);

        mIdTitleBar = (TitleBarView) view.findViewById(R.id.id_title_bar);
        mIdMainLayout = (RelativeLayout) view.findViewById(R.id.id_main_layout);
        mIdEmpty = (LinearLayout) view.findViewById(R.id.id_empty);
        mIdSearchView = (MySearchView) view.findViewById(R.id.id_search_view);
        mIdListview = (ListView) view.findViewById(R.id.id_listview);
        mIdAdd = (FloatingActionButton) view.findViewById(R.id.id_add);
        mIdDrawerlayout = (LinearLayout) view.findViewById(R.id.id_drawerlayout);

        mIdAdd.setOnClickListener(this);

        //EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setTitle();
        setEdit();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });

        return view;
    }

    /**
     * Reloading on each resume keeps the list in step with storage after edits made on other
     * screens.
     */
    @Override
    public void onResume() {
        super.onResume();

        showListView();
    }

    /**
     * Rebuilds the adapter from the full stored list. mTipBeanList stays the unfiltered source
     * the search reads from.
     */
    private void showListView() {

        //listview显示隐藏
        mTipBeanList = TipBeanSqlUtil.getInstance().searchAll();
        // Only the placeholder's visibility changes; the list still gets an adapter, even an empty
        // one.
        if (mTipBeanList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
        }

        // mSearchName is not reset here, so after a reload getView still highlights the last query
        // even though every stored note is shown.
        mNoteAdapter = new NoteAdapter(mTipBeanList);
        mIdListview.setAdapter(mNoteAdapter);
    }

    /**
     * Every callback here is empty.
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
            }
        });
    }

    /**
     * Stores a new note at the end of the order and refreshes the list. The order is one more than
     * the stored count: with three notes saved, the new one gets order 4.
     */
    private void addBean(String tipTitle, String tipDetail) {

        // The full list is queried again here just to count it, instead of reading mTipBeanList.
        int order = TipBeanSqlUtil.getInstance().searchAll().size() + 1;
        TipBean tipBean = new TipBean(
                null,
                TimeUtils.createID(), //唯一ID
                tipTitle, //标题
                tipDetail, //内容
                order, //顺序
                "",
                TimeUtils.getCurrentDateInt(), //当前日期
                false
        );
        // The bean is saved before the toast and the reload, so showListView already sees it.
        TipBeanSqlUtil.getInstance().add(tipBean);

        ToastUtil.success(getString(R.string.sd05));

        showListView();
    }

    /**
     * Filters the visible rows as the search text changes, reading from mTipBeanList.
     */
    private void setEdit() {

        //监听搜索输入
        mIdSearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
            @Override
            public void onclick(String s) {

            }

            @Override
            public void change(String s) {

                // Saved in the outer field because getView reads it for highlighting; setData
                // below writes it again.
                mSearchName = s;

                // Clearing the query restores the full list and passes null, which turns
                // highlighting off.
                if (TextUtils.isEmpty(mSearchName)) { //无查询值
                    if (mNoteAdapter != null) {
                        mNoteAdapter.setData(mTipBeanList, null);
                    }
                } else {

                    // Matching uses case-sensitive String.contains on title or detail: "ab"
                    // matches a title "Tab" but not "AB".
                    List<TipBean> tipBeanList = new ArrayList<>();
                    //查询算法
                    if (mTipBeanList != null && mTipBeanList.size() > 0) {

                        for (TipBean tipBean : mTipBeanList) {
                            if (tipBean.getTipTitle().contains(mSearchName) ||
                                    tipBean.getTipDetail().contains(mSearchName)) {
                                tipBeanList.add(tipBean);
                            }
                        }

                        // When mTipBeanList is null or empty this branch is skipped, and the
                        // adapter keeps what it last showed.
                        if (mNoteAdapter != null) {
                            mNoteAdapter.setData(tipBeanList, mSearchName);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView; without it the fragment would keep receiving
        // ImportFileBean events after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.id_add:

                // Opens the add_layout chooser: typed input, .txt import, .doc import, or cancel.
                YYSDK.getInstance().showDefine(mContext, false, true, R.layout.add_layout, new OnViewBack() {
                    @Override
                    public void result(final XDialog xDialog, View customView) {

                        LinearLayout mIdAddInput = (LinearLayout) customView.findViewById(R.id.id_add_input);
                        LinearLayout mIdAddTxt = (LinearLayout) customView.findViewById(R.id.id_add_txt);
                        LinearLayout mIdAddWord = (LinearLayout) customView.findViewById(R.id.id_add_word);
                        TextView mBtCancel = (TextView) customView.findViewById(R.id.bt_cancel);

                        mBtCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                xDialog.dismiss();
                            }
                        });

                        mIdAddInput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The chooser is dismissed before the next dialog opens, so only
                                // one of them is shown at a time.
                                xDialog.dismiss();

                                // The title and detail start empty; the callback decides whether
                                // anything is stored.
                                EditDialogUtil.getInstance().editLib(mContext, R.layout.dialog_question_layout, getString(R.string.sd04), "", "",
                                        new EditDialogUtil.EditMethodLib() {
                                            @Override
                                            public void edit(String tipTitle, String tipDetail) {
                                                // An empty title discards the entry without a
                                                // message.
                                                if (!TextUtils.isEmpty(tipTitle)) {
                                                    addBean(tipTitle, tipDetail);
                                                }
                                            }
                                        });
                            }
                        });

                        mIdAddTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                xDialog.dismiss();

                                // The confirm dialog warns that the text file must be UTF-8.
                                // Cancelling returns before any permission request.
                                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "导入的txt文件需要转为UTF-8格式，不然中文会乱码哦！", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean isConfirm) {
                                        if (!isConfirm) {
                                            return;
                                        }

                                        //获取权限
                                        YYPerUtils.sdThree(mContext, "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存", new OnPerListener() {
                                            @Override
                                            public void result(boolean isGrant, String msg) {

                                                if (isGrant) {

                                                    //选择文件
                                                    YYPickSDK.getInstance(mContext).choseFile("txt", 1, true, new YYPickSDK.OnPickListener() {
                                                        @Override
                                                        public void result(boolean isOK, String msg, final List<String> selectList) {


                                                            if (isOK) {

                                                                //创建文本
                                                                String filePath = selectList.get(0);

                                                                // The file text goes unedited into the import event;
                                                                // the user can change it in the dialog that follows.
                                                                String result = FileUtils.ReadTxtFile(filePath);
                                                                // The title is the file name with ".txt" removed, so
                                                                // "notes.txt" becomes "notes". replace removes every
                                                                // occurrence, so "a.txt.txt" becomes "a".
                                                                String replace = new File(filePath).getName().replace(".txt", "");

                                                                // Posting instead of calling addBean routes the
                                                                // import through onMessageEvent on the main thread.
                                                                // If the fragment is unregistered by then, no dialog
                                                                // appears.
                                                                EventBus.getDefault().post(new ImportFileBean(replace, result));
                                                            }

                                                        }
                                                    });

                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });

                        mIdAddWord.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                xDialog.dismiss();

                                // The confirm dialog states that only 2003-format Word files can
                                // be imported.
                                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "目前仅支持导入2003版本word，请确认版本一样再导入哦！", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean isConfirm) {
                                        if (!isConfirm) {
                                            return;
                                        }

                                        //获取权限
                                        YYPerUtils.sdThree(mContext, "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存", new OnPerListener() {
                                            @Override
                                            public void result(boolean isGrant, String msg) {

                                                if (isGrant) {

                                                    //选择文件
                                                    YYPickSDK.getInstance(mContext).choseFile("doc", 1, true, new YYPickSDK.OnPickListener() {
                                                        @Override
                                                        public void result(boolean isOK, String msg, final List<String> selectList) {


                                                            if (isOK) {

                                                                //创建文本
                                                                String filePath = selectList.get(0);

                                                                // Any exception from reading the document ends in an
                                                                // error toast, and no event is posted.
                                                                try {
                                                                    String result = doc2String(new File(filePath));
                                                                    // The title is the file name with ".doc" removed:
                                                                    // "plan.doc" becomes "plan".
                                                                    String replace = new File(filePath).getName().replace(".doc", "");

                                                                    EventBus.getDefault().post(new ImportFileBean(replace, result));

                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    ToastUtil.err("导入失败！");
                                                                }

                                                            }

                                                        }
                                                    });

                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });

                break;
        }
    }

    /**
     * Builds one row per note with a title, a detail and four action buttons. Each row's handlers
     * capture that row's TipBean.
     */
    private class NoteAdapter extends BaseAdapter {

        /**
         * Either the full list or a search result; positions index into whichever one setData last
         * supplied.
         */
        private List<TipBean> mList;

        public NoteAdapter(List<TipBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            // A null list would throw here, so setData must always be given a list.
            return mList.size(); //当前容量
        }

        @Override
        public Object getItem(int position) {
            // getItem always returns null and getItemId always 0; row actions are wired to buttons
            // inside each row.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is ignored, so each row is built
            // from scratch.
            View view = View.inflate(mContext, R.layout.item_ciku, null);

            TextView mIdTitle = (TextView) view.findViewById(R.id.id_title);
            TextView mIdDetail = (TextView) view.findViewById(R.id.id_detail);
            LinearLayout mBtFloat = (LinearLayout) view.findViewById(R.id.bt_float);
            LinearLayout mBtActivity = (LinearLayout) view.findViewById(R.id.bt_activity);
            LinearLayout mBtLan = (LinearLayout) view.findViewById(R.id.bt_lan);
            LinearLayout mBtMore = (LinearLayout) view.findViewById(R.id.bt_more);

            final TipBean tipBean = mList.get(position);

            //标题
            String tipTitle = tipBean.getTipTitle();
            if (TextUtils.isEmpty(mSearchName)) {
                mIdTitle.setText(tipTitle);
            } else {
                // Title and query are HTML-encoded before the red font tag is inserted, so markup
                // characters in a note show as text. For example, "a<b" with query "<" becomes
                // "a&lt;b" and then a<font color='#FF0000'>&lt;</font>b. Every occurrence is
                // wrapped. Only the title is highlighted, even when the match was in the detail.
                String infoContent = TextUtils.htmlEncode(tipTitle).replace(TextUtils.htmlEncode(mSearchName), "<font color='#FF0000'>" + TextUtils.htmlEncode(mSearchName) + "</font>");
                mIdTitle.setText(Html.fromHtml(infoContent));
            }

            //内容
            String tipDetail = tipBean.getTipDetail();
            // The detail is always plain text.
            mIdDetail.setText(tipDetail);

            mBtFloat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a network connection the floating view is not shown at all.
                    if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                        ToastUtil.warning("请先打开网络");
                        return;
                    }


                    // When ADSDK.mIsGDT is set, the view opens directly. Otherwise an ad is shown
                    // first only when RandomUtil returns 2, and tip runs after the ad callback
                    // whatever isFinish is.
                    if (ADSDK.mIsGDT) {
                        tip(tipBean);
                    } else {
                        int randomNum = RandomUtil.getRandomNum(1, 4);
                        if (randomNum == 2) {
                            ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isFinish) {
                                    tip(tipBean);
                                }
                            });
                        } else {
                            tip(tipBean);
                        }
                    }
                }
            });

            mBtLan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // LanActivity reads the note from these static fields, so they must be set
                    // before the jump.
                    DataUtil.nowTitle = tipBean.getTipTitle();
                    DataUtil.nowDetail = tipBean.getTipDetail();

                    //跳转新页面
                    JumpActivityUtils.JumpToActivity(mContext, LanActivity.class);
                }
            });

            mBtActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // ProActivity also reads the note from the shared DataUtil fields.
                    DataUtil.nowTitle = tipBean.getTipTitle();
                    DataUtil.nowDetail = tipBean.getTipDetail();
                    JumpActivityUtils.JumpToActivity(mContext, ProActivity.class);
                }
            });

            //更多
            mBtMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The order of these entries fixes the indexes in the switch below: 0 edits, 1
                    // shares, 2 deletes.
                    List<EditDialogUtil.MenuBean> menuBeanList = new ArrayList<>();
                    menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.scene_edit, "重新编辑", ""));
                    menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.set_share, "分享素材", ""));
                    menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.scene_del, "删除该条", ""));

                    EditDialogUtil.getInstance().buttomMenuDialog(mContext, 4, menuBeanList,
                            new EditDialogUtil.OnMenuClickListener() {
                                @Override
                                public void click(int which) {

                                    switch (which) {

                                        case 0: //重新编辑
                                            EditDialogUtil.getInstance().editLib(mContext, R.layout.dialog_question_layout, getString(R.string.sd06), tipBean.getTipTitle(), tipBean.getTipDetail(),
                                                    new EditDialogUtil.EditMethodLib() {
                                                        @Override
                                                        public void edit(String titleName, String detailName) {
                                                            // An empty edited title leaves the note unchanged.
                                                            if (!TextUtils.isEmpty(titleName)) {
                                                                tipBean.setTipTitle(titleName);
                                                                tipBean.setTipDetail(detailName);

                                                                // The same bean, still carrying its tipID, is passed
                                                                // back to add after its title and detail are changed
                                                                // in place.
                                                                TipBeanSqlUtil.getInstance().add(tipBean);
                                                                showListView();

                                                                ToastUtil.success(getString(R.string.sd07));
                                                            }
                                                        }
                                                    });
                                            break;

                                        case 1: //分享

                                            // When checkLogin returns true, the click handler
                                            // returns and nothing is uploaded.
                                            if (MyApp.getInstance().checkLogin(MyApp.getContext())) {
                                                return;
                                            }

                                            uploadTipBean(tipBean);
                                            break;

                                        case 2: //删除
                                            LayoutDialogUtil.showSureDialog(mContext,
                                                    getString(R.string.sd08),
                                                    getString(R.string.sd09),
                                                    true,
                                                    true,
                                                    getString(R.string.cancel),
                                                    getString(R.string.sure),
                                                    new LayoutDialogUtil.OnResultClickListener() {
                                                        @Override
                                                        public void result(boolean isConfirm) {

                                                            if (isConfirm) { //删除
                                                                try {
                                                                    // Deletion is by tipID. If it throws, the trace is
                                                                    // printed and the list is not reloaded.
                                                                    TipBeanSqlUtil.getInstance().delByID(tipBean.getTipID());
                                                                    showListView();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }
                                                    });
                                            break;
                                    }
                                }
                            }, false, false);
                }
            });

            return view;
        }

        /**
         * Swaps the rows and the highlight query together, then redraws. Because mSearchName is
         * the fragment's field, a later showListView still sees it.
         */
        public void setData(List<TipBean> list, String searchName) {

            this.mList = list;
            mSearchName = searchName;
            notifyDataSetChanged();
        }
    }

    /**
     * Static, so it uses the application context from MyApp rather than the fragment's. The
     * DataUtil fields are set before the permission check, so they hold this note even when
     * nothing is shown.
     */
    private static void tip(TipBean tipBean) {
        DataUtil.nowTitle = tipBean.getTipTitle();
        DataUtil.nowDetail = tipBean.getTipDetail();

        // Without overlay permission it opens the permission screen and returns; the user must tap
        // the button again after granting it.
        if (!YYPerUtils.hasOp()) { //悬浮窗权限没打开
            ToastUtil.err("请先打开悬浮权限！");
            YYPerUtils.openOp();
            return;
        }

        Log.d("NoteAdapter", "FloatEnumShow");

        //全局
        CoverViewSDK.getInstance().show(MyApp.getContext());

        // Called after show so that MyApp can push the new DataUtil text to the view that is now
        // visible.
        MyApp.getInstance().updateDetail();
    }

    /**
     * Lets the user pick a share category and uploads the note's tipID, the chosen category and
     * the detail. The title is not sent.
     */
    private void uploadTipBean(final TipBean tipBean) {

        //分类
        List<String> listTypeName = new ArrayList<>();
        final List<ShareTypeEnum> shareTypeEnumLists = new ArrayList<>();

        ShareTypeEnum[] values = ShareTypeEnum.values();
        // Two parallel lists are filled in the same order, leaving out Hot. If Hot were the first
        // constant, menu position 0 would map to the second constant.
        for (ShareTypeEnum shareTypeEnum : values) {
            if(!shareTypeEnum.equals(ShareTypeEnum.Hot)) {
                shareTypeEnumLists.add(shareTypeEnum);
                listTypeName.add(shareTypeEnum.getShareTypeName());
            }
        }

        String[] items = listTypeName.toArray(new String[listTypeName.size()]);

        YYSDK.getInstance().showBottomListMenu(mContext, "请选择一个分类", items, new OnSelectListener() {
            @Override
            public void onSelect(int which, String s) {

                // which indexes shareTypeEnumLists directly, which only works because both lists
                // were filled together.
                ShareTypeEnum shareTypeEnum = shareTypeEnumLists.get(which);

                //网络请求
                HttpUtilXYPro.getInstance().uploadShareFile(mContext, tipBean.getTipID(), shareTypeEnum.toString(), tipBean.getTipDetail(), new HttpUtilXYPro.OnUploadListener() {
                    @Override
                    public void result(boolean isOK, String msg, String result) {

                        if (isOK) {

                            ToastUtil.success("上传成功，请等待审核！");
                        } else {
                            ToastUtil.err("上传失败！");
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads a 2003-format .doc through POI's WordExtractor and joins its paragraph texts.
     */
    public static String doc2String(File file) {
        StringBuffer result = new StringBuffer();
        WordExtractor ex = null;

        try {
            ex = new WordExtractor(new POIFSFileSystem(new FileInputStream(file)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If opening the file failed above, ex is still null here. The .doc import caller catches
        // Exception, so a failure posts no ImportFileBean and only an error toast appears.
        String[] text2003 = ex.getParagraphText();
        // Paragraphs are appended as they are, with nothing added between them.
        for(String c : text2003) {
            result.append(c);
        }
        return result.toString();
    }

    /**
     * 读取docx文档的文本内容
     * @param file 传入的文档
     * @return 返回文档的文本内容
     * @throws IOException
     */
    public static String docx2String(File file) throws IOException {
        InputStream inputStream = new FileInputStream(file.getAbsolutePath());
        XWPFDocument document = new XWPFDocument(inputStream);
        String text2007 = new XWPFWordExtractor(document).getText();
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text2007;
    }


    //EventBus
    @Subscribe(threadMode = ThreadMode.MAIN) //ThreadMode.MAIN表示响应消息的方法用主线程（UI线程）执行
    public void onMessageEvent(ImportFileBean importFileBean) {

        // getString needs the fragment to be attached, which holds while it is registered between
        // onCreateView and onDestroyView.
        EditDialogUtil.getInstance().editLib(mContext, R.layout.dialog_question_layout, getString(R.string.sd11), importFileBean.getName(), importFileBean.getDetail(),
                new EditDialogUtil.EditMethodLib() {
                    @Override
                    public void edit(String tipTitle, String tipDetail) {
                        if (!TextUtils.isEmpty(tipTitle)) {
                            addBean(tipTitle, tipDetail);
                        }
                    }
                });

    }
}
