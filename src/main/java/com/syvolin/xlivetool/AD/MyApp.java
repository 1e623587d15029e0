/*
 * Serves as the app's Application and also drives a floating teleprompter: onCreate registers it
 * with EventBus, prepares two database helpers and records the screen size, while init() later
 * sets up the view SDKs, the WeChat API and the HTTP client. getTipView inflates the prompter
 * layout, stores its views in static fields and wires the seek bars, drag handle and buttons.
 * Playback runs on two timers: one posts ClickBean events that the main-thread handler turns into
 * one-pixel scrolls, the other counts seconds and posts the formatted clock through FreshView. The
 * event handlers use the views bound by getTipView, so that method has to run before playback
 * starts. checkLogin and loginWx run WeChat login and store the returned profile.
 */
package com.syvolin.xlivetool.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syvolin.xlivetool.App.CoverViewSDK;
import com.syvolin.xlivetool.Bean.ClickBean;
import com.syvolin.xlivetool.Bean.FileBeanSqlUtil;
import com.syvolin.xlivetool.Bean.FreshView;
import com.syvolin.xlivetool.Bean.MyToastBean;
import com.syvolin.xlivetool.Bean.TipBeanSqlUtil;
import com.syvolin.xlivetool.R;
import com.syvolin.xlivetool.Share.HttpUtilXYPro;
import com.syvolin.xlivetool.Util.DataUtil;
import com.syvolin.xlivetool.Util.PhoneUtil;
import com.syvolin.xlivetool.View.YYDrapView;
import com.syvolin.xlivetool.wxapi.LoginWxSuccessBean;
import com.syvolin.xlivetool.wxapi.WxSDK;
import com.syvolin.xlivetool.wxapi.WxUserBean;
import com.brabevel.yyhttplibrary.Core.YYHttpSDK;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.syvolin.xlivetool.Util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends Application {

    private static final String TAG = "MyApp";

    /**
     * Set in onCreate and returned by getContext(); it stays null until onCreate has run.
     */
    private static Context mContext;

    /**
     * Makes the YYSDK and YYPerUtils setup in init() happen once, while the WeChat and HTTP setup
     * repeats on every call.
     */
    private boolean mHasSet;

    /**
     * Set to true each time init() runs.
     */
    public static boolean mHasInit;
    /**
     * WeChat API handle, null until init() creates it.
     */
    private IWXAPI mApi;

    public IWXAPI getApi() {
        return mApi;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Stored first because the database helpers below read it through getContext().
            mContext = this;
            // Registration lets the @Subscribe handlers receive ClickBean, FreshView and
            // MyToastBean events.
            EventBus.getDefault().register(this);

            TipBeanSqlUtil.getInstance().initDbHelp(getContext());
            FileBeanSqlUtil.getInstance().initDbHelp(getContext());

            setWidthAndHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setWidthAndHeight() {
        WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        // Display size in pixels is kept in the static fields mWidth and mHeight.
        mHeight = d.getHeight();
        mWidth = d.getWidth();
    }


    public void init() {
        mHasInit = true;
        if (!mHasSet) {
            mHasSet = true;
            YYSDK.getInstance().init(this.getContext());
            YYPerUtils.initContext(this.getContext());
        }
        try {
            // The third argument asks the WeChat SDK to check the app signature, and registerApp
            // must follow before login calls.
            mApi = WXAPIFactory.createWXAPI(getContext(), WxSDK.APP_ID, true);
            mApi.registerApp(WxSDK.APP_ID);
            // The HTTP client receives the context, the current check version and the device IMEI.
            YYHttpSDK.getInstance().init(MyApp.this.getContext(), ADSDK.nowCheckVersion, PhoneUtil.getIMEI(MyApp.this.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initAD() {
        try {
            ADSDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static Context getContext() {
        return mContext;
    }

    private static MyApp instance;
    /**
     * Holds activities added by addActivity so that exit() can finish them.
     */
    private List<Activity> activityList = new LinkedList<Activity>();

    /**
     * The object is created lazily on the first call, and the static fields (context, views,
     * timers) are shared by every instance.
     */
    public static MyApp getInstance() {
        if (null == instance) {
            instance = new MyApp();
        }
        return instance;
    }

    // add Activity
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void exit() {
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            // After every tracked activity is finished, the process itself is terminated.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The views below are bound in getTipView and read by the event handlers and the click
     * listeners.
     */
    private static TextView mTTitle;
    private static TextView mIdText, mIdTime;
    private static LinearLayout mIdScroll, mIdSettingLayout;
    private static ScrollView mIdScrollLayout;
    private static ImageView mIdBack, mIdSetting, mIdPlay;
    /**
     * mTimer/mTimerTask drive the clock, and mTimerMove/mTimerTaskMove drive the scroll ticks.
     */
    private static Timer mTimer;
    private static TimerTask mTimerTask, mTimerTaskMove;
    /**
     * Elapsed playback seconds, shown as HH:MM:SS.
     */
    private static int mSecond;
    /**
     * True while the prompter is playing, and checked on each scroll tick.
     */
    private static boolean mIsRunning;
    private static Timer mTimerMove;
    private static LinearLayout mContainer;
    public static int mWidth, mHeight;

    public View getTipView() {
        // Inflated without a parent so the caller can attach it to whatever window it chooses.
        View mView = View.inflate(getContext(), R.layout.dialog_tip_play, null);
        mIdText = (TextView) mView.findViewById(R.id.id_text);
        mIdScroll = (LinearLayout) mView.findViewById(R.id.id_scroll);
        mIdScrollLayout = (ScrollView) mView.findViewById(R.id.id_scroll_layout);
        mIdBack = (ImageView) mView.findViewById(R.id.id_back);
        mIdTime = (TextView) mView.findViewById(R.id.id_time);
        mIdPlay = (ImageView) mView.findViewById(R.id.id_play);
        mIdSetting = (ImageView) mView.findViewById(R.id.id_setting);
        mIdSettingLayout = (LinearLayout) mView.findViewById(R.id.id_setting_layout);
        mContainer = (LinearLayout) mView.findViewById(R.id.container);
        mTTitle = (TextView) mView.findViewById(R.id.t_title);
        mTTitle.setText("" + DataUtil.nowTitle);
        mIdText.setText("" + DataUtil.nowDetail);
        Log.d(TAG, "mIdScrollLayout==null:" + (mIdScrollLayout == null));
        SeekBar mSizeBar = (SeekBar) mView.findViewById(R.id.seekbar_text);
        SeekBar mSpeedBar = (SeekBar) mView.findViewById(R.id.seekbar_seed);

        mIdScrollLayout.setSmoothScrollingEnabled(true);
        // The stored value is applied before the listener is set, so restoring it neither writes
        // it back nor posts an event.
        mSpeedBar.setProgress(DataUtil.getReadSpeed(getContext()));
        mSpeedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change is saved and a speed event is posted, which reaches updateSpeed and
                // restarts the timers with the new interval.
                DataUtil.setReadSpeed(getContext(), progress);
                EventBus.getDefault().post(new FreshView(FreshView.UpdateType.speed, ""));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same pattern as the speed bar: a size event leads to updateSize, which recomputes both
        // font sizes.
        mSizeBar.setProgress(DataUtil.getReadSize(getContext()));
        mSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DataUtil.setReadSize(getContext(), progress);
                EventBus.getDefault().post(new FreshView(FreshView.UpdateType.size, ""));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ImageView mIdDrap = (ImageView) mView.findViewById(R.id.id_drap);
        final YYDrapView mIdDrapView = (YYDrapView) mView.findViewById(R.id.id_drap_view);
        mIdDrap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and move are forwarded to the drag view with scaling on, and up turns
                // scaling off.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mIdDrapView.enAbleScale(true);
                        mIdDrapView.onTouchEvent(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mIdDrapView.enAbleScale(true);
                        mIdDrapView.onTouchEvent(event);
                        break;
                    case MotionEvent.ACTION_UP:
                        mIdDrapView.enAbleScale(false);
                        break;
                }
                // Returning true consumes every event, so the handle keeps receiving the rest of
                // the gesture.
                return true;
            }
        });

        mIdDrapView.setOnDrapListener(new YYDrapView.OnDrapListener() {
            @Override
            public void result(int left, int top, int width, int height) {
                Log.d(TAG, "监听位置和尺寸：" + left + ":" + top + "：" + width + ":" + height);
            }
        });
        // The listeners are wired first, then the prompter is reset to its idle state and the
        // stored text size is applied.
        setClick();
        resetData();
        updateSize();
        return mView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickBean mClickBean) {
        // Child 0 is the scrolled content, whose height marks the end of the text.
        View contentView = mIdScrollLayout.getChildAt(0);
        // Once the viewport's bottom edge reaches the end of the content, it resets to the start
        // and stops playback; otherwise the view moves one pixel.
        if (mIdScrollLayout.getHeight() + mIdScrollLayout.getScrollY() >= contentView.getHeight()) {
            resetData();
        } else {
            mIdScrollLayout.smoothScrollBy(0, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FreshView mFreshView) {
        // Dispatches on the update type, with time events carrying the preformatted clock string
        // from startTime.
        switch (mFreshView.getUpdateType()) {
            case size:
                updateSize();
                break;
            case time:
                mIdTime.setText(mFreshView.getValue());
                break;
            case speed:
                updateSpeed();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyToastBean mToastBean) {
        Toast.makeText(getContext(), mToastBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    private void updateSpeed() {
        // A restart happens only while playing, so the new interval takes effect straight away.
        if (mIsRunning) {
            startMove();
        }
    }

    private void setClick() {
        mIdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both timers are cancelled before the overlay is hidden.
                stopMove();
                CoverViewSDK.getInstance().hide();
            }
        });
        mIdPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playMethod();
            }
        });
        mIdSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIdSettingLayout != null) {
                    if (mIdSettingLayout.getVisibility() == View.VISIBLE) {
                        mIdSettingLayout.setVisibility(View.GONE);
                    } else {
                        mIdSettingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void playMethod() {
        // The settings panel is closed whenever play or pause is pressed.
        if (mIdSettingLayout != null) {
            if (mIdSettingLayout.getVisibility() == View.VISIBLE) {
                mIdSettingLayout.setVisibility(View.GONE);
            }
        }
        if (!mIsRunning) {
            mIsRunning = true;
            // The icon shows the action that the next tap will perform.
            Glide.with(getContext()).load(R.drawable.scene_pause).into(mIdPlay);
            startMove();
        } else {
            mIsRunning = false;
            Glide.with(getContext()).load(R.drawable.scene_play).into(mIdPlay);
            stopMove();
        }
    }

    private void startMove() {
        // Stopping first makes sure only one pair of timers ever runs.
        stopMove();
        startTime();
        mTimerMove = new Timer();
        mTimerTaskMove = new TimerTask() {
            @Override
            public void run() {
                if (mIsRunning) {
                    Log.d(TAG, "mIdScrollLayout==null:" + (mIdScrollLayout == null));

                    // Posting instead of scrolling here moves the scroll onto the main thread,
                    // because the ticks run on a timer thread.
                    EventBus.getDefault().post(new ClickBean(""));
                }
            }
        };
        // Delay and period are both getSpeed() ms, and each tick moves the text one pixel: level 9
        // gives 2 ms, about 500 px/s, and level 1 gives 15 ms, about 66 px/s.
        mTimerMove.schedule(mTimerTaskMove, getSpeed(), getSpeed());
    }

    private void startTime() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // mSecond is not reset on start, so after a pause the clock carries on from where
                // it stopped.
                mSecond++;

                // Example: 3725 s gives hour 1, remainder 125, minute 2 and second 5, which pads
                // to "01:02:05".
                String hour = "" + mSecond / 3600;
                int noHourSec = mSecond % 3600;
                String minute = "" + noHourSec / 60;
                String second = "" + noHourSec % 60;
                hour = hour.length() == 1 ? "0" + hour : hour;
                minute = minute.length() == 1 ? "0" + minute : minute;
                second = second.length() == 1 ? "0" + second : second;
                String result = hour + ":" + minute + ":" + second;
                EventBus.getDefault().post(new FreshView(FreshView.UpdateType.time, result));
            }
        };
        // The first tick comes after one second and the next ones follow every second.
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    private long getSpeed() {
        // Maps stored speed levels to milliseconds per pixel, where higher levels give shorter
        // intervals, 0 is the slowest at 200 ms, and any value outside 0–9 falls to 1 ms.
        long time;
        switch (DataUtil.getReadSpeed(getContext())) {
            case 0:
                time = 200;
                break;
            case 9:
                time = 2;
                break;
            case 8:
                time = 3;
                break;
            case 7:
                time = 4;
                break;
            case 6:
                time = 5;
                break;
            case 5:
                time = 6;
                break;
            case 4:
                time = 7;
                break;
            case 3:
                time = 8;
                break;
            case 2:
                time = 9;
                break;
            case 1:
                time = 15;
                break;
            default:
                time = 1;
                break;
        }
        return time;
    }

    private void updateSize() {
        // Integer division, so progress 23 gives 4, making the title 12 + 4 = 16 and the body 10
        // sp, which sp2px turns into pixels.
        int size = DataUtil.getReadSize(getContext()) / 5;
        mTTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(getContext(), 12 + size));
        mIdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(getContext(), 6 + size));
    }

    public int sp2px(Context context, float spValue) {
        // With scaledDensity 2.75, 10 sp gives 27.5 + 0.5 = 28.0, so the 0.5 rounds positive
        // values to the nearest pixel.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    private void resetData() {
        try {
            // In mirror mode the prompter starts from the bottom, so the scroll is posted to run
            // after layout, when the content height is known.
            if (DataUtil.getMirrorShow(getContext())) {
                mIdScrollLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mIdScrollLayout.fullScroll(View.FOCUS_DOWN);
                    }
                });
            } else {
                mIdScrollLayout.scrollTo(0, 0);
            }

            // Stops the prompter and its clock, which is then zeroed and the play icon shown again.
            stopMove();
            mIsRunning = false;

            mSecond = 0;
            if (mIdTime != null) {
                mIdTime.setText("00:00:00");
            }
            if (mIdPlay != null) {
                Glide.with(getContext()).load(R.drawable.scene_play).into(mIdPlay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopMove() {
        // The clock is stopped along with the scroll ticks.
        stopTime();
        try {
            if (mTimerTaskMove != null) {
                // Each task and timer is cancelled and then nulled, so repeated calls do nothing
                // and startMove begins fresh.
                mTimerTaskMove.cancel();
                mTimerTaskMove = null;
            }
            if (mTimerMove != null) {
                mTimerMove.cancel();
                mTimerMove = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopTime() {
        try {
            if (mTimerTask != null) {
                // mSecond is left untouched here, and only resetData zeroes it.
                mTimerTask.cancel();
                mTimerTask = null;
            }

            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateDetail() {
        // Null checks let this run before getTipView has bound any views; afterwards the new text
        // is shown from the top.
        if (mTTitle != null) {
            mTTitle.setText("" + DataUtil.nowTitle);
        }
        if (mIdText != null) {
            mIdText.setText("" + DataUtil.nowDetail);
        }
        if (mIdScrollLayout != null) {
            mIdScrollLayout.scrollTo(0, 0);
        }
    }

    /**
     * 检测是否登录，未登录时发起微信登录
     *
     * @return 未登录时返回 true
     */
    public boolean checkLogin(Context mContext) {
        // Login state depends only on whether a WeChat ID has been stored.
        String wxID = DataUtil.getWxID(getContext());
        if (TextUtils.isEmpty(wxID)) {
            ToastUtil.warning("请先登录！");
            loginMethod(mContext);
            return true;
        }
        return false;
    }

    public void loginMethod(final Context mContext) {
        // Delegates to the shared instance's loginWx, and the passed context is not forwarded.
        MyApp.getInstance().loginWx();
    }


    public void loginWx() {
        WxSDK.getInstance().wxLogin(getContext(), new WxSDK.OnWxLoginListener() {
            @Override
            public void result(boolean state, String msg, WxUserBean mBean) {
                // On success the user data is refreshed, the openid, nickname and avatar URL are
                // stored, and LoginWxSuccessBean is posted. On failure the SDK message is shown as
                // an error toast.
                if (state) {
                    FreshUserData();
                    ToastUtil.success("微信登录成功！");
                    DataUtil.setWxID(getContext(), mBean.getOpenid());
                    DataUtil.setWxNickName(getContext(), mBean.getNickname());
                    DataUtil.setWxImg(getContext(), mBean.getHeadimgurl());
                    EventBus.getDefault().post(new LoginWxSuccessBean(true));
                } else {
                    ToastUtil.err(msg);
                }
            }
        });
    }

    private void FreshUserData() {
        // The lookup's result callback does nothing, so its outcome is discarded.
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean state, String msg) {

            }
        });
    }

    public void restartService() {
    }
}
