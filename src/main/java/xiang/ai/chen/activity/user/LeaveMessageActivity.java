/*
 * Collects a free-text message and sends it to the server, along with a feedback type and an
 * optional order id taken from the launching intent. Clicking the confirm row runs submit, which
 * checks the trimmed text before making the request. On success the field is cleared and the
 * server's message is shown as a toast.
 */
package xiang.ai.chen.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.click.BackClick;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;

public class LeaveMessageActivity extends BaseActivity
{
	@BindView(R.id.feedback_content)
	EditText feedbackContent;
	/**
	 * Intent extra key for the feedback type sent with the message; if the extra is missing,
	 * getStringExtra returns null and that is what gets sent.
	 */
	public static String FEEDBACK_TYPE = "FEEDBACK_TYPE";
	/**
	 * Intent extra key for the order id; when the intent lacks it, submit sends an empty string
	 * instead.
	 */
	public static final String ORDERID="ORDERID";
	@Override
	protected int getLayooutid()
	{
		return R.layout.act_leave_msg;
	}
	
	@Override
	protected void initView()
	{
		setTitle("在线咨询");
		getLeftTitleImage(R.mipmap.ic_arr_left_white, new BackClick(this));
	}
	
	@Override
	protected void initListener()
	{
	
	}
	
	@Override
	protected void initDate()
	{
	
	}
	
	@OnClick(R.id.ok_rel)
	public void Click(View view)
	{
		switch(view.getId())
		{
			case R.id.ok_rel:
				submit();
				break;
		}
	}
	
	private void submit()
	{
		// Whitespace-only input trims to empty and is rejected here, before the length check.
		if(EmptyUtils.isEmpty(feedbackContent.getText().toString().trim()))
		{
			ToastUtils.showShort("请输入留言内容！");
			return;
		}
		// Length is counted after trimming, so "  abc1234  " (7 characters) is rejected while any
		// 8 characters pass.
		if(feedbackContent.getText().toString().trim().length()<8)
		{
			ToastUtils.showShort("请至少输入8个字！");
			return;
		}
		KeyboardUtils.hideSoftInput(this);
		X.getApp()
		              .app_liuyan_aut(feedbackContent.getText().toString().trim(), getIntent().getStringExtra(FEEDBACK_TYPE), getIntent().hasExtra(ORDERID)?getIntent().getStringExtra(ORDERID):"")
		              .compose(RxUtil.io_main())
		              .compose(bindToLifecycle())
		              .subscribe(new BaseSubscriber<Dto>(true)
		              {
			              @Override
			              public void onSuccess(Dto dto)
			              {
				              // The field is cleared only after the server accepts, so a failed
				              // request keeps the typed text for another try.
				              feedbackContent.setText("");
				              ToastUtils.showShort(dto.getMsg());
			              }
			              
		              });
		
	}
}
