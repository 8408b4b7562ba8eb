/*
 * Holds one ride order as a mutable, serializable bean: ids, Integer status and type codes, String
 * times and coordinates, Double amounts, rating and cancel flags, and the Driver and Passenger
 * objects linked to it. Each field is private and has a matching getter and setter that pass the
 * value in or out as is, with no checks and nothing computed from other fields. Boxed types mean
 * an unset value reads as null rather than zero; only version starts at 0L and checked at false.
 * No method depends on another or on the order of calls, and toString is the only method that
 * reads many fields at once.
 */
package xiang.ai.chen.ww.entry;

import java.io.Serializable;

import xiang.ai.chen.ww.http.rx_retrofit.bean.Driver;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Passenger;

/**
 * Implementing Serializable lets an Order be written with Java object serialization, but each
 * non-null object it refers to, including the Driver and Passenger beans, must also be
 * Serializable or writing throws NotSerializableException. No serialVersionUID is declared, so the
 * JVM computes one from the class structure, and adding, removing or retyping a field makes older
 * serialized Orders fail to read back with InvalidClassException.
 */
public class Order implements Serializable {
    /**
     * A primitive flag, so it starts false and can never be null, unlike the boxed fields;
     * toString leaves it out.
     */
    private boolean checked;
    /**
     * Null until set, and unboxing a null Double in arithmetic throws NullPointerException, so a
     * null check must come before any sum that uses it.
     */
    private Double order_gaofeng_fee;
    /**
     * The config_ values sit beside the per-order amounts but are independent of them: no method
     * here copies a config value into an order fee, and none of them appears in toString.
     */
    private Double config_qibu;
    private Double config_licheng;
    private Double config_shichang;
    private Double config_yijia_rate;
    private Double config_yuantu;
    /**
     * config_yejian and config_gaofeng are Strings while the other config_ values are Doubles, so
     * numeric use needs Double.parseDouble, which throws NumberFormatException on non-numeric text
     * and NullPointerException on null.
     */
    private String config_yejian;
    private String config_gaofeng;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Returns whatever the last setter call or deserialization stored, possibly null; nothing
     * derives it from the other fee fields.
     */
    public Double getOrder_gaofeng_fee() {
        return order_gaofeng_fee;
    }

    public void setOrder_gaofeng_fee(Double order_gaofeng_fee) {
        this.order_gaofeng_fee = order_gaofeng_fee;
    }

    public String getConfig_gaofeng() {
        return config_gaofeng;
    }

    public void setConfig_gaofeng(String config_gaofeng) {
        this.config_gaofeng = config_gaofeng;
    }

    /**
     * 实际路程
     */
    private String order_line_record;

    /**
     * 优惠券
     */
    private Long order_yhq_id;

    /**
     * id is a Long and order_id a String, and nothing here ties the two together. equals and
     * hashCode are not overridden, so two Orders with the same id are still unequal in a HashSet
     * or under equals.
     */
    private Long id;
    /**
     * 订单ID
     */
    private String order_id;

    /**
     * 司机ID
     */
    private String driver_id;

    /**
     * Kept as a whole object beside passenger_id; setting one never updates the other, so they can
     * disagree.
     */
    private Passenger passengerBean;

    /**
     * Returns the field itself, not a copy, so changes made to the returned Driver are seen
     * through this Order as well.
     */
    public Driver getDriverBean() {
        return driverBean;
    }

    /**
     * Stores the reference as given, null included; the caller and this Order then share one
     * Driver object.
     */
    public void setDriverBean(Driver driverBean) {
        this.driverBean = driverBean;
    }

    public Passenger getPassengerBean() {
        return passengerBean;
    }

    public void setPassengerBean(Passenger passengerBean) {
        this.passengerBean = passengerBean;
    }

    private Driver driverBean;

    /**
     * 乘客ID
     */
    private String passenger_id;

    /**
     * 0：等待应答
     * 1：司机取消，
     * 2：超时取消，
     * 3：司机接单，
     * 4：已到达指定地点
     * 5：行程开始，
     * 6：中途停车，
     * 7：继续行程，
     * 8：行程结束
     * 9：乘客取消订单
     * 10：取消挂起
     * 11: 乘客取消扣取
     * 12: 系统超时取消
     * 13: 乘客修改订单
     */
    private Integer order_status;

    /**
     * 订单类型
     * 1:定向快车
     * 2:专车
     * 3：接送机
     */
    private Integer order_type;

    /**
     * 提交时的总费用
     */
    private Double order_total_fee;

    /**
     * 单独一口价
     */
    private Double order_yijia_fee;

    /**
     * 下单时间(长+短)  yyyyMMdd+10:00
     */
    private String order_xiadan_time;

    /**
     * 开始时间
     */
    private String order_begin_time;

    /**
     * 结束时间
     */
    private String order_end_time;

    /**
     * 支付时间
     */
    private String order_pay_time;

    /**
     * 开始经度
     */
    private String order_begin_longitude;

    /**
     * 开始纬度
     */
    private String order_begin_latitude;

    /**
     * 结束经度
     */
    private String order_end_longitude;

    /**
     * 结束纬度
     */
    private String order_end_latitude;

    /**
     * 司机评分
     */
    private Integer driver_evaluate;

    /**
     * 司机评分内容
     */
    private String driver_evaluate_desc;

    /**
     * 乘客评分
     */
    private Integer passenger_evaluate;

    /**
     * 乘客评分内容
     */
    private String passenger_evaluate_desc;

    /**
     * 乘客是否支持拼车 0不支持 1支持
     */
    private Integer passenger_is_shared;

    /**
     * 省份
     */
    private Integer order_privence;

    /**
     * 城市
     */
    private Integer order_city;

    /**
     * 区域
     */
    private Integer order_qu;

    /**
     * 起步费
     */
    private Double order_qibu_fee;

    /**
     * 时长费
     */
    private Double order_shichang_fee;

    /**
     * 里程费
     */
    private Double order_licheng_fee;

    //中途里程费用
    private Double order_licheng_fee_zhongtu;

    //最终里程费用
    private Double order_licheng_fee_final;

    /**
     * 远途费
     */
    private Double order_yuantu_fee;

    /**
     * 夜间费
     */
    private Double order_yejian_fee;

    /**
     * 乘客加价
     */
    private Double order_passenger_jiajia_fee;

    /**
     * 开始地址描述
     */
    private String order_begin_address_desc;

    /**
     * 结束地址描述
     */
    private String order_end_address_desc;

    /**
     * 下单里程
     */
    private Double order_licheng_xiadan;
    /**
     * 最终里程
     */
    private Double order_licheng_final;

    /**
     * 是否开取发票
     */
    private Integer is_open_fapiao;

    /**
     * 乘客取消订单状态
     * 0默认   1待处理    2已处理
     */
    private Integer p_cancel_status;

    /**
     * 乘客订单评价状态
     * 0默认   1已评价
     */
    private Integer p_pinjia_status;

    /**
     * 司机取消订单状态
     * 0默认   1待处理  2已处理
     */
    private Integer d_cancel_status;

    /**
     * 司机订单评价状态
     * 0默认   1已评价
     */
    private Integer d_pinjia_status;

    /**
     * 乘客取消订单费用
     */
    private Double p_cancel_fee;

    /**
     * 司机取消订单费用
     */
    private Double d_cancel_fee;

    /**
     * 高速费
     */
    private Double d_gaosu_fee;
    /**
     * Further nullable amounts next to d_gaosu_fee; toString prints them, but no method here adds
     * them to any total.
     */
    private Double d_tingche_fee;
    private Double d_other_fee;

    /**
     * 司机是否支持拼车 0不支持 1支持
     */
    private Integer driver_is_shared;

    /**
     * The only boxed field with a starting value, so a new Order reports version 0 rather than
     * null; nothing in this class ever increments it.
     */
    private Long version = 0L;

    /**
     * 接单类型  1为普通订单，2为拼车,3为一口价,4为司机拒绝
     */
    private Integer jiedan_type;

    /**
     * 司机是否到达 0没有 1已到达
     */
    private Integer driver_is_inposition;

    /**
     * 实付
     */
    private Double p_real_pay_fee;

    /**
     * A distance kept as text, so numeric use needs parsing and fails with NumberFormatException
     * on non-numeric content.
     */
    private String order_p_d_distance;
    /**
     * Stored unparsed like the other time fields, so no format is enforced.
     */
    private String order_driver_inposition_time;

    /**
     * Independent of config_yijia_rate; neither is copied into the other by any method here.
     */
    private Double order_yijia_rate;

    private String order_notify_url;
    private String order_out_trade_no;
    /**
     * Separate from order_total_fee; setting either leaves the other unchanged, so code reading a
     * total has to pick the field it means.
     */
    private Double order_total_fee_final;

    /**
     * Returns null when the order was built without this config value.
     */
    public Double getConfig_qibu() {
        return config_qibu;
    }

    /**
     * Accepts any Double, including null, zero or negative values; there is no range check.
     */
    public void setConfig_qibu(Double config_qibu) {
        this.config_qibu = config_qibu;
    }

    public Double getConfig_licheng() {
        return config_licheng;
    }

    public void setConfig_licheng(Double config_licheng) {
        this.config_licheng = config_licheng;
    }

    public Double getConfig_shichang() {
        return config_shichang;
    }

    public void setConfig_shichang(Double config_shichang) {
        this.config_shichang = config_shichang;
    }

    public Double getConfig_yijia_rate() {
        return config_yijia_rate;
    }

    public void setConfig_yijia_rate(Double config_yijia_rate) {
        this.config_yijia_rate = config_yijia_rate;
    }

    public Double getConfig_yuantu() {
        return config_yuantu;
    }

    public void setConfig_yuantu(Double config_yuantu) {
        this.config_yuantu = config_yuantu;
    }

    public String getConfig_yejian() {
        return config_yejian;
    }

    public void setConfig_yejian(String config_yejian) {
        this.config_yejian = config_yejian;
    }

    /**
     * Independent of order_licheng_fee and order_licheng_fee_final; none of the three is
     * recomputed when another changes.
     */
    public Double getOrder_licheng_fee_zhongtu() {
        return order_licheng_fee_zhongtu;
    }

    public void setOrder_licheng_fee_zhongtu(Double order_licheng_fee_zhongtu) {
        this.order_licheng_fee_zhongtu = order_licheng_fee_zhongtu;
    }

    public Double getOrder_licheng_fee_final() {
        return order_licheng_fee_final;
    }

    public void setOrder_licheng_fee_final(Double order_licheng_fee_final) {
        this.order_licheng_fee_final = order_licheng_fee_final;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getPassenger_id() {
        return passenger_id;
    }

    public void setPassenger_id(String passenger_id) {
        this.passenger_id = passenger_id;
    }

    /**
     * Returns the raw code or null if never set; compare with equals, or null-check before
     * unboxing, because unboxing null throws NullPointerException.
     */
    public Integer getOrder_status() {
        return order_status;
    }

    /**
     * Stores any Integer, null and codes outside the listed set included, and checks no
     * transition, so moving from 8 back to 0 is accepted.
     */
    public void setOrder_status(Integer order_status) {
        this.order_status = order_status;
    }

    public Integer getOrder_type() {
        return order_type;
    }

    /**
     * Values other than the listed order types are stored unchanged.
     */
    public void setOrder_type(Integer order_type) {
        this.order_type = order_type;
    }

    public Double getOrder_total_fee() {
        return order_total_fee;
    }

    public void setOrder_total_fee(Double order_total_fee) {
        this.order_total_fee = order_total_fee;
    }

    public Double getOrder_yijia_fee() {
        return order_yijia_fee;
    }

    public void setOrder_yijia_fee(Double order_yijia_fee) {
        this.order_yijia_fee = order_yijia_fee;
    }

    public String getOrder_xiadan_time() {
        return order_xiadan_time;
    }

    /**
     * The string is kept without parsing, so the format noted on the field is not checked here.
     */
    public void setOrder_xiadan_time(String order_xiadan_time) {
        this.order_xiadan_time = order_xiadan_time;
    }

    public String getOrder_begin_time() {
        return order_begin_time;
    }

    public void setOrder_begin_time(String order_begin_time) {
        this.order_begin_time = order_begin_time;
    }

    public String getOrder_end_time() {
        return order_end_time;
    }

    public void setOrder_end_time(String order_end_time) {
        this.order_end_time = order_end_time;
    }

    public String getOrder_pay_time() {
        return order_pay_time;
    }

    public void setOrder_pay_time(String order_pay_time) {
        this.order_pay_time = order_pay_time;
    }

    /**
     * Coordinates are Strings in this class while SelectedBean holds doubles, so moving between
     * them needs Double.parseDouble one way and String.valueOf the other.
     */
    public String getOrder_begin_longitude() {
        return order_begin_longitude;
    }

    public void setOrder_begin_longitude(String order_begin_longitude) {
        this.order_begin_longitude = order_begin_longitude;
    }

    public String getOrder_begin_latitude() {
        return order_begin_latitude;
    }

    public void setOrder_begin_latitude(String order_begin_latitude) {
        this.order_begin_latitude = order_begin_latitude;
    }

    public String getOrder_end_longitude() {
        return order_end_longitude;
    }

    public void setOrder_end_longitude(String order_end_longitude) {
        this.order_end_longitude = order_end_longitude;
    }

    public String getOrder_end_latitude() {
        return order_end_latitude;
    }

    public void setOrder_end_latitude(String order_end_latitude) {
        this.order_end_latitude = order_end_latitude;
    }

    /**
     * The rating is stored with no bounds check, so any Integer or null is kept.
     */
    public Integer getDriver_evaluate() {
        return driver_evaluate;
    }

    public void setDriver_evaluate(Integer driver_evaluate) {
        this.driver_evaluate = driver_evaluate;
    }

    public String getDriver_evaluate_desc() {
        return driver_evaluate_desc;
    }

    public void setDriver_evaluate_desc(String driver_evaluate_desc) {
        this.driver_evaluate_desc = driver_evaluate_desc;
    }

    public Integer getPassenger_evaluate() {
        return passenger_evaluate;
    }

    public void setPassenger_evaluate(Integer passenger_evaluate) {
        this.passenger_evaluate = passenger_evaluate;
    }

    public String getPassenger_evaluate_desc() {
        return passenger_evaluate_desc;
    }

    public void setPassenger_evaluate_desc(String passenger_evaluate_desc) {
        this.passenger_evaluate_desc = passenger_evaluate_desc;
    }

    public Integer getPassenger_is_shared() {
        return passenger_is_shared;
    }

    /**
     * The field's note allows 0 or 1, but any Integer or null is stored.
     */
    public void setPassenger_is_shared(Integer passenger_is_shared) {
        this.passenger_is_shared = passenger_is_shared;
    }

    public Integer getOrder_privence() {
        return order_privence;
    }

    public void setOrder_privence(Integer order_privence) {
        this.order_privence = order_privence;
    }

    public Integer getOrder_city() {
        return order_city;
    }

    public void setOrder_city(Integer order_city) {
        this.order_city = order_city;
    }

    public Integer getOrder_qu() {
        return order_qu;
    }

    public void setOrder_qu(Integer order_qu) {
        this.order_qu = order_qu;
    }

    /**
     * The fee components are stored one by one; order_total_fee is not derived from them, so
     * changing a component leaves the total as it was.
     */
    public Double getOrder_qibu_fee() {
        return order_qibu_fee;
    }

    public void setOrder_qibu_fee(Double order_qibu_fee) {
        this.order_qibu_fee = order_qibu_fee;
    }

    public Double getOrder_shichang_fee() {
        return order_shichang_fee;
    }

    public void setOrder_shichang_fee(Double order_shichang_fee) {
        this.order_shichang_fee = order_shichang_fee;
    }

    public Double getOrder_licheng_fee() {
        return order_licheng_fee;
    }

    public void setOrder_licheng_fee(Double order_licheng_fee) {
        this.order_licheng_fee = order_licheng_fee;
    }

    public Double getOrder_yuantu_fee() {
        return order_yuantu_fee;
    }

    public void setOrder_yuantu_fee(Double order_yuantu_fee) {
        this.order_yuantu_fee = order_yuantu_fee;
    }

    public Double getOrder_yejian_fee() {
        return order_yejian_fee;
    }

    public void setOrder_yejian_fee(Double order_yejian_fee) {
        this.order_yejian_fee = order_yejian_fee;
    }

    public Double getOrder_passenger_jiajia_fee() {
        return order_passenger_jiajia_fee;
    }

    public void setOrder_passenger_jiajia_fee(Double order_passenger_jiajia_fee) {
        this.order_passenger_jiajia_fee = order_passenger_jiajia_fee;
    }

    public String getOrder_begin_address_desc() {
        return order_begin_address_desc;
    }

    public void setOrder_begin_address_desc(String order_begin_address_desc) {
        this.order_begin_address_desc = order_begin_address_desc;
    }

    public String getOrder_end_address_desc() {
        return order_end_address_desc;
    }

    public void setOrder_end_address_desc(String order_end_address_desc) {
        this.order_end_address_desc = order_end_address_desc;
    }

    public Double getOrder_licheng_xiadan() {
        return order_licheng_xiadan;
    }

    /**
     * Independent of order_licheng_final; the final distance is never filled in from this one.
     */
    public void setOrder_licheng_xiadan(Double order_licheng_xiadan) {
        this.order_licheng_xiadan = order_licheng_xiadan;
    }

    public Double getOrder_licheng_final() {
        return order_licheng_final;
    }

    public void setOrder_licheng_final(Double order_licheng_final) {
        this.order_licheng_final = order_licheng_final;
    }

    public Integer getIs_open_fapiao() {
        return is_open_fapiao;
    }

    public void setIs_open_fapiao(Integer is_open_fapiao) {
        this.is_open_fapiao = is_open_fapiao;
    }

    public Integer getP_cancel_status() {
        return p_cancel_status;
    }

    /**
     * Stores the code unchecked; values outside those listed on the field are kept as given.
     */
    public void setP_cancel_status(Integer p_cancel_status) {
        this.p_cancel_status = p_cancel_status;
    }

    public Integer getP_pinjia_status() {
        return p_pinjia_status;
    }

    public void setP_pinjia_status(Integer p_pinjia_status) {
        this.p_pinjia_status = p_pinjia_status;
    }

    public Integer getD_cancel_status() {
        return d_cancel_status;
    }

    public void setD_cancel_status(Integer d_cancel_status) {
        this.d_cancel_status = d_cancel_status;
    }

    public Integer getD_pinjia_status() {
        return d_pinjia_status;
    }

    public void setD_pinjia_status(Integer d_pinjia_status) {
        this.d_pinjia_status = d_pinjia_status;
    }

    public Double getP_cancel_fee() {
        return p_cancel_fee;
    }

    /**
     * Null until set, like the other fees; no method here applies it to any total.
     */
    public void setP_cancel_fee(Double p_cancel_fee) {
        this.p_cancel_fee = p_cancel_fee;
    }

    public Double getD_cancel_fee() {
        return d_cancel_fee;
    }

    public void setD_cancel_fee(Double d_cancel_fee) {
        this.d_cancel_fee = d_cancel_fee;
    }

    public Double getD_gaosu_fee() {
        return d_gaosu_fee;
    }

    public void setD_gaosu_fee(Double d_gaosu_fee) {
        this.d_gaosu_fee = d_gaosu_fee;
    }

    /**
     * The field's note allows 0 or 1, but any Integer or null is stored.
     */
    public Integer getDriver_is_shared() {
        return driver_is_shared;
    }

    public void setDriver_is_shared(Integer driver_is_shared) {
        this.driver_is_shared = driver_is_shared;
    }

    public Integer getJiedan_type() {
        return jiedan_type;
    }

    /**
     * Accepts any Integer; values outside the four listed on the field are stored as given.
     */
    public void setJiedan_type(Integer jiedan_type) {
        this.jiedan_type = jiedan_type;
    }

    public Integer getDriver_is_inposition() {
        return driver_is_inposition;
    }

    public void setDriver_is_inposition(Integer driver_is_inposition) {
        this.driver_is_inposition = driver_is_inposition;
    }

    /**
     * Builds a single line from most fields for logging. String concatenation turns each null
     * field into the text "null", and passengerBean and driverBean are rendered by their own
     * toString, so their output depends on those classes.
     */
    @Override
    public String toString() {
        // The output starts with the literal label CarhailingOrder, not Order. It omits checked,
        // every config_ value, order_gaofeng_fee, order_licheng_fee_zhongtu,
        // order_licheng_fee_final, order_yijia_rate, p_real_pay_fee, order_p_d_distance,
        // order_driver_inposition_time, order_notify_url, order_out_trade_no,
        // order_total_fee_final, order_address_desc, order_yhq_yh_fee and p_cancel_is_pay, so a
        // logged Order shows none of those.
        return "CarhailingOrder [id=" + id + ", order_id=" + order_id + ", driver_id=" + driver_id
                + ", passenger_id=" + passenger_id + ", order_status=" + order_status + ", driver_is_inposition="
                + driver_is_inposition + ", order_type=" + order_type + ", jiedan_type=" + jiedan_type
                + ", order_total_fee=" + order_total_fee + ", order_passenger_jiajia_fee=" + order_passenger_jiajia_fee
                + ", order_yijia_fee=" + order_yijia_fee + ", order_xiadan_time=" + order_xiadan_time
                + ", order_begin_time=" + order_begin_time + ", order_end_time=" + order_end_time + ", order_pay_time="
                + order_pay_time + ", order_begin_longitude=" + order_begin_longitude + ", order_begin_latitude="
                + order_begin_latitude + ", order_begin_address_desc=" + order_begin_address_desc
                + ", order_end_longitude=" + order_end_longitude + ", order_end_latitude=" + order_end_latitude
                + ", order_end_address_desc=" + order_end_address_desc + ", driver_evaluate=" + driver_evaluate
                + ", driver_evaluate_desc=" + driver_evaluate_desc + ", passenger_evaluate=" + passenger_evaluate
                + ", passenger_evaluate_desc=" + passenger_evaluate_desc + ", passenger_is_shared="
                + passenger_is_shared + ", order_privence=" + order_privence + ", order_city=" + order_city
                + ", order_qu=" + order_qu + ", order_qibu_fee=" + order_qibu_fee + ", order_shichang_fee="
                + order_shichang_fee + ", order_licheng_fee=" + order_licheng_fee + ", order_yuantu_fee="
                + order_yuantu_fee + ", order_yejian_fee=" + order_yejian_fee + ", order_licheng_xiadan="
                + order_licheng_xiadan + ", order_licheng_final=" + order_licheng_final + ", is_open_fapiao="
                + is_open_fapiao + ", p_cancel_status=" + p_cancel_status + ", p_pinjia_status=" + p_pinjia_status
                + ", p_cancel_fee=" + p_cancel_fee + ", d_cancel_status=" + d_cancel_status + ", d_pinjia_status="
                + d_pinjia_status + ", d_cancel_fee=" + d_cancel_fee + ", d_gaosu_fee=" + d_gaosu_fee
                + ", d_tingche_fee=" + d_tingche_fee + ", d_other_fee=" + d_other_fee + ", driver_is_shared="
                + driver_is_shared + ", version=" + version + ", order_line_record=" + order_line_record
                + ", order_yhq_id=" + order_yhq_id + ", passengerBean=" + passengerBean + ", driverBean=" + driverBean
                + "]";
    }

    /**
     * Returns 0 for a newly built Order unless setVersion has replaced it.
     */
    public Long getVersion() {
        return version;
    }

    /**
     * Accepts null, after which getVersion returns null instead of the 0L default.
     */
    public void setVersion(Long version) {
        this.version = version;
    }

    public String getOrder_line_record() {
        return order_line_record;
    }

    /**
     * Stored as a plain String; this class imposes no structure on the recorded route.
     */
    public void setOrder_line_record(String order_line_record) {
        this.order_line_record = order_line_record;
    }

    public Double getD_tingche_fee() {
        return d_tingche_fee;
    }

    public void setD_tingche_fee(Double d_tingche_fee) {
        this.d_tingche_fee = d_tingche_fee;
    }

    public Double getD_other_fee() {
        return d_other_fee;
    }

    public void setD_other_fee(Double d_other_fee) {
        this.d_other_fee = d_other_fee;
    }

    public Long getOrder_yhq_id() {
        return order_yhq_id;
    }

    /**
     * An id, unlike order_yhq_yh_fee, which holds an amount; the two are set independently and
     * never checked against each other.
     */
    public void setOrder_yhq_id(Long order_yhq_id) {
        this.order_yhq_id = order_yhq_id;
    }

    /**
     * Separate from the begin and end address descriptions and never filled from them; toString
     * leaves it out.
     */
    private String order_address_desc;

    public String getOrder_address_desc() {
        return order_address_desc;
    }

    public void setOrder_address_desc(String order_address_desc) {
        this.order_address_desc = order_address_desc;
    }

    public String getOrder_notify_url() {
        return order_notify_url;
    }

    /**
     * Stored as given, with no check that the text is a well-formed URL.
     */
    public void setOrder_notify_url(String order_notify_url) {
        this.order_notify_url = order_notify_url;
    }

    public String getOrder_out_trade_no() {
        return order_out_trade_no;
    }

    public void setOrder_out_trade_no(String order_out_trade_no) {
        this.order_out_trade_no = order_out_trade_no;
    }

    public Double getOrder_total_fee_final() {
        return order_total_fee_final;
    }

    public void setOrder_total_fee_final(Double order_total_fee_final) {
        this.order_total_fee_final = order_total_fee_final;
    }

    /**
     * The getter comes before its field near the end of the class; member order in Java has no
     * effect at runtime here.
     */
    public Integer getP_cancel_is_pay() {
        return p_cancel_is_pay;
    }

    public void setP_cancel_is_pay(Integer p_cancel_is_pay) {
        this.p_cancel_is_pay = p_cancel_is_pay;
    }

    public Double getOrder_yijia_rate() {
        return order_yijia_rate;
    }

    public void setOrder_yijia_rate(Double order_yijia_rate) {
        this.order_yijia_rate = order_yijia_rate;
    }

    /**
     * Not computed from the total fee minus any coupon amount; it holds only what a caller sets.
     */
    public Double getP_real_pay_fee() {
        return p_real_pay_fee;
    }

    public void setP_real_pay_fee(Double p_real_pay_fee) {
        this.p_real_pay_fee = p_real_pay_fee;
    }

    public String getOrder_p_d_distance() {
        return order_p_d_distance;
    }

    public void setOrder_p_d_distance(String order_p_d_distance) {
        this.order_p_d_distance = order_p_d_distance;
    }

    public String getOrder_driver_inposition_time() {
        return order_driver_inposition_time;
    }

    public void setOrder_driver_inposition_time(String order_driver_inposition_time) {
        this.order_driver_inposition_time = order_driver_inposition_time;
    }

    public Double getOrder_yhq_yh_fee() {
        return order_yhq_yh_fee;
    }

    public void setOrder_yhq_yh_fee(Double order_yhq_yh_fee) {
        this.order_yhq_yh_fee = order_yhq_yh_fee;
    }

    /**
     * Both trailing fields start as null, like the other boxed fields.
     */
    private Double order_yhq_yh_fee;
    private Integer p_cancel_is_pay;
}
