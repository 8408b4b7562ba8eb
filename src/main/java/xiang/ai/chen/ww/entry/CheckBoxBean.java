/*
 * One selectable option. Its checked state can be toggled with setChecked, while the display text
 * and the key sent to the server are fixed when it is built.
 */
package xiang.ai.chen.ww.entry;

/**
 * 可勾选的一项：是否选中、显示的文字和提交给服务器的 key
 */
public class CheckBoxBean {
    private boolean checked;
    private String content;
    private String key;

    public CheckBoxBean(boolean checked, String content, String key) {
        this.checked = checked;
        this.content = content;
        this.key = key;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getContent() {
        return content;
    }

    public String getKey() {
        return key;
    }
}
