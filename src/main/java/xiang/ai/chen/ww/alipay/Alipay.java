/*
 * Builds an Alipay app-pay order string on the client and runs the SDK payment on a background
 * thread, then reports a single boolean on the main thread. The constructor puts the request
 * fields in a TreeMap, URL-encodes each value and joins them as key=value pairs with &. startPay
 * hands that string to PayTask.payV2 and posts the outcome to the listener. Construct once, then
 * call startPay.
 */
package xiang.ai.chen.ww.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import xiang.ai.chen.ww.util.Constants;

/**
 * 支付宝支付（alipay.trade.app.pay）。订单串在客户端拼好，payV2在子线程执行，
 * 结果回到主线程：只有SDK返回resultStatus "9000"才算支付成功，其余（取消、失败、
 * SDK异常，如未装支付宝或没有网络）都算未支付。订单是否已付以服务器order_status为准，
 * 回调之后行程详情会重新读取订单。
 */
public class Alipay {
    public static final String APPID = "YOUR_ALIPAY_APP_ID";

    /**
     * Called on the main thread once per startPay, with true only when the status is 9000.
     */
    public interface PayListener {
        void onResult(boolean isSuccess);
    }

    private Activity activity;
    private String orderInfo;
    private PayListener listener;

    /**
     * @param yhq_id 优惠券id，"-1"为不使用
     * @param type   0 行程支付，1 取消费
     */
    public Alipay(Activity activity, String orderTime, String amount, String subject, String outTradeNo, String yhq_id, int type, PayListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The TreeMap orders the keys alphabetically, from app_id through biz_content, charset,
        // method, notify_url, sign_type and timestamp to version.
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", APPID);
        // passback_params carries the coupon id and the type joined by # and URL-encoded, so
        // yhq_id "-1" with type 0 becomes -1%230; the loop below encodes the whole JSON once more.
        params.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\""
                + ",\"total_amount\":\"" + money(amount) + "\",\"subject\":\"" + subject + "\",\"body\":\"" + orderTime
                + "\",\"out_trade_no\":\"" + outTradeNo + "\",\"passback_params\":\"" + encode(yhq_id + "#" + type) + "\"}");
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        // Cancel-fee payments (type 1) notify a different server address than trip payments.
        params.put("notify_url", type == 1 ? Constants.ALIPAY_CANCLE_NOTIC_URL : Constants.ALIPAY_NOTIC_URL);
        params.put("sign_type", "RSA2");
        // The timestamp uses device-local time in this pattern.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("version", "1.0");
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Only the first pair gets no leading &.
            String sep = encoded.length() == 0 ? "" : "&";
            encoded.append(sep).append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        orderInfo = encoded.toString();
    }

    public void startPay() {
        Thread thread = new Thread(() -> {
            boolean paid;
            try {
                // payV2 blocks until the user leaves the Alipay screen, which is why it runs off
                // the main thread; true asks the SDK to show its loading view.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                paid = result != null && "9000".equals(result.get("resultStatus"));
            } catch (Throwable t) {
                paid = false;
            }
            final boolean isSuccess = paid;
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(isSuccess));
        });
        // A daemon thread does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    private static String money(String amount) {
        try {
            // Rounds half-up to two places, so "12.345" becomes "12.35" and "8" becomes "8.00";
            // input that is not a number is returned unchanged.
            return new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return amount;
        }
    }

    /**
     * If encoding throws, the raw string is used.
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
