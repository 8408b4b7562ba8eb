/*
 * First step of the account binding. It checks that an ID number was entered, sends it with
 * app_idcard_aut, and on success shows the server message and opens BindAlipaySjhActivity. This
 * screen stays open underneath. Because it is a BaseBindActivity, it closes when BindAliPaySuccess
 * is posted at the end of the chain.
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

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;

public class BindAlipaySfzActivity extends BaseBindActivity {
    @BindView(R.id.idcard)
    EditText idcard;

    @Override
    protected int getLayooutid() {
        return R.layout.act_bind_ailipay_sfz;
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
            Next();
        }
    }

    private void Next() {
        // The check uses the trimmed text, so a field holding only spaces is rejected before any
        // request.
        if (EmptyUtils.isEmpty(idcard.getText().toString().trim())) {
            ToastUtils.showShort("请输入身份证号");
            return;
        }

        KeyboardUtils.hideSoftInput(this);

        // bindToLifecycle ends the request with the activity's lifecycle, so onSuccess cannot open
        // the next screen after this one is gone.
        X.getApp().app_idcard_aut(idcard.getText().toString().trim())
                .compose(RxUtil.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto entry) {

                        ToastUtils.showShort(entry.getMsg());
                        // The user moves forward only through onSuccess; when the check fails, the
                        // user stays here.
                        startActivity(BindAlipaySjhActivity.class);
                    }

                });
    }
}
