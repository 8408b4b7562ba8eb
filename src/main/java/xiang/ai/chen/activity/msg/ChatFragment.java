package xiang.ai.chen.activity.msg;

import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 与司机单聊。参数由ChatActivity传入：chatType=1（单聊），userId=对方环信id（"d"+司机手机号）。
 * 会话的显示和发送文字都由EaseChatFragment完成。
 */
public class ChatFragment extends EaseChatFragment {
}
