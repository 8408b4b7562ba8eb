/*
 * Shares a web link with a title, summary and thumbnail to WeChat, QQ or Weibo through each
 * platform's SDK, using the app keys held in Constants. WeChat and Weibo first turn the image URL
 * into a bitmap with ImageUtils.loadBitmap, and they build and send the request only inside that
 * callback, so nothing is sent until the image has loaded. QQ instead hands the image URL straight
 * to its SDK and reports the outcome through an inner listener that shows toasts. Callers reach
 * every method through one lazily created instance.
 */
package xiang.ai.chen.ww.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.util.ImageUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

import xiang.ai.chen.ww.util.Constants;

public class ShareUtil {
    private static ShareUtil instance;

    public static ShareUtil getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // instance.
        if (instance == null) {
            instance = new ShareUtil();
        }
        return instance;
    }

    public void Wechat(Context context, String imgUrl, String title, String content, String shareUrl, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.WECHAT_APP_KEY);
        // When the WeChat client is missing, the method shows a toast asking the user to install
        // it and returns without registering or sending anything.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("请安装微信客户端");
            return;
        }
        LogUtils.e("Share title: " + title);
        LogUtils.e("Share desc: " + content);
        LogUtils.e("Share url: " + shareUrl);
        // The app is registered with the same key used to create the API object, before any
        // request is sent.
        api.registerApp(Constants.WECHAT_APP_KEY);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;

        // The thumbnail bytes and the request are built inside this callback, so the message is
        // complete only once the bitmap arrives. The bitmap is passed with needRecycle false, so
        // it is not recycled here.
        ImageUtils.loadBitmap(context, imgUrl, bitmap -> {
            msg.thumbData = bmpToByteArray(bitmap, false);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // Type 0 sends the link to Moments. Any other value, such as 1 or -1, sends it to a
            // chat session.
            if (type == 0) {// 发送到朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            api.sendReq(req);
        });
    }

    public void QQ(Activity activity, String imgUrl, String title, String content, String shareUrl) {
        ToastUtils.showShort("分享启动中……");
        ShareListener myListener = new ShareListener();
        // A new Tencent instance is created on every call, using the application context rather
        // than the activity.
        Tencent mTencent = Tencent.createInstance(Constants.APPID_QQ, activity.getApplicationContext());// 第一个参数应申请的appid
        Bundle params = new Bundle();
        // The default share type carries title, summary, target link and image URL, and the result
        // comes back to ShareListener.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imgUrl);
        mTencent.shareToQQ(activity, params, myListener);
    }

    /**
     * Maps each QQ share outcome to a single toast: cancelled, succeeded or failed.
     */
    private class ShareListener implements IUiListener {

        @Override
        public void onCancel() {
            ToastUtils.showShort("分享取消");
        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShort("分享出错");
        }
    }

    public void WeiBo(Activity activity, WbShareHandler wbShareHandler, String imgUrl, String title, String content, String shareUrl) {
        ToastUtils.showShort("分享启动中……");
        // The SDK is installed with the Weibo key, redirect URL and scope on every call, and the
        // handler is registered before the message is built.
        WbSdk.install(activity, new AuthInfo(activity, Constants.WEIBO_APP_KEY, Constants.REDIRECT_URL, Constants.SCOPE));
        wbShareHandler.registerApp();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        TextObject textObject = new TextObject();
        // The post text joins the content, a "view details" hashtag and the link with no spaces
        // between them; content "Trip" and link "u" give "Trip#查看详情#u".
        textObject.text = content+"#查看详情#"+shareUrl;
        textObject.title = title;
        textObject.actionUrl = shareUrl;
        weiboMessage.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        // The image is attached, and the message is shared, only after the bitmap has loaded.
        ImageUtils.loadBitmap(activity, imgUrl, bitmap -> {
            imageObject.setImageObject(bitmap);
            weiboMessage.imageObject = imageObject;
            wbShareHandler.shareMessage(weiboMessage, true);
        });
    }

    /**
     * @descrip Bitmap转byte[]
     */
    private static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output bytes.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling is safe only at this point, because compress has already read the pixels into
        // the stream.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 构造一个用于请求的唯一标识
     *
     * @param type 分享的消息类型 —— 文本、图片、网页、音乐、视频
     * @return 唯一标识
     */
    private static String buildTransaction(final String type) {
        // The identifier is the type followed by the current time in milliseconds, for example
        // "webpage" followed by the millisecond digits. A null type yields only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
