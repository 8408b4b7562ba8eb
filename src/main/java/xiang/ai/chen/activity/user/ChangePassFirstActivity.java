/*
 * Makes the signed-in user confirm their phone number with an SMS code before setting a new
 * password. initDate shows a masked copy of the stored phone number. The get_code button asks the
 * server to send a code and, on success, starts a 60-second countdown that keeps the button
 * disabled. The next button checks the typed code locally, sends it to the server and, if the
 * server accepts it, opens ChangePassNextActivity. Both requests and the countdown are tied to the
 * activity lifecycle.
 */
package xiang.ai.chen.activity.user;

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
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;

public class ChangePassFirstActivity extends BaseActivity {
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.get_code)
    TextView get_code;
    @BindView(R.id.phone_top)
    TextView phone_top;

    @Override
    protected int getLayooutid() {
        return R.layout.act_change_pass_first;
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
        // Builds the banner from the first three characters, four asterisks and characters 7 to
        // 10, so 13812345678 appears as 138****5678. The stored number must have at least 11
        // characters, or substring throws StringIndexOutOfBoundsException.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("设置密码需先验证手机号");
        stringBuffer.append(getUser_2().getPhonenum().substring(0, 3));
        stringBuffer.append("****");
        stringBuffer.append(getUser_2().getPhonenum().substring(7, 11) + "");
        phone_top.setText(stringBuffer.toString());
    }

    /**
     * One handler serves both buttons and chooses its action by the clicked view's id.
     */
    @OnClick({R.id.get_code, R.id.next})
    public void Cick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                getCode();
                break;
            case R.id.next:
                Next();
                break;
        }
    }


    /**
     * The request carries no phone number, so the code goes to the account already stored for the
     * user. The countdown starts only in onSuccess, so a failed request leaves the button enabled
     * for a retry.
     */
    private void getCode() {
        X.getApp().app_msg_resetpass_aut()
                .compose(RxUtil.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {

                    @Override
                    public void onSuccess(Dto dto) {
                       StartInterval();
                    }
                });
    }

    /**
     * Blank or non-four-character codes are rejected with a toast, and no request is made.
     * Trimming means that surrounding spaces are neither counted nor sent. Only a code the server
     * accepts leads on to ChangePassNextActivity.
     */
    private void Next() {
        if (EmptyUtils.isEmpty(code.getText().toString().trim())) {
            ToastUtils.showShort("请输入验证码!");
        } else if (code.getText().toString().trim().length() != 4) {
            ToastUtils.showShort("请输入合适的验证码!");
        } else {
            KeyboardUtils.hideSoftInput(this);
            X.getApp().app_reset_pass_next_aut(code.getText().toString().trim())
                    .compose(RxUtil.io_main())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseSubscriber<Dto>(true) {

                        @Override
                        public void onSuccess(Dto dto) {
                            ToastUtils.showShort(dto.getMsg());
                            startActivity(ChangePassNextActivity.class);
                        }
                    });
        }
    }

    /**
     * interval emits 0, 1, 2, … one second apart, starting at once. take(61) ends the stream after
     * the 61st value, and map turns the values into 60 down to 0. The label therefore runs from
     * 60s to 0s, and the completion handler restores the button about 60 seconds after the start.
     * A disabled view receives no clicks, so no second countdown can overlap this one.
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
}
