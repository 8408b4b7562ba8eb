/*
 * Lazily creates one Retrofit implementation per service interface. Each getter uses
 * double-checked locking on X.class with a volatile field, so other threads see only a fully built
 * instance. Before creating its service, each getter points xRetrofit at its own base URL.
 */
package xiang.ai.chen.ww.http;

import xiang.ai.chen.activity.App;
import xiang.ai.chen.ww.http.rx_retrofit.xRetrofit;

public class X {
    private static volatile WeiXinService weixininstance;

    private static volatile BaseService baseinstance;

    private static volatile AppService appinstance;

    public static AppService getApp() {
        if (appinstance == null) {
            synchronized (X.class) {
                if (appinstance == null) {
                    // create uses whatever xRetrofit.getInstance() returns after this init. All
                    // three getters call init under the same X.class lock, so two services are
                    // never being set up at once. The host comes from the app.api.host system
                    // property when that property is set.
                    xRetrofit.init(App.getInstance(), System.getProperty("app.api.host", "http://203.0.113.1:8080") + "/CarHailing/app/user/passenger/");
                    appinstance = xRetrofit.getInstance().create(AppService.class);
                }
            }
        }
        return appinstance;
    }

    public static BaseService getBaseApp() {
        if (baseinstance == null) {
            synchronized (X.class) {
                if (baseinstance == null) {
                    xRetrofit.init(App.getInstance(), System.getProperty("app.api.host", "http://203.0.113.1:8080") + "/CarHailing/");
                    baseinstance = xRetrofit.getInstance().create(BaseService.class);
                }
            }
        }
        return baseinstance;
    }

    public static WeiXinService getWeiXinApp() {
        if (weixininstance == null) {
            synchronized (X.class) {
                if (weixininstance == null) {
                    xRetrofit.init(App.getInstance(), System.getProperty("app.weixin.api", "https://api.weixin.qq.com/"));
                    weixininstance = xRetrofit.getInstance().create(WeiXinService.class);
                }
            }
        }
        return weixininstance;

    }
}
