/*
 * Settings menu. Each row tap opens a web page, a sub-screen or the logout flow. Logout first asks
 * for confirmation, then calls the server. Only on success does it sign out of the chat client,
 * clear the token and saved user, stop the push service, open the map screen and post an event to
 * close the left drawer.
 */
package xiang.ai.chen.activity.setting;

import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.click.BackClick;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.activity.setting.account.AccountSafeActivity;
import xiang.ai.chen.activity.setting.address.AddressManagerActivity;
import xiang.ai.chen.ww.entry.CloseleftDraw;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.DialogUtil;
import xiang.ai.chen.ww.util.RxUtil;

public class SettingActivity extends BaseActivity {
    @Override
    protected int getLayooutid() {
        return R.layout.act_setting;
    }

    @Override
    protected void initView() {

        setTitle("设置");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDate() {

    }

    /**
     * An id with no matching case below, including clear_cache, reaches default and does
     * nothing.
     */
    @OnClick({R.id.safe, R.id.about_us, R.id.trip_safe, R.id.user_zhinan, R.id.address_manager, R.id.legal_terms, R.id.logout, R.id.clear_cache})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.about_us:    //关于我们
                // Passes a content key and the page title.
                getWebIntroduce("pc.summary.about", "关于我们");
                break;
            case R.id.trip_safe:  //行程安全
                startActivity(TripSafeActivity.class);
                break;
            case R.id.address_manager:
                startActivity(AddressManagerActivity.class);
                break;
            case R.id.user_zhinan:  //用户指南
                getWebIntroduce("pc.summary.driver.guide", "用户指南");
                break;
            case R.id.safe:  //账户安全
                startActivity(AccountSafeActivity.class);
                break;
            case R.id.legal_terms:  //法律条款
                getWebIntroduce("pc.summary.law", "法律条款");
                break;
            case R.id.logout:
                LoginoOut();  //退出登录
                break;
            default:

                break;

        }

    }

    //退出登录
    private void LoginoOut() {

        // The cancel button gets a null listener, so only the confirm button sends the logout
        // request.
        DialogUtil.showDialog(this, "", "您将退出登录!", "取消", "确定", null, view -> {
            X.getApp().app_loginout_aut()
                    .compose(bindToLifecycle())
                    .compose(RxUtil.io_main())
                    .subscribe(new BaseSubscriber<Dto>(true) {
                        @Override
                        public void onSuccess(Dto dto) {
                            // This local cleanup runs only in onSuccess, so it is skipped if the
                            // server call does not succeed.
                            logoutEase();
                            ToastUtils.showShort(dto.getMsg());
                            // The token is cleared by saving an empty string.
                            App.getInstance().saveToken("");
                            saveUser(null);
                            PushManager.getInstance().stopService(getApplicationContext());
                            startActivity(MapActivity.class);
                            // Posted after the map screen is started, so the drawer close event
                            // follows the navigation.
                            EventBus.getDefault().post(new CloseleftDraw());
                        }
                    });
        });
    }

    /**
     * The chat sign-out is asynchronous and its result is only logged. The local cleanup in
     * onSuccess does not wait for it.
     */
    private void logoutEase() {

        //环信退出登录
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                LogUtils.e("环信退出登录onSuccess");
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.e("onError=     " + message);
            }
        });
    }
}
