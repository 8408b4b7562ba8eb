/*
 * A help and complaint screen for one order, whose id comes from the intent. The user picks one
 * reason from two collapsible checkbox lists, one for fee disputes and one for driver problems, or
 * from a single lost-item option. The pick is stored in jubao_type and echoed in introduce. The
 * two adapter listeners and the type3 click keep one reason selected across both lists by clearing
 * the other list's checks. Submitting sends the reason key, a description of at least eight
 * characters and the order id, then closes the screen. Other buttons call support after
 * confirming, or open LeaveMessageActivity with this order id.
 */
package xiang.ai.chen.activity.trip;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.click.BackClick;
import com.example.x.util.ViewUtil;

import java.util.ArrayList;

import top.wefor.circularanim.CircularAnim;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.activity.user.LeaveMessageActivity;
import xiang.ai.chen.ww.adapter.FeedBackAdapter;
import xiang.ai.chen.ww.entry.CheckBoxBean;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.DialogUtil;
import xiang.ai.chen.ww.util.RxUtil;

public class NeedHelpActivity extends BaseActivity {
   /**
    * Extra key for the order id. It is read from the intent for submission and forwarded under the
    * same key to the message screen.
    */
   public static final String ORDERID="ORDERID";
    @Override
    protected int getLayooutid() {
        return R.layout.act_need_help;
    }

    @Override
    protected void initView() {

        setTitle("需要帮助");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
        ViewUtil.initRecyclerView(this, type1Rec, false);
        ViewUtil.initRecyclerView(this, type2Rec, false);
        adadter1 = new FeedBackAdapter();
        adadter2 = new FeedBackAdapter();
        type1Rec.setAdapter(adadter1);
        type2Rec.setAdapter(adadter2);
    }

    @Override
    protected void initListener() {
        // Picking a fee reason unchecks every driver reason. notifyDataSetChanged redraws them,
        // and the pick becomes the current reason.
        adadter1.setOnCheckedlistener(s -> {
            //第一个选中，第二个不选中
            for (CheckBoxBean bean : adadter2.getList()) {
                bean.setChecked(false);
            }
            adadter2.notifyDataSetChanged();
            introduce.setText("申诉问题：" + s.getContent());
            jubao_type = s;
        });
        // The same rule in the other direction: a driver reason clears all fee-reason checks.
        adadter2.setOnCheckedlistener(s -> {
            for (CheckBoxBean bean : adadter1.getList()) {
                bean.setChecked(false);
            }
            adadter1.notifyDataSetChanged();
            introduce.setText("申诉问题：" + s.getContent());
            jubao_type = s;
        });
    }

    /**
     * 不认可取消费",key = "pc.punish.driver.consume";
     * 未坐车产生费用",key="pc.punish.driver.not.set";
     * 绕路多产生费用",key="pc.punish.driver.detour";
     * 提前计费",key = "pc.punish.driver.before";
     * 未及时结束计费",key = "pc.punish.driver.note.timely";
     * 多收了高速/停车费",key = "pc.punish.driver.fee.highway";
     */
    //不认可类型
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type1_rec)
    RecyclerView type1Rec;
    /**
     * Fee-dispute reasons, built in initDate. Each holds a label and the key sent to the server.
     */
    private ArrayList<CheckBoxBean> freelists;
    private FeedBackAdapter adadter1;
    /**
     * 司机迟到",key = "pc.punish.driver.late";
     * 车辆信息不符(车牌﹑车型)",key = "pc.punish.driver.error.info";
     * 司机和照片不符",key = "pc.punish.driver.photo";
     * 骚扰乘客",key="pc.punish.driver.harry";
     * 危险驾驶(闯红灯﹑逆行﹑超速等)",key = "pc.punish.driver.not.safe";
     */
    //司机问题
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.type2_rec)
    RecyclerView type2Rec;
    private ArrayList<CheckBoxBean> driverlists;
    private FeedBackAdapter adadter2;

    //丢失了
    @BindView(R.id.type3)
    TextView type3;
    //申诉类型描述
    @BindView(R.id.introduce)
    TextView introduce;
    //描述输入
    @BindView(R.id.feedback_content)
    EditText feedbackContent;

    /**
     * Expanded state of the fee list. It decides which arrow and visibility the next type1 click
     * sets.
     */
    private boolean oneShow = false;
    private boolean twoShow = false;
    /**
     * Starts as the first fee reason in initDate, so submit always has a key even if the user
     * picks nothing.
     */
    private CheckBoxBean jubao_type;//存储选择的投诉原因

    @OnClick({R.id.msg, R.id.call, R.id.submit, R.id.type1, R.id.type2, R.id.type3})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.call:
                // The number is dialled only from the confirm button. Cancel passes null and just
                // closes the dialog.
                DialogUtil.showDialog(this, "", "您将拨打客服电话",
                        "取消", "确定", null, v -> {
                            PhoneUtils.call("10000000000");
                        });
                break;
            case R.id.msg://留言反馈
                Bundle bundle = new Bundle();
                bundle.putString(ORDERID, getIntent().getStringExtra(ORDERID));
                // Feedback type "1" is passed along with the order id.
                bundle.putString(LeaveMessageActivity.FEEDBACK_TYPE, "1");
                startActivity(LeaveMessageActivity.class, bundle);
                break;
            case R.id.submit:
                sumit();
                break;
            case R.id.type1:
                //不认可
                if (oneShow) {
                    // setCompoundDrawables uses each drawable's own bounds, which initDate sets.
                    // Without them the arrows would not show.
                    type1.setCompoundDrawables(null, null, arrDown, null);
                    oneShow = false;
                    type1Rec.setVisibility(View.GONE);
                } else {
                    type1.setCompoundDrawables(null, null, arrTop, null);
                    oneShow = true;
                    // Only the fee list opens with the circular reveal. The driver list below is
                    // just made visible.
                    CircularAnim.show(type1Rec).go();
                    type1Rec.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.type2:
                if (twoShow) {
                    type2.setCompoundDrawables(null, null, arrDown, null);
                    twoShow = false;
                    type2Rec.setVisibility(View.GONE);
                } else {
                    type2.setCompoundDrawables(null, null, arrTop, null);
                    twoShow = true;
                    type2Rec.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.type3:
                // The lost-item reason belongs to neither list, so it is created here. Both lists
                // are cleared so no row looks selected alongside it.
                jubao_type = new CheckBoxBean(false, "我丢东西了", "pc.punish.driver.lose.thing");
                introduce.setText("申诉问题:" + jubao_type.getContent());
                for (CheckBoxBean c : adadter1.getList()) {
                    c.setChecked(false);
                }
                adadter1.notifyDataSetChanged();
                for (CheckBoxBean c : adadter2.getList()) {
                    c.setChecked(false);
                }
                adadter2.notifyDataSetChanged();
                break;
        }
    }

    private void sumit() {

        String feedback = feedbackContent.getText().toString().trim();
        // The description is measured after trimming. Seven characters plus spaces is rejected.
        if (feedback.length() < 8) {
            ToastUtils.showShort("请描述问题,以便更快的审核(8字以上)");
            return;
        }
        // Sends the chosen reason's key, the description and the order id from the intent.
        X.getApp().app_tousu_aut(jubao_type.getKey(), feedback, getIntent().getStringExtra(ORDERID))
                .compose(bindToLifecycle())
                .compose(RxUtil.io_main())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto dto) {
                        ToastUtils.showShort(dto.getMsg());
                        // On success the server's message is toasted and the screen closes.
                        NeedHelpActivity.this.finish();
                    }
                });
    }

    private Drawable arrTop;
    private Drawable arrDown;

    @Override
    protected void initDate() {
        // Bounds are set to each drawable's minimum size for use by setCompoundDrawables.
        arrDown = getResources().getDrawable(R.mipmap.ic_arr_down_gray);
        arrDown.setBounds(0, 0, arrDown.getMinimumWidth(), arrDown.getMinimumHeight());
        arrTop = getResources().getDrawable(R.mipmap.ic_arr_top_gray);
        arrTop.setBounds(0, 0, arrTop.getMinimumWidth(), arrTop.getMinimumHeight());

        freelists = new ArrayList<>();
        // The first fee reason starts checked, matching the default jubao_type chosen below. The
        // screen therefore opens with the shown check and the stored reason in agreement.
        freelists.add(new CheckBoxBean(true, "不认可取消费", "pc.punish.driver.consume"));
        freelists.add(new CheckBoxBean(false, "未坐车产生费用", "pc.punish.driver.not.set"));
        freelists.add(new CheckBoxBean(false, "绕路多产生费用", "pc.punish.driver.detour"));
        freelists.add(new CheckBoxBean(false, "提前计费", "pc.punish.driver.before"));
        freelists.add(new CheckBoxBean(false, "未及时结束计费", "pc.punish.driver.note.timely"));
        freelists.add(new CheckBoxBean(false, "多收了高速/停车费", "pc.punish.driver.fee.highway"));
        adadter1.addList(freelists);
        //默认选中第一项
        jubao_type = freelists.get(0);
        driverlists = new ArrayList<>();
        driverlists.add(new CheckBoxBean(false, "司机迟到", "pc.punish.driver.late"));
        driverlists.add(new CheckBoxBean(false, "车辆信息不符(车牌﹑车型)", "pc.punish.driver.error.info"));
        driverlists.add(new CheckBoxBean(false, "司机和照片不符", "pc.punish.driver.photo"));
        driverlists.add(new CheckBoxBean(false, "骚扰乘客", "pc.punish.driver.harry"));
        driverlists.add(new CheckBoxBean(false, "危险驾驶(闯红灯﹑逆行﹑超速等)", "pc.punish.driver.not.safe"));
        adadter2.addList(driverlists);

    }
}
