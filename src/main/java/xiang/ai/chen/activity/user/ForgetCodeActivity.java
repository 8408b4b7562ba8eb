/*
 * First step of password recovery for a user who is not signed in. The user types a phone number,
 * asks for an SMS code and then submits both. getCode and Next each check the phone number before
 * any request is made. getCode runs a 60-second countdown on the get_code button. Once the server
 * accepts the phone and code, Next passes both to ForgetPassActivity in Intent extras keyed by
 * that class's PHONE_NUM and MSG_CODE, because its final request needs them. to_login opens
 * LoginActivity.
 */
package xiang.ai.chen.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.click.BackClick;
import com.example.x.util.Util;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;

public class ForgetCodeActivity extends BaseActivity {
    @BindView(R.id.get_code)
    TextView get_code;
    @BindView(R.id.phonenum)
    EditText phonenum;
    @BindView(R.id.code)
    EditText code;

    @Override
    protected int getLayooutid() {
        // Uses the act_regist_code layout, so that layout must hold every id bound here, or
        // binding throws.
        return R.layout.act_regist_code;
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

    /**
     * Dispatches on the clicked view's id. Only these three ids reach this method.
     */
    @OnClick({R.id.get_code, R.id.next, R.id.to_login})
    public void Cick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                getCode();
                break;
            case R.id.next:
                Next();
                break;
            case R.id.to_login:
                startActivity(LoginActivity.class);
                break;
        }
    }

    /**
     * The phone must be non-empty and pass Util.isMobileNO before anything is sent. The countdown
     * starts only in onSuccess, so a rejected request leaves the button clickable.
     */
    private void getCode() {
        if (EmptyUtils.isEmpty(phonenum.getText().toString().trim())) {
            ToastUtils.showShort("请输入手机号!");
        } else if (!Util.isMobileNO(phonenum.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的手机号!");
        } else {
            KeyboardUtils.hideSoftInput(this);
            X.getApp().app_msg_findpass(phonenum.getText().toString().trim())
                    .compose(RxUtil.io_main())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseSubscriber<Dto>(true) {

                        @Override
                        public void onSuccess(Dto dto) {
                            StartInterval();
                        }
                    });
        }

    }

    /**
     * Emits 61 values one second apart, shown as 60s down to 0s. The button stays disabled until
     * the last value arrives. If the activity is destroyed first, the stream is disposed without
     * re-enabling the button.
     */
    public void StartInterval() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)//计时的总次数
                .map(aLong -> 60 - aLong)//将aLong转为输出的倒序数字
                .doOnSubscribe(disposable -> get_code.setEnabled(false))//将获取验证码按钮设为不可用
                .observeOn(AndroidSchedulers.mainThread())//观察者在主线程中，即关联的视图在主线程中
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aLong -> get_code.setText(String.valueOf(aLong) + "s"),//消费者接受数字并将其关联到视图中
                        Throwable::printStackTrace,//打印日志
                        () -> {//计时结束后使按钮回到未发送状态
                            get_code.setEnabled(true);
                            get_code.setText("获取验证码");
                        });
    }

    /**
     * The checks run in order, and only the first failure is reported: an empty phone number wins
     * over a bad code. The code must be exactly four characters long after trimming.
     */
    private void Next() {
        if (EmptyUtils.isEmpty(phonenum.getText().toString().trim())) {
            ToastUtils.showShort("请输入手机号!");
        } else if (!Util.isMobileNO(phonenum.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的手机号!");
        } else if (EmptyUtils.isEmpty(code.getText().toString().trim())) {
            ToastUtils.showShort("请输入验证码!");
        } else if (code.getText().toString().trim().length() != 4) {
            ToastUtils.showShort("请输入合适的验证码!");
        } else {
            KeyboardUtils.hideSoftInput(this);
            // The phone number and code go to the server in this order.
            X.getApp().app_reset_find_pass_first(phonenum.getText().toString().trim(), code.getText().toString().trim())
                    .compose(RxUtil.io_main())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseSubscriber<Dto>(true) {

                        @Override
                        public void onSuccess(Dto dto) {
                            ToastUtils.showShort(dto.getMsg());
                            // The phone number and code are read again from the fields when the
                            // success callback runs. Any edits made while the request was in
                            // flight are therefore what ForgetPassActivity receives.
                            Bundle bundle = new Bundle();
                            bundle.putString(ForgetPassActivity.PHONE_NUM, phonenum.getText().toString().trim());
                            bundle.putString(ForgetPassActivity.MSG_CODE, code.getText().toString().trim());
                            startActivity(ForgetPassActivity.class, bundle);
                        }
                    });
        }
    }

}
