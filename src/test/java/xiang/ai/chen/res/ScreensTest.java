/*
 * Smoke-tests the app's screens in a fixed 360x640 dp xhdpi configuration. Every manifest activity
 * must start and show content, every dialog must show with content, and every list adapter must
 * create and bind one row. The map and login screens must lay out their key controls at a non-zero
 * size. takenOrder supplies a backend order with a driver attached, so screens and dialogs that
 * read trip data get complete input. A shared Gson and a suggested price parsed from JSON feed the
 * dialogs, intents and adapter rows.
 */
package xiang.ai.chen.res;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.ParameterizedType;
import java.util.function.Supplier;

import com.example.x.adapter.BaseAdapter;
import xiang.ai.chen.AppTest;
import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.activity.msg.ChatActivity;
import xiang.ai.chen.activity.trip.BudgetDetailActivity;
import xiang.ai.chen.activity.trip.TripDetailActivity;
import xiang.ai.chen.activity.user.LoginActivity;
import xiang.ai.chen.ww.adapter.*;
import xiang.ai.chen.ww.entry.Order;
import xiang.ai.chen.ww.entry.SelectedBean;
import xiang.ai.chen.ww.entry.SuggestPrice;
import xiang.ai.chen.ww.entry.UserMsg;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Passenger;
import xiang.ai.chen.ww.view.dialog.*;

import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest extends AppTest {
    private static final Gson GSON = new Gson();
    /**
     * The same suggested-price fixture is passed as an intent extra for BudgetDetailActivity and
     * to YiJiaDialog.
     */
    private static final SuggestPrice PRICE = GSON.fromJson("{order_yijia_rate:1.5,order_yijia_fee:12.5,order_total_fee_final:30,order_qibu_fee:10}", SuggestPrice.class);

    /** A passenger with a trip a driver has taken, as the app reads it from the backend. */
    private Order takenOrder() {
        signIn();
        // Books a trip, then polls the detail endpoint until getDriverBean is non-null, keeping
        // the last fetch in the array so it can be returned.
        String id = X.getApp().app_dache_aut("116.3975", "39.9087", "天安门", "116.4100", "39.9200", "王府井", "2.5", "110100", "天安门", "-1", "")
                .blockingFirst().getDataList().get(0).getOrder_id();
        Order[] o = new Order[1];
        waitFor(() -> (o[0] = X.getApp().app_orders_detail_aut(id).blockingFirst().getDataList().get(0)).getDriverBean() != null);
        return o[0];
    }

    @Test
    public void everyActivityOfTheManifestOpens() throws Exception {
        Order order = takenOrder();
        // Token and user are saved once and restored before every launch, so each activity starts
        // with the same signed-in state whatever the one before it did.
        String token = App.getInstance().getToken();
        Passenger me = App.getInstance().getUser_2();
        ActivityInfo[] acts = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Requiring more than 40 activities stops the loop from passing on a short or empty
        // manifest list.
        assertTrue(acts.length > 40);
        for (ActivityInfo info : acts) {
            if (info.name.endsWith(".BoxingActivity")) continue;
            // One intent carries every extra the screens read (order id, apk url, chat peer, title
            // and price bean), so each activity gets the same input.
            Intent i = new Intent().setClassName(app, info.name)
                    .putExtra(TripDetailActivity.ORDERID, order.getOrder_id()).putExtra("url", backend.host() + "/CarHailing/app.apk")
                    .putExtra(ChatActivity.EXTRA_USER_ID, "d1").putExtra("TITLE", "标题").putExtra(BudgetDetailActivity.SUGGEST_PRICE_BEAN, PRICE);
            App.getInstance().saveToken(token);
            App.getInstance().saveUser(me);
            Activity a;
            try {
                // A failure at any launch step is rethrown with the activity name as the message,
                // so the failing screen is named.
                a = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), i).setup().get();
                idle();
            } catch (Throwable e) {
                throw new AssertionError(info.name, e);
            }
            ViewGroup content = a.findViewById(android.R.id.content);
            // Classes in a wxapi package must finish at once, and every other activity must have
            // put at least one view into android.R.id.content.
            if (info.name.contains(".wxapi.")) assertTrue(info.name, a.isFinishing());
            else assertTrue(info.name, content.getChildCount() > 0);
        }
    }

    @Test
    public void everyDialogAndListRowInflates() {
        Order order = takenOrder();
        Activity host = Robolectric.buildActivity(TripDetailActivity.class,
                new Intent().putExtra(TripDetailActivity.ORDERID, order.getOrder_id())).setup().get();
        // A rating of 4 is set on the order before the dialogs that take it are built.
        order.setPassenger_evaluate(4);
        SelectedBean a = new SelectedBean(39.9087, 116.3975, "天安门", "东城区"), b = new SelectedBean(39.92, 116.41, "王府井", "东城区");
        UserMsg msg = GSON.fromJson("{msg_type:2,msg_title:'活动',msg_zhaiyao:'摘要',msg_content:'<p>内容</p>'}", UserMsg.class);
        // Suppliers build each dialog inside the loop, one at a time, so a constructor that throws
        // fails at that dialog.
        Supplier<?>[] dialogs = {
                () -> new AdDialog(msg),
                () -> new ChangeNickDialog(0, "昵称", s -> { }, 0),
                () -> new ConfirmCarhailingDialog(a, b, "2.5", like -> { }),
                () -> new EvaluteDetailDialog(order),
                () -> new EvaluteDialog(order.getOrder_id(), ok -> { }),
                () -> new PayingCancleFreeDialog(host, order, App.getInstance().getUser_2()),
                () -> new PayingDialog(host, order, App.getInstance().getUser_2()),
                () -> new ShareDialog(host, order),
                () -> new YiJiaDialog(PRICE, ok -> { }),
                () -> new ZxingDialog("http://203.0.113.10/share"),
        };
        for (Supplier<?> s : dialogs) {
            Dialog d = (Dialog) s.get();
            d.show();
            idle();
            // A dialog counts only if it is showing with a non-empty content view, and each is
            // dismissed before the next is built.
            assertTrue(d.getClass().getSimpleName(), d.isShowing() && ((ViewGroup) d.findViewById(android.R.id.content)).getChildCount() > 0);
            d.dismiss();
        }
        // Each row pairs an adapter with JSON for one item of its element type, and fields left
        // out keep Gson's defaults.
        Object[][] rows = {
                {new AddresAdapter(), "{id:'1',address_name:'家',address_desc:'东城区',longitude:'116.4',latitude:'39.9'}"},
                {new CouponAdapter("1"), "{id:1,youhui_fangshi:2,xianjin_dingzhi:5,yhq_desc:'满减',yhq_end_time:'2030-01-01'}"},
                {new FeedBackAdapter(), "{content:'司机绕路',key:'1'}"},
                {new GridAdapter(), "{id:'1',address_name:'公司',longitude:'0.0'}"},
                {new IntegraAdapter(), "{get_jifen_desc:'完成行程',get_jifen_num:'10',get_time:'2024-01-01'}"},
                {new InvoiceAdapter(), "{order_id:'1',order_end_time:'2024-03-01 10:00:00',order_total_fee_final:20}"},
                {new Messageadapter(), "{userMsg:{msg_type:1,msg_zhaiyao:'通知',msg_addtime:'2024-01-01 10:00:00'}}"},
                {new OpenAdapter(), "{area_name:'北京市'}"},
                {new PaymentDetailAdapter(), "{title:'起步价',money:'10'}"},
                {new SelectPosAdapter(), "{title:'天安门',snippet:'东城区'}"},
                {new TripAdapter(), "{order_id:'1',order_status:4,order_xiadan_time:'2024-01-01 10:00:00',order_total_fee_final:20}"},
                {new WalletDetailAdapter(), "{liushui_desc:'充值',liushui_money:'10',liushui_time:'2024-01-01'}"},
        };
        for (Object[] r : rows) {
            @SuppressWarnings("unchecked") BaseAdapter<Object> adapter = (BaseAdapter<Object>) r[0];
            // The item class comes from the type argument of the adapter's generic superclass, so
            // every adapter here extends BaseAdapter with a concrete type.
            adapter.addItem(GSON.fromJson((String) r[1], ((ParameterizedType) adapter.getClass().getGenericSuperclass()).getActualTypeArguments()[0]));
            // A plain FrameLayout on the host serves as parent, and view type 0 and position 0
            // create and bind the single item added.
            ViewHolder h = adapter.onCreateViewHolder(new FrameLayout(host), 0);
            adapter.onBindViewHolder(h, 0);
        }
    }

    @Test
    public void mapAndLoginScreensShowTheirControls() {
        Activity map = Robolectric.buildActivity(MapActivity.class).setup().visible().get();
        // Each listed control must be shown with a width and height above zero.
        shot(map, R.id.to_user_center, R.id.to_message_list, R.id.to_my_pos, R.id.start_pos, R.id.end_pos, R.id.amap);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        shot(login, R.id.phonenum, R.id.password, R.id.login, R.id.forget, R.id.regist);
    }

    private static void shot(Activity a, int... ids) {
        // Runs idle before measuring, and labels a failing control with its id's resource entry
        // name.
        idle();
        for (int id : ids) {
            View v = a.findViewById(id);
            String name = a.getResources().getResourceEntryName(id);
            assertTrue(name, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        }
    }
}
