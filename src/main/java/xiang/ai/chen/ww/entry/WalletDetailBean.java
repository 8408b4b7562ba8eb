/*
 * Read-only ledger entry from the server. WalletDetailAdapter shows its description, amount and
 * time, while id and passenger_id have no getters.
 */
package xiang.ai.chen.ww.entry;

/**
 * 余额流水的一条（app_get_liushui_aut）。金额和时间都是字符串。
 */
public class WalletDetailBean {
    private String id;
    private String passenger_id;
    //流水说明，如 行程支付、提现
    private String liushui_desc;
    //金额，支出为负
    private String liushui_money;
    //时间 yyyy-MM-dd HH:mm:ss
    private String liushui_time;

    public String getLiushui_desc() {
        return liushui_desc;
    }

    public String getLiushui_money() {
        return liushui_money;
    }

    public String getLiushui_time() {
        return liushui_time;
    }
}
