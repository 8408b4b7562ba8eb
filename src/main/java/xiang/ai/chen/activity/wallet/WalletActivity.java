/*
 * Shows the signed-in user's wallet, taken from getUser_2(): balance, points, coupon count and any
 * bound Alipay or WeChat account. The labels are redrawn on every onResume. Tapping balance,
 * points, coupons or invoices opens that screen directly. The WeChat and Alipay rows first require
 * real-name status 2. For any other status, a dialog's confirm button hands off to startWhich. If
 * an account is already bound, a second dialog asks before the binding screen is opened again.
 */
package xiang.ai.chen.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.example.x.click.BackClick;
import com.example.x.util.Util;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.activity.user.RealNameActivity;
import xiang.ai.chen.activity.wallet.invoice.ApplyReslutActivity;
import xiang.ai.chen.activity.wallet.invoice.InvoiceActivity;
import xiang.ai.chen.ww.util.DialogUtil;

public class WalletActivity extends BaseActivity {


    @BindView(R.id.money_remain)
    TextView moneyRemain;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.yhq_count)
    TextView yhq_count;
    @BindView(R.id.alipayNum)
    TextView alipayNum;
    @BindView(R.id.weChatnum)
    TextView weChatnum;


    @Override
    protected int getLayooutid() {
        return R.layout.act_my_wallet;
    }

    @Override
    protected void initView() {
        setTitle("我的钱包");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDate() {

    }


    @OnClick({
            R.id.balance, R.id.integral,
            R.id.coupon, R.id.invoice,
            R.id.wechat_tab, R.id.ailipay_tab
    })
    public void Click(View view) {
        // The ids here are the same six that the generated binding wires to this method, so any
        // other id falls through with no action.
        switch (view.getId()) {
            case R.id.balance:
                startActivity(BalanceActivity.class);
                break;
            case R.id.integral:
                startActivity(IntegralActivity.class);
                break;
            case R.id.coupon:
                startActivity(CouponActivity.class);
                break;
            case R.id.invoice:
                startActivity(InvoiceActivity.class);
                break;
            case R.id.wechat_tab:
                // Only status 2 passes. For statuses 0, 1 and 3, confirming the dialog opens the
                // matching screen in startWhich; any other value makes the confirm button do
                // nothing.
                if (getUser_2().getP_realname_status() != 2) {
                    DialogUtil.showDialog(this, "温馨提示", "为了您的资金安全，请先完成实名认证", "以后再说", "马上去", null, ok -> startWhich());
                    return;
                }
                // A non-empty stored WeChat id means an account is bound, so the user confirms a
                // replacement; otherwise the binding screen opens straight away.
                if (EmptyUtils.isNotEmpty(getUser_2().getWeixin())) {
                    DialogUtil.showDialog(this, "温馨提示", "您已经绑定过微信，是否更换其他微信号", "以后再说", "马上去", null, ok -> startActivity(BindWeChatSfzActivity.class));
                    return;
                }
                startActivity(BindWeChatSfzActivity.class);

                break;
            case R.id.ailipay_tab:

                if (getUser_2().getP_realname_status() != 2) {
                    DialogUtil.showDialog(this, "温馨提示", "为了您的资金安全，请先完成实名认证", "以后再说", "马上去", null, ok -> startWhich());
                    return;
                }
                // Same flow as the WeChat row, keyed on the stored Alipay account instead.
                if (EmptyUtils.isNotEmpty(getUser_2().getZhifubao())) {
                    DialogUtil.showDialog(this, "温馨提示", "您已经绑定过支付宝帐号，是否更换其他支付宝帐号", "以后再说", "马上去", null, ok -> startActivity(BindAlipaySfzActivity.class));
                    return;
                }
                startActivity(BindAlipaySfzActivity.class);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reading again here means the labels pick up whatever getUser_2() returns each time this
        // screen comes back to the foreground, such as after a binding screen closes.
        showInfo();

    }

    private void showInfo() {
        // With no user, every label keeps the text it already had.
        if (EmptyUtils.isNotEmpty(getUser_2())) {

            // The amount is turned into a string before formatting with 2 as the second argument,
            // then the unit is appended.
            moneyRemain.setText(Util.formatMoney(getUser_2().getMoney_remain() + "", 2) + "元");
            jifen.setText(getUser_2().getJifen() + "个");
            yhq_count.setText(getUser_2().getYhq_count() + "张");

            if (EmptyUtils.isNotEmpty(getUser_2().getZhifubao())) {
                alipayNum.setText(getUser_2().getZhifubao());
            }
            // The check uses the WeChat id but the label shows the nickname. When either account
            // is empty, its label is left unchanged rather than cleared.
            if (EmptyUtils.isNotEmpty(getUser_2().getWeixin())) {

                weChatnum.setText(getUser_2().getWeixin_nickname());
            }
        }
    }

    /**
     * Maps the real-name status to a screen. 0 opens the entry form, 1 shows the pending result,
     * and 3 shows the failure with its reason. Any other status opens nothing.
     */
    private void startWhich(){
        if (getUser_2().getP_realname_status() == 0) {
            startActivity(RealNameActivity.class);
        } else if (1 == getUser_2().getP_realname_status()) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("TITLE", "实名认证");
            bundle1.putString("CONTENT", "提交成功\n我们将在1个工作内完成审核");
            bundle1.putInt("IMGSRC", R.mipmap.icon_success_big);
            startActivity(ApplyReslutActivity.class, bundle1);
        } else if (3 == getUser_2().getP_realname_status()) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("TITLE", "实名认证");
            bundle1.putString("CONTENT", "抱歉！\n您未通过实名认证");
            bundle1.putInt("IMGSRC", R.mipmap.icon_fail_big);
            bundle1.putString("REASON", getUser_2().getFail_reason());
            // The failure case carries this extra key, whose value equals its own name, on top of
            // the reason. The pending case sends no such key.
            bundle1.putString("REALL_NAME_FAIL", "REALL_NAME_FAIL");
            startActivity(ApplyReslutActivity.class, bundle1);
        }
    }
}
