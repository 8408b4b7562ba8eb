/*
 * Customer service screen with two actions: leaving a message and phoning the service line.
 */
package xiang.ai.chen.activity.user;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.example.x.click.BackClick;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.util.DialogUtil;

public class ServiceActivity extends BaseActivity {
    @Override
    protected int getLayooutid() {
        return R.layout.act_service;
    }

    @Override
    protected void initView() {
        setTitle("客服中心");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDate() {

    }

    @OnClick({R.id.msg, R.id.call})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.msg:
                Bundle bundle = new Bundle();
                // Opens LeaveMessageActivity with feedback type "2" under that screen's
                // FEEDBACK_TYPE key.
                bundle.putString(LeaveMessageActivity.FEEDBACK_TYPE, "2");
                startActivity(LeaveMessageActivity.class, bundle);
                break;
            case R.id.call:
                // The call is placed only from the confirm button's listener. Cancel gets null, so
                // only confirming reaches PhoneUtils.call.
                DialogUtil.showDialog(this, "", "您将拨打客服电话", "取消", "确定",
                        null, v -> PhoneUtils.call("000-00000000"));
                break;
        }

    }

}
