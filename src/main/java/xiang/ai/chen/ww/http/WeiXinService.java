/*
 * Declares a Retrofit interface for two WeChat OAuth calls, bound by X.getWeiXinApp to the WeChat
 * API host. userinfo needs an access_token and openid, so it follows get_openid, which sends the
 * appid, secret, code and grant_type.
 */
package xiang.ai.chen.ww.http;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import xiang.ai.chen.ww.entry.OpenidBean;
import xiang.ai.chen.ww.entry.WeChatInfoBean;

public interface WeiXinService {
    @GET("sns/oauth2/access_token")
    Observable<OpenidBean> get_openid(@Query("appid") String appid,
                                      @Query("secret") String secret,
                                      @Query("code") String code,
                                      @Query("grant_type") String grant_type
    );

    @GET("sns/userinfo")
    Observable<WeChatInfoBean> userinfo(@Query("access_token") String access_token,
                                        @Query("openid") String openid
    );
}
