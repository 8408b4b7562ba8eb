/*
 * First step of closing an account. It shows the masked number whose account will be closed and,
 * after a confirm dialog, opens CancalAccountActivity, where the code check and the closing
 * request happen. No request is sent from this screen.
 */
package xiang.ai.chen.activity.setting.account;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.x.click.BackClick;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.util.DialogUtil;

public class CancalAccountNoticActivity extends BaseActivity {
    @BindView(R.id.now_num)
    TextView nowNum;

    @Override
    protected int getLayooutid() {
        return R.layout.act_cancle_account;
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
        stringBuffer.append("将");
        stringBuffer.append(getUser_2().getPhonenum().substring(0, 3));
        stringBuffer.append("****");
        // For "12345678901" the text becomes "将123****8901所绑定的帐号注销". The number needs at least 11
        // characters for substring(7, 11).
        stringBuffer.append(getUser_2().getPhonenum().substring(7, 11)+"所绑定的帐号注销");
        nowNum.setText(stringBuffer.toString());
    }

    @OnClick(R.id.ok)
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.ok:{
                // Uses the same confirm text as the final screen, so the user confirms here and
                // again there.
                DialogUtil.showDialog(this, "", "确认注销？注销后所有数据将被清除", "取消", "确定", null, v -> {
                    startActivity(CancalAccountActivity.class);
                });}
                break;
        }
    }
}
