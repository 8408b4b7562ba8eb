/*
 * Holds one coupon record as boxed fields plus a derived expiry flag. Every field except
 * isOutOfDate has a plain getter and setter. isOutOfDate compares the current clock with
 * yhq_end_time, parsed through TimeUtils, on every call. It writes its result into the same field
 * that setOutOfDate sets.
 */
package xiang.ai.chen.ww.entry;

import com.blankj.utilcode.util.TimeUtils;

public class CouponBean {
    /**
     * Starts false and only isOutOfDate raises it to true. setOutOfDate can lower it, but the next
     * isOutOfDate call raises it again if the end time has passed.
     */
    private boolean isOutOfDate;

    private Long id;
    private Long yhq_id;
    private String passenger_id;
    private String yhq_start_time;
    private String yhq_end_time;
    /**
     * The Integer and Double fields are boxed, so each may be null until set, and unboxing a null
     * one in a caller's arithmetic throws NullPointerException.
     */
    private Integer huoqu_fangshi;
    private Integer youhui_fangshi;
    private Double zkq_dingzhi;
    private Double zkq_suiji_rate_count;
    private Double zkq_manzu;
    private Double zkq_zuido;
    private Double xianjin_dingzhi;
    private Double xianjin_suiji_count;
    private Double xianjin_manzu;
    private String yhq_tiaojian;
    private String yhq_desc;
    private Integer yhq_youxiao_days;


    /**
     * sub is positive only when now is later than the end time. An end time one minute past gives
     * sub = 60000 and the flag becomes true. An end time equal to now (sub = 0) or in the future
     * leaves the flag as it was, so a true stored by setOutOfDate is still returned.
     */
    public boolean isOutOfDate() {
        long nowTimeStamp = TimeUtils.getNowMills();
        // Parsed with TimeUtils' default date pattern, so yhq_end_time must be in that format to
        // yield a meaningful millisecond value.
        long endtime = TimeUtils.string2Millis(this.yhq_end_time);
        long sub = nowTimeStamp - endtime;
        if (sub > 0) {
            isOutOfDate = true;
        }

        return isOutOfDate;
    }

    /**
     * Overrides the cached flag. A later isOutOfDate call can still turn false into true but never
     * true into false.
     */
    public void setOutOfDate(boolean outOfDate) {
        isOutOfDate = outOfDate;
    }

    public Long getId() {
        return id;
    }


    public void setId(Long id) {
        this.id = id;
    }

    public Long getYhq_id() {
        return yhq_id;
    }

    public void setYhq_id(Long yhq_id) {
        this.yhq_id = yhq_id;
    }

    public String getPassenger_id() {
        return passenger_id;
    }

    public void setPassenger_id(String passenger_id) {
        this.passenger_id = passenger_id;
    }

    public String getYhq_start_time() {
        return yhq_start_time;
    }

    public void setYhq_start_time(String yhq_start_time) {
        this.yhq_start_time = yhq_start_time;
    }

    public String getYhq_end_time() {
        return yhq_end_time;
    }

    public void setYhq_end_time(String yhq_end_time) {
        this.yhq_end_time = yhq_end_time;
    }

    public Integer getHuoqu_fangshi() {
        return huoqu_fangshi;
    }

    public void setHuoqu_fangshi(Integer huoqu_fangshi) {
        this.huoqu_fangshi = huoqu_fangshi;
    }

    public Integer getYouhui_fangshi() {
        return youhui_fangshi;
    }

    public void setYouhui_fangshi(Integer youhui_fangshi) {
        this.youhui_fangshi = youhui_fangshi;
    }

    public Double getZkq_dingzhi() {
        return zkq_dingzhi;
    }

    public void setZkq_dingzhi(Double zkq_dingzhi) {
        this.zkq_dingzhi = zkq_dingzhi;
    }

    public Double getZkq_suiji_rate_count() {
        return zkq_suiji_rate_count;
    }

    public void setZkq_suiji_rate_count(Double zkq_suiji_rate_count) {
        this.zkq_suiji_rate_count = zkq_suiji_rate_count;
    }

    public Double getZkq_manzu() {
        return zkq_manzu;
    }

    public void setZkq_manzu(Double zkq_manzu) {
        this.zkq_manzu = zkq_manzu;
    }

    public Double getZkq_zuido() {
        return zkq_zuido;
    }

    public void setZkq_zuido(Double zkq_zuido) {
        this.zkq_zuido = zkq_zuido;
    }

    public Double getXianjin_dingzhi() {
        return xianjin_dingzhi;
    }

    public void setXianjin_dingzhi(Double xianjin_dingzhi) {
        this.xianjin_dingzhi = xianjin_dingzhi;
    }

    public Double getXianjin_suiji_count() {
        return xianjin_suiji_count;
    }

    public void setXianjin_suiji_count(Double xianjin_suiji_count) {
        this.xianjin_suiji_count = xianjin_suiji_count;
    }

    public Double getXianjin_manzu() {
        return xianjin_manzu;
    }

    public void setXianjin_manzu(Double xianjin_manzu) {
        this.xianjin_manzu = xianjin_manzu;
    }

    public String getYhq_tiaojian() {
        return yhq_tiaojian;
    }

    public void setYhq_tiaojian(String yhq_tiaojian) {
        this.yhq_tiaojian = yhq_tiaojian;
    }

    public String getYhq_desc() {
        return yhq_desc;
    }

    public void setYhq_desc(String yhq_desc) {
        this.yhq_desc = yhq_desc;
    }

    public Integer getYhq_youxiao_days() {
        return yhq_youxiao_days;
    }

    public void setYhq_youxiao_days(Integer yhq_youxiao_days) {
        this.yhq_youxiao_days = yhq_youxiao_days;
    }
}
