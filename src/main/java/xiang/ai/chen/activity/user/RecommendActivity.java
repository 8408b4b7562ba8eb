/*
 * Shows the referral activity for the current city and shares a referral link through several
 * channels. initDate builds the share link from the city code and token, then fetches the city's
 * referral activities and shows the first one's description. Each button leaves, opens the rules
 * page, shares through QQ, WeChat (moments or chat) or Weibo, or shows the link as a QR code. The
 * Weibo share result comes back through onNewIntent into the WbShareCallback methods.
 */
package xiang.ai.chen.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.entry.ActivityBean;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.share.ShareUtil;
import xiang.ai.chen.ww.util.Constants;
import xiang.ai.chen.ww.util.RxUtil;
import xiang.ai.chen.ww.view.dialog.ZxingDialog;

public class RecommendActivity extends BaseActivity implements WbShareCallback
{
	@BindView(R.id.content)
	TextView content;
	private WbShareHandler wbShareHandler;
	private String shareTitle;
	private String shareContent;
	private String shareUrl;
	@Override
	protected int getLayooutid()
	{
		return R.layout.act_recommend;
	}
	
	@Override
	protected void initView()
	{
	
	}
	
	@Override
	protected void initListener()
	{
	
	}
	
	@Override
	protected void initDate()
	{
		// The city code is appended right after the base constant, followed by a token parameter,
		// e.g. city code 0571 and token abc give the base followed by "0571&token=abc".
		shareUrl=Constants.BASE_SHARE_RECOMMOND_URL+App.getInstance().getCurrentCityCode()+"&token="+App.getInstance().getToken();
		shareTitle="送你X元示例约车打车券，为首次打车买单";
		shareContent="我出行一直用示例约车，既经济又便捷，你也快去体验一下吧，首次乘坐立减X元哦";

		
		X.getApp().app_activity_tuijian_list(App.getInstance().getCurrentCityCode())
		              .compose(RxUtil.io_main())
		              .compose(bindToLifecycle())
		              .subscribe(new BaseSubscriber<Dto<ActivityBean>>(true){
			              @Override
			              public void onSuccess(Dto<ActivityBean> activityDto)
			              {
				              // An empty activity list leaves the content text as laid out;
				              // otherwise only the first activity's description is shown.
				              if(activityDto.getDataList().size()>0)
				              {
					              ActivityBean activityBean = activityDto.getDataList().get(0);
					              content.setText(activityBean.getActivity_desc());
				              }
			              }
		              });
	}
	
	@OnClick({R.id.back, R.id.rule, R.id.QQ_share, R.id.wechat_circle, R.id.wechat, R.id.weibo_line, R.id.zxing_tab})
	public void Click(View view)
	{
		switch(view.getId())
		{
			case R.id.back:
				finish();
				break;
			case R.id.rule:
				getWebIntroduce("pc.summary.passenger.recommend","推荐有奖");
				break;
			case R.id.QQ_share:
				QQ();
				break;
			case R.id.wechat_circle:
				// The moments button passes 0 and the chat button passes 1; ShareUtil decides what
				// each value means.
				Wechat(0);
				break;
			case R.id.wechat:
				Wechat(1);
				break;
			case R.id.weibo_line:
				WeiBo();
				break;
			case R.id.zxing_tab:
				// The QR dialog encodes the same link used by the share channels.
				new ZxingDialog(shareUrl).show();
				break;
		}
	}
	
	private void WeiBo()
	{
		// The handler is created on the first Weibo share and reused afterwards.
		if(wbShareHandler==null)
		wbShareHandler=new WbShareHandler(this);
		ShareUtil.getInstance().WeiBo(this,wbShareHandler,Constants.BASE_SHARE_ORDER_IMG_URL,shareTitle,shareContent,shareUrl);
	}
	
	private void QQ()
	{
		ShareUtil.getInstance().QQ(this,Constants.BASE_SHARE_ORDER_IMG_URL,shareTitle,shareContent,shareUrl);
	}
	
	private void Wechat(int tyep)
	{
		ShareUtil.getInstance().Wechat(this,Constants.BASE_SHARE_ORDER_IMG_URL,shareTitle,shareContent,shareUrl,tyep);
	}
	
	@Override
	public void onWbShareSuccess() {
		ToastUtils.showShort("分享成功");
	}

	@Override
	public void onWbShareCancel() {
		ToastUtils.showShort("分享取消");
	}

	@Override
	public void onWbShareFail() {
		ToastUtils.showShort("分享出错");
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Passes the returning share intent to the handler, which then calls one of the three
		// callbacks above with this activity as the receiver.
		wbShareHandler.doResultIntent(intent,this);
	}
}
