/*
 * Holds app-wide constants: a web host and the share and payment-notification URLs built from it,
 * preference and lookup keys, timer intervals in seconds, and the platform keys and Weibo auth
 * settings that ShareUtil passes to the WeChat, QQ and Weibo SDKs. Every field is public static
 * final, so each one is set once when the class initializes, in textual order.
 */
package xiang.ai.chen.ww.util;

public class Constants {
    public static final String RMB="¥";
    /**
     * The host comes from the system property app.web.host when it is set; otherwise the built-in
     * default is used.
     */
    public static final String WEB_HOST = System.getProperty("app.web.host", "http://203.0.113.10:8080");
    /**
     * These URLs are concatenated during class initialization, so WEB_HOST must be declared above
     * them. The recommend and order URLs end with an open query parameter, and callers append the
     * city code or order id to it.
     */
    public static final String BASE_SHARE_RECOMMOND_URL = WEB_HOST + "/CarHailing/app/share/pshare.html?city_code=";
    public static final String BASE_SHARE_ORDER_URL = WEB_HOST + "/CarHailing/app/share/index.html?iden=P&order_id=";
    public static final String BASE_SHARE_ORDER_IMG_URL =WEB_HOST + "/CarHailing/app/share/images/img_logo_small@3x.png";
    public static final String ALIPAY_NOTIC_URL=WEB_HOST + "/CarHailing//app/alipay/notify_url";
    public static final String ALIPAY_CANCLE_NOTIC_URL=WEB_HOST + "/CarHailing/app/alipay/cancel/notify_url";


    /**
     * String keys, used as lookup names rather than as displayed text.
     */
    public static final String TRADE_TYPE = "TRADE_TYPE";
    public static final String CURRENT_CITY_CODE = "CURRENT_CITY_CODE";
    public static final String CURRENT_City = "CURRENT_City";
    public static final String AD_LIST_SP = "AD_LIST_SP";
    //说明
    public static final String WEB_INTRODUCES = "WEB_INTRODUCES";
    /**
     * Keys that name the individual introduction texts.
     */
    public static final String LAW_INTRODUCE = "pc.summary.law";
    public static final String REGISTRT_INTRODUCE = "pc.summary.passenger.law.register";
    public static final String COUPON_INTRODUCE = "pc.summary.passenger.coupon";
    public static final String JIFEN_INTRODUCE = "pc.summary.passenger.point";
    public static final String XINGJI_INTRODUCE = "pc.summary.passenger.star";
    public static final String REMAIN_MONEY_INTRODUCE = "pc.summary.passenger.money";
    public static final String XINGYONG_INTRODUCE = "pc.summary.passenger.honor";
    public static final String CANCLE_INTRODUCE = "pc.summary.passenger.cancel";
    public static final String BILL_INTRODUCE = "pc.summary.passenger.bill";
    public static final String RECOMMEND_INTRODUCE = "pc.summary.passenger.recommend";
    public static final String ABOUT_INTRODUCE = "pc.summary.about";
    public static final String GUIDE_INTRODUCE = "pc.summary.driver.guide";

    //环信
    public static final String HUANXIN_PASSWORD = "YOUR_HUANXIN_PASSWORD";
    /*司机实时位置上传间隔（秒）*/
    public static final Integer UP_LOCATION_TIME = 20;
    /*百度地图: 费用计算列表更新，10s计算一次*/
    public static final Integer CALCULATE_ROUNT_TIME = 10;
    /*百度地图: 乘客获取周围车辆15s更新一次*/
    public static final Integer GET_AROUND_DRIVER_TIME = 15;
    /*百度地图: 司机端费用计算列表更新，10s更新一次*/
    public static final Integer GET_DRIVER_NOEW_LOCATION_TIME = 10;
    /*微信appkey*/
    public static final String WECHAT_APP_KEY="YOUR_WECHAT_APP_ID";
    /*新浪appkey*/
    public static final String WEIBO_APP_KEY="YOUR_WEIBO_APP_KEY";
    /*QQappkey*/
    public static final String APPID_QQ = "YOUR_QQ_APP_ID";
    //科大讯飞
    public static final String XUNFEI = "YOUR_XUNFEI_APP_ID";
    //微信常量
    public static final String WECHAT_MCH_ID="YOUR_WECHAT_MCH_ID";
    //环信昵称
    public static final String SP_USER="SP_USER";
    //环信docde
    public static final String SP_TOKEN="SP_TOKEN";
    //新浪常量
    public static final String REDIRECT_URL = "http://www.sina.com";
    /**
     * A comma-separated permission list built by concatenation, with no spaces; ShareUtil passes
     * it to AuthInfo together with REDIRECT_URL and WEIBO_APP_KEY.
     */
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    +
                    "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                    "follow_app_official_microblog," + "invitation_write";}
