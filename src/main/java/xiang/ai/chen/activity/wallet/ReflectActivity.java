/*
 * Builds the withdrawal screen. The user picks Alipay or WeChat, enters an amount and confirms in
 * a dialog, which then submits app_apply_tixian_aut. The two tabs and two checkboxes keep one
 * method checked: each change sets its partner to the opposite state. Before the dialog, Reflect
 * checks that the chosen method is bound on the cached user and that an amount was typed. After a
 * successful request the user data is refreshed, then the screen closes.
 */
package xiang.ai.chen.activity.wallet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.click.BackClick;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.DialogUtil;
import xiang.ai.chen.ww.util.RxUtil;
import xiang.ai.chen.ww.view.auto.AutoTableRow;

public class ReflectActivity extends BaseActivity {
    @BindView(R.id.alipay_checkbox)
    CheckBox alipayCheckbox;
    @BindView(R.id.wechat_checkbox)
    CheckBox wechatCheckbox;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.alipay_tab)
    AutoTableRow alipayTab;
    @BindView(R.id.wechat_tab)
    AutoTableRow wechatTab;
    @BindView(R.id.all_money)
    TextView all_money;

    @Override
    protected int getLayooutid() {
        return R.layout.act_reflect;
    }

    @Override
    protected void initView() {
        setTitle("提现");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
    }

    @Override
    protected void initListener() {

        // Tapping a whole row selects its method; the checkbox listeners below then make sure the
        // other box is unchecked.
        alipayTab.setOnClickListener(v -> {
            wechatCheckbox.setChecked(false);
            alipayCheckbox.setChecked(true);
        });
        wechatTab.setOnClickListener(v -> {
            wechatCheckbox.setChecked(true);
            alipayCheckbox.setChecked(false);
        });
        // Unchecking Alipay checks WeChat and the reverse, so the user cannot end with neither
        // selected. The nested setChecked calls end because a checkbox calls its listener only
        // when its state actually changes.
        alipayCheckbox.setOnCheckedChangeListener((box, isChecked) -> {
            if (isChecked) {
                wechatCheckbox.setChecked(false);
                alipayCheckbox.setChecked(true);
            } else {
                wechatCheckbox.setChecked(true);
                alipayCheckbox.setChecked(false);
            }
        });
        wechatCheckbox.setOnCheckedChangeListener((box, isChecked) -> {
            if (isChecked) {
                wechatCheckbox.setChecked(true);
                alipayCheckbox.setChecked(false);
            } else {
                wechatCheckbox.setChecked(false);
                alipayCheckbox.setChecked(true);
            }
        });
    }

    @Override
    protected void initDate() {
        // The balance comes from the cached user, e.g. "余额12.5元" for a stored 12.5.
        all_money.setText("余额" + getUser_2().getMoney_remain() + "元");


    }

    @OnClick({R.id.ok})
    public void Click(final View view) {
        switch (view.getId()) {
            case R.id.ok:
                Reflect();
                break;
        }
    }



    private void Reflect() {
        // The method's binding is checked before the amount, so an unbound method is reported even
        // when the amount is blank.
        if (wechatCheckbox.isChecked() && EmptyUtils.isEmpty(getUser_2().getWeixin())) {
            ToastUtils.showShort("请先去绑定微信");
            return;
        }
        if (alipayCheckbox.isChecked() && EmptyUtils.isEmpty(getUser_2().getZhifubao())) {
            ToastUtils.showShort("请先去绑定支付宝");
            return;
        }
        // Only emptiness is checked here; the trimmed text is sent as typed.
        if (EmptyUtils.isEmpty(money.getText().toString().trim())) {
            ToastUtils.showShort("请输入提现金额");
            return;
        }
        // Only the confirm button gets a callback; cancel passes null, so it just closes the
        // dialog.
        DialogUtil.showDialog(this, "", "确认提现？", "取消", "确定", null, view -> {
            // Method code "1" means the Alipay box is checked; any other state sends "2" (WeChat).
            X.getApp().app_apply_tixian_aut(money.getText().toString().trim(), alipayCheckbox.isChecked() ? "1" : "2")
                    .compose(RxUtil.<Dto>io_main()).compose(this.<Dto>bindToLifecycle()).subscribe(new BaseSubscriber<Dto>(true) {
                @Override
                public void onSuccess(Dto dto) {
                    // The toast and finish wait for the user refresh, so the previous screen sees
                    // the new balance.
                    UpdateUserInfo(() -> {
                        ToastUtils.showShort(dto.getMsg());
                        finish();
                    });

                }
            });
        });
    }
}
