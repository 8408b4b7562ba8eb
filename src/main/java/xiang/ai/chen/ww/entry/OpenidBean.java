/*
 * Holds the parsed WeChat OAuth token response. Only the access token and openid have getters; the
 * other fields have no accessors in this class.
 */
package xiang.ai.chen.ww.entry;

/**
 * 微信 sns/oauth2/access_token 的返回
 */
public class OpenidBean {
    private String access_token;
    private Integer expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
