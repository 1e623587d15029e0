/*
 * Hosts the app's main screen. It stops the app when a release build fails the signing check, adds
 * one sample entry on the first launch, and then switches four fragments in a frame using a bottom
 * navigation bar. onCreate must call initView before setMenu, because setMenu uses mNavigation.
 * The fragments are created once in setMenu and reused on every tab switch, so each tab keeps the
 * same instance.
 */
package com.syvolin.xlivetool.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.syvolin.xlivetool.AD.MyApp;
import com.syvolin.xlivetool.Bean.TipBean;
import com.syvolin.xlivetool.Bean.TipBeanSqlUtil;
import com.syvolin.xlivetool.Fragment.HomeFragment;
import com.syvolin.xlivetool.Fragment.MySettActivity;
import com.syvolin.xlivetool.Fragment.TanFragment;
import com.syvolin.xlivetool.R;
import com.syvolin.xlivetool.Share.ShareFragment;
import com.syvolin.xlivetool.Util.DataUtil;
import com.syvolin.xlivetool.Util.DebugUtli;
import com.syvolin.xlivetool.Util.TimeUtils;
import com.brabevel.yyviewsdklibrary.SignEnum;
import com.brabevel.yyviewsdklibrary.YYSDK;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";

    FrameLayout mIdMainFramelayout;
    BottomNavigationView mNavigation;
    private Intent mIntent;
    private HomeFragment mHomeFragment;
    private ShareFragment mShareFragment;
    private TanFragment mTanFragment;
    private MySettActivity mSettingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        // In a release build whose signature check fails, the app exits. Debug builds skip the
        // check entirely, because && short-circuits on the debug test.
        if (!DebugUtli.isDebugVersion(MyApp.getContext()) && !YYSDK.getInstance().isRightSign(SignEnum.alijia)) {
            MyApp.getInstance().exit();
        }

        // The first-launch flag allows a one-time insert. It is cleared right after the insert, so
        // later launches skip this block.
        if (DataUtil.getFirst(MyApp.getContext())) {
            // The order value is the current stored count plus one. For example, with 0 entries
            // stored the sample gets 1, which places it after anything already saved.
            TipBeanSqlUtil.getInstance().add(new TipBean(null, TimeUtils.createID(), "示范文案", "感谢您的使用，直播助手APP是一款直播提词软件，可以实现悬浮提词，查看行业文案模板等。\n" +
                    "您可以通过选择直接添加、导入txt、导入word文档三种方式添加文案内容哦！另外，APP内置丰富文案模板，您可以直接下载即可使用，完全免费的哦！", TipBeanSqlUtil.getInstance().searchAll().size() + 1, "", TimeUtils.getCurrentDateInt(), false));
            DataUtil.setFirst(MyApp.getContext(), false);
        }

        setMenu();
    }

    private void setMenu() {
        mHomeFragment = new HomeFragment(this);
        mShareFragment = new ShareFragment(this);
        mTanFragment = new TanFragment(this);
        mSettingFragment = new MySettActivity(this);

        MainActivityHelper.disableShiftMode(mNavigation);
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each tab replaces the frame's contents with its prebuilt fragment.
                // commitAllowingStateLoss lets the switch go through even after the activity's
                // state has been saved. An unknown item id changes nothing but still returns true,
                // so the item shows as selected.
                switch (item.getItemId()) {
                    case R.id.id_menu_home:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mHomeFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_search:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mShareFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_tan:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mTanFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_setting:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mSettingFragment).commitAllowingStateLoss();
                        break;
                }
                return true;
            }
        });
        // Setting the selected item triggers the listener above, which puts the home fragment on
        // screen at startup.
        mNavigation.setSelectedItemId(R.id.id_menu_home);
    }

    private void initView() {
        mIdMainFramelayout = (FrameLayout) findViewById(R.id.id_main_framelayout);
        mNavigation = (BottomNavigationView) findViewById(R.id.navigation);
    }


}
