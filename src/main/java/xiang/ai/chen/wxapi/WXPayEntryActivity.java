package xiang.ai.chen.wxapi;

/**
 * 微信支付回调：和WXEntryActivity一样把BaseResp（PayResp，errCode 0为成功）发到EventBus后关闭。
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
