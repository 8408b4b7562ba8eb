/*
 * Drives the trip screens end to end against the test backend. Orders are placed through the app's
 * own API client, then TripListActivity, TripDetailActivity, PaymentDetailActivity,
 * BudgetDetailActivity and NeedHelpActivity are built with Robolectric and their views are read
 * back. WalletTest imports the static helpers place, list, row and started. Each test follows the
 * same path: sign in or create an order, open a screen, wait for its asynchronous load, then
 * assert the view text and the next started intent. Every count a test expects comes from backend
 * state that the test creates itself.
 */
package xiang.ai.chen.trip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import io.techery.properratingbar.ProperRatingBar;
import xiang.ai.chen.AppTest;
import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.activity.msg.ChatActivity;
import xiang.ai.chen.activity.trip.BudgetDetailActivity;
import xiang.ai.chen.activity.trip.NeedHelpActivity;
import xiang.ai.chen.activity.trip.PaymentDetailActivity;
import xiang.ai.chen.activity.trip.TripDetailActivity;
import xiang.ai.chen.activity.trip.TripListActivity;
import xiang.ai.chen.activity.user.LeaveMessageActivity;
import xiang.ai.chen.ww.entry.SuggestPrice;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.JsonUtil;
import xiang.ai.chen.ww.view.dialog.EvaluteDetailDialog;
import xiang.ai.chen.ww.view.dialog.EvaluteDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static xiang.ai.chen.trip.PayTest.*;

public class TripTest extends AppTest {

    /**
     * Places one order between fixed start and end points, with the distance given in metres as a
     * string. It blocks on the first response and returns the order id of the first data entry.
     * The other arguments are passed through unchanged.
     */
    static String place(String metres) {
        return X.getApp().app_dache_aut("116.3975", "39.9087", "天安门", "116.4100", "39.9200", "王府井", metres, "110100", "", "-1", "")
                .blockingFirst().getDataList().get(0).getOrder_id();
    }

    /** Lets a list's delayed first refresh run and its rows be laid out. */
    static RecyclerView list(Activity a, int count) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Moves the main looper clock 300 ms ahead so the delayed refresh is already due before
        // polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The wait ends only when the adapter holds exactly count items, at least one row is laid
        // out, and the first row's view type is not Integer.MAX_VALUE - 1.
        waitFor(() -> rv.getAdapter().getItemCount() == count && rv.getChildCount() > 0 && rv.getAdapter().getItemViewType(0) != Integer.MAX_VALUE - 1);
        return rv;
    }

    /**
     * Only rows that are currently laid out can be read this way, which is why the paging test
     * scrolls back to position 0 before it clicks a row.
     */
    static String row(RecyclerView rv, int pos, int id) {
        return text(rv.getLayoutManager().findViewByPosition(pos), id);
    }

    /**
     * Pops the next intent the application started, so each call consumes one: two calls in a row
     * return two different starts.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listTripsPagedAndOpenOne() {
        signIn();
        String last = null;
        // Places and cancels 31 orders, one more than the 30 rows that list(a, 30) expects on the
        // first page, so exactly one order is left for load-more. last keeps the id of the newest
        // order.
        for (int i = 0; i < 31; i++) {
            last = place("3000");
            X.getApp().app_cancel_order_aut().blockingFirst();
        }
        TripListActivity a = Robolectric.buildActivity(TripListActivity.class).setup().get();
        RecyclerView rv = list(a, 30);
        assertEquals("已取消", row(rv, 0, R.id.order_status));
        assertEquals("天安门", row(rv, 0, R.id.order_begin_address_desc));
        assertEquals("王府井", row(rv, 0, R.id.order_end_address_desc));
        assertEquals("0.00元", row(rv, 0, R.id.order_total_fee));
        // Scrolls to the last loaded row so that pulling up on the refresh layout asks for the
        // next page.
        rv.scrollToPosition(29);
        idle();
        View refresh = a.findViewById(R.id.xRefreshLayout);
        // a failed load-more, then pulls until the next one loads the one trip left
        backend.failNext("app_history_order_list_aut");
        waitFor(() -> {
            long t = SystemClock.uptimeMillis();
            // Each pair is a touch action and a y coordinate at x 100: down at 400, moves to 300
            // and then 50, up at 50, which is a 350-pixel upward drag. The first drag meets the
            // failure queued by failNext, and the drag repeats until the adapter holds 31 items.
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}}) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
            }
            return rv.getAdapter().getItemCount() == 31;
        });
        rv.scrollToPosition(0);
        idle();
        click(rv.getLayoutManager().findViewByPosition(0));
        TripDetailActivity d = next(a);
        assertEquals(last, d.getIntent().getStringExtra("ORDERID"));
        waitFor(() -> visible(d, R.id.to_pay));
        assertEquals("行程详情", text(d.getWindow().getDecorView(), R.id.center_textview));
        // A cancelled trip shows the free-cancel label and relabels its to_pay button as the help
        // entry, while need_help_tab stays hidden.
        assertEquals("免费取消", text(d.getWindow().getDecorView(), R.id.cancle_money));
        assertEquals("需要帮助", text(d.getWindow().getDecorView(), R.id.to_pay));
        assertFalse(visible(d, R.id.need_help_tab));
        click(d.findViewById(R.id.to_pay));
        assertEquals(NeedHelpActivity.class.getName(), started().getComponent().getClassName());
        // Pressing back on the list starts MapActivity and finishes the list.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(MapActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void tripDetail() {
        String id = placeUntil("100", 3);
        // Only the sixth field is set here; the number saved this way is the one jinji_call dials
        // at the end of the test.
        X.getApp().app_update_aut("", "", "", "", "", "13700000001", "", "", "", "", "", "", "").blockingFirst();
        TripDetailActivity a = detail(id);
        View w = a.getWindow().getDecorView();
        waitFor(() -> visible(a, R.id.ok));
        assertEquals("行程结束", text(w, R.id.center_textview));
        assertEquals("王师傅", text(w, R.id.nickName));
        assertEquals("4.9  1280单", text(w, R.id.dan));
        assertEquals("白色.大众朗逸  浙A·D2000", text(w, R.id.chepai));
        // The expected fee is read from the backend's order instead of being fixed, so the
        // assertion holds whatever the fare rules produce.
        assertEquals(money(order(id).getOrder_total_fee_final()), text(w, R.id.pinglu_all_money));
        AMap map = ((MapView) a.findViewById(R.id.mapview)).getMap();
        // The camera moves through posted work, so the clock advances in 100 ms steps until the
        // zoom reaches 14.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return map.getCameraPosition().zoom == 14;
        });
        // The camera is expected to centre on the start coordinates that place sends, within 1e-4
        // degrees.
        assertEquals(39.9087, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(116.3975, map.getCameraPosition().target.longitude, 1e-4);
        assertEquals(14, map.getCameraPosition().zoom, 0.01);
        // Calling the driver first shows a confirm dialog, and only its ok button starts the dial
        // intent.
        click(a.findViewById(R.id.to_call));
        Dialog c = shown(R.id.content);
        assertEquals("您将拨打13900000000", text(c.getWindow().getDecorView(), R.id.content));
        click(c.findViewById(R.id.ok));
        assertEquals("tel:13900000000", started().getDataString());
        click(a.findViewById(R.id.to_message));
        assertEquals("13900000000", started().getStringExtra(ChatActivity.EXTRA_USER_ID));
        click(a.findViewById(R.id.jinji_call));
        assertEquals("tel:13700000001", started().getDataString());
        click(a.findViewById(R.id.pinglu_see_detail));
        assertEquals(id, started().getStringExtra("ORDERID"));
    }

    @Test
    public void tripDetailOfNoOrder() {
        signIn();
        // The backend has no order with id "404". The screen toasts the error, then shows a dialog
        // whose confirm button finishes the activity.
        TripDetailActivity a = detail("404");
        waitFor(() -> shown(R.id.sure) != null);
        assertEquals("订单不存在", toast());
        Dialog d = shown(R.id.sure);
        assertEquals("数据不完整，后台添加的测试数据", text(d.getWindow().getDecorView(), R.id.content));
        click(d.findViewById(R.id.sure));
        assertTrue(a.isFinishing());
    }

    @Test
    public void feeBreakdowns() {
        signIn();
        String id = place("8000");
        PaymentDetailActivity p = Robolectric.buildActivity(PaymentDetailActivity.class, new Intent().putExtra("ORDERID", id)).setup().get();
        RecyclerView rv = p.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // At least two children must be laid out because rows 0 and 1 are both read. last is the
        // final item, wherever the time fee ends up in the list.
        waitFor(() -> rv.getChildCount() > 1);
        int last = rv.getAdapter().getItemCount() - 1;
        assertEquals(money(order(id).getOrder_total_fee_final()), text(p.getWindow().getDecorView(), R.id.toall_money));
        assertEquals("起步费(13.00公里)13.00元", row(rv, 0, R.id.title) + row(rv, 0, R.id.money));
        assertEquals("里程费(2.30公里)11.50元", row(rv, 1, R.id.title) + row(rv, 1, R.id.money));
        assertEquals("时长费用(0.50分钟)8.00元", row(rv, last, R.id.title) + row(rv, last, R.id.money));
        // This call takes latitude before longitude for each point, the reverse of app_dache_aut,
        // with the same 8000-metre distance. The fee items arrive as a JSON string under
        // mingxi_fee and are parsed into SuggestPrice.
        Dto<?> d = X.getApp().app_get_suggest_price("39.9087", "116.3975", "39.9200", "116.4100", "8000", "110100", "-1").blockingFirst();
        SuggestPrice sp = JsonUtil.StringToObj(d.getDateMap().get("mingxi_fee").toString(), SuggestPrice.class);
        BudgetDetailActivity b = Robolectric.buildActivity(BudgetDetailActivity.class, new Intent().putExtra(BudgetDetailActivity.SUGGEST_PRICE_BEAN, sp)).setup().get();
        RecyclerView rb = b.findViewById(R.id.recyclerView);
        waitFor(() -> rb.getChildCount() > 1);
        assertEquals(money(sp.getOrder_total_fee_final()), text(b.getWindow().getDecorView(), R.id.toall_money));
        // The budget screen formats the same items differently from the payment detail: one
        // decimal place for the starting distance, a shorter time-fee label, and the time fee
        // fixed at index 2.
        assertEquals("起步费(13.0公里)13.00元", row(rb, 0, R.id.title) + row(rb, 0, R.id.money));
        assertEquals("里程费(2.30公里)11.50元", row(rb, 1, R.id.title) + row(rb, 1, R.id.money));
        assertEquals("时长费(0.50分钟)8.00元", row(rb, 2, R.id.title) + row(rb, 2, R.id.money));
    }

    @Test
    public void rateTheDriver() {
        String id = placeUntil("100", 3);
        // Paying the order is what makes the rating button appear on the detail screen.
        X.getApp().app_user_pay_aut("-1", id).blockingFirst();
        TripDetailActivity a = detail(id);
        waitFor(() -> visible(a, R.id.to_evalute));
        assertEquals(money(order(id).getOrder_total_fee_final()), text(a.getWindow().getDecorView(), R.id.to_all_money));
        click(a.findViewById(R.id.to_evalute));
        Dialog e = shown(R.id.comment);
        assertTrue(e instanceof EvaluteDialog);
        // Submitting with no stars is refused with a toast, and the dialog stays open.
        click(e.findViewById(R.id.ok));
        assertEquals("打了星才能评论", toast());
        // Child 3 of the rating bar is the fourth star, so the rating becomes 4 and the type label
        // changes to match.
        click(((ProperRatingBar) e.findViewById(R.id.properRatingBar)).getChildAt(3));
        assertEquals("比较满意", text(e.getWindow().getDecorView(), R.id.type));
        ((android.widget.TextView) e.findViewById(R.id.comment)).setText(" 准时，车很干净 ");
        click(e.findViewById(R.id.ok));
        // After a successful submit the dialog closes and the detail screen shows the rating bar.
        // Tapping that bar opens EvaluteDetailDialog with the same stars and label, and with the
        // padded comment trimmed.
        waitFor(() -> visible(a, R.id.pinglu_properRatingBar_rel));
        assertEquals("评价成功", toast());
        assertFalse(e.isShowing());
        assertEquals(4, ((ProperRatingBar) a.findViewById(R.id.pinglu_properRatingBar)).getRating());
        click(a.findViewById(R.id.pinglu_properRatingBar_rel));
        Dialog d = shown(R.id.rating_desc);
        assertTrue(d instanceof EvaluteDetailDialog);
        assertEquals("比较满意", text(d.getWindow().getDecorView(), R.id.rating_desc));
        assertEquals("准时，车很干净", text(d.getWindow().getDecorView(), R.id.desc));
        assertEquals(4, ((ProperRatingBar) d.findViewById(R.id.properRatingBar)).getRating());
    }

    @Test
    public void needHelp() {
        String id = placeUntil("100", 3);
        TripDetailActivity t = detail(id);
        waitFor(() -> visible(t, R.id.need_help));
        click(t.findViewById(R.id.need_help));
        NeedHelpActivity a = next(t);
        assertEquals(id, a.getIntent().getStringExtra("ORDERID"));
        View w = a.getWindow().getDecorView();
        click(a.findViewById(R.id.type2));
        RecyclerView rv = a.findViewById(R.id.type2_rec);
        idle();
        click(rv.getLayoutManager().findViewByPosition(1));
        assertEquals("申诉问题：车辆信息不符(车牌﹑车型)", text(w, R.id.introduce));
        // Even with its padding, this text is shorter than the 8-character minimum named in the
        // toast, so submit is refused.
        type(a, R.id.feedback_content, " 车牌不对 ");
        click(a.findViewById(R.id.submit));
        assertEquals("请描述问题,以便更快的审核(8字以上)", toast());
        click(a.findViewById(R.id.call));
        Dialog c = shown(R.id.content);
        assertEquals("您将拨打客服电话", text(c.getWindow().getDecorView(), R.id.content));
        click(c.findViewById(R.id.ok));
        assertEquals("tel:10000000000", started().getDataString());
        // The message path passes the order id and feedback type "1" to LeaveMessageActivity,
        // which submits on its own.
        click(a.findViewById(R.id.msg));
        LeaveMessageActivity m = next(a);
        assertEquals(id, m.getIntent().getStringExtra("ORDERID"));
        assertEquals("1", m.getIntent().getStringExtra(LeaveMessageActivity.FEEDBACK_TYPE));
        type(m, R.id.feedback_content, "司机开的车牌号与订单不一致");
        click(m.findViewById(R.id.ok_rel));
        waitFor(() -> "提交成功，感谢您的反馈".equals(toast()));
        // Back on NeedHelpActivity, a long enough description submits the complaint and finishes
        // the screen.
        type(a, R.id.feedback_content, "司机开的车牌号与订单不一致");
        click(a.findViewById(R.id.submit));
        waitFor(() -> a.isFinishing());
        assertEquals("投诉已提交，我们会尽快处理", toast());
    }
}
