/*
 * Shows the message list in a drawer panel, mixing paged server messages with the local Hyphenate
 * chat conversations. Reloads are started through xRefreshLayout.start() on resume, on a type-2
 * DrawerOpened event, and whenever a chat message arrives. The refresh listener resets pageIndex
 * and calls getDate(false). getDate wraps each server message and, on a refresh, each non-empty
 * local conversation in a UserMsgContainer. Conversations are listed newest first after the server
 * messages, and the list goes to the adapter inside an EmptyWrapper. The message listener is added
 * in initListener and removed in onDestroy.
 */
package xiang.ai.chen.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;

import butterknife.BindView;

import com.example.x.RefreshLayout.IRefreshLayout;
import com.example.x.util.ViewUtil;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseFragment;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.ww.adapter.Messageadapter;
import xiang.ai.chen.ww.entry.DrawerOpened;
import xiang.ai.chen.ww.entry.UserMsg;
import xiang.ai.chen.ww.entry.UserMsgContainer;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;

public class MessageListFragment extends BaseFragment {
    private Messageadapter adapter;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshLayout)
    IRefreshLayout xRefreshLayout;

    private EmptyWrapper emptyWrapper;
    /**
     * Offset sent to the server. It is reset to 0 on refresh and grows by 10 after each successful
     * fetch, so requests send "0", then "10", then "20".
     */
    private int pageIndex = 0;


    @Override
    protected int getLayoutResId() {
        return R.layout.act_message_list;
    }



    @Override
    protected void initView() {

        setTitle("消息");
        useEventBus = true;
        getLeftTitleImage(R.mipmap.ic_arr_left_white, v -> {
            // The back icon assumes the hosting activity is MapActivity and closes its drawers.
            // Any other host makes this cast throw.
            MapActivity main = (MapActivity) getContext();
            main.getDrawerLayout().closeDrawers();
        });
        ViewUtil.initRecyclerView(getContext(), recyclerView, true);
        adapter = new Messageadapter();
        // The adapter is wrapped so the empty_view layout shows when there are no rows. Updates
        // must therefore notify emptyWrapper, not only adapter.
        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.empty_view);
        recyclerView.setAdapter(emptyWrapper);
        xRefreshLayout.setLoadMoreEnable(false);


    }


    @Subscribe
    public void onMessageEvent(DrawerOpened event) {
        // Only drawer events of type 2 reload this list. Other types are ignored.
        if (2 == event.getType()) {
            initData();
        }
    }


    /**
     * Holds the last local conversation list that was loaded. It is only refilled on a refresh.
     */
    List<EMConversation> huanxinlists;

    private void getDate(boolean isMore) {
        // Without a logged-in user, nothing is requested.
        if (getUser() != null) {
            X.getApp().app_message_list_aut("" + pageIndex
                    ,
                    "10").compose(RxUtil.io_main())
                    .compose(bindToLifecycle())
                    .doFinally(() -> {
                        xRefreshLayout.loadMoreCompleted();
                        xRefreshLayout.refreshCompleted();
                    })
                    .subscribe(new BaseSubscriber<Dto<UserMsg>>(false) {
                        @Override
                        public void onSuccess(Dto<UserMsg> userMsgDto) {
                            List< UserMsgContainer> msgs = new ArrayList<>();
                            for (UserMsg userMsg : userMsgDto.getDataList()) {
                                UserMsgContainer msg = new UserMsgContainer();
                                msg.setUserMsg(userMsg);
                                msgs.add(msg);
                            }

                            // Local conversations are added only on a refresh, after the server
                            // messages. Loading more pages adds server messages only.
                            if (!isMore) {
                                huanxinlists = loadConversationList();
                                for (EMConversation emConversation : huanxinlists) {
                                    UserMsgContainer msg = new UserMsgContainer();
                                    msg.setEmConversation(emConversation);
                                    msgs.add(msg);
                                }
                            }

                            // A refresh passes the rows to addList and a load-more passes them to
                            // appendList. The page size sent is always "10".
                            if (isMore) {
                                adapter.appendList(msgs);
                            } else {
                                adapter.addList(msgs);
                            }
                            emptyWrapper.notifyDataSetChanged();
                            pageIndex += 10;
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        xRefreshLayout.start();

    }

    @Override
    protected void initListener() {
          // The listener lets new incoming messages restart a refresh. It must be removed in
          // onDestroy so the chat manager stops calling this fragment.
          EMClient.getInstance().chatManager().addMessageListener(messageListener);
        xRefreshLayout.setRefreshListener(new IRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Starts again at offset 0 so the refresh asks for the first page.
                pageIndex = 0;
                getDate(false);
            }

            @Override
            public void onLoadMore() {
                getDate(true);
            }
        });

    }

    @Override
    protected void initData() {
        xRefreshLayout.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    protected List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance()
                .chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList =
                new ArrayList<Pair<Long, EMConversation>>();
        // The map is locked while it is read, so other code holding the same lock cannot change it
        // partway through the loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages are skipped, so getLastMessage is only called
                // where a message exists.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(
                            new Pair<Long,
                                    EMConversation>(conversation.getLastMessage().getMsgTime(),
                                    conversation));
                }
            }
        }
        // If the sort fails, the error is logged and the list keeps whatever order it has.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * sort conversations according time stamp of last message, newest first
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {
                // Orders by last-message time, newest first. For times 100 and 200, con2 being
                // larger returns 1, so 200 comes first. Equal times compare with equals because
                // the values are boxed Longs.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Any received chat message triggers a full reload of the list.
            xRefreshLayout.start();

        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

}
