/*
 * Submits real-name verification: a name, an id number, and front and back photos of the id card.
 * Each photo is chosen through an ImagerPicker and kept as a BaseMedia. Submit checks all four
 * inputs, then three requests run strictly in sequence, each started from the previous one's
 * onSuccess: front image upload, back image upload, then the verification request carrying both
 * returned URLs. After the server accepts, UpdateUserInfo runs and its callback opens the result
 * screen and finishes this activity.
 */
package xiang.ai.chen.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.click.BackClick;
import com.example.x.picker.ImagerPicker;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.activity.wallet.invoice.ApplyReslutActivity;
import xiang.ai.chen.ww.entry.FileBean;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.RxUtil;

public class RealNameActivity extends BaseActivity
{
	@BindView(R.id.rel_name)
	EditText relName;
	@BindView(R.id.idcard)
	EditText idcard;
	@BindView(R.id.idcard_fm_img)
	ImageView idcardFmImg;
	@BindView(R.id.idcard_zm_img)
	ImageView idcardZmImg;
	/**
	 * The picked front (zm) and back (fm) images stay null until a picker delivers a single image,
	 * and Submit stops while either one is null.
	 */
	private BaseMedia idcardZmImgbaseMedia;
	private BaseMedia idcardFmImgbaseMedia;
	/**
	 * Only the latest picker is kept, because onActivityResult forwards results to this one
	 * instance.
	 */
	private ImagerPicker imagerPicker;
	/**
	 * URLs returned by the two uploads; the chain sets them in order, so upuserinfo runs only
	 * after both are filled.
	 */
	private String idcardZmUrl;
	private String idcardFmUrl;
	
	@Override
	protected int getLayooutid()
	{
		return R.layout.act_real_name;
	}
	
	@Override
	protected void initView()
	{
		setTitle("实名认证");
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
	
	@OnClick({R.id.get_idcard_zm_img, R.id.get_idcard_fm_img, R.id.ok})
	public void click(View view)
	{
		switch(view.getId())
		{
			case R.id.get_idcard_zm_img:
				getZM();
				break;
			case R.id.get_idcard_fm_img:
				getFM();
				break;
			case R.id.ok:
				Submit();
				break;
		}
	}
	
	private void Submit()
	{
		
		if(EmptyUtils.isEmpty(relName.getText().toString().trim()))
		{
			ToastUtils.showShort("请输入真实姓名");
			return;
		}
		if(EmptyUtils.isEmpty(idcard.getText().toString().trim()))
		{
			ToastUtils.showShort("请输入身份证号");
			return;
		}
		// Only a lower bound of 10 trimmed characters is checked, e.g. a 9-character entry is
		// rejected; no format check follows.
		if(idcard.getText().toString().trim().length()<10)
		{
			ToastUtils.showShort("请输入合适的身份证号");
			return;
		}
		if(EmptyUtils.isEmpty(idcardZmImgbaseMedia))
		{
			ToastUtils.showShort("请选择身份证正面照");
			return;
		}
		if(EmptyUtils.isEmpty(idcardFmImgbaseMedia))
		{
			ToastUtils.showShort("请选择身份证背面照");
			return;
		}
		KeyboardUtils.hideSoftInput(this);
		// Only onSuccess moves the chain forward, so a failed step stops it, and pressing confirm
		// again restarts from the front image.
		upidcardZm();
		
	}
	
	private void upidcardZm()
	{
		Map<String, RequestBody> map = new HashMap<>();
		// the map key carries the multipart part name and file name
		map.put("file" + map.size() + "\"; filename=\"" + idcardZmImgbaseMedia.getPath(), RequestBody.create(MediaType.parse("image/png"), new File(idcardZmImgbaseMedia.getPath())));
		X.getBaseApp()
		              .AppFileUpload(map)
		              .compose(RxUtil.io_main())
		              .compose(bindToLifecycle())
		              .subscribe(new BaseSubscriber<Dto<FileBean>>(true)
		              {
			              @Override
			              public void onSuccess(Dto<FileBean> fileBeanDto)
			              {
				              // Only the first entry of the returned list is used as the front
				              // image URL.
				              idcardZmUrl = fileBeanDto.getDataList().get(0).getUrl();
				              // The back upload starts only after the front URL is stored, which
				              // keeps the two uploads from overlapping.
				              upidcardFm();
			              }
		              });
	}
	
	private void upidcardFm()
	{
		Map<String, RequestBody> map = new HashMap<>();
		// the map key carries the multipart part name and file name
		map.put("file" + map.size() + "\"; filename=\"" + idcardFmImgbaseMedia.getPath(), RequestBody.create(MediaType.parse("image/png"), new File(idcardFmImgbaseMedia.getPath())));
		X.getBaseApp()
		              .AppFileUpload(map)
		              .compose(RxUtil.io_main())
		              .compose(bindToLifecycle())
		              .subscribe(new BaseSubscriber<Dto<FileBean>>(true)
		              {
			              @Override
			              public void onSuccess(Dto<FileBean> fileBeanDto)
			              {
				              idcardFmUrl = fileBeanDto.getDataList().get(0).getUrl();
				              upuserinfo();
			              }
		              });
	}
	
	private void upuserinfo()
	{
		X.getApp()
		              .app_shiming_aut(relName.getText().toString().trim(), idcard.getText().toString().trim(), idcardZmUrl, idcardFmUrl)
		              .compose(RxUtil.io_main())
		              .compose(bindToLifecycle())
		              .subscribe(new BaseSubscriber<Dto>(true)
		              {
			              @Override
			              public void onSuccess(Dto dto)
			              {
				              // Navigation happens inside UpdateUserInfo's callback, so the result
				              // screen opens only after that step completes.
				              UpdateUserInfo(()->{
					              ToastUtils.showShort(dto.getMsg());
					              // The result screen receives a title, a two-line message and a
					              // success icon through these bundle keys.
					              Bundle bundle = new Bundle();
					              bundle.putString("TITLE", "实名认证");
					              bundle.putString("CONTENT", "提交成功\n我们将在1个工作日内完成审核");
					              bundle.putInt("IMGSRC", R.mipmap.icon_success_big);
					              startActivity(ApplyReslutActivity.class, bundle);
					              finish();
				              });
			              }
		              });
	}
	
	private void reSet()
	{
		// Returns the form to its initial state by clearing both text fields, both picked media
		// and both previews.
		relName.setText("");
		idcard.setText("");
		idcardZmImgbaseMedia = idcardFmImgbaseMedia = null;
		idcardZmImg.setImageBitmap(null);
		idcardFmImg.setImageBitmap(null);
	}
	
	private void getFM()
	{
		// Every tap creates a new picker that replaces the previous one; only the single-image
		// callback is used, and it fills the back image slot and preview.
		imagerPicker = new ImagerPicker(this, null, 1, true, 4, 3, new ImagerPicker.onSelectListener()
		{
			@Override
			public void onSingle(Bitmap bitmap, BaseMedia baseMedia)
			{
				idcardFmImg.setImageBitmap(bitmap);
				idcardFmImgbaseMedia = baseMedia;
			}
			
			@Override
			public void onMult(List<BaseMedia> paths)
			{
			
			}
		});
	}
	
	private void getZM()
	{
		// Same as getFM, but the result goes into the front image slot and preview, and its path
		// is logged.
		imagerPicker = new ImagerPicker(this, null, 1, true, 4, 3, new ImagerPicker.onSelectListener()
		{
			@Override
			public void onSingle(Bitmap bitmap, BaseMedia baseMedia)
			{
				idcardZmImg.setImageBitmap(bitmap);
				LogUtils.e(baseMedia.getPath());
				idcardZmImgbaseMedia = baseMedia;
			}
			
			@Override
			public void onMult(List<BaseMedia> paths)
			{
			
			}
		});
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		
		super.onActivityResult(requestCode, resultCode, data);
		// 页面重建后选图结果回来时还没有选图器
		if(imagerPicker != null)
		{
			imagerPicker.onActivityResult(requestCode, resultCode, data);
		}
	}
}
