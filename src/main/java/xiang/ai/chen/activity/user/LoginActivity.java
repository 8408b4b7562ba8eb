/*
 * Signs a passenger in with phone and password, then logs into the chat server and reports this
 * device's push client id before opening the map screen. On start, initDate clears the saved user
 * and token and logs out of chat, so every visit begins signed out. Login checks the input, shows
 * a progress dialog and calls the login API. Its onSuccess stores the token and logs into chat
 * with "p" plus the phone number. Once the chat step emits, UpdateUserInfo runs, then an update
 * call whose success clears the task and starts MapActivity.
 */
package xiang.ai.chen.activity.user;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.util.Util;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.igexin.sdk.PushManager;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.ww.entry.LoginSuccessBean;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.http.rx_retrofit.bean.PassengerSimple;
import xiang.ai.chen.ww.util.DialogUtil;
import xiang.ai.chen.ww.util.RxUtil;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.phonenum)
    EditText phonenum;
    @BindView(R.id.password)
    EditText password;
    /**
     * Created once in initDate and kept showing across the whole login chain; Login relies on
     * initDate having run first.
     */
    private AlertDialog progress;

    @Override
    protected int getLayooutid() {
        return R.layout.act_login;
    }

    @Override
    protected void initView() {
        setTitle("登录");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDate() {
        progress = DialogUtil.showProgressDialog(this);
        // Clearing the stored user and token first means an abandoned or failed login leaves no
        // earlier session in place.
        saveUser(null);
        App.getInstance().saveToken("");
        // The result of the chat logout is only logged; the screen does not wait for it before
        // accepting input.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.e("环信退出登录onSuccess");
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {
                LogUtils.e("onError=     " + s);

            }
        });

    }

    @OnClick({R.id.forget, R.id.login, R.id.regist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget:
                startActivity(ForgetCodeActivity.class);
                break;
            case R.id.login:
                Login();
                break;
            case R.id.regist:
                startActivity(RegistCodeActivity.class);
                break;

        }
    }

    private void Login() {
        if (EmptyUtils.isEmpty(phonenum.getText().toString().trim())) {
            ToastUtils.showShort("请输入手机号!");
            return;
        }
        // The format check runs only after the emptiness check, so an empty field gets its own
        // message rather than the format one.
        if (!Util.isMobileNO(phonenum.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的手机号!");
            return;
        }
        if (EmptyUtils.isEmpty(password.getText().toString().trim())) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        progress.show();
        X.getApp().app_login(phonenum.getText().toString().trim(), password.getText().toString().trim())
                .compose(RxUtil.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto<PassengerSimple>>(false) {
                    @Override
                    public void onNext(Dto<PassengerSimple> passengerSimpleDto) {
                        super.onNext(passengerSimpleDto);
                        // Only state 1 keeps the dialog open for the chat and update steps that
                        // follow; any other state closes it here.
                        if (passengerSimpleDto.getState() != 1) {
                            progress.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progress.dismiss();
                    }

                    @Override
                    public void onSuccess(Dto<PassengerSimple> passengerDto) {
                        // Both the token and the chat password are read from the date map, so both
                        // keys must be present because toString is called on the looked-up values.
                        App.getInstance().saveToken(passengerDto.getDateMap().get("token").toString());
                        String chatPassword = passengerDto.getDateMap().get("huanxin_password").toString();
                        // Wraps the callback-based chat login in an Observable, so the follow-up
                        // work runs once any branch calls emitter.onNext; io_main delivers it on
                        // the main thread, and bindToLifecycle ties it to this screen.
                        Observable.create(emitter -> {

                            ToastUtils.showShort("登录环信中……");
                            LogUtils.e("p" + passengerDto.getPassenger_simple_info().getPhonenum());
                            //调用sdk登录方法登录聊天服务器
                            EMClient.getInstance().login("p" + passengerDto.getPassenger_simple_info().getPhonenum(), chatPassword, new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    // 登陆成功后，要加载环信服务器上的群组列表
                                    EMClient.getInstance().groupManager().loadAllGroups();
                                    EMClient.getInstance().chatManager().loadAllConversations();
                                    Log.e("main", "登录聊天服务器成功！");
                                    // Emitting releases the outer subscriber, which runs
                                    // UpdateUserInfo and then the push-id update.
                                    emitter.onNext("");
                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }

                                @Override
                                public void onError(int i, String s) {
                                    //登录失败
                                    LogUtils.e(i + "     " + s);
                                    ToastUtils.showShort("登录聊天服务器失败");
                                    // A missing chat account is created synchronously with the
                                    // same name and password, and then Login starts over, calling
                                    // the passenger login API again; nothing is emitted on this
                                    // path, so the current chain never continues.
                                    if (EMError.USER_NOT_FOUND == i) {
                                        try {
                                            EMClient.getInstance().createAccount("p" + passengerDto.getPassenger_simple_info().getPhonenum(), chatPassword);
                                            // 回调不在主线程，重新登录需回到主线程
                                            runOnUiThread(() -> Login());
                                        } catch (HyphenateException e) {
                                            e.printStackTrace();
                                            // If account creation throws, the flow still emits and
                                            // sign-in goes on without chat.
                                            emitter.onNext("");
                                        }
                                    } else if (EMError.USER_AUTHENTICATION_FAILED == i) {
                                        // After an authentication failure the user is told to have
                                        // the chat password reset, yet the flow still emits and
                                        // continues to the update step.
                                        ToastUtils.showShort("请联系客服到后台重置环信密码");
                                        emitter.onNext("");
                                    } else {
                                        emitter.onNext("");
                                    }
                                }
                            });
                        }).compose(RxUtil.io_main())
                                .compose(bindToLifecycle())
                                .subscribe(o -> UpdateUserInfo(() ->
                                        X.getApp().app_update_aut("", "", "", "", "", "", "", "", "", "", "", "", PushManager.getInstance().getClientid(LoginActivity.this))
                                                .compose(RxUtil.io_main())
                                                .compose(bindToLifecycle())
                                                .subscribe(new BaseSubscriber<Dto>(true) {
                                                    @Override
                                                    public void onSuccess(Dto dto) {
                                                        ToastUtils.showShort("登录成功");
                                                        progress.dismiss();
                                                        Intent intent = new Intent(LoginActivity.this, MapActivity.class);
                                                        // Using NEW_TASK together with CLEAR_TASK removes
                                                        // every activity in the task, so pressing back on
                                                        // the map cannot return here.
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                        // LoginSuccessBean is posted after the map screen is
                                                        // started and before this activity finishes.
                                                        EventBus.getDefault().post(new LoginSuccessBean());
                                                        finish();
                                                    }
                                                })));

                    }
                });


    }
}
