/*
 * Lists the user's orders page by page and lets them pick orders for an invoice. The picked order
 * ids are kept in ids and their summed fee in moneys. addIds handles single orders and
 * onCheckedChanged handles the select-all checkbox; both update the total label, and onRefreshed
 * clears the selection. The next button passes the joined ids and the formatted total to
 * OpenInvoiceActivity, but only once an order is picked and the total reaches 1000.
 */
package xiang.ai.chen.activity.wallet.invoice;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.RefreshLayout.IRefreshLayout;
import com.example.x.adapter.BaseAdapter;
import com.example.x.click.BackClick;
import com.example.x.util.Util;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseListActivity;
import xiang.ai.chen.ww.adapter.InvoiceAdapter;
import xiang.ai.chen.ww.entry.Order;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;

public class InvoiceActivity extends BaseListActivity<Order> implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshLayout)
    IRefreshLayout xRefreshLayout;
    @BindView(R.id.toall_money)
    TextView toallMoney;
    @BindView(R.id.alipay_checkbox)
    CheckBox alipayCheckbox;
    private InvoiceAdapter adapter;
    /**
     * Sum of the fees of the orders in ids; addIds and onCheckedChanged keep the two in step.
     */
    private double moneys;
    private List<String> ids = new ArrayList<>();

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @Override
    protected IRefreshLayout initIRefreshLayout() {
        return xRefreshLayout;
    }

    @Override
    protected BaseAdapter<Order> initAdapter() {
        return adapter;
    }

    @Override
    protected int provideNoDataViewId() {
        return 0;
    }

    @Override
    protected Observable<Dto<Order>> provideDatas(int pageIndex) {
        // The page index is sent as text, and the page size is fixed at 30.
        return X.getApp().app_orders_nofapiao_list_aut(pageIndex + "", "30");
    }

    @Override
    protected int getLayooutid() {
        return R.layout.act_invoice;
    }

    @Override
    protected void initView() {
        // Assigned before super.initView so that initAdapter already has an adapter to return if
        // it is asked for one there.
        adapter = new InvoiceAdapter();
        super.initView();
        setTitle("开发票");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
        getRightTitleText("开发票说明", v -> getWebIntroduce("pc.summary.passenger.bill", "开发票说明"));
    }

    @Override
    protected void initListener() {
        alipayCheckbox.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        xRefreshLayout.start();
    }

    @OnClick({R.id.next})
    public void OnCick(View view) {
        int id = view.getId();
        if (id == R.id.next) {
            if (ids.size() == 0) {
                ToastUtils.showShort("请选择开票订单");
            } else if (moneys < 1000) {
                // The limit applies to the summed fees; for example, orders of 600 and 450 give
                // 1050 and pass.
                ToastUtils.showShort("满1000才能开发票");
            } else {
                Bundle bundle = new Bundle();
                // This pattern gives exactly two decimals and no grouping, so 1234.5 becomes
                // "1234.50".
                DecimalFormat df = new DecimalFormat("######0.00");
                bundle.putString(OpenInvoiceActivity.TOTALMONEY, df.format(moneys));
                StringBuffer stringBuffer = new StringBuffer();
                // Each id is followed by '#', including the last, so ids A and B become "A#B#".
                for (String ss : ids)
                    stringBuffer.append(ss + "#");
                bundle.putString(OpenInvoiceActivity.IDS, stringBuffer.toString());
                startActivity(OpenInvoiceActivity.class, bundle);
            }
        }
    }

    /**
     * When checked is true the order is added, otherwise it is removed. The contains checks stop a
     * repeated add or remove from counting the money twice.
     */
    public void addIds(String id, double orderMoney, boolean checked) {
        if (checked) {
            if (!ids.contains(id)) {
                ids.add(id);
                moneys += orderMoney;
            }
        } else {
            if (ids.contains(id)) {
                ids.remove(id);
                moneys -= orderMoney;
            }
            // Unticking any single order also unticks select-all. The listener is detached around
            // setChecked because onCheckedChanged(false) would otherwise clear every other pick.
            // For example, with ids [A, B] and moneys 1500, unticking B at 500 leaves [A] and
            // 1000, and A stays picked.
            if (alipayCheckbox.isChecked()) {
                alipayCheckbox.setOnCheckedChangeListener(null);
                alipayCheckbox.setChecked(false);
                alipayCheckbox.setOnCheckedChangeListener(this);
            }
        }
        toallMoney.setText(Util.formatMoney(moneys + "", 2));
        StringBuffer stringBuffer = new StringBuffer();
        for (String ss : ids) {
            stringBuffer.append(ss + "\n");
        }
        LogUtils.e(stringBuffer.toString());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking rebuilds the selection from the orders the adapter holds now, so only pages
        // already loaded are included. Clearing first stops an order already in ids from being
        // counted twice.
        if (isChecked) {
            ids.clear();
            moneys = 0;
            for (Order o : adapter.getList()) {
                ids.add(o.getOrder_id());
                moneys += o.getOrder_total_fee_final();
                o.setChecked(true);
            }
        } else {
            for (Order order : adapter.getList()) {
                order.setChecked(false);
            }
            ids.clear();
            moneys = 0;
        }
        toallMoney.setText(Util.formatMoney(moneys + "", 2));
        // The orders' checked flags were changed in place, so the whole list is redrawn to show
        // them.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onRefreshed() {
        super.onRefreshed();
        ids.clear();
        moneys = 0;
        toallMoney.setText(Util.formatMoney(moneys + "", 2));
        // If the box was ticked, this fires onCheckedChanged(false), which also unticks every
        // order; if it was already unticked, nothing fires.
        alipayCheckbox.setChecked(false);
    }
}
