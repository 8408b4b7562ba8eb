/*
 * Lets the user switch automatic trip sharing on or off and choose a daily window for it. initDate
 * loads the switch state and the window from the cached user, then attaches the switch listener.
 * Each toggle sends the flag with the current begin and end strings to the server. Tapping the
 * time label opens two hour-minute pickers in a row, start then end. The window is stored only
 * when the start is before the end, and it is sent at once only if the switch is on.
 */
package xiang.ai.chen.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.click.BackClick;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Calendar;
import java.util.Date;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;
import xiang.ai.chen.ww.util.TimeUtils;

public class SelfShareSettingActivity extends BaseActivity {

    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    @BindView(R.id.jinji_time)
    TextView jinji_time;

    /**
     * Default window covering the whole day; it is sent as-is until the user's saved times or a
     * picked window replace it.
     */
    private String Share_begin_time = "00:00";
    private String Share_end_time = "24:00";
    Calendar calendar = Calendar.getInstance();

    @Override
    protected int getLayooutid() {
        return R.layout.act_self_share_setting;
    }

    @Override
    protected void initView() {

        setTitle("自动分享行程");
        getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
    }

    @Override
    protected void initListener() {

    }

    private void OpenShare(boolean isChecked) {
        int is_enable_share = isChecked ? 1 : -1;//1开启分享，-1关闭分享
        // The begin and end strings go out with every toggle, so switching sharing off also
        // resends the current window.
        X.getApp().app_set_autoshare_aut(is_enable_share + "", Share_begin_time, Share_end_time)
                .compose(bindToLifecycle())
                .compose(RxUtil.io_main())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto dto) {
                        ToastUtils.showShort(dto.getMsg());
                        UpdateUserInfo(null);
                    }
                });
    }

    @Override
    protected void initDate() {

        // Any value other than 1, including -1, shows the switch as off.
        if (1 == getUser_2().getIs_enable_share()) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }

        if (EmptyUtils.isNotEmpty(getUser_2().getShare_begin_time())) {
            jinji_time.setText(getUser_2().getShare_begin_time() + "--" + getUser_2().getShare_end_time());
        }
        // Each saved time replaces its default on its own, so a user with only a begin time keeps
        // the "24:00" end.
        if (EmptyUtils.isNotEmpty(getUser_2().getShare_begin_time())) {
            Share_begin_time = getUser_2().getShare_begin_time();
        }
        if (EmptyUtils.isNotEmpty(getUser_2().getShare_end_time())) {
            Share_end_time = getUser_2().getShare_end_time();
        }
        // The listener is attached after the setChecked calls above, so restoring the saved state
        // does not send a request to the server.
        switchButton.setOnCheckedChangeListener((buttom, isChecked) -> {
            OpenShare(isChecked);
        });
    }

    @OnClick({R.id.jinji_time})
    public void click(View view) {

        if (view.getId() == R.id.jinji_time) {
            SelectTime();
        }

    }

    /**
     * The start is held here from the first picker until the end picker returns.
     */
    Date startDate, endDate;

    private void SelectTime() {

        TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Nothing is saved yet; the start only takes effect once a valid end is chosen in
                // the next picker.
                startDate = date;
                SelectEndTime();
            }
        });
        // Shows only the hour and minute columns.
        builder.setType(new boolean[]{false, false, false, true, true, false});
        builder.setTitleText("分享开始时间");
        builder.build().show();
    }

    private void SelectEndTime() {

        TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endDate = date;

                // Equal times are rejected too. For example, a start of 08:00 and an end of 07:30
                // only shows the toast and leaves the fields and label unchanged.
                if (startDate.getTime() < endDate.getTime()) {

                    // The format has a leading space, and trim removes it, giving for example
                    // "08:30".
                    Share_begin_time = TimeUtils.getTimeByFormat(startDate," HH:mm").trim();
                    Share_end_time = TimeUtils.getTimeByFormat(endDate," HH:mm").trim();

                    // With the switch off, the new window stays in the fields and the label only,
                    // and reaches the server on the next toggle.
                    if (switchButton.isChecked()) {
                        OpenShare(true);
                    }
                    jinji_time.setText(Share_begin_time + "--" + Share_end_time);

                } else {
                    ToastUtils.showShort("开始时间大于结束时间!\n保存失败");
                }

            }
        });
        builder.setType(new boolean[]{false, false, false, true, true, false});
        builder.setTitleText("分享结束时间");
        builder.build().show();
    }
}
