/*
 * Holds one driver record as a mutable bean. Each private field has a getter that returns it and a
 * setter that overwrites it, with no checks, conversion or derived values. Numeric fields are
 * boxed (Integer, Long, Double), so any of them is null until set. Times, coordinates, rates and
 * scores such as xingji_score are kept as strings, in whatever form the setter received. The only
 * nested object is carmap, a DriverCarMap reference that is stored and returned as is.
 */
package xiang.ai.chen.ww.http.rx_retrofit.bean;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null. If Gson
 * fills this class, as the project's Retrofit setup can, it matches JSON keys to these exact field
 * names, so renaming a field or changing its casing changes which key it reads.
 */
public class Driver {

    /**
     * registrationId is the one camelCase name among the fields; under name-based mapping its key
     * must use that same casing.
     */
    private String registrationId;
    /**
     * Boxed Long, so an unset id reads as null; compare two ids with equals, since == on Long
     * compares references outside the small cached range.
     */
    private Long id;
    private String birthday;
    private String head;
    /**
     * driver_status is an Integer; unboxing it into an int, for example in a switch or an int
     * assignment, throws NullPointerException when it was never set.
     */
    private Integer driver_status;
    private String driver_id;
    private String rel_name;
    private String idcard;

    private String password;
    private String phonenum;
    private String regist_time;
    private String sex;
    private Integer accept_order_status;

    /**
     * Both order times are plain strings; nothing here parses them, checks that begin comes before
     * end, or requires the two to be set together.
     */
    private String accept_order_begin_time;
    private String accept_order_end_time;
    /**
     * Double holds the balance as a binary floating value, so decimal amounts are approximate:
     * adding 0.1 and 0.2 gives 0.30000000000000004, which shows when sums are displayed or
     * compared exactly.
     */
    private Double money_remain;

    private String emerg_contatc_people;
    private String emerg_contatc_people_phone;
    private String jiashi_card;
    private String get_jiashi_card_time;
    private Integer jifen;
    private String nick_name;
    private String sign;
    private String jiashi_card_img;
    private String hangye;
    private String company;
    private String zhiye;
    private String idcard_zm_img;
    private String idcard_fm_img;
    private String tuijian_userid;
    /**
     * xinyong_score is an Integer while xingji_score below is a String, so the two cannot be
     * compared or combined without parsing the latter.
     */
    private Integer xinyong_score;

// 纬度

    private String latitude;
    /**
     * Coordinates are stored as strings, not numbers; any distance or map use must parse them
     * first, and a null or malformed value makes Double.parseDouble throw.
     */
    private String longitude;
    private String fail_reason;
    private String zhifubao;
    private String weixin;
    /**
     * regist_city holds a numeric code, while regist_city_desc further down is a separate string;
     * setting one does not update the other.
     */
    private Integer regist_city;

    /**
     * cur_car_config is a Long kept apart from carmap; the class does not link it to carmap's id,
     * so a caller that needs the two to agree must set each.
     */
    private Long cur_car_config;
    /**
     * province, city and qu are independent Integer codes; none is checked against the others.
     */
    private Integer province;
    private Integer city;
    private Integer qu;
    /**
     * The nested car record is stored as a reference; carmap is null until set, and its own fields
     * may be null too.
     */
    private DriverCarMap carmap;
    /**
     * An Integer flag rather than a Boolean, so callers test it against a number; null means the
     * flag was never set.
     */
    private Integer is_enable_share;
    private String share_begin_time;
    private String share_end_time;

    private String persion_img;
    private String regist_city_desc;

    /**
     * A rate kept as text; parsing it for arithmetic throws on null or non-numeric content, so
     * check it before converting.
     */
    private String complete_rate;

    private String xingji_score;
    private Integer driver_comp_count;

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHead() {
        return this.head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public Integer getDriver_status() {
        return driver_status;
    }

    public void setDriver_status(Integer driver_status) {
        this.driver_status = driver_status;
    }

    public String getDriver_id() {
        return this.driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getRel_name() {
        return this.rel_name;
    }

    public void setRel_name(String rel_name) {
        this.rel_name = rel_name;
    }

    public String getIdcard() {
        return this.idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhonenum() {
        return this.phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getRegist_time() {
        return this.regist_time;
    }

    public void setRegist_time(String regist_time) {
        this.regist_time = regist_time;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Integer getAccept_order_status() {
        return accept_order_status;
    }

    public void setAccept_order_status(Integer accept_order_status) {
        this.accept_order_status = accept_order_status;
    }

    public String getAccept_order_begin_time() {
        return this.accept_order_begin_time;
    }

    public void setAccept_order_begin_time(String accept_order_begin_time) {
        this.accept_order_begin_time = accept_order_begin_time;
    }

    public String getAccept_order_end_time() {
        return this.accept_order_end_time;
    }

    public void setAccept_order_end_time(String accept_order_end_time) {
        this.accept_order_end_time = accept_order_end_time;
    }

    /**
     * Returns the boxed balance; assigning it to a double unboxes it and throws
     * NullPointerException if it was never set.
     */
    public Double getMoney_remain() {
        return this.money_remain;
    }

    public void setMoney_remain(Double money_remain) {
        this.money_remain = money_remain;
    }

    public String getEmerg_contatc_people() {
        return this.emerg_contatc_people;
    }

    public void setEmerg_contatc_people(String emerg_contatc_people) {
        this.emerg_contatc_people = emerg_contatc_people;
    }

    public String getEmerg_contatc_people_phone() {
        return this.emerg_contatc_people_phone;
    }

    public void setEmerg_contatc_people_phone(String emerg_contatc_people_phone) {
        this.emerg_contatc_people_phone = emerg_contatc_people_phone;
    }

    public String getJiashi_card() {
        return this.jiashi_card;
    }

    public void setJiashi_card(String jiashi_card) {
        this.jiashi_card = jiashi_card;
    }

    public String getGet_jiashi_card_time() {
        return this.get_jiashi_card_time;
    }

    public void setGet_jiashi_card_time(String get_jiashi_card_time) {
        this.get_jiashi_card_time = get_jiashi_card_time;
    }

    public Integer getJifen() {
        return jifen;
    }

    public void setJifen(Integer jifen) {
        this.jifen = jifen;
    }

    public String getNick_name() {
        return this.nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSign() {
        return this.sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getJiashi_card_img() {
        return this.jiashi_card_img;
    }

    public void setJiashi_card_img(String jiashi_card_img) {
        this.jiashi_card_img = jiashi_card_img;
    }

    public String getHangye() {
        return this.hangye;
    }

    public void setHangye(String hangye) {
        this.hangye = hangye;
    }

    public String getCompany() {
        return this.company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getZhiye() {
        return this.zhiye;
    }

    public void setZhiye(String zhiye) {
        this.zhiye = zhiye;
    }

    public String getIdcard_zm_img() {
        return this.idcard_zm_img;
    }

    public void setIdcard_zm_img(String idcard_zm_img) {
        this.idcard_zm_img = idcard_zm_img;
    }

    public String getIdcard_fm_img() {
        return this.idcard_fm_img;
    }

    public void setIdcard_fm_img(String idcard_fm_img) {
        this.idcard_fm_img = idcard_fm_img;
    }

    public String getTuijian_userid() {
        return this.tuijian_userid;
    }

    public void setTuijian_userid(String tuijian_userid) {
        this.tuijian_userid = tuijian_userid;
    }

    public Integer getXinyong_score() {
        return xinyong_score;
    }

    public void setXinyong_score(Integer xinyong_score) {
        this.xinyong_score = xinyong_score;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getFail_reason() {
        return this.fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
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

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public Integer getRegist_city() {
        return regist_city;
    }

    public void setRegist_city(Integer regist_city) {
        this.regist_city = regist_city;
    }

    public Long getCur_car_config() {
        return cur_car_config;
    }

    public void setCur_car_config(Long cur_car_config) {
        this.cur_car_config = cur_car_config;
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public Integer getCity() {
        return city;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public Integer getQu() {
        return qu;
    }

    public void setQu(Integer qu) {
        this.qu = qu;
    }

    /**
     * Returns the stored reference, not a copy, so editing the returned DriverCarMap changes this
     * driver's car data as well.
     */
    public DriverCarMap getCarmap() {
        return carmap;
    }

    /**
     * Keeps the passed object itself and accepts null; later changes the caller makes to that
     * object show through getCarmap.
     */
    public void setCarmap(DriverCarMap carmap) {
        this.carmap = carmap;
    }

    public Integer getIs_enable_share() {
        return is_enable_share;
    }

    public void setIs_enable_share(Integer is_enable_share) {
        this.is_enable_share = is_enable_share;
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

    public String getPersion_img() {
        return persion_img;
    }

    public void setPersion_img(String persion_img) {
        this.persion_img = persion_img;
    }

    public String getRegist_city_desc() {
        return regist_city_desc;
    }

    public void setRegist_city_desc(String regist_city_desc) {
        this.regist_city_desc = regist_city_desc;
    }

    public String getComplete_rate() {
        return complete_rate;
    }

    public void setComplete_rate(String complete_rate) {
        this.complete_rate = complete_rate;
    }

    public String getXingji_score() {
        return xingji_score;
    }

    public void setXingji_score(String xingji_score) {
        this.xingji_score = xingji_score;
    }

    public Integer getDriver_comp_count() {
        return driver_comp_count;
    }

    public void setDriver_comp_count(Integer driver_comp_count) {
        this.driver_comp_count = driver_comp_count;
    }
}
