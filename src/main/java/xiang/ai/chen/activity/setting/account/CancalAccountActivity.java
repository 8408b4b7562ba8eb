/*
 * Final step of closing an account. The user requests a code for the stored phone number, types it
 * in and confirms in a dialog, and then the number and code are sent. A successful code request
 * starts a 60-second countdown that keeps get_code disabled, and a successful close opens
 * LoginActivity. Requests are bound to the lifecycle, and the countdown ends at DESTROY.
 */
package xiang.ai.chen.activity.setting.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.x.click.BackClick;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.activity.user.LoginActivity;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.DialogUtil;
import xiang.ai.chen.ww.util.RxUtil;

public class CancalAccountActivity extends BaseActivity {
    @BindView(R.id.now_num)
    TextView nowNum;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.get_code)
    TextView getCode;

    @Override
    protected int getLayooutid() {
        return R.layout.act_cancle_account_ok;
    }

    @Override
    protected void initView() {
        setTitle("注销帐号");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDate() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("注销帐号需先验证手机号");
        // Masks the middle of the number, so "12345678901" ends up as "123****8901". substring(7,
        // 11) needs at least 11 characters, or it throws StringIndexOutOfBoundsException.
        stringBuffer.append(getUser_2().getPhonenum().substring(0, 3));
        stringBuffer.append("****");
        stringBuffer.append(getUser_2().getPhonenum().substring(7, 11));
        nowNum.setText(stringBuffer.toString());
    }

    @OnClick({R.id.get_code, R.id.ok})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.ok:
                // next is not called directly; it runs only when DialogUtil invokes the lambda
                // passed here.
                DialogUtil.showDialog(this, "", "确认注销？注销后所有数据将被清除", "取消", "确定", null, v -> {
                    next();
                });
                break;
            case R.id.get_code:
                getCode();
                break;
        }
    }

    private void next() {
        X.getApp().app_zhuxiao_aut(getUser_2().getPhonenum(),code.getText().toString().trim())
                .compose(RxUtil.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto dto) {
                        startActivity(LoginActivity.class);
                        ToastUtils.showShort(dto.getMsg());

                    }
                });
    }

    private void getCode() {
        X.getBaseApp().app_msg_send(getUser_2().getPhonenum(), "D")
                .compose(RxUtil.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto dto) {
                        ToastUtils.showShort(dto.getMsg());
                        // The countdown starts only after the request succeeds, so a failed
                        // request leaves the button enabled for another try.
                        StartInterval();
                    }
                });
    }

    public void StartInterval() {

        // interval emits 0, 1, 2… starting at once, and take(61) keeps 0 through 60. map turns
        // these into 60 down to 0, so the label reads "60s" first and "0s" last.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> {
                    return 60 - aLong;
                })
                .doOnSubscribe(disposable1 -> {
                    // Runs at subscription, before the first tick, so the button stays disabled
                    // for the whole countdown.
                    getCode.setEnabled(false);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aLong -> {
                            getCode.setText(String.valueOf(aLong) + "s");
                        }, throwable -> throwable.printStackTrace(),
                        () -> {
                            //倒计时完毕置为可用
                            getCode.setEnabled(true);
                            getCode.setText("获取验证码");
                        });
    }

}
