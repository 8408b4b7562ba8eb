/*
 * Shows the fare breakdown of a SuggestPrice passed in the launching intent. It shows the final
 * total at the top and a fixed list of fee rows below it. initView builds the list and turns off
 * pull-to-refresh and load-more, so the rows are shown once. initDate then reads the intent extra
 * and hands it to showInfo, which fills the total and the rows. The adapter must exist before
 * showInfo runs, and the lifecycle order of initView before initDate relies on that.
 */
package xiang.ai.chen.activity.trip;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.example.x.RefreshLayout.IRefreshLayout;
import com.example.x.adapter.BaseAdapter;
import com.example.x.click.BackClick;
import com.example.x.util.Util;
import com.example.x.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.adapter.PaymentDetailAdapter;
import xiang.ai.chen.ww.entry.PaymentDetail;
import xiang.ai.chen.ww.entry.SuggestPrice;

/**
 * 预算详情
 */
public class BudgetDetailActivity extends BaseActivity {
    /**
     * Intent extra key. The caller must store a Serializable SuggestPrice under it.
     */
    public static final String SUGGEST_PRICE_BEAN = "SUGGEST_PRICE_BEAN";

    @Override
    protected int getLayooutid() {
        return R.layout.act_payment_detail;
    }

    @Override
    protected void initView() {
        setTitle("流水明细");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
        ViewUtil.initRecyclerView(this, recyclerView, true);
        adapter = new PaymentDetailAdapter();
        recyclerView.setAdapter(adapter);
        // Both gestures are off because the rows come from the intent, not from a server page.
        xRefreshLayout.setLoadMoreEnable(false);
        xRefreshLayout.setRefreshEnable(false);
    }

    @Override
    protected void initListener() {

    }

    @BindView(R.id.toall_money)
    TextView toallMoney;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshLayout)
    IRefreshLayout xRefreshLayout;
    private BaseAdapter<PaymentDetail> adapter;

    private void showInfo(SuggestPrice suggest_price) {
        // Each amount is turned into a string and formatted by Util.formatMoney with a precision
        // argument of 2.
        toallMoney.setText(Util.formatMoney(suggest_price.getOrder_total_fee_final() + "", 2));
        List<PaymentDetail> ls = new ArrayList<>();
        // Each fee row is added only when its amount is present and not zero. A night fee of 0
        // gives no night row. Rows appear in a fixed order: start, mileage, duration, surge,
        // long-distance, night, peak.
        if (EmptyUtils.isNotEmpty(suggest_price.getOrder_qibu_fee()) && 0 != suggest_price.getOrder_qibu_fee().doubleValue()) {
            // The start-fee label shows the configured distance unformatted, while the mileage,
            // duration and long-distance labels format their config values.
            ls.add(new PaymentDetail("起步费(" + suggest_price.getConfig_qibu() + "公里)", Util.formatMoney(suggest_price.getOrder_qibu_fee() + "", 2)));
        }

        if (EmptyUtils.isNotEmpty(suggest_price.getOrder_licheng_fee_final()) && 0 != suggest_price.getOrder_licheng_fee_final().doubleValue()) {
            ls.add(new PaymentDetail("里程费(" + Util.formatMoney(suggest_price.getConfig_licheng() + "", 2) + "公里)", Util.formatMoney(suggest_price.getOrder_licheng_fee_final() + "", 2)));
        }

        if (EmptyUtils.isNotEmpty(suggest_price.getOrder_shichang_fee()) && 0 != suggest_price.getOrder_shichang_fee().doubleValue()) {
            ls.add(new PaymentDetail("时长费(" + Util.formatMoney(suggest_price.getConfig_shichang() + "", 2) + "分钟)", Util.formatMoney(suggest_price.getOrder_shichang_fee() + "", 2)));
        }

        if (EmptyUtils.isNotEmpty(suggest_price.getOrder_yijia_fee()) && 0 != suggest_price.getOrder_yijia_fee().doubleValue()) {
            // The surge label shows the rate as a multiplier, followed by the surge amount.
            ls.add(new PaymentDetail("溢价费(" + Util.formatMoney(suggest_price.getOrder_yijia_rate() + "", 2) + "倍)", Util.formatMoney(suggest_price.getOrder_yijia_fee() + "", 2)));
        }

        if (EmptyUtils.isNotEmpty(suggest_price.getOrder_yuantu_fee()) && 0 != suggest_price.getOrder_yuantu_fee().doubleValue()) {
            ls.add(new PaymentDetail("远途费用(" + Util.formatMoney(suggest_price.getConfig_yuantu() + "", 2) + "公里)", Util.formatMoney(suggest_price.getOrder_yuantu_fee() + "", 2)));
        }
        if (EmptyUtils.isNotEmpty(suggest_price.getOrder_yejian_fee()) && 0 != suggest_price.getOrder_yejian_fee().doubleValue()) {
            // The night and peak labels insert their config values as raw text, not as formatted
            // numbers.
            ls.add(new PaymentDetail("夜间费用(" + suggest_price.getConfig_yejian() + ")", Util.formatMoney(suggest_price.getOrder_yejian_fee() + "", 2)));
        }
        if (EmptyUtils.isNotEmpty(suggest_price.getOrder_gaofeng_fee()) && 0 != suggest_price.getOrder_gaofeng_fee().doubleValue()) {
            ls.add(new PaymentDetail("高峰费用(" + suggest_price.getConfig_gaofeng() + ")", Util.formatMoney(suggest_price.getOrder_gaofeng_fee() + "", 2)));
        }
        // Rows are appended once, so the total and the rows come from the same SuggestPrice.
        adapter.addList(ls);
    }

    @Override
    protected void initDate() {
        // The extra must be present. A missing extra gives null here, and showInfo dereferences it
        // on its first line.
        SuggestPrice suggest_price = (SuggestPrice) getIntent().getSerializableExtra(SUGGEST_PRICE_BEAN);
        showInfo(suggest_price);
    }
}
