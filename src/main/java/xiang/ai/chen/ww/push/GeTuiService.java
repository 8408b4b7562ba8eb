/*
 * Receives push pass-through messages. The byte payload is decoded as UTF-8 JSON into a UserMsg.
 * Messages that are empty, unparsable or have no type are dropped, and the rest are posted to
 * EventBus from the main thread.
 */
package xiang.ai.chen.ww.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.Charset;

import xiang.ai.chen.ww.entry.UserMsg;
import xiang.ai.chen.ww.util.JsonUtil;

/**
 * 个推消息接收：透传内容是UserMsg的JSON，转成UserMsg后在主线程发到EventBus，
 * 由BaseActivity.onMessageEvent(UserMsg)按msg_type处理（它要弹框、跳界面，所以必须在主线程）。
 */
public class GeTuiService extends GTIntentService {
    private static final String TAG = "GeTuiService";

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        if (payload == null) return;
        String json = new String(payload, Charset.forName("UTF-8"));
        Log.d(TAG, "payload = " + json);
        // StringToObj turns any parse failure into null, so a malformed payload stops at the next
        // check instead of throwing.
        final UserMsg userMsg = JsonUtil.StringToObj(json, UserMsg.class);
        // msg_type为空时BaseActivity拆箱会崩溃
        if (userMsg == null || userMsg.getMsg_type() == null) return;
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(userMsg));
    }
}
