/*
 * Provides the shared base for the app's screens. onCreate sets the layout from getLayooutid,
 * binds ButterKnife views, then runs initView, the base setup (permission request, EventBus
 * registration, status bar styling), initListener and initDate in that fixed order. onCreateView
 * swaps plain FrameLayout, LinearLayout and RelativeLayout tags for their AutoLayout versions
 * during inflation. Title-bar helpers look up fixed view ids in the subclass layout, and the
 * startActivity overloads wrap Intent creation. EventBus delivers UserMsg events to
 * onMessageEvent, and getWebIntroduce turns a config key into a URL through a remembered value, a
 * SharedPreferences cache and a network fallback before opening WebViewActivity.
 */
package xiang.ai.chen.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.igexin.sdk.PushManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.activity.trip.TripDetailActivity;
import xiang.ai.chen.ww.entry.NeedRecreateActivity;
import xiang.ai.chen.ww.entry.QuanXianOkBean;
import xiang.ai.chen.ww.entry.SystemConfig;
import xiang.ai.chen.ww.entry.UserMsg;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Passenger;
import xiang.ai.chen.ww.push.DemoPushService;
import xiang.ai.chen.ww.push.GeTuiService;
import xiang.ai.chen.ww.util.DialogUtil;
import xiang.ai.chen.ww.util.JsonUtil;
import xiang.ai.chen.ww.util.NotificationUtil;
import xiang.ai.chen.ww.util.RxUtil;
import xiang.ai.chen.ww.util.TtsUtil;
import xiang.ai.chen.ww.view.dialog.AdDialog;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.CHANGE_WIFI_STATE;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;

public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Holds this activity once onCreate has run; it is null before that.
     */
    protected Context mContext;
    /**
     * 是否显示状态栏
     */
    protected boolean showStatusBar = true;
    /**
     * 是否使用EventBus
     */
    protected boolean useEventBus = true;
    /**
     * 状态栏背景颜色
     */
    protected int StatusBarColor = R.color.title_color;
    private final int title_color = R.color.title_color;
    /**
     * Tag names are matched exactly against the inflater's name, so only unqualified tags in
     * layout XML are replaced.
     */
    private static final String LAYOUT_FRAMELAYOUT = "FrameLayout";
    private static final String LAYOUT_LINEARLAYOUT = "LinearLayout";
    private static final String LAYOUT_RELATIVELAYOUT = "RelativeLayout";
    protected App baseApp;
    /**
     * Created on the first permission request and reused after that.
     */
    private RxPermissions rxPermissions;
    /**
     * Shared by several methods, which point it at different stores: the default one in the
     * permission callback and the "WEB_INTRODUCES" one in getWebIntroduce.
     */
    private SPUtils sPUtils;
    private TtsUtil ttsUtil;
    public Context getmContext() {
        return mContext;
    }

    //用AutoLayout的布局替换系统布局
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = null;
        if (name.equals(LAYOUT_FRAMELAYOUT)) {
            view = new AutoFrameLayout(context, attrs);
        }

        if (name.equals(LAYOUT_LINEARLAYOUT)) {
            view = new AutoLinearLayout(context, attrs);
        }

        if (name.equals(LAYOUT_RELATIVELAYOUT)) {
            view = new AutoRelativeLayout(context, attrs);
        }

        // If no tag matched, view is still null and the platform's default factory handles the
        // tag.
        if (view != null) return view;

        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind and initView, which look up views in
        // it. initBase runs after initView, so a subclass can change showStatusBar, useEventBus or
        // StatusBarColor in initView and still affect the base setup, but it cannot rely on
        // baseApp or the EventBus registration there.
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayooutid());
        ButterKnife.bind(this);
        initView();
        initBase();
        initListener();
        initDate();
    }

    private void initBase() {
        baseApp = App.getInstance();
        RxPermissions();
        // The same flag is checked in onDestroy to unregister, so it must not change between the
        // two calls or register and unregister fall out of step.
        if (useEventBus) EventBus.getDefault().register(this);
        TranslucentStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //个推
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GeTuiService.class);
    }

    /**
     * 透明状态栏
     */
    private void TranslucentStatus() {
        // On Lollipop and later it lays content out under the system bars and paints the status
        // bar with StatusBarColor. On KitKat it turns on translucency and tints through
        // SystemBarTintManager, with fitsSystemWindows padding the content. Older versions, or
        // showStatusBar false, leave the window unchanged.
        if (showStatusBar) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //透明状态栏
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(StatusBarColor));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setNavigationBarTintEnabled(true);
                tintManager.setStatusBarTintResource(StatusBarColor);
                getWindow().getDecorView().setFitsSystemWindows(true);
            }

        }

    }

    private void RxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // Asks for all nine permissions in one request each time an activity is created.
        // RxPermissions emits a single boolean that is true only if every one of them is granted.
        rxPermissions.request(
                CAMERA,
                ACCESS_FINE_LOCATION,
                READ_EXTERNAL_STORAGE,
                CHANGE_WIFI_STATE,
                ACCESS_LOCATION_EXTRA_COMMANDS,
                READ_PHONE_STATE,
                RECORD_AUDIO,
                Manifest.permission.CALL_PHONE,
                READ_CONTACTS)
                .subscribe(granted -> {
                    if (granted) {
                        LogUtils.e("陈功");
                        // Only a MapActivity posts QuanXianOkBean, and only while the stored
                        // "QuanXianOkBean" flag is empty; storing the flag first keeps later
                        // grants from posting it again.
                        if (this.getClass().getName().contains("MapActivity")){
                            sPUtils = SPUtils.getInstance();
                            if (EmptyUtils.isEmpty(sPUtils.getString("QuanXianOkBean"))){
                                sPUtils.put("QuanXianOkBean","QuanXianOkBean");
                                EventBus.getDefault().post(new QuanXianOkBean());
                            }

                        }
                        // 必要的权限已经被授予
                    } else {
                        // 必要的权限被拒绝
                        AlertDialog dialog = DialogUtil.showDialog(this, "温馨提示", "未获取足够权限,导致app无法正常运行,请去设置中开启app所需权限，后重启app", "", "", null, (v) -> {
                            // Confirming the denial dialog opens the system app-details settings
                            // screen for this package and then exits the app.
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                            AppUtils.exitApp();
                        });
                        // Back exits the app, and touches outside the dialog do not dismiss it, so
                        // the user cannot carry on without the permissions. Other keys return
                        // false and keep their default handling.
                        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {

                                AppUtils.exitApp();
                                return true;
                            }
                            return false;
                        });
                        dialog.setCanceledOnTouchOutside(false);
                    }
                });
    }


    /**
     * 初始化布局
     */
    protected abstract int getLayooutid();

    /**
     * 初始化基本控件
     */
    protected abstract void initView();

    /**
     * 初始化控件事件
     */
    protected abstract void initListener();

    /**
     * 获取数据进行显示
     */
    protected abstract void initDate();


    /**
     * 获取左边图片
     *
     * @param _id ：传入图片ID 0：默认返回事件
     * @return
     */
    public ImageView getLeftTitleImage(int _id, View.OnClickListener _listener) {
        // The layout must contain R.id.left_imageview, otherwise the lookup gives null and
        // setVisibility throws. An _id of 0 or less keeps the image already in the layout, and a
        // null listener makes the image finish this activity.
        ImageView left_imageview = findViewById(R.id.left_imageview);
        left_imageview.setVisibility(View.VISIBLE);
        if (_id > 0) left_imageview.setImageResource(_id);
        if (_listener != null) {
            left_imageview.setOnClickListener(_listener);
        } else {
            left_imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.finish();
                }
            });
        }
        return left_imageview;
    }

    /**
     * 获取左边文字
     */
    public TextView getLeftTitleText(String _text, View.OnClickListener _listener) {
        TextView left_textview = null;
        // Empty or null text leaves the view untouched and returns null. A null listener keeps
        // whatever click handler the view already had.
        if (!TextUtils.isEmpty(_text)) {
            left_textview = findViewById(R.id.left_textview);
            left_textview.setVisibility(View.VISIBLE);
            left_textview.setText(_text);
            if (_listener != null) {
                left_textview.setOnClickListener(_listener);
            }
        }
        return left_textview;
    }

    /**
     * 获取中间图片
     */
    public ImageView getCenterTitleImage(int _id, View.OnClickListener _listener) {
        // Behaves like the left image: it is always shown, and a null listener installs finish.
        ImageView center_imageview = findViewById(R.id.center_imageview);
        center_imageview.setVisibility(View.VISIBLE);
        if (_id > 0) {
            center_imageview.setImageResource(_id);
        }
        if (_listener != null) {
            center_imageview.setOnClickListener(_listener);
        } else {
            center_imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.finish();
                }
            });
        }
        return center_imageview;
    }

    /**
     * 获取中间文字
     */
    public TextView getCenterTitleText(String _text, View.OnClickListener _listener) {
        TextView center_textview = null;
        if (!TextUtils.isEmpty(_text)) {
            center_textview = findViewById(R.id.center_textview);
            center_textview.setVisibility(View.VISIBLE);
            center_textview.setText(_text);
            if (_listener != null) {
                center_textview.setOnClickListener(_listener);
            }
        }
        return center_textview;
    }

    /**
     * 获取右边图片
     */
    public ImageView getRightTitleImage(int _id, View.OnClickListener _listener) {
        ImageView right_imageview = findViewById(R.id.right_imageview);
        right_imageview.setVisibility(View.VISIBLE);
        if (_id > 0) {
            right_imageview.setImageResource(_id);
        }
        // Unlike the left and center images, a null listener here installs nothing, so the right
        // image keeps its existing click behaviour.
        if (_listener != null) {
            right_imageview.setOnClickListener(_listener);
        }

        return right_imageview;
    }

    /**
     * 获取右边文字
     */
    public TextView getRightTitleText(String _text, View.OnClickListener _listener) {
        TextView right_textview = null;
        if (!TextUtils.isEmpty(_text)) {
            right_textview = findViewById(R.id.right_textview);
            right_textview.setVisibility(View.VISIBLE);
            right_textview.setText(_text);
            if (_listener != null) {
                right_textview.setOnClickListener(_listener);
            }
        }
        return right_textview;
    }

    /**
     * 设置标题文字默认返回事件
     */
    public void setTitle(String _text) {
        // Passes a null listener, so no click handler is added; empty text changes nothing.
        this.getCenterTitleText(_text, null);
    }

    //界面切换
    public void startActivity(Class<?> cls) {
        // Both branches end in startActivity with an explicit Intent for cls and no extras; the
        // found view is handed to the three-argument overload but does not change the Intent.
        if (findViewById(R.id.left_textview) != null) {
            this.startActivity(cls, null, findViewById(R.id.left_textview));
        } else {
            Intent intent = new Intent(this, cls);
            startActivity(intent);
        }
    }

    /**
     * A null bundle starts the activity without extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle, View view) {
        Intent intent = new Intent(BaseActivity.this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        // Gives the same result in both branches: an explicit Intent for cls carrying the bundle's
        // extras when the bundle is not null.
        if (findViewById(R.id.left_textview) != null) {
            this.startActivity(cls, bundle, findViewById(R.id.left_textview));
        } else {
            Intent intent = new Intent();
            intent.setClass(this, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration done in initBase.
        if (useEventBus) EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * baseApp is assigned in initBase, so this and saveUser work only after onCreate has reached
     * that step.
     */
    protected Passenger getUser_2() {
        return baseApp.getUser_2();
    }

    protected void saveUser(Passenger user) {
        baseApp.saveUser(user);
    }

    //更新最新信息
    protected void UpdateUserInfo(onUpdateUserInfoEndListener onUpdateUserInfoEndListener) {
        //取出个人信息
        X.getApp()
                .app_my_info_aut()
                .compose(bindToLifecycle())
                .compose(RxUtil.io_main())
                .subscribe(new BaseSubscriber<Dto<Passenger>>(true) {
                    @Override
                    public void onSuccess(Dto<Passenger> passengerDto) {
                        // The fetched passenger is saved through App before the listener is told,
                        // so onEnd can read the fresh data with getUser_2. The request is bound to
                        // the activity lifecycle, so if the activity is destroyed first, onSuccess
                        // never runs and onEnd is never called.
                        saveUser(passengerDto.getPassenger_info());
                        //个推

                        Set<String> set = new HashSet<>();
                        set.add("P" + passengerDto.getPassenger_info().getPhonenum());
                        // The listener is optional; null only skips the callback.
                        if (onUpdateUserInfoEndListener != null) {
                            onUpdateUserInfoEndListener.onEnd();
                        }

                    }
                });
    }

    /**
     * Called only after a successful refresh of the user data.
     */
    public interface onUpdateUserInfoEndListener {
        public void onEnd();
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the result
     * is assigned. A missing id returns null.
     */
    protected <V extends View> V fd(int _id) {
        return (V) findViewById(_id);
    }

    /**
     * 处理推送消息
     *
     * @param pushMsg
     */
    @Subscribe
    public void onMessageEvent(UserMsg pushMsg) {
        // Every registered activity on the back stack receives each UserMsg; only the top one speaks
        // and navigates. With the default thread mode this runs on the posting thread, and the UI
        // calls here need that to be the main thread. TtsUtil is created lazily on the first
        // message.
        if (this != ActivityUtils.getTopActivity()) {
            return;
        }
        if (ttsUtil == null) {
            ttsUtil = TtsUtil.getInstance().init(this);
        }
        ttsUtil.speak(pushMsg.getMsg_title());
        // Starts with no target. Some branches give it a class, and it is always passed to
        // showFullScreen at the end; for types that set no class it has no component.
        Intent notificationintent = new Intent();
        // Type 3 shows an AdDialog. Type 6 opens TripDetailActivity with the message's order id
        // under "ORDERID" and posts NeedRecreateActivity. Type 8 only posts NeedRecreateActivity.
        // Types 4, 5 and 7 go to MapActivity. Any other type only speaks the title and shows the
        // notification.
        if (3 == pushMsg.getMsg_type()) {
            new AdDialog(pushMsg).show();


        } else if (6 == pushMsg.getMsg_type()) {
            // The trip page is started right away and is also set as the notification's target.
            notificationintent.setClass(this, TripDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ORDERID", pushMsg.getContentObj().getOrder_id());
            notificationintent.putExtras(bundle);
            startActivity(TripDetailActivity.class, bundle);
            EventBus.getDefault().post(new NeedRecreateActivity());


        } else if (8 == pushMsg.getMsg_type()) {//通知界面刷新

            EventBus.getDefault().post(new NeedRecreateActivity());

        } else if (4 == pushMsg.getMsg_type() || 5 == pushMsg.getMsg_type() | 7 == pushMsg.getMsg_type()) {//4,5,7首页跳转

            // When this is already MapActivity nothing is started and the notification intent
            // keeps no target.
            if (!(this instanceof MapActivity)) {
                notificationintent.setClass(this, MapActivity.class);
                startActivity(MapActivity.class);
            }

        }
        // Runs for every message type, including types no branch matched.
        NotificationUtil.showFullScreen(this, pushMsg.getMsg_title(), notificationintent);
    }

    //获取网页介绍
    private String lastUseUrl = "";
    /**
     * lastUseUrl is valid only for lastUseconfig_key. For example, a call with key "A" resolves
     * and stores A's URL, a second "A" call reuses it, and a call with "B" first sets it to null
     * so B is looked up again.
     */
    private String lastUseconfig_key = "";

    public void getWebIntroduce(String config_key, String title) {
        if (!lastUseconfig_key.equals(config_key)) {
            lastUseconfig_key = config_key;
            lastUseUrl = null;
        }
        // On the first call in this app process, according to App's flag, the cached config list
        // is wiped so that it is fetched from the network once per process.
        if (App.getInstance().isFirseGetIntroduce()) {
            App.getInstance().setFirseGetIntroduce(false);
            sPUtils = SPUtils.getInstance("WEB_INTRODUCES");
            sPUtils.clear();

        }
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        // Lookup order: remembered URL, then the JSON list cached in "WEB_INTRODUCES", then the
        // network.
        if (EmptyUtils.isEmpty(lastUseUrl)) {
            sPUtils = SPUtils.getInstance("WEB_INTRODUCES");
            if (EmptyUtils.isNotEmpty(sPUtils.getString("WEB_INTRODUCES"))) {
                // Every cached entry whose key equals config_key sets lastUseUrl and starts
                // WebViewActivity. If none matches, nothing opens and lastUseUrl stays null, so
                // the next call searches again.
                List<SystemConfig> lists = JsonUtil.Object2List(sPUtils.getString("WEB_INTRODUCES"), SystemConfig.class);
                for (SystemConfig s : lists) {
                    if (s.getConfig_key().equals(config_key)) {
                        lastUseUrl = s.getConfig_value();
                        bundle.putString(WebViewActivity.FUWEBEN, lastUseUrl);
                        startActivity(WebViewActivity.class, bundle);
                    }
                }
            } else {
                X.getApp()
                        .app_sys_getconfig("0")
                        .compose(RxUtil.io_main())
                        .compose(bindToLifecycle())
                        .subscribe(new BaseSubscriber<Dto<SystemConfig>>(true) {
                            @Override
                            public void onSuccess(Dto<SystemConfig> listDto) {
                                // Replaces the store with the full fetched list as JSON, so later
                                // calls are served from the cache branch without a request.
                                sPUtils.clear();
                                sPUtils.put("WEB_INTRODUCES", JsonUtil.ObjToString(listDto.getDataList()));
                                List<SystemConfig> lists = listDto.getDataList();
                                for (SystemConfig s : lists) {
                                    if (s.getConfig_key().equals(config_key)) {
                                        lastUseUrl = s.getConfig_value();
                                        bundle.putString(WebViewActivity.FUWEBEN, lastUseUrl);
                                        startActivity(WebViewActivity.class, bundle);
                                    }
                                }
                            }
                        });
            }
        } else {
            // Uses the remembered URL without reading the cache.
            bundle.putString(WebViewActivity.FUWEBEN, lastUseUrl);
            startActivity(WebViewActivity.class, bundle);
        }

    }
}
