/*
 * OkHttp interceptor that adds the logged-in token as a token query parameter to requests whose
 * path starts with /CarHailing/. Every other request passes through unchanged.
 */
package xiang.ai.chen.ww.http.rx_retrofit;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import xiang.ai.chen.activity.App;

/**
 * 公共参数：登录后给自己服务器（/CarHailing/ 下）的请求加上 token 查询参数。
 * 微信等外部接口共用同一个 OkHttpClient，不加。
 */
public class CommonParamsIntercepter implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // When App.getInstance() returns null, there is no token and nothing is added.
        String token = App.getInstance() == null ? null : App.getInstance().getToken();
        if (!TextUtils.isEmpty(token) && url.encodedPath().startsWith("/CarHailing/")
                && url.queryParameter("token") == null) {
            request = request.newBuilder()
                    .url(url.newBuilder().addQueryParameter("token", token).build())
                    .build();
        }
        return chain.proceed(request);
    }
}
