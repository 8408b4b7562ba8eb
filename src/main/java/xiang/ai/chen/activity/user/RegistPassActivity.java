/*
 * Second step of registration: the user sets a password for the number passed in under PHONE_NUM,
 * and on success the app ends up signed in on MapActivity. OK validates the password and sends it
 * with the number, and its success handler saves the returned token and calls createEMCAccount.
 * That method creates a chat account and logs into it, then calls UpdateUserInfo, sends the push
 * client id and opens the map in a fresh task. Each stage starts only from the previous stage's
 * result, and every stage is tied to the activity's lifecycle.
 */
package xiang.ai.chen.activity.user;

import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.click.BackClick;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.igexin.sdk.PushManager;

import io.reactivex.Observable;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.http.rx_retrofit.bean.PassengerSimple;
import xiang.ai.chen.ww.util.RxUtil;

public class RegistPassActivity extends BaseActivity {

    /**
     * The previous screen passes the phone number under this extra key; OK reads the same string
     * as a literal.
     */
    public static final String PHONE_NUM = "PHONE_NUM";
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.not_see)
    ImageView notSee;

    /**
     * Records which eye icon is showing. It is false while the invisible icon shows and true after
     * a tap switches to the visible icon, and each tap flips it.
     */
    boolean flag = false;

    @Override
    protected int getLayooutid() {
        return R.layout.act_regist_pass;
    }

    @Override
    protected void initView() {
        setTitle("安全验证");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDate() {

    }

    @OnClick({R.id.not_see, R.id.ok, R.id.to_login})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.not_see:
                if (flag) {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    notSee.setImageResource(R.mipmap.icon_password_invisible);
                    flag = false;
                } else {
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    notSee.setImageResource(R.mipmap.icon_password_visible);
                    flag = true;
                }
                break;
            case R.id.ok:
                OK();
                break;
            case R.id.to_login:
                startActivity(LoginActivity.class);
                break;
        }
    }


    private void OK() {
        if (EmptyUtils.isEmpty(password.getText().toString().trim())) {
            ToastUtils.showShort("请输入密码!");
            return;
        }
        // Length is checked after trimming and must be 6 to 16 inclusive: "12345" is rejected,
        // while "123456" and a 16-character password pass.
        if (password.getText().toString().trim().length() < 6 || password.getText().toString().trim().length() > 16) {
            ToastUtils.showShort("请输入合适的密码!");
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        X.getApp().app_regist_next(getIntent().getStringExtra("PHONE_NUM"), password.getText().toString().trim())
                .compose(RxUtil.io_main())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto<PassengerSimple>>(true) {
                    @Override
                    public void onSuccess(Dto<PassengerSimple> passengerSimpleDto) {
                        ToastUtils.showShort(passengerSimpleDto.getMsg());
                        // The token is saved before any chat step, so it stays stored even if the
                        // later chat steps fail.
                        App.getInstance().saveToken(passengerSimpleDto.getDateMap().get("token").toString());
                        createEMCAccount(passengerSimpleDto);
                    }
                });
    }

    private void createEMCAccount(Dto<PassengerSimple> passengerSimpleDto) {
        // The chat password comes from the registration response. The chat account name is "p"
        // followed by the phone number from the intent extra.
        String chatPassword = passengerSimpleDto.getDateMap().get("huanxin_password").toString();
        Observable.<String>create(observableEmitter -> {
            try {
                // createAccount is called inside Observable.create, so it runs on the scheduler
                // RxUtil.io_main applies rather than directly in the response callback.
                EMClient.getInstance().createAccount("p" + getIntent().getStringExtra(PHONE_NUM), chatPassword);
                LogUtils.e("注册成功");
                observableEmitter.onNext("1");
            } catch (HyphenateException e) {
                LogUtils.e("注册失败");
                e.printStackTrace();
                // the number's chat account may be left from before: log into it; any other failure shows at the login
                observableEmitter.onNext("1");
            }
        })
                .compose(RxUtil.io_main())
                .compose(this.bindToLifecycle())
                .subscribe(p -> {
                    // Login reports back through a callback, so it is wrapped in an Observable
                    // that emits once on either success or error. The flow therefore goes on to
                    // UpdateUserInfo even after a failed login and its toast. The login name here
                    // is built from the phone number in the response, not from the intent extra.
                    Observable.<String>create(observableEmitter -> {
                        EMClient.getInstance().login("p" + passengerSimpleDto.getPassenger_simple_info().getPhonenum(),
                                chatPassword, new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // Groups and conversations are loaded into the chat client
                                        // once login succeeds, before the flow moves on.
                                        EMClient.getInstance().groupManager().loadAllGroups();
                                        EMClient.getInstance().chatManager().loadAllConversations();
                                        Log.e("main", "登录聊天服务器成功！");
                                        observableEmitter.onNext("");
                                    }

                                    @Override
                                    public void onProgress(int i, String s) {
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        LogUtils.e(i + "     " + s);
                                        ToastUtils.showLong("登录聊天服务器失败");
                                        observableEmitter.onNext("");
                                    }
                                });
                    })
                            .compose(RxUtil.io_main())
                            .compose(this.bindToLifecycle())
                            .subscribe(p1 -> UpdateUserInfo(() -> {
                                // Only the last argument carries a value: the push client id for
                                // this context, sent after the account is signed in.
                                X.getApp().app_update_aut("", "", "", "", "", "", "", "", "", "",
                                        "", "", PushManager.getInstance().getClientid(this))
                                        .compose(RxUtil.io_main())
                                        .compose(this.bindToLifecycle())
                                        .subscribe(new BaseSubscriber<Dto>(true) {
                                            @Override
                                            public void onSuccess(Dto dto) {
                                                Intent intent = new Intent(RegistPassActivity.this, MapActivity.class);
                                                // NEW_TASK with CLEAR_TASK removes every activity in
                                                // the task, including the earlier registration
                                                // screens, so Back from the map does not return to
                                                // them.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                            }));
                });
    }
}
