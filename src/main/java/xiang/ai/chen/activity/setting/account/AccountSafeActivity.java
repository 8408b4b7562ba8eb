/*
 * Shows the signed-in user's phone number and sends each of three rows to its own screen: password
 * change, phone change, or the account-closing notice. initDate fills in the number from
 * getUser_2, and Click picks the next screen from the id of the tapped view.
 */
package xiang.ai.chen.activity.setting.account;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.x.click.BackClick;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.activity.user.ChangePassFirstActivity;

public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.phonenum)
    TextView phonenum;

    @Override
    protected int getLayooutid() {
        return R.layout.act_account_safe;
    }

    @Override
    protected void initView() {
        setTitle("账户安全");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDate() {
        // The full number is shown here, while the account-closing screens hide its middle four
        // digits.
        phonenum.setText(getUser_2().getPhonenum());
    }

    @OnClick({R.id.password_set, R.id.phone_tab, R.id.cancel_tab})
    public void Click(View view) {
        // Any id other than the three cases matches no branch, so the tap does nothing.
        switch (view.getId()) {
            case R.id.cancel_tab:
                startActivity(CancalAccountNoticActivity.class);
                break;
            case R.id.phone_tab:
                startActivity(ChangePhoneActivity.class);
                break;
            case R.id.password_set:
                startActivity(ChangePassFirstActivity.class);
                break;
        }
    }

}
