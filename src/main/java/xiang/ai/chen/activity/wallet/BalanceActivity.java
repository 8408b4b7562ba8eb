/*
 * Shows the user's remaining balance and sends the withdraw button either to ReflectActivity or,
 * while real-name status is not 2, to a dialog that leads to verification or to a result screen.
 * The balance and the button's visibility are refreshed in onResume from getUser_2(), so they
 * follow the user data each time the screen comes back to the foreground. Clicks arrive through
 * ButterKnife's @OnClick binding in onClick, which dispatches by view id.
 */
package xiang.ai.chen.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.x.click.BackClick;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.activity.user.RealNameActivity;
import xiang.ai.chen.activity.wallet.invoice.ApplyReslutActivity;
import xiang.ai.chen.ww.util.DialogUtil;

public class BalanceActivity extends BaseActivity {
    @BindView(R.id.moneyRemain)
    TextView moneyRemain;
    @BindView(R.id.ok)
    TextView ok;

    @Override
    protected int getLayooutid() {
        return R.layout.act_balance;
    }

    @Override
    protected void initView() {
        setTitle("我的余额");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
        getRightTitleText("余额说明", view -> getWebIntroduce("pc.summary.passenger.money", "余额说明"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Appending "" turns the numeric balance into text. This runs in onResume rather than
        // initView so that a balance changed on another screen shows on return.
        moneyRemain.setText(getUser_2().getMoney_remain() + "");
        // Only a balance of exactly 0 hides the button; any other value, negative included, shows
        // it.
        if (0 == getUser_2().getMoney_remain())
            ok.setVisibility(View.GONE);
        else
            ok.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.ok, R.id.see_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.see_detail:
                startActivity(WalletDetailActivity.class);
                break;
            case R.id.ok:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        // Status 2 is the only value that goes straight to ReflectActivity; every other status
        // shows the dialog first.
        if (getUser_2().getP_realname_status() != 2) {
            DialogUtil.showDialog(this, "未实名认证",
                    "为保证您的资金安全,需先进行实名认证,才能提现", "取消", "确定", null, view -> {
                        // The status is read again when the confirm button is pressed. 0 opens
                        // RealNameActivity, 1 and 3 open ApplyReslutActivity with pending or
                        // failure content, and any other value does nothing.
                        if (getUser_2().getP_realname_status() == 0) {
                            startActivity(RealNameActivity.class);
                        } else if (1 == getUser_2().getP_realname_status()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("TITLE", "实名认证");
                            bundle.putString("CONTENT", "提交成功\n我们将在1个工作内完成审核");
                            bundle.putInt("IMGSRC", R.mipmap.icon_success_big);
                            startActivity(ApplyReslutActivity.class, bundle);
                        } else if (3 == getUser_2().getP_realname_status()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("TITLE", "实名认证");
                            bundle.putString("CONTENT", "抱歉！\n您未通过实名认证");
                            bundle.putInt("IMGSRC", R.mipmap.icon_fail_big);
                            // Only the failure bundle carries REASON from getFail_reason and the
                            // REALL_NAME_FAIL marker; the pending bundle has neither.
                            bundle.putString("REASON", getUser_2().getFail_reason());
                            bundle.putString("REALL_NAME_FAIL", "REALL_NAME_FAIL");
                            startActivity(ApplyReslutActivity.class, bundle);
                        }
                    });
        } else {
            startActivity(ReflectActivity.class);
        }
    }
}
