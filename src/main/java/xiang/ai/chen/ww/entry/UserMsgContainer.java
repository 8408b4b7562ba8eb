/*
 * Wraps one row of the message list, holding either a system UserMsg or a Hyphenate
 * EMConversation. Which field is non-null tells what kind of row it is.
 */
package xiang.ai.chen.ww.entry;

import com.hyphenate.chat.EMConversation;

/**
 * 消息列表的一行：系统消息或者环信会话，二选一
 */
public class UserMsgContainer {
    private UserMsg userMsg;
    private EMConversation emConversation;

    public UserMsg getUserMsg() {
        return userMsg;
    }

    public void setUserMsg(UserMsg userMsg) {
        this.userMsg = userMsg;
    }

    public EMConversation getEmConversation() {
        return emConversation;
    }

    public void setEmConversation(EMConversation emConversation) {
        this.emConversation = emConversation;
    }
}
