/*
 * Carries one trip record as plain fields with getters and setters: ids, status, times, start and
 * end coordinates, addresses, fee parts, distances, ratings and nested passenger and driver
 * summaries. Every scalar, including coordinates, fees and times, is a String. Callers therefore
 * parse values before doing arithmetic or comparisons, and they have to handle null or non-numeric
 * text. The class does no validation or conversion. Nothing in it ties the status code to which
 * times or fees are filled.
 */
package xiang.ai.chen.ww.entry;

import xiang.ai.chen.ww.http.rx_retrofit.bean.DriverSimple;
import xiang.ai.chen.ww.http.rx_retrofit.bean.PassengerSimple;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field starts
 * null until its setter is called. The class is not Serializable, unlike SuggestPrice.
 */
public class TripHistoryBean {
    /**
     * id and order_id are two independent Strings. Neither setter touches the other, so nothing
     * here keeps them equal.
     */
    private String id;

    private String order_id;

    /**
     * 出行方式 1-快车
     */
    private String order_type;

    private String passenger_id;

    /**
     * 司机id
     */

    private String driver_id;

    //1=预约接单状态/2=订单开始状态/3=订单完成状态/7=订单等待司机确认改价/8=等待乘客支付/9=系统自动完成状态
    private String order_status;


    /**
     * This and the three time fields that follow are free text with no enforced format. Sorting or
     * comparing them as strings orders them correctly only if every value uses the same
     * fixed-width layout.
     */
    private String order_xiadan_time;


    private String order_begin_time;

    private String order_pay_time;

    private String order_end_time;

    /**
     * 相 关金额字段
     * 预计价格
     */
    private String order_total_fee;
    /**
     * 加价价格
     */
    private String order_passenger_jiajia_fee;
    /**
     *意价费用
     */
    private String order_yijia_fee;

    /**
     *上传所在的地址
     */
    private String order_privence;

    /**
     *市
     */
    private String order_city;
    /**
     *区
     */
    private String order_qu;
    /**
     * Coordinates are kept as text. Double.parseDouble throws NumberFormatException on empty or
     * malformed input and NullPointerException on null, so guard both cases before using them as
     * numbers.
     */
    private String order_begin_latitude;

    private String order_begin_longitude;

    private String order_begin_address_desc;

    /**
     * Computing a distance between start and end needs all four coordinate strings parsed. If any
     * one is null, that computation cannot proceed.
     */
    private String order_end_latitude;

    private String order_end_longitude;

    private String order_end_address_desc;

    /**
     * 乘客评价内容
     */
    private String driver_evaluate;

    /**
     * 乘客评价备注
     */
    private String driver_evaluate_desc;

    /**
     * 乘客评价内容
     */
    private String passenger_evaluate;

    /**
     * 乘客评价备注
     */
    private String passenger_evaluate_desc;
    /**
     * 乘客是否愿意拼车(0-否/1-是)
     */
    private String passenger_is_shared;

    /**
     *起步费
     */
    private String order_qibu_fee;
    /**
     *时长费
     */
    private String order_shichang_fee;
    /**
     *里程费
     */
    private String order_licheng_fee;

    /**
     *远途
     */
    private String order_yuantu_fee;

    /**
     * 夜间费
     */
    private String order_yejian_fee;

    /**
     * 订单距离
     */
    private String order_licheng_xiadan;

    /**
     * 结算距离
     */
    private String order_licheng_final;
    /**
     * 乘客信息简版
     */
    private PassengerSimple passengerBean;

    /**
     * These getters return the stored nested object itself, not a copy. Changes made through the
     * returned reference show up in this record.
     */
    public PassengerSimple getPassengerBean() {
        return passengerBean;
    }

    public void setPassengerBean(PassengerSimple passengerBean) {
        this.passengerBean = passengerBean;
    }

    /**
     * driverBean is declared below these accessors. Instance fields are visible to every method
     * regardless of their position in the source, so this still compiles and reads the current
     * value.
     */
    public DriverSimple getDriverBean() {
        return driverBean;
    }

    public void setDriverBean(DriverSimple driverBean) {
        this.driverBean = driverBean;
    }

    /**
     * 司机信息简版
     */
    private DriverSimple driverBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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
     * Returns the status code exactly as stored, and the setter accepts any String. Comparing in
     * the form "3".equals(getOrder_status()) matches by text and also avoids a
     * NullPointerException when the status is unset.
     */
    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    /**
     * Fees come back as text, so any sum must parse each one first. For example, "12.5" and "3"
     * parse to 12.5 and 3.0 and add to 15.5, while concatenating the strings would give "12.53".
     */
    public String getOrder_total_fee() {
        return order_total_fee;
    }

    public void setOrder_total_fee(String order_total_fee) {
        this.order_total_fee = order_total_fee;
    }

    /**
     * The passenger jiajia fee and the yijia fee are separate fields. No member here combines them
     * or adds either one into order_total_fee.
     */
    public String getOrder_passenger_jiajia_fee() {
        return order_passenger_jiajia_fee;
    }

    public void setOrder_passenger_jiajia_fee(String order_passenger_jiajia_fee) {
        this.order_passenger_jiajia_fee = order_passenger_jiajia_fee;
    }

    public String getOrder_yijia_fee() {
        return order_yijia_fee;
    }

    public void setOrder_yijia_fee(String order_yijia_fee) {
        this.order_yijia_fee = order_yijia_fee;
    }

    public String getOrder_xiadan_time() {
        return order_xiadan_time;
    }

    public void setOrder_xiadan_time(String order_xiadan_time) {
        this.order_xiadan_time = order_xiadan_time;
    }

    public String getOrder_begin_time() {
        return order_begin_time;
    }

    public void setOrder_begin_time(String order_begin_time) {
        this.order_begin_time = order_begin_time;
    }

    public String getOrder_pay_time() {
        return order_pay_time;
    }

    public void setOrder_pay_time(String order_pay_time) {
        this.order_pay_time = order_pay_time;
    }

    public String getOrder_end_time() {
        return order_end_time;
    }

    public void setOrder_end_time(String order_end_time) {
        this.order_end_time = order_end_time;
    }

    public String getOrder_begin_latitude() {
        return order_begin_latitude;
    }

    public void setOrder_begin_latitude(String order_begin_latitude) {
        this.order_begin_latitude = order_begin_latitude;
    }

    public String getOrder_begin_longitude() {
        return order_begin_longitude;
    }

    public void setOrder_begin_longitude(String order_begin_longitude) {
        this.order_begin_longitude = order_begin_longitude;
    }

    public String getOrder_begin_address_desc() {
        return order_begin_address_desc;
    }

    public void setOrder_begin_address_desc(String order_begin_address_desc) {
        this.order_begin_address_desc = order_begin_address_desc;
    }

    public String getOrder_end_latitude() {
        return order_end_latitude;
    }

    public void setOrder_end_latitude(String order_end_latitude) {
        this.order_end_latitude = order_end_latitude;
    }

    public String getOrder_end_longitude() {
        return order_end_longitude;
    }

    public void setOrder_end_longitude(String order_end_longitude) {
        this.order_end_longitude = order_end_longitude;
    }

    public String getOrder_end_address_desc() {
        return order_end_address_desc;
    }

    public void setOrder_end_address_desc(String order_end_address_desc) {
        this.order_end_address_desc = order_end_address_desc;
    }

    public String getDriver_evaluate() {
        return driver_evaluate;
    }

    public void setDriver_evaluate(String driver_evaluate) {
        this.driver_evaluate = driver_evaluate;
    }

    public String getDriver_evaluate_desc() {
        return driver_evaluate_desc;
    }

    public void setDriver_evaluate_desc(String driver_evaluate_desc) {
        this.driver_evaluate_desc = driver_evaluate_desc;
    }

    public String getPassenger_evaluate() {
        return passenger_evaluate;
    }

    public void setPassenger_evaluate(String passenger_evaluate) {
        this.passenger_evaluate = passenger_evaluate;
    }

    public String getPassenger_evaluate_desc() {
        return passenger_evaluate_desc;
    }

    public void setPassenger_evaluate_desc(String passenger_evaluate_desc) {
        this.passenger_evaluate_desc = passenger_evaluate_desc;
    }

    /**
     * The sharing flag is text, so test it with "1".equals(getPassenger_is_shared()). That returns
     * false rather than throwing when the value is null.
     */
    public String getPassenger_is_shared() {
        return passenger_is_shared;
    }

    public void setPassenger_is_shared(String passenger_is_shared) {
        this.passenger_is_shared = passenger_is_shared;
    }

    /**
     * The accessor names mirror the field spelling order_privence. JavaBean-style property lookups
     * therefore see that exact name, and renaming the methods changes the property name.
     */
    public String getOrder_privence() {
        return order_privence;
    }

    public void setOrder_privence(String order_privence) {
        this.order_privence = order_privence;
    }

    public String getOrder_city() {
        return order_city;
    }

    public void setOrder_city(String order_city) {
        this.order_city = order_city;
    }

    public String getOrder_qu() {
        return order_qu;
    }

    public void setOrder_qu(String order_qu) {
        this.order_qu = order_qu;
    }

    public String getOrder_qibu_fee() {
        return order_qibu_fee;
    }

    public void setOrder_qibu_fee(String order_qibu_fee) {
        this.order_qibu_fee = order_qibu_fee;
    }

    public String getOrder_shichang_fee() {
        return order_shichang_fee;
    }

    public void setOrder_shichang_fee(String order_shichang_fee) {
        this.order_shichang_fee = order_shichang_fee;
    }

    public String getOrder_licheng_fee() {
        return order_licheng_fee;
    }

    public void setOrder_licheng_fee(String order_licheng_fee) {
        this.order_licheng_fee = order_licheng_fee;
    }

    public String getOrder_yuantu_fee() {
        return order_yuantu_fee;
    }

    public void setOrder_yuantu_fee(String order_yuantu_fee) {
        this.order_yuantu_fee = order_yuantu_fee;
    }

    public String getOrder_yejian_fee() {
        return order_yejian_fee;
    }

    public void setOrder_yejian_fee(String order_yejian_fee) {
        this.order_yejian_fee = order_yejian_fee;
    }

    /**
     * The two distance fields, order_licheng_xiadan and order_licheng_final, are stored side by
     * side. Nothing here picks one over the other or derives one from the other.
     */
    public String getOrder_licheng_xiadan() {
        return order_licheng_xiadan;
    }

    public void setOrder_licheng_xiadan(String order_licheng_xiadan) {
        this.order_licheng_xiadan = order_licheng_xiadan;
    }

    public String getOrder_licheng_final() {
        return order_licheng_final;
    }

    public void setOrder_licheng_final(String order_licheng_final) {
        this.order_licheng_final = order_licheng_final;
    }
}
