/*
 * Immutable row of a fee breakdown that pairs a label with an amount kept as a display string.
 */
package xiang.ai.chen.ww.entry;

/**
 * 费用明细的一行：名称和金额
 */
public class PaymentDetail {
    private String title;
    private String money;

    public PaymentDetail(String title, String money) {
        this.title = title;
        this.money = money;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }
}
