/*
 * Confirms a ride between two chosen places. Callers construct the dialog and then call StartShow,
 * which requests a suggested price and shows the dialog only once that price arrives. The price
 * response fills the coupon discount and the total, and is kept for the fare breakdown screen. OK,
 * or declining a surcharge in YiJiaDialog, is reported through ClickListener. Tapping an address
 * closes the dialog and opens position selection.
 */
package xiang.ai.chen.ww.view.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.example.x.util.Util;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.map.ChooseDriverActivity;
import xiang.ai.chen.activity.map.SelectPositionActivity;
import xiang.ai.chen.activity.trip.BudgetDetailActivity;
import xiang.ai.chen.ww.entry.Contact;
import xiang.ai.chen.ww.entry.SelectedBean;
import xiang.ai.chen.ww.entry.SuggestPrice;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.JsonUtil;
import xiang.ai.chen.ww.util.RxUtil;

public class ConfirmCarhailingDialog extends BaseDialog {
  private YiJiaDialog yiJiaDialog;
  private SelectedBean startPositionPoiItem;
  private SelectedBean endPositionPoiItem;
  private String distance;
  private Contact contact;
  private String yhq_id = "-1";//优惠券id
  private boolean like_to_add_money;
  private final TextView all_money;
  private final TextView yhq_tv;

  private SuggestPrice suggest;
  /**
   * Raw response of the latest price request, kept so the fare breakdown click can parse
   * mingxi_fee again.
   */
  private Dto suggest_price_dto;
  private TextView change_driver;
  private ClickListener click;

  public ConfirmCarhailingDialog(SelectedBean startPositionPoiItem, SelectedBean endPositionPoiItem, String distance, final ClickListener click) {
    // Uses the transparent style. BaseDialog.init has already applied width, bottom gravity and
    // animation, and these are set again below after the content view.
    super(R.style.transparentDialog);
    setContentView(R.layout.dialog_confirm_carhailing);

    lp.width = ScreenUtils.getScreenWidth() * 1;
    window.setAttributes(lp);
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.dialog_inout_anim);
    this.endPositionPoiItem = endPositionPoiItem;
    this.startPositionPoiItem = startPositionPoiItem;
    this.distance = distance;
    this.click = click;


    TextView start_pos = findView(R.id.dialog_start_pos);
    TextView end_pos = findView(R.id.dialog_end_pos);
    yhq_tv = findView(R.id.yhq_tv);
    all_money = findView(R.id.all_money);
    start_pos.setText(startPositionPoiItem.getAddessTitle());
    end_pos.setText(endPositionPoiItem.getAddessTitle());

    // OK reports true to the caller; the dialog does not close itself here.
    findViewById(R.id.ok).setOnClickListener(v -> click.onOkClick(true));



    start_pos.setOnClickListener((start) -> {
      // Closes the dialog and opens position selection, marked by the START_SELESTION extra, which
      // is used as both key and value.
      dismiss();
      Intent intent = new Intent(context, SelectPositionActivity.class);
      intent.putExtra(SelectPositionActivity.START_SELESTION, SelectPositionActivity.START_SELESTION);
      st(intent);
    });
    end_pos.setOnClickListener((end) -> {
      dismiss();
      Intent intent = new Intent(context, SelectPositionActivity.class);
      intent.putExtra(SelectPositionActivity.END_SELESTION, SelectPositionActivity.END_SELESTION);
      st(intent);
    });
    change_driver = findView(R.id.change_driver);
    findView(R.id.change_driver).setOnClickListener((change_driver) -> st(ChooseDriverActivity.class));

    findView(R.id.all_money_container).setOnClickListener((all_money_container) -> {
      Intent intent = new Intent(context, BudgetDetailActivity.class);
      // Parses the mingxi_fee entry of the stored price response into a SuggestPrice for the
      // breakdown screen, so it depends on getPrice having succeeded first.
      SuggestPrice suggest = JsonUtil.StringToObj(suggest_price_dto.getDateMap().get("mingxi_fee") + "", SuggestPrice.class);
      intent.putExtra("SUGGEST_PRICE_BEAN", suggest);
      st(intent);
    });

  }

  /**
   * Call after construction. It shows the contact's name, falls back to the number, and leaves the
   * label unchanged when both are empty.
   */
  public void setContact(Contact contact) {
    this.contact = contact;
    if (EmptyUtils.isNotEmpty(contact.name)) {
      change_driver.setText(contact.name);
    } else if (EmptyUtils.isNotEmpty(contact.number)) {
      change_driver.setText(contact.number);
    }
  }

  private void getPrice() {
    LogUtils.e("See");
    // Sends the start and end coordinates, the distance, the current city code and the coupon id,
    // all as strings.
    X.getApp().app_get_suggest_price(startPositionPoiItem.getLatitude() + "", startPositionPoiItem.getLongitude() + "", endPositionPoiItem.getLatitude() + "", endPositionPoiItem.getLongitude() + "", distance, App.getInstance().getCurrentCityCode(), yhq_id)
            .compose(RxUtil.io_main()).subscribe(new BaseSubscriber<Dto>(true) {
      @Override
      public void onSuccess(Dto dto) {
        suggest_price_dto = dto;
        suggest = JsonUtil.StringToObj(suggest_price_dto.getDateMap().get("mingxi_fee") + "", SuggestPrice.class);
        // Builds text like 券已抵扣 5.00元, with the discount coloured and formatted to two decimals.
        SpanUtils sp = new SpanUtils().append("券已抵扣").
                append(Util.formatMoney(dto.getDateMap().get("yhq_discount_fee") + "", 2)).setForegroundColor(Color.parseColor("#40b9ee")).append("元");
        yhq_tv.setText(sp.create());
        all_money.setText(Util.formatMoney(suggest.getOrder_total_fee_final() + "", 2));
        //  定价计算完成
        if (!ConfirmCarhailingDialog.this.isShowing()) ConfirmCarhailingDialog.this.show();
        // A yijia rate above 1 (e.g. 1.2) opens YiJiaDialog over this one. Declining reports false
        // to the caller; accepting makes no callback here.
        if (EmptyUtils.isNotEmpty(suggest) && suggest.getOrder_yijia_rate() > 1) {
          // attention 议价提示

          yiJiaDialog = new YiJiaDialog(suggest, (add_money) -> {
            if (!add_money) {// 取消
              click.onOkClick(false);
            }
          });

          if (!yiJiaDialog.isShowing()) yiJiaDialog.show();
        }

      }
    });
  }

  public void StartShow() {
    getPrice();
  }

  public interface ClickListener {
    void onOkClick(boolean like_to_add_money);
  }
}
