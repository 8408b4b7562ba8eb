/*
 * Receives WeChat callback intents, hands each result to EventBus and closes. Intents that WeChat
 * can't handle close the screen at once.
 */
package xiang.ai.chen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import xiang.ai.chen.ww.util.Constants;

/**
 * 微信回调（登录授权、分享）。结果BaseResp发到EventBus，由订阅者（BindWeChatSjhActivity、
 * TripDetailActivity）处理，然后关闭自己。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created from the app key each time the activity is created, and is
        // reused for later intents.
        api = WXAPIFactory.createWXAPI(this, Constants.WECHAT_APP_KEY);
        // 不是微信发来的Intent（没有可处理的结果）就直接关闭
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest callback when the activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The result is posted before finish, so subscribers receive it while this screen closes.
        EventBus.getDefault().post(baseResp);
        finish();
    }
}
