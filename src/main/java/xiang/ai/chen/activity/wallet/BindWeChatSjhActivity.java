/*
 * Runs the bind-WeChat flow: it sends an SMS code to the stored phone number, runs a 60-second
 * resend countdown, checks the typed code and then starts WeChat authorisation. The WeChat reply
 * comes back as a BaseResp EventBus event. Its auth code is exchanged for an openid and access
 * token, the token fetches the nickname, and "openid#nickname" is uploaded through app_update_aut.
 * The countdown Disposable obstime is shared between Timeinterval and the String event handler.
 * That handler ends the countdown when the "取消" event is posted.
 */
package xiang.ai.chen.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.click.BackClick;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.entry.BindAliPaySuccess;
import xiang.ai.chen.ww.entry.OpenidBean;
import xiang.ai.chen.ww.entry.WeChatInfoBean;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;
import xiang.ai.chen.wxapi.WeChatPay;

public class BindWeChatSjhActivity extends BaseBindActivity {
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.get_code)
    TextView get_code;
    /**
     * Seconds left before a new code may be requested; it counts down once per tick and is reset
     * to 60 when the countdown ends.
     */
    private int GET_CODE_TIME = 60;
    /**
     * Countdown subscription; it is null until the first successful send.
     */
    private Disposable obstime;

    @Override
    protected int getLayooutid() {
        return R.layout.act_bind_wechat_sjh;
    }

    @Override
    protected void initView() {
        setTitle("绑定微信");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
        // Set in initView so the EventBus subscribers below can receive the "取消" and BaseResp
        // events.
        useEventBus = true;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDate() {
    }




    @OnClick({R.id.get_code, R.id.next})
    public void Click(final View view) {
        switch (view.getId()) {
            case R.id.get_code:
                get_code();
                break;
            case R.id.next:
                next();
                break;
        }
    }

    private void get_code() {
        // Sends a code to the cached user's phone with type "P", the same type that next() passes
        // to app_msg_validate; the countdown starts only after a successful reply.
        X.getBaseApp().app_msg_send(getUser_2().getPhonenum(), "P").compose(RxUtil.<Dto>io_main()).compose(this.<Dto>bindToLifecycle()).subscribe(new BaseSubscriber<Dto>(true) {
            @Override
            public void onSuccess(Dto dto) {
                ToastUtils.showShort(dto.getMsg());
                Timeinterval();
            }
        });
    }

    private void Timeinterval() {
        // Disabled at once so the button cannot fire a second send before the first tick arrives.
        get_code.setEnabled(false);
        obstime = Observable.interval(1, TimeUnit.SECONDS).compose(RxUtil.<Long>io_main()).compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long time) throws Exception {
                // interval emits 0, 1, 2…; on tick 0 GET_CODE_TIME drops to 59 while the label
                // shows 60 - 0 = "60s", and on tick 59 it reaches 0 with "1s" shown.
                GET_CODE_TIME--;
                // On tick 60 the counter goes to -1, so the button is restored and the counter
                // reset for the next send.
                if (GET_CODE_TIME < 0) {
                    get_code.setText("获取验证码");
                    get_code.setEnabled(true);
                    GET_CODE_TIME = 60;
                    // The posted String reaches onMessageEvent(String) below, which disposes
                    // obstime, so this posting is what stops the interval.
                    EventBus.getDefault().post("取消");
                } else {
                    get_code.setText(60 - time + "s");
                    get_code.setEnabled(false);
                }
            }
        });
    }

    private void next() {
        // Rejects a blank code and then any code whose trimmed length is not exactly 4, before any
        // network call.
        if (EmptyUtils.isEmpty(code.getText().toString().trim())) {
            ToastUtils.showShort("请输入验证码!");
            return;
        }
        if (code.getText().toString().trim().length() != 4) {
            ToastUtils.showShort("请输入正确的验证码!");
            return;
        }
        // The keyboard is hidden before the request, because the BaseSubscriber(true) call may put
        // a progress indicator over the screen.
        KeyboardUtils.hideSoftInput(this);
        X.getBaseApp().app_msg_validate(getUser_2().getPhonenum(), code.getText().toString().trim(),"P").compose(RxUtil.<Dto>io_main())
                .compose(this.<Dto>bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto dto) {
                        ToastUtils.showShort(dto.getMsg());
                        // WeChat authorisation starts only after the server accepts the code; a
                        // failed check never reaches this line.
                        getWeiXinID();
                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)//可接收多种类型消息。如Integer String ,Bean等,通过类型匹配
    public void onMessageEvent(String code) {
        // obstime is disposed only if it is still live, so a second "取消" does nothing.
        if (!obstime.isDisposed()) {
            obstime.dispose();
        }
    }

    private void getWeiXinID() {
        WeChatPay.getauth(this);
    }

    /**
     * Default thread mode, so this runs on the thread that posts the WeChat response; the requests
     * it starts switch threads through io_main.
     */
    @Subscribe
    public void onMessageEvent(BaseResp resp) {
        // Only a successful SendAuth response carries a usable code; cancelled, denied or other
        // response types are ignored without a message.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            getOpenID(authResp.code);
        }
    }
    private void getOpenID(String code) {

        // Exchanges the one-time auth code for an OpenidBean whose openid and access_token feed
        // upUserInfo.
        X.getWeiXinApp().get_openid("YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET",code, "authorization_code")
                .compose(RxUtil.<OpenidBean>io_main()).compose(this.<OpenidBean>bindToLifecycle())
                .subscribe(next -> {
                    // 微信出错时也回 200，只带 errcode，没有 openid
                    if (EmptyUtils.isEmpty(next.getOpenid())) {
                        ToastUtils.showShort("微信授权失败，请重试");
                        return;
                    }
                    upUserInfo(next);
                }, error -> {
                    ToastUtils.showShort("微信授权失败，请重试");
                }, () -> {

                });
    }


    private void upUserInfo(OpenidBean next) {
        // Uses the token and openid from the same exchange to fetch the WeChat profile for its
        // nickname.
        X.getWeiXinApp().userinfo(next.getAccess_token(), next.getOpenid())
                .compose(RxUtil.<WeChatInfoBean>io_main()).compose(this.<WeChatInfoBean>bindToLifecycle())
                .subscribe(info -> {
                    // Only the twelfth argument is filled; for an openid "o1" and nickname "Li" it
                    // sends "o1#Li", and every other field goes as "".
                    X.getApp().app_update_aut("", "", "", "", "", "", "", "", "", "", "", next.getOpenid()+"#"+info.getNickname(), "")
                            .compose(RxUtil.<Dto>io_main()).compose(this.<Dto>bindToLifecycle()).subscribe(new BaseSubscriber<Dto>(true) {
                        @Override
                        public void onSuccess(Dto dto) {
                            // The user data is refreshed first, so the wallet screen and the
                            // BindAliPaySuccess listeners see the new binding.
                            UpdateUserInfo(() -> {
                                EventBus.getDefault().post(new BindAliPaySuccess());
                                startActivity(WalletActivity.class);
                            });

                        }
                    });
                }, error -> {
                    ToastUtils.showShort("获取微信信息失败，请重试");
                }, () -> {

                });
    }
}
