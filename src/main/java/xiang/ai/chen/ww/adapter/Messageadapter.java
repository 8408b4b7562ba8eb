/*
 * Binds the message list, where each entry holds either a chat conversation from the Hyphenate SDK
 * or a server notice. Chat rows show the contact's nickname and avatar, the digest of the last
 * message with smiley spans, and a relative time. They also show a failure icon for a sent message
 * that failed, and open ChatActivity for that conversation. Notice rows show title, summary and
 * relative time, and open WebViewActivity with the notice content.
 */
package xiang.ai.chen.ww.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.example.x.adapter.BaseAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.WebViewActivity;
import xiang.ai.chen.activity.msg.ChatActivity;
import xiang.ai.chen.ww.entry.UserMsgContainer;

public class Messageadapter extends BaseAdapter<UserMsgContainer> {
    public Messageadapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(ViewHolder holder, UserMsgContainer userMsg, int position) {
        EMConversation emConversation = userMsg.getEmConversation();
        TextView message = holder.getView(R.id.message);
        ImageView avatar = holder.getView(R.id.avatar);
        ImageView msgState = holder.getView(R.id.msg_state);
        // A present conversation takes precedence; getUserMsg is read only when there is none.
        if (EmptyUtils.isNotEmpty(emConversation)) {
            holder.setText(R.id.name, EaseUserUtils.getUserInfo(emConversation.conversationId()).getNick());
            EaseUserUtils.setUserAvatar(context, emConversation.conversationId(), avatar);
            holder.getConvertView().setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString(ChatActivity.EXTRA_USER_ID, emConversation.conversationId());
                startActivity(ChatActivity.class, bundle);
            });
            // An empty conversation has no last message, so the text and time are filled only when
            // the count is non-zero.
            if (emConversation.getAllMsgCount() != 0) {
                EMMessage lastMessage = emConversation.getLastMessage();
                message.setText(EaseSmileUtils.getSmiledText(getContext(), EaseCommonUtils.getMessageDigest(lastMessage, (getContext()))),
                        TextView.BufferType.SPANNABLE);
                holder.setText(R.id.time,TimeUtils.getFriendlyTimeSpanByNow(new Date(emConversation.getLastMessage().getMsgTime())));
                // The icon appears only for an outgoing message whose send failed; incoming or
                // delivered messages hide it.
                if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                    msgState.setVisibility(View.VISIBLE);
                } else {
                    msgState.setVisibility(View.GONE);
                }
            }
        } else {
            // Notice type 2 gets the app icon and, when opened, also passes its relative time and
            // summary as extras; every other type gets the notice icon.
            if (2 == userMsg.getUserMsg().getMsg_type().intValue()) {
                avatar.setImageResource(R.mipmap.ic_launcher);
            } else {
                avatar.setImageResource(R.mipmap.img_notice);
            }
            msgState.setVisibility(View.GONE);
            message.setText(userMsg.getUserMsg().getMsg_zhaiyao());
            holder.setText(R.id.name,userMsg.getUserMsg().getMsg_title());
            holder.setText(R.id.time,TimeUtils.getFriendlyTimeSpanByNow(userMsg.getUserMsg().getMsg_addtime()));
            holder.getConvertView().setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                if (2 == userMsg.getUserMsg().getMsg_type().intValue()) {
                    bundle.putString(WebViewActivity.HUODONG_TIME, TimeUtils.getFriendlyTimeSpanByNow(userMsg.getUserMsg().getMsg_addtime()));
                    bundle.putString(WebViewActivity.HUODONG_TITLE, userMsg.getUserMsg().getMsg_zhaiyao());
                }
                // The content is passed for every notice type.
                bundle.putString(WebViewActivity.FUWEBEN, userMsg.getUserMsg().getMsg_content());
                startActivity(WebViewActivity.class, bundle);
            });
        }
    }
}
