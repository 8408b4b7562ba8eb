/*
 * Starts WeChat Pay and WeChat login through the WeChat open SDK. start checks that the client is
 * installed, registers the app and asks the backend to sign an order for the trade number, rounded
 * amount and the coupon id joined to the pay type with '#'. Back on the main thread, it copies the
 * signed fields into a PayReq that the WeChat app then handles. getauth sends a login
 * authorization request instead. Both stop with a toast when WeChat is missing, and results arrive
 * outside these methods.
 */
package xiang.ai.chen.wxapi;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import xiang.ai.chen.ww.entry.WhatPayBean;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;

public class WeChatPay {
    public Disposable disposable;
    public static void start(final Activity context, String outTradeNo, double fee, String yhqid, int paytype) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("请安装微信客户端");
            return;
        }
        // Registering the app id must happen before sendReq, or the client will not accept
        // requests from this app.
        api.registerApp("YOUR_WECHAT_APP_ID");
        ToastUtils.showShort("获取中……");
        // the server expects the fee in cents
        X.getBaseApp().weixinpay_sign("yidian",outTradeNo,
                Math.round(fee*100),yhqid+"#"+paytype).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<Dto<WhatPayBean>>(true) {
            @Override
            public void onSuccess(Dto<WhatPayBean> propertyDto) {
                // Only the first record of the data list is read.
                PayReq req = new PayReq();
                WhatPayBean whatPayBean=propertyDto.getDataList().get(0);
                // A null result means no prepay order was signed, so the user is asked to retry
                // and nothing is sent.
                if(whatPayBean.getResult()==null){
                    ToastUtils.showShort("网络异常，请稍后再试");
                    return;
                }
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                req.prepayId = whatPayBean.getResult().getPrepayId();
                req.nonceStr = whatPayBean.getResult().getNonceStr();
                req.timeStamp = whatPayBean.getResult().getTimeStamp();
                // The package value is fixed, while prepayId, nonceStr, timeStamp and sign must
                // all come from the same signed result.
                req.packageValue = "Sign=WXPay";
                req.sign = whatPayBean.getResult().getSign();
                req.extData = "app data";
                api.sendReq(req);
            }
        });
    }

    public static void getauth(Activity context) {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        final IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("请安装微信客户端");
            return;
        }
        api.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        // The state string comes back with the authorization response, so the reply can be matched
        // to this request.
        req.scope = "snsapi_userinfo";
        req.state = "xiang.ai.chen";
        api.sendReq(req);
        ToastUtils.showShort("获取中……");
    }
}
