/*
 * Checks the message list in the map screen's drawer, which shows backend notices above
 * conversations from the Hyphenate chat client. Within the chats, the newest is at the top. Each
 * test signs in and sometimes logs in to chat. It sends texts with EMClient, advances the main
 * looper with later, and polls with waitFor until the row count matches. rows reads each laid-out
 * row as name|message, and find walks a view tree depth-first to reach the first widget of a given
 * type on a chat screen. Tapping a row is then followed to the web page or chat screen it opens.
 */
package xiang.ai.chen.msg;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import xiang.ai.chen.AppTest;
import xiang.ai.chen.R;
import xiang.ai.chen.activity.WebViewActivity;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.activity.msg.ChatActivity;
import xiang.ai.chen.ww.util.Constants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends AppTest {
    /**
     * These are the message bodies of the invite notice and the welcome notice, which rows
     * compares against each notice row's message view.
     */
    private static final String INVITE = "邀请好友注册并完成首单，双方各得5元打车券", WELCOME = "注册成功，新人打车券已放入您的账户";

    @Test
    public void drawerListsNoticesThenChatsNewestFirstAndOpensACampaignNotice() throws Exception {
        chatLogin(signIn());
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().visible().get();
        RecyclerView list = list(map);
        // One second of simulated time lets the list load, and before any chat is sent only the
        // two notices are present.
        later();
        waitFor(() -> rows(list).size() == 2);
        send("d13800000001", "到了吗");
        // Running later between the two sends gives the second message a later time, which is why
        // its peer is expected above the first.
        later();
        send("d13800000002", "我在门口");
        // The drawer is opened and its slide stepped to the end before counting, because rows sees
        // only children that are laid out.
        click(map.findViewById(R.id.to_message_list));
        frames(map.findViewById(R.id.drawerLayout));
        waitFor(() -> rows(list).size() == 4);
        // The expected order is invite, welcome, then chats newest first, and chat rows are named
        // by the peer id with its d prefix.
        assertEquals(Arrays.asList("邀请有奖|" + INVITE, "欢迎使用示例约车|" + WELCOME, "d13800000002|我在门口", "d13800000001|到了吗"), rows(list));

        // Row 0 is the invite notice, so its page shows the campaign title and time header and
        // loads invite.html from the backend host.
        click(list.getChildAt(0));
        WebViewActivity web = next(map);
        assertEquals(INVITE, ((TextView) web.findViewById(R.id.huodong_title)).getText().toString());
        assertEquals(View.VISIBLE, web.findViewById(R.id.huodong_time).getVisibility());
        assertEquals(backend.host() + "/CarHailing/app/page/invite.html", shadowOf(web.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void chatWithTheDriverShowsAndSendsTextsThatTheMessageListShows() throws Exception {
        chatLogin(signIn());
        // The controller is kept so the same map can be paused while the chat is in front and
        // resumed afterwards.
        ActivityController<MapActivity> mc = Robolectric.buildActivity(MapActivity.class).setup().visible();
        RecyclerView list = list(mc.get());
        later();
        waitFor(() -> rows(list).size() == 2);
        mc.pause();
        // as the trip detail and the driver panel start it: the driver's bare phone number
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new android.content.Intent(app, ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_USER_ID, "13800000003")).setup().visible().get();
        // The chat screen is driven through its single EditText and Button, found by type from the
        // decor view.
        find(chat.getWindow().getDecorView(), EditText.class).setText("师傅您好");
        click(find(chat.getWindow().getDecorView(), Button.class));
        assertEquals(Arrays.asList("师傅您好"), texts(find(chat.getWindow().getDecorView(), ListView.class)));
        chat.finish();
        mc.resume();
        later();
        // The new conversation ranks below both notices, so it lands at index 2 under the
        // d-prefixed id even though the chat was opened with the bare number.
        waitFor(() -> rows(list).size() == 3);
        assertEquals("d13800000003|师傅您好", rows(list).get(2));

        // Reopening from the list passes the prefixed id, and the history must still show the text
        // sent under the bare number.
        click(list.getChildAt(2));
        ChatActivity again = next(mc.get());
        assertEquals("d13800000003", again.getIntent().getStringExtra(ChatActivity.EXTRA_USER_ID));
        assertEquals(Arrays.asList("师傅您好"), texts(find(again.getWindow().getDecorView(), ListView.class)));
    }

    @Test
    public void otherNoticesOpenWithoutCampaignHeaderAndFailedChatsAreMarked() throws Exception {
        signIn();
        // The text is sent while logged out of chat, so its row is the one expected to show
        // msg_state.
        EMClient.getInstance().logout(true);
        send("d13800000004", "没登录聊天");
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().visible().get();
        RecyclerView list = list(map);
        later();
        waitFor(() -> rows(list).size() == 3);
        // The invite notice at row 0 shows the launcher icon and the welcome notice at row 1 shows
        // img_notice, checked by resource id.
        assertEquals(R.mipmap.ic_launcher, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.avatar)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.img_notice, shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.avatar)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.msg_state).getVisibility());
        // the failed chat's row recycled for a notice
        RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(2));
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(row, 1);
        // Every bind must reset msg_state, or the notice drawn into this recycled row would keep
        // the failed marker.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.msg_state).getVisibility());

        // The welcome notice is not a campaign, so the web screen hides both header views and
        // loads welcome.html.
        click(list.getChildAt(1));
        WebViewActivity web = next(map);
        assertEquals(View.GONE, web.findViewById(R.id.huodong_title).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.huodong_time).getVisibility());
        assertEquals(backend.host() + "/CarHailing/app/page/welcome.html", shadowOf(web.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Signs in to the chat server with a chat account of its own. */
    private static void chatLogin(String phone) throws Exception {
        // The passenger's chat user is the phone prefixed with p, while peers use d; createAccount
        // runs first so that login finds the account.
        String user = "p" + phone;
        EMClient.getInstance().createAccount(user, Constants.HUANXIN_PASSWORD);
        // login reports through a callback, so the latch holds the test until onSuccess has run.
        CountDownLatch done = new CountDownLatch(1);
        EMClient.getInstance().login(user, Constants.HUANXIN_PASSWORD, new EMCallBack() {
            public void onSuccess() { done.countDown(); }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
        done.await();
    }

    private static void send(String to, String text) {
        // Sends the text to the given peer id from whichever chat account is logged in at the
        // time.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, to));
    }

    private static RecyclerView list(MapActivity map) {
        // The list is the RecyclerView of the message list fragment held in the map's drawer.
        return map.findViewById(R.id.message_list_fragment).findViewById(R.id.recyclerView);
    }

    private static void later() {
        // This runs the main-looper tasks due within one second of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Frames for the drawer's slide, which the host would draw. */
    private static void frames(DrawerLayout dl) {
        // Twenty 50 ms steps give one second of slide, and computeScroll after each step lets the
        // drawer apply its scroller's next position.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            dl.computeScroll();
        }
    }

    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only children with a name view count, so the size that waitFor compares is the number of
        // notice and chat rows laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null) out.add(name.getText() + "|" + ((TextView) list.getChildAt(i).findViewById(R.id.message)).getText());
        }
        return out;
    }

    private static List<String> texts(ListView lv) {
        List<String> out = new ArrayList<>();
        // Views are built straight from the adapter instead of read from the ListView's children,
        // so items that are not laid out are still read.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) out.add(((TextView) lv.getAdapter().getView(i, null, lv)).getText().toString());
        return out;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // The view itself is returned if it matches; otherwise the first match among its children,
        // searched in order, is returned. null means the tree holds no view of that type.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }
}
