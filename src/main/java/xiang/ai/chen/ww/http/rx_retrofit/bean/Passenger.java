/*
 * Holds a passenger's profile as plain fields with getters and setters, and nearly every getter
 * just returns its field. The exception is the weixin pair: weixin holds two parts joined by '#',
 * and getWeixin_openid and getWeixin_nickname re-derive their own fields from it on each call.
 * Those two fields therefore act as a cache that their setters can fill only while weixin is null
 * or empty. Fields use boxed types, so any value never set reads as null, except is_enable_share,
 * which starts at -1.
 */
package xiang.ai.chen.ww.http.rx_retrofit.bean;

import com.blankj.utilcode.util.EmptyUtils;

public class Passenger {

    /**
     * Cached first part of weixin; each call to getWeixin_openid overwrites it whenever weixin is
     * non-empty.
     */
    private String weixin_openid;
    /**
     * Cached second part of weixin; overwritten only when weixin is non-empty and contains a part
     * after '#'.
     */
    private String weixin_nickname;

    /**
     * Returns the text of weixin before the first '#', storing it in weixin_openid first; with
     * weixin null or empty it returns whatever was stored or set before, possibly null.
     */
    public String getWeixin_openid() {
        // Without a '#' the whole weixin string is returned, e.g. "abc" gives "abc"; a leading '#'
        // gives an empty id, e.g. "#Tom" gives "".
        if (EmptyUtils.isNotEmpty(weixin)) weixin_openid = weixin.split("#")[0];
        return weixin_openid;
    }

    /**
     * A value set here survives only until the next getWeixin_openid call made while weixin is
     * non-empty.
     */
    public void setWeixin_openid(String weixin_openid) {
        this.weixin_openid = weixin_openid;
    }

    /**
     * Returns the text between the first and second '#' in weixin, e.g. "abc#Tom" gives "Tom" and
     * "abc#Tom#x" also gives "Tom".
     */
    public String getWeixin_nickname() {
        // The length check keeps index 1 in range: "abc" and "abc#" both split into one element,
        // because split drops trailing empty strings, so the old nickname is kept.
        if (EmptyUtils.isNotEmpty(weixin) && weixin.split("#").length > 1)
            weixin_nickname = weixin.split("#")[1];
        // Falls back to the stored or set value, which may be null when weixin never had a second
        // part.
        return weixin_nickname;
    }

    /**
     * Like setWeixin_openid, a value set here is replaced on the next get once weixin has a second
     * part.
     */
    public void setWeixin_nickname(String weixin_nickname) {
        this.weixin_nickname = weixin_nickname;
    }

    /**
     * Boxed Long, so it reads as null until set; kept separately from the string passenger_id.
     */
    private Long id;
    //乘客id
    private String passenger_id;
    private Integer passenger_status;
    private String birthday;
    private String head;
    private String rel_name;
    private String idcard;
    private String phonenum;
    /**
     * Source for both derived weixin getters; the '#' in it separates the id part from the
     * nickname part.
     */
    private String weixin;
    private String zhifubao;
    private String regist_time;
    private String sex;
    /**
     * 认证状态
     */
    private Integer p_realname_status;
    /**
     * 是否启用拼车
     */
    private Integer is_enable_share = -1;
    /**
     * 启用开始时间
     */
    private String share_begin_time;
    /**
     * 启用结束时间
     */
    private String share_end_time;
    /**
     * 金币数量
     */
    private Double money_remain;
    /**
     * 紧急联系人
     */
    private String emerg_contatc_people;
    /**
     * 紧急联系人电话
     */
    private String emerg_contatc_people_phone;
    /**
     * 积分量
     */
    private Integer jifen;
    /**
     * 昵称
     */
    private String nick_name;
    private String sign;
    private String hangye;
    private String company;
    private String zhiye;
    private String idcard_zm_img;
    private String idcard_fm_img;
    /***
     * 推荐用户
     */
    private String tuijian_userid;
    private Integer xinyong_score;
    /**
     * Coordinates are kept as strings; nothing in this class parses or checks them.
     */
    private String longitude;
    private String latitude;
    /**
     * 认证失败原因
     */
    private String fail_reason;
    private Integer yhq_count;

    public String getXingji_score() {
        return xingji_score;
    }

    public void setXingji_score(String xingji_score) {
        this.xingji_score = xingji_score;
    }

    /**
     * Held as a String, unlike the Integer xinyong_score; it is declared after its own accessors.
     */
    private String xingji_score;

    public Integer getYhq_count() {
        return yhq_count;
    }

    public void setYhq_count(Integer yhq_count) {
        this.yhq_count = yhq_count;
    }

    public String getZhifubao() {
        return zhifubao;
    }

    public void setZhifubao(String zhifubao) {
        this.zhifubao = zhifubao;
    }

    public String getWeixin() {
        return weixin;
    }

    /**
     * Changing weixin does not touch the cached fields at once; they catch up on the next call to
     * their getters.
     */
    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public Integer getXinyong_score() {
        return xinyong_score;
    }

    public void setXinyong_score(Integer xinyong_score) {
        this.xinyong_score = xinyong_score;
    }

    public String getTuijian_userid() {
        return tuijian_userid;
    }

    public void setTuijian_userid(String tuijian_userid) {
        this.tuijian_userid = tuijian_userid;
    }

    public String getIdcard_zm_img() {
        return idcard_zm_img;
    }

    public void setIdcard_zm_img(String idcard_zm_img) {
        this.idcard_zm_img = idcard_zm_img;
    }

    public String getIdcard_fm_img() {
        return idcard_fm_img;
    }

    public void setIdcard_fm_img(String idcard_fm_img) {
        this.idcard_fm_img = idcard_fm_img;
    }

    public String getHangye() {
        return hangye;
    }

    public void setHangye(String hangye) {
        this.hangye = hangye;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getZhiye() {
        return zhiye;
    }

    public void setZhiye(String zhiye) {
        this.zhiye = zhiye;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public Integer getJifen() {
        return jifen;
    }

    public void setJifen(Integer jifen) {
        this.jifen = jifen;
    }

    public String getEmerg_contatc_people() {
        return emerg_contatc_people;
    }

    public void setEmerg_contatc_people(String emerg_contatc_people) {
        this.emerg_contatc_people = emerg_contatc_people;
    }

    public String getEmerg_contatc_people_phone() {
        return emerg_contatc_people_phone;
    }

    public void setEmerg_contatc_people_phone(String emerg_contatc_people_phone) {
        this.emerg_contatc_people_phone = emerg_contatc_people_phone;
    }

    public Double getMoney_remain() {
        return money_remain;
    }

    public void setMoney_remain(Double money_remain) {
        this.money_remain = money_remain;
    }

    public String getShare_begin_time() {
        return share_begin_time;
    }

    public void setShare_begin_time(String share_begin_time) {
        this.share_begin_time = share_begin_time;
    }

    public String getShare_end_time() {
        return share_end_time;
    }

    public void setShare_end_time(String share_end_time) {
        this.share_end_time = share_end_time;
    }

    /**
     * Returns -1 rather than null until a value is set, because of the field initializer; the
     * setter can still store null.
     */
    public Integer getIs_enable_share() {
        return is_enable_share;
    }

    public void setIs_enable_share(Integer is_enable_share) {
        this.is_enable_share = is_enable_share;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRegist_time() {
        return regist_time;
    }

    public void setRegist_time(String regist_time) {
        this.regist_time = regist_time;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getRel_name() {
        return rel_name;
    }

    public void setRel_name(String rel_name) {
        this.rel_name = rel_name;
    }

    public Integer getP_realname_status() {
        return p_realname_status;
    }

    public void setP_realname_status(Integer p_realname_status) {
        this.p_realname_status = p_realname_status;
    }

    public String getPassenger_id() {
        return passenger_id;
    }

    public void setPassenger_id(String passenger_id) {
        this.passenger_id = passenger_id;
    }

    public Integer getPassenger_status() {
        return passenger_status;
    }

    public void setPassenger_status(Integer passenger_status) {
        this.passenger_status = passenger_status;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


}
