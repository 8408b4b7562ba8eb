/*
 * Event telling listeners whether a payment ended successfully.
 */
package xiang.ai.chen.ww.entry;

/**
 * 支付结束事件
 */
public class XPayResut {
    private boolean success;

    public XPayResut(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
