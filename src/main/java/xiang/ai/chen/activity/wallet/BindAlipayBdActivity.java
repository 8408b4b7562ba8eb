/*
 * Last step of the binding chain. It takes the account number typed into alipayPhone, sends it
 * through app_update_aut, and on success shows the server message and refreshes user info. After
 * that it posts BindAliPaySuccess and opens WalletActivity. Because this screen and the earlier
 * BaseBindActivity screens finish on that event, they all close.
 */
package xiang.ai.chen.activity.wallet;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.click.BackClick;

import org.greenrobot.eventbus.EventBus;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.entry.BindAliPaySuccess;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;

public class BindAlipayBdActivity extends BaseBindActivity {
    @BindView(R.id.alipayPhone)
    EditText alipayPhone;


    @Override
    protected int getLayooutid() {
        return R.layout.act_bind_ailipay_bd;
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

    @OnClick(R.id.ok)
    public void Click(View view) {
        if (view.getId() == R.id.ok) {
            OK();
        }
    }

    private void OK() {


        // The check runs on the trimmed text, so input made only of whitespace counts as empty and
        // sends nothing.
        if (EmptyUtils.isEmpty(alipayPhone.getText().toString().trim())) {
            ToastUtils.showShort("请输入支付宝号!");
            return;
        }

        KeyboardUtils.hideSoftInput(this);

        // The account number is the eleventh of thirteen arguments, and every other argument is an
        // empty string.
        X.getApp().app_update_aut("", "", "",
                "", "", "",
                "", "", "", "", alipayPhone.getText().toString().trim(), "", "")
                .compose(RxUtil.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto entry) {

                        ToastUtils.showShort(entry.getMsg());
                        // The event and WalletActivity wait for UpdateUserInfo's callback, so the
                        // chain closes only after the user info refresh has completed.
                        UpdateUserInfo(() -> {
                            EventBus.getDefault().post(new BindAliPaySuccess());
                            startActivity(WalletActivity.class);
                        });

                    }
                });
    }
}
