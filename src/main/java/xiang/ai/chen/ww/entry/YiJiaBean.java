/*
 * Holds a rate, a fee as text and a total, all set by the only constructor and changeable through
 * setters. The fee's accessors are named getYijia_fe and setYijia_fe, so name-based property
 * lookups see yijia_fe.
 */
package xiang.ai.chen.ww.entry;

public class YiJiaBean{
    private double yijia_rate;
    private String yijia_fee;
    private double order_total_fee;

    public YiJiaBean(double yijia_rate, String yijia_fee,double order_total_fee) {
        this.yijia_rate = yijia_rate;
        this.yijia_fee = yijia_fee;
        this.order_total_fee = order_total_fee;
    }

    public double getYijia_rate() {
        return yijia_rate;
    }

    public void setYijia_rate(double yijia_rate) {
        this.yijia_rate = yijia_rate;
    }

    public String getYijia_fe() {
        return yijia_fee;
    }

    public void setYijia_fe(String yijia_fe) {
        this.yijia_fee = yijia_fe;
    }

    public double getOrder_total_fee() {
        return order_total_fee;
    }

    public void setOrder_total_fee(double order_total_fee) {
        this.order_total_fee = order_total_fee;
    }
}
