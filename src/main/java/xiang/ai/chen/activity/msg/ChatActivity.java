/*
 * Hosts a one-to-one chat by saving the current user's name and avatar to shared preferences, then
 * building arguments for a ChatFragment and adding it to the container view. The work starts from
 * initListener; initView and initDate are empty.
 */
package xiang.ai.chen.activity.msg;

import android.os.Bundle;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.huanxin.utils.SharedPreferencesUtils;

public class ChatActivity extends BaseActivity {

    public static String EXTRA_USER_ID="EXTRA_USER_ID";

    @Override
    protected int getLayooutid() {
        return R.layout.act_chat;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        startChat();
    }
    private ChatFragment chatFragment;
    private void startChat() {
        // 发起单聊
        SharedPreferencesUtils.setParam( ChatActivity.this, "userName",
                getUser_2().getRel_name());
        SharedPreferencesUtils.setParam( ChatActivity.this, "zhangs",
                getUser_2().getRel_name());
        SharedPreferencesUtils.setParam( ChatActivity.this,
                "userHeadImg", getUser_2().getHead());
        chatFragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putInt("chatType", 1);
        // The peer id gets a "d" prefix only if it contains no "d" anywhere: "42" becomes "d42",
        // while "d42" is passed unchanged. The intent must carry EXTRA_USER_ID.
        if(!getIntent().getStringExtra(EXTRA_USER_ID).contains("d")) {
            args.putString("userId", "d" +getIntent().getStringExtra(EXTRA_USER_ID));
        }else {
            args.putString("userId",getIntent().getStringExtra(EXTRA_USER_ID));
        }
        chatFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

    }

    @Override
    protected void initDate() {

    }
}
