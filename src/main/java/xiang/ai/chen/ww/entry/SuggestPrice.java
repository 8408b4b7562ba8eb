/*
 * Holds one set of price values as a plain mutable bean, with a getter and a setter for each field
 * and no logic. The config_ fields and the order_ fields are stored independently. Any agreement
 * between them has to be kept by whoever fills the object.
 */
package xiang.ai.chen.ww.entry;

import java.io.Serializable;

/**
 * It implements Serializable but declares no serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or retyping a field makes previously serialized instances fail to
 * deserialize with InvalidClassException.
 */
public class SuggestPrice implements Serializable {
    /**
     * Every numeric field is a boxed Double that stays null until set. Unboxing an unset one, as
     * in double d = getConfig_qibu(), throws NullPointerException.
     */
    private Double config_qibu;//起步价
    private Double config_licheng;//里程价
    private Double config_shichang;//时长价
    private Double order_gaofeng_fee;//高峰价
    /**
     * config_gaofeng is a String, unlike the Double order_gaofeng_fee above. It must be parsed
     * before it can take part in any arithmetic with the fees.
     */
    private String config_gaofeng;//高峰价
    /**
     * This is stored apart from order_yijia_rate, and neither setter copies one value into the
     * other.
     */
    private Double config_yijia_rate;
    private Double config_yuantu;
    /**
     * config_yejian is likewise a String, while the matching order_yejian_fee is a Double.
     */
    private String config_yejian;
    private Double order_yijia_fee; //意价费
    private Double order_yijia_rate; //意价率
    private Double order_shichang_fee; //时长费
    private Double yhq_discount_fee; //优惠券
    /**
     * order_total_fee_final is kept exactly as given. No setter recomputes it when a component fee
     * changes, so it reflects only the last call to setOrder_total_fee_final.
     */
    private Double order_total_fee_final;//总价
    private Double order_qibu_fee; //起步费
    private Double order_licheng_fee_final;//里程价
    private Double order_yuantu_fee;
    private Double order_yejian_fee;

    public Double getConfig_qibu() {
        return config_qibu;
    }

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

    public Double getOrder_yijia_fee() {
        return order_yijia_fee;
    }

    public void setOrder_yijia_fee(Double order_yijia_fee) {
        this.order_yijia_fee = order_yijia_fee;
    }

    public Double getOrder_yijia_rate() {
        return order_yijia_rate;
    }

    public void setOrder_yijia_rate(Double order_yijia_rate) {
        this.order_yijia_rate = order_yijia_rate;
    }

    public Double getOrder_shichang_fee() {
        return order_shichang_fee;
    }

    public void setOrder_shichang_fee(Double order_shichang_fee) {
        this.order_shichang_fee = order_shichang_fee;
    }

    public Double getYhq_discount_fee() {
        return yhq_discount_fee;
    }

    public void setYhq_discount_fee(Double yhq_discount_fee) {
        this.yhq_discount_fee = yhq_discount_fee;
    }

    public Double getOrder_total_fee_final() {
        return order_total_fee_final;
    }

    public void setOrder_total_fee_final(Double order_total_fee_final) {
        this.order_total_fee_final = order_total_fee_final;
    }

    public Double getOrder_qibu_fee() {
        return order_qibu_fee;
    }

    public void setOrder_qibu_fee(Double order_qibu_fee) {
        this.order_qibu_fee = order_qibu_fee;
    }

    public Double getOrder_licheng_fee_final() {
        return order_licheng_fee_final;
    }

    public void setOrder_licheng_fee_final(Double order_licheng_fee_final) {
        this.order_licheng_fee_final = order_licheng_fee_final;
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
}
