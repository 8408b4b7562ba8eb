/*
 * Single-method callback whose implementer receives a boolean from a confirm action.
 */
package xiang.ai.chen.ww.inter;

public interface ConfirmDacheListener {

    /**
     * 当点击确定按钮触发事件
     */
    void onOkClick(boolean ok);

}
