/*
 * Middle step of the account binding. It sends an SMS code to the user's stored phone number,
 * counts down the resend button, and validates a 4-character code before it opens
 * BindAlipayBdActivity. get_code starts Timeinterval only after the send succeeds. When the
 * countdown runs out it posts a String on the EventBus, and onMessageEvent takes that String and
 * disposes obstime. As a BaseBindActivity, this screen also closes on BindAliPaySuccess.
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
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;

public class BindAlipaySjhActivity extends BaseBindActivity {
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.get_code)
    TextView get_code;

    /**
     * Seconds left on the countdown. It is put back to 60 when the countdown ends, so the next
     * send starts from the full value.
     */
    private int GET_CODE_TIME = 60;
    /**
     * Handle of the running countdown, kept so onMessageEvent can stop it.
     */
    private Disposable obstime;

    @Override
    protected int getLayooutid() {
        return R.layout.act_bind_ailipay_sjh;
    }

    @Override
    protected void initView() {
        setTitle("绑定支付宝");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDate() {

    }

    @OnClick({R.id.get_code, R.id.next})
    public void Click(View view) {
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

        // The phone number comes from getUser_2() rather than from input. The same "P" type is
        // later passed to app_msg_validate.
        X.getBaseApp().app_msg_send(getUser_2().getPhonenum(), "P")
                .compose(RxUtil.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto entry) {
                        ToastUtils.showShort(entry.getMsg());
                        Timeinterval();
                    }
                });

    }

    // Counts down the resend button once per second; when finished, resets it and stops the timer via EventBus.
    // The button is off from the start, so no second timer starts before the first tick, and the
    // timer runs until destroy, so a screen left to read the SMS still counts down.
    private void Timeinterval() {
        get_code.setEnabled(false);
        obstime = Observable.interval(1, TimeUnit.SECONDS)
                .compose(RxUtil.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(time -> {
                    // The label shows 60 - time. The first tick has time 0 and shows "60s", and
                    // the 60th tick shows "1s". The 61st tick brings GET_CODE_TIME to -1, which
                    // resets the button.
                    GET_CODE_TIME--;
                    if (GET_CODE_TIME < 0) {
                        get_code.setText("获取验证码");
                        get_code.setEnabled(true);
                        GET_CODE_TIME = 60;
                        // Any String event reaches onMessageEvent, which disposes obstime to end
                        // the interval.
                        EventBus.getDefault().post("取消");
                    } else {
                        get_code.setText((60 - time) + "s");
                        get_code.setEnabled(false);
                    }
                });
    }

    private void next() {
        if (EmptyUtils.isEmpty(code.getText().toString().trim())) {
            ToastUtils.showShort("请输入验证码!");
            return;
        }
        // The length is counted after trimming, as the value sent is trimmed.
        if (code.getText().toString().trim().length() != 4) {
            ToastUtils.showShort("请输入正确的验证码!");
            return;
        }
        KeyboardUtils.hideSoftInput(this);

        // The code is checked against the same stored phone number and "P" type that were used to
        // send it.
        X.getBaseApp().app_msg_validate(getUser_2().getPhonenum(), code.getText().toString().trim(), "P")
                .compose(RxUtil.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto entry) {
                        ToastUtils.showShort(entry.getMsg());
                        startActivity(BindAlipayBdActivity.class);
                    }
                });
    }

    /**
     * MAIN mode runs dispose on the UI thread, the same thread that updates get_code. The
     * isDisposed check skips a second dispose.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String entry) {

        if (!obstime.isDisposed()) {
            obstime.dispose();
        }
    }
}
