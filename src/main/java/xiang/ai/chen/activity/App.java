/*
 * The Application object, set up once per process and then reached anywhere through getInstance.
 * It holds the SharedPreferences file "app" that every getter and setter below uses. onCreate must
 * run first: it stores the instance, opens the preferences, initialises the util library and then
 * the chat UI. The passenger is cached in memory after the first read and kept in step with
 * preferences by saveUser. Token, city and city code are read from preferences on every call.
 */
package xiang.ai.chen.activity;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import xiang.ai.chen.ww.entry.CurrentCity;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Passenger;
import xiang.ai.chen.ww.huanxin.utils.SharedPreferencesUtils;
import xiang.ai.chen.ww.util.Constants;
import xiang.ai.chen.ww.util.JsonUtil;

/**
 * 保存登录的乘客、token 和当前城市（重启后仍在）。
 */
public class App extends Application {
    private static App instance;
    private SharedPreferences sp;
    private Passenger user;
    //本次运行是否还没取过网页介绍
    private boolean firseGetIntroduce = true;

    public static App getInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sp = getSharedPreferences("app", MODE_PRIVATE);
        Utils.init(this);
        initHuanXin();
    }

    //环信
    private void initHuanXin() {
        //EaseUI 会初始化 EMClient
        EaseUI.getInstance().init(this, new EMOptions());
        //会话里的名称：自己用聊天时保存的昵称和头像
        EaseUI.getInstance().setUserProfileProvider(username -> {
            EaseUser easeUser = new EaseUser(username);
            String nick = username;
            Passenger p = getUser_2();
            // Only the chat id built as "p" plus the current passenger's phone number gets the
            // locally saved nickname and avatar; any other user shows its id.
            if (p != null && username.equals("p" + p.getPhonenum())) {
                nick = (String) SharedPreferencesUtils.getParam(this, "userName", username);
                easeUser.setAvatar((String) SharedPreferencesUtils.getParam(this, "userHeadImg", null));
            }
            // An empty saved nickname also falls back to the id.
            easeUser.setNick(TextUtils.isEmpty(nick) ? username : nick);
            return easeUser;
        });
    }

    /**
     * 当前登录的乘客，未登录返回 null
     */
    public Passenger getUser_2() {
        // While nobody is logged in, user stays null, so preferences are read again on each call.
        if (user == null) {
            user = JsonUtil.StringToObj(sp.getString(Constants.SP_USER, null), Passenger.class);
        }
        return user;
    }

    /**
     * null 表示退出登录
     */
    public void saveUser(Passenger user) {
        // The cache is updated at once, while apply writes to disk in the background.
        this.user = user;
        if (user == null) {
            sp.edit().remove(Constants.SP_USER).apply();
        } else {
            sp.edit().putString(Constants.SP_USER, JsonUtil.ObjToString(user)).apply();
        }
    }

    /**
     * 未登录返回 ""
     */
    public String getToken() {
        return sp.getString(Constants.SP_TOKEN, "");
    }

    public void saveToken(String token) {
        // null is stored as "", which is the same value getToken returns when logged out.
        sp.edit().putString(Constants.SP_TOKEN, token == null ? "" : token).apply();
    }

    /**
     * 定位到的城市，还没定位时是默认城市（北京）
     */
    public CurrentCity getCurrentCity() {
        // Parsed anew on each call, so each caller gets its own object.
        CurrentCity city = JsonUtil.StringToObj(sp.getString(Constants.CURRENT_City, null), CurrentCity.class);
        return city != null ? city : new CurrentCity(39.90923, 116.397428, "北京市");
    }

    public void saveCurrentCity(CurrentCity city) {
        sp.edit().putString(Constants.CURRENT_City, JsonUtil.ObjToString(city)).apply();
    }

    /**
     * 开通城市的编号，还没定位时为 ""
     */
    public String getCurrentCityCode() {
        return sp.getString(Constants.CURRENT_CITY_CODE, "");
    }

    public void saveCurrentCityCode(String code) {
        // A null code removes the key, so getCurrentCityCode returns "" again.
        sp.edit().putString(Constants.CURRENT_CITY_CODE, code).apply();
    }

    public boolean isFirseGetIntroduce() {
        return firseGetIntroduce;
    }

    public void setFirseGetIntroduce(boolean firseGetIntroduce) {
        this.firseGetIntroduce = firseGetIntroduce;
    }
}
