/*
 * Holds a parsed WeChat user profile and exposes only the nickname.
 */
package xiang.ai.chen.ww.entry;

/**
 * 微信 sns/userinfo 的返回
 */
public class WeChatInfoBean {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }
}
