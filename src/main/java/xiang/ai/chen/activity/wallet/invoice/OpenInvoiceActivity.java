/*
 * Collects the invoice heading, recipient, phone and address, then submits them with the ids
 * string from the IDS extra. On start it loads the area tree, and initJsonData flattens it into
 * three parallel lists that drive a province, city and district picker. The choice made in the
 * picker sets the three area ids sent in the request. OpenInvoice checks the fields in a fixed
 * order. On success it opens ApplyReslutActivity with a success message and closes this screen.
 */
package xiang.ai.chen.activity.wallet.invoice;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.click.BackClick;

import java.util.ArrayList;
import java.util.List;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.entry.city.City;
import xiang.ai.chen.ww.entry.city.Privance;
import xiang.ai.chen.ww.entry.city.Property;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;

public class OpenInvoiceActivity extends BaseActivity {
    /**
     * Extra keys this screen reads; InvoiceActivity fills them with the formatted total and the
     * '#'-joined order ids.
     */
    public static final String TOTALMONEY = "TOTALMONEY";
    public static final String IDS = "IDS";
    @BindView(R.id.company)
    EditText company;
    @BindView(R.id.receive_name)
    EditText receiveName;
    @BindView(R.id.receive_phone)
    EditText receivePhone;
    @BindView(R.id.city_name)
    TextView cityName;
    @BindView(R.id.total_money)
    TextView totalMoney;

    /**
     * Area ids from the last picker choice. All three stay null until a choice is made, and quid
     * is also null when the chosen city has no districts.
     */
    private String quid;
    private String cityid;
    private String privanceid ;
    /**
     * options1Items holds the provinces, options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(c) holds the districts of city c in that province; the same indices
     * address all three lists.
     */
    private List<Privance> options1Items = new ArrayList<>();
    private List<List<City>> options2Items = new ArrayList<>();
    private List<List<ArrayList<Property>>> options3Items = new ArrayList<>();
    @BindView(R.id.receive_detail_address)
    EditText receiveDetailAddress;

    @Override
    protected int getLayooutid() {
        return R.layout.act_openpiao;
    }

    @Override
    protected void initView() {
        setTitle("开发票");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
        // Shown exactly as passed, since the caller has already formatted it.
        totalMoney.setText(getIntent().getStringExtra(TOTALMONEY));
        LogUtils.e(getIntent().getStringExtra(TOTALMONEY));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initDate() {
        getCityList();
    }

    private void getCityList() {
        // The subscription is tied to the lifecycle, so a response that arrives after the screen
        // is destroyed is dropped. A failed request leaves HAS_GET_CITY false.
        X.getBaseApp().app_get_area().compose(RxUtil.io_main())
                .compose(bindToLifecycle()).subscribe(areaDto -> {
            initJsonData(areaDto);
            HAS_GET_CITY = true;
        }, Throwable::printStackTrace);
    }

    /**
     * Set only after initJsonData has filled the picker lists; while it is false, a tap on the
     * city field retries the load instead of opening the picker.
     */
    private boolean HAS_GET_CITY = false;

    @OnClick({R.id.seleced_city, R.id.ok})
    public void OnCick(View view) {
        int id = view.getId();
        if (id == R.id.ok) {
            OpenInvoice();
        } else if (id == R.id.seleced_city) {
            // The retry is asynchronous, so this tap only retries; the picker opens once the lists
            // have loaded.
            if (!HAS_GET_CITY)
                getCityList();
            else
                ShowPickerView();
        }
    }

    private void OpenInvoice() {
        // The checks run in order, and the first empty field stops the submit with its own
        // message. The area is judged by the province id alone.
        if (EmptyUtils.isEmpty(company.getText().toString().trim())) {
            ToastUtils.showShort("请填写公司抬头");
        } else if (EmptyUtils.isEmpty(receiveName.getText().toString().trim())) {
            ToastUtils.showShort("请填写收件人");
        } else if (EmptyUtils.isEmpty(receivePhone.getText().toString().trim())) {
            ToastUtils.showShort("请填写联系电话");
        } else if (EmptyUtils.isEmpty(privanceid)) {
            ToastUtils.showShort("请选择收货地址");
        } else if (EmptyUtils.isEmpty(receiveDetailAddress.getText().toString().trim())) {
            ToastUtils.showShort("请填写详细地址");
        } else {
            KeyboardUtils.hideSoftInput(this);
            // The request sends the same trimmed values that were just validated.
            X.getApp().app_apply_fapiao_aut(
                    getIntent().getStringExtra(IDS),
                    company.getText().toString().trim(),
                    receiveName.getText().toString().trim(),
                    receivePhone.getText().toString().trim(),
                    privanceid,
                    cityid,
                    quid,
                    receiveDetailAddress.getText().toString().trim()
            ).compose(RxUtil.io_main())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseSubscriber<Dto>(true) {
                        @Override
                        public void onSuccess(Dto dto) {
                            ToastUtils.showShort(dto.getMsg());
                            Bundle bundle = new Bundle();
                            // These keys match what ApplyReslutActivity reads. No REASON or
                            // REALL_NAME_FAIL extra is sent, so it does not reveal its reapply
                            // button.
                            bundle.putString(ApplyReslutActivity.TITLE,"开发票");
                            bundle.putString(ApplyReslutActivity.CONTENT,"提交成功\n我们将尽快为您处理");
                            bundle.putInt(ApplyReslutActivity.IMGSRC,R.mipmap.icon_success_big);
                            startActivity(ApplyReslutActivity.class,bundle);
                            // Closing this form means back from the result screen skips it.
                            finish();
                        }
                    });
        }
    }

    private void ShowPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // cities without districts hold a null placeholder
                Property area = options3Items.get(options1).get(options2).get(options3);
                // The names are joined with no separator, and a placeholder district adds nothing;
                // for example, "A", "B" and a null district give "AB".
                String tx = options1Items.get(options1).getProperty().getArea_name()
                        + options2Items.get(options1).get(options2).getProperty().getArea_name()
                        + (area == null ? "" : area.getArea_name());
                cityName.setText(tx);
                privanceid = options1Items.get(options1).getProperty().getArea_id();
                cityid = options2Items.get(options1).get(options2).getProperty().getArea_id();
                quid = area == null ? null : area.getArea_id();
                LogUtils.e(tx);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        // The three lists must have matching shapes, which initJsonData ensures with its null
        // placeholders.
        pvOptions.setPicker(options1Items, options2Items,options3Items);
        pvOptions.show();
    }

    private boolean initJsonData(Dto<List<Privance>> areaDto) {//解析数据
        // Only the first element of the data list is used, as the province list. It is the same
        // list object as privance below.
        options1Items = areaDto.getDataList().get(0);
        List<Privance> privance= areaDto.getDataList().get(0);
        for (int i = 0; i < privance.size(); i++) {//遍历省份
            ArrayList<City> CityList = new ArrayList<>();//该专省的所有城市列表（第二极）
            ArrayList<ArrayList<Property>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < privance.get(i).getCitylist().size(); c++) {//遍历该省份的所有城市
                CityList.add(privance.get(i).getCitylist().get(c));
                ArrayList<Property> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加null占位，防止三个选项长度不匹配造成崩溃
                if (privance.get(i).getCitylist().get(c).getQulist() == null
                        || privance.get(i).getCitylist().get(c).getQulist().size() == 0) {
                    City_AreaList.add(null);
                } else {
                    for (int d = 0; d < privance.get(i).getCitylist().get(c).getQulist().size(); d++) {//该城市对应地区所有数据
                        City_AreaList.add(privance.get(i).getCitylist().get(c).getQulist().get(d));
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            // Lists are appended rather than replaced, so index i lines up with province i in
            // options1Items. For example, a province with two cities, where the first has three
            // districts and the second has none, adds [c0, c1] here and [[d0, d1, d2], [null]] to
            // options3Items.
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        // Always returns true, and getCityList ignores the result.
        return true;
    }

}
