/*
 * Event that names which side drawer opened, as an int code.
 */
package xiang.ai.chen.ww.entry;

/**
 * 侧滑菜单打开事件：1 左边（个人中心），2 右边（消息）
 */
public class DrawerOpened {
    private int type;

    public DrawerOpened(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
