/*
 * First step of changing the phone number, which proves control of the current number. get_code
 * requests a code and starts a 60-second countdown on success. ok checks the typed code locally,
 * sends it with the current number for validation, and on success opens VerificationPhoneActivity
 * to enter the new number. Requests are bound to the lifecycle, and the countdown ends at DESTROY.
 */
package xiang.ai.chen.activity.setting.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.click.BackClick;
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

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.now_num)
    public TextView now_num;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.get_code)
    TextView get_code;

    @Override
    protected int getLayooutid() {
        return R.layout.act_change_phone;
    }

    @Override
    protected void initView() {
        setTitle("更换手机号");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDate() {
        // The current number is shown in full, not masked.
        now_num.setText("当前手机号为"+getUser_2().getPhonenum());
    }

    @OnClick({R.id.get_code, R.id.ok})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                get_code();
                break;
            case R.id.ok:
                ok();
                break;
        }
    }

    private void ok() {
        // These local checks run before any request. An empty code, or any length other than 4,
        // stops here with a toast: " 1234 " passes after trimming, while "123" and "12345" are
        // rejected.
        if (EmptyUtils.isEmpty(code.getText().toString().trim())){
            ToastUtils.showShort("请输入验证码!");
            return;
        }
        if (code.getText().toString().trim().length()!=4){
            ToastUtils.showShort("请输入合适的验证码!");
            return;
        }

        // Sends the stored number, not one the user types, so this step checks only the account's
        // current number.
        X.getBaseApp().app_msg_validate(getUser_2().getPhonenum(), code.getText().toString().trim(), "P")
                .compose(RxUtil.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto dto) {
                        ToastUtils.showShort(dto.getMsg());
                        startActivity(VerificationPhoneActivity.class);
                    }
                });
    }

    private void get_code() {
        // Takes no arguments, unlike the code requests on the other screens, which pass the number
        // explicitly.
        X.getApp().app_msg_resetpass_aut()
                .compose(RxUtil.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto dto) {
                        ToastUtils.showShort(dto.getMsg());
                        StartInterval();
                    }
                });
    }


    public void StartInterval() {

        // Ticks 0 to 60 become 60 down to 0, so the button shows "60s" first and "0s" last. The
        // completion block then restores its label and enables it.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> {
                    return 60 - aLong;
                })
                .doOnSubscribe(disposable1 -> {
                    // The button is disabled at subscription, so a tap during the countdown cannot
                    // start a second one.
                    get_code.setEnabled(false);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aLong -> {
                            get_code.setText(String.valueOf(aLong) + "s");
                        }, throwable -> throwable.printStackTrace(),
                        () -> {
                            //倒计时完毕置为可用
                            get_code.setEnabled(true);
                            get_code.setText("获取验证码");
                        });
    }
}
