/*
 * Shows the user's invite code, a register link and an image fetched for that link, and lets the
 * user share the link to WeChat. onCreate binds views, then initData reads the phone number and
 * invite code from preferences, builds the link, asks WeixinEngin to shorten it for display and
 * loads the image. initView wires the title and click targets, and initConfig prepares the share
 * thumbnail and share URL. Taps go through onClick, and the share listener closes the screen on
 * success, error or cancel.
 */
package com.gs.mami.ui.activity.asset;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.weixin.WxShortUrl;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.weixin.WeixinEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.utils.ImageLoaderHelper;
import com.gs.mami.utils.SystemBarUtil;
import com.nonobank.common.utils.PreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMusic;

/**
 * @desc 邀请好友
 */
public class AssetInviteFriendActivity extends BaseActivity {
	@InjectView(R.id.iv_finish)
	ImageView ivFinish;
	@InjectView(R.id.tv_menu)
	TextView tvMenu;
	@InjectView(R.id.iv_share)
	ImageView ivShare;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.view_line)
	View viewLine;
	@InjectView(R.id.titleBar)
	RelativeLayout titleBar;
	@InjectView(R.id.weixin_icon)
	ImageView weixinIcon;
	@InjectView(R.id.tv_invite_code)
	TextView tvInviteCode;
	@InjectView(R.id.tv_invite_url)
	TextView tvInviteUrl;
	@InjectView(R.id.iv_two_horse)
	ImageView ivTwoHorse;

	private UMImage image;

	private String inviteCode;
	private String phone;
	private String shareUrl;
	private String imgUrl;

	private WeixinEngin weixinEngin;
	private Bundle bundle;
	private String url;
	private String shortUrl;
	private String surl;

	private UMImage mUMImgBitmap = null;// 网络图片资源
	private UMusic music;
	private UMVideo video;
	private UMShareAPI mShareAPI;

	@Override
	protected void onCreate() {
		setContentView(R.layout.activity_asset_invite_friend);
		ButterKnife.inject(this);
		SystemBarUtil.setSystemBar(this);

		// Must be set before initData, which calls shortUrl on it.
		weixinEngin = BeanFactory.getImpl(WeixinEngin.class, mContext);
		initData();
		initView();
		// initConfig must run before any share tap, since weixinShare reads mShareAPI, image and
		// shareUrl, which are set only here.
		initConfig();
	}

	private void initData() {
		inviteCode = PreferencesUtils.getString(mContext, "inviteCode");
		phone = PreferencesUtils
				.getString(mContext, "last_phone_number");
		tvInviteCode.setText(inviteCode);
		// 分享链接
		surl = "http://m.app-host.example/newUser_register?phoneNum=" + phone
				+ "&inviteCode=" + inviteCode;
		// The short URL only changes the displayed text. Sharing uses shareUrl from initConfig,
		// which is the long link.
		weixinEngin.shortUrl(surl,new Response.Listener<WxShortUrl>() {

			@Override
			public void onResponse(WxShortUrl response) {
				if (response != null) {
					// Only a code of "200" uses the short URL; any other code, or a null response,
					// shows the long link surl instead.
					if("200".equals(response.code)){
						// A 200 response must carry a model here, because getModel() is
						// dereferenced directly.
						shortUrl = 	response.getModel().getShortUrl();
						tvInviteUrl.setText("分享链接："+shortUrl);
					}else{
						tvInviteUrl.setText("分享链接："+surl);
					}
				}else{
					tvInviteUrl.setText("分享链接："+surl);
				}
				
			}
		});
	
		// The image request carries the full register link Base64-encoded with Base64.DEFAULT,
		// using the platform's default charset for the bytes, and URL-encoded as the query value.
		String content = Base64.encodeToString(surl.getBytes(),Base64.DEFAULT);
		// Uri.encode is needed because Base64.DEFAULT output can contain '+', '/', '=' and line
		// breaks, which cannot stand raw in a query value.
		imgUrl =  "http://m.app-host.example/user/recommandCode?content="+Uri.encode(content);
		Log.i("url", imgUrl);
		// Loading is asynchronous, so ivTwoHorse is filled in when the image arrives.
		ImageLoader.getInstance().displayImage(imgUrl,ivTwoHorse, ImageLoaderHelper.getOptions());	
		
	}

	private void initView() {
		tvTitle.setText("邀请好友");
		tvMenu.setVisibility(View.VISIBLE);
		tvMenu.setText("邀请记录");
		tvMenu.setOnClickListener(this);
		ivFinish.setOnClickListener(this);
		weixinIcon.setOnClickListener(this);
	}

	/**
	 * Re-reads the same two preferences and rebuilds the same register link as surl, storing it as
	 * shareUrl for weixinShare.
	 */
	private void initConfig() {
		mShareAPI = UMShareAPI.get(this);
		Bitmap ico = BitmapFactory.decodeResource(this.getResources(),
				R.mipmap.ic_launcher);
		// The launcher icon bitmap becomes the thumbnail attached to the WeChat share.
		image = new UMImage(this, ico);
		phone = PreferencesUtils
				.getString(mContext, "last_phone_number");
		inviteCode = PreferencesUtils.getString(mContext, "inviteCode");
		shareUrl = "http://m.app-host.example/newUser_register?phoneNum="
				+ phone + "&inviteCode=" + inviteCode;

	}

	/**
	 * Handles the three views registered in initView. Any other id matches no case and does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weixin_icon:// 分享到微信

			// An exception from the install check or from the share call is printed and swallowed,
			// so the screen stays open.
			try {
				if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
					weixinShare();
					
				} else {
					// Without WeChat installed, only this toast appears and nothing is shared.
					Toast.makeText(mContext, "您还未安装微信客户端",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.iv_finish:
			finish();
			break;
		case R.id.tv_menu:
			// Opens the invite record screen without finishing this one.
			startActivity(new Intent(mContext,AssetInviteLog.class));
			
			break;
		}
	}

	/**
	 * Every outcome finishes this activity. An error closes it without any toast.
	 */
	UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT)
					.show();
			finish();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			finish();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT)
					.show();
			finish();
		}
	};
	/**
	 * 分享到微信
	 */
	private void weixinShare() {
		// Sends the title, text, launcher icon and long register link to WeChat. The result is
		// reported to umShareListener.
		new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
				.setCallback(umShareListener)
				.withText("优质的理财项目，良好的投资体验。蚂米项目收益高，期限短，赶快加入吧")
				.withTitle("蚂米平台发红包啦！投资多多，优惠多多！")
				.withMedia(image)
				.withTargetUrl(shareUrl).share();
	}

}
