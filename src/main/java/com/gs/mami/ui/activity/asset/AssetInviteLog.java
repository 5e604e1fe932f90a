/*
 * Shows the invite records: two summary numbers and a two-page ViewPager with a registered list
 * and an invested list, switched by tapping the two tab labels or by swiping. onCreate binds
 * views, registers with the default EventBus, fills the fragment list, then attaches the adapter
 * and listeners; onDestroy unregisters and clears the bindings. The event handlers write the count
 * from SelectInviteUserBean and the total amount from InviteFirendCouponBean into the summary
 * views. The page listener slides a half-width indicator under the active tab and recolours the
 * tab labels.
 */
package com.gs.mami.ui.activity.asset;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.bean.coupon.InviteFirendCouponBean;
import com.gs.mami.bean.user.SelectInviteUserBean;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.manager.BaseFragment;
import com.gs.mami.ui.fragment.asset.InviteInvestSuccessFragment;
import com.gs.mami.ui.fragment.asset.InviteRegistNumFragment;
import com.gs.mami.ui.view.VeticalDoubleTextView;
import com.gs.mami.utils.UIUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AssetInviteLog extends BaseActivity {

	@InjectView(R.id.iv_finish)
	ImageView ivFinish;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.titleBar)
	RelativeLayout titleBar;
	@InjectView(R.id.tv_asset_invite_people)
	VeticalDoubleTextView tvAssetInvitePeople;
	@InjectView(R.id.tv_asset_invite_return)
	VeticalDoubleTextView tvAssetInviteReturn;
	@InjectView(R.id.tv_have_regist)
	TextView tvHaveRegist;
	@InjectView(R.id.tv_have_invest)
	TextView tvHaveInvest;
	@InjectView(R.id.ll_top)
	LinearLayout llTop;
	@InjectView(R.id.vp_indicator)
	View vpIndicator;
	@InjectView(R.id.vp_invite_log)
	ViewPager vpInviteLog;
	private List<BaseFragment> list = new ArrayList<BaseFragment>();
	private InviteRegistNumFragment inviteRegistNumFragment;
	private InviteInvestSuccessFragment inviteInvestSuccessFragment;
	private InviteLogPageAdapter inviteLogAdapter;
	private EventBus eventBus;

	@Override
	protected void onCreate() {
		setContentView(R.layout.activity_invite_log);
		ButterKnife.inject(this);
		eventBus = EventBus.getDefault();
		// The onEvent handlers receive posts only between this call and the unregister in
		// onDestroy.
		eventBus.register(this);
		// initFragments must run before initView, because the adapter is built around list and
		// reads it when it is attached to the pager.
		initFragments();
		initView();
		initData();
		initListener();
	}

	@Subscribe
	public void onEvent(SelectInviteUserBean selectInviteUserBean) {
		// Concatenating with an empty string turns the count into the text for the top line.
		tvAssetInvitePeople.setTextTop(""+selectInviteUserBean.getCount());
	}

	@Subscribe
 	public void onEvent(InviteFirendCouponBean inviteFirendCouponBean) {
 		tvAssetInviteReturn.setTextTop(""+inviteFirendCouponBean.getTotalAmount());
    }
	
	private void initListener() {
		ivFinish.setOnClickListener(this);
		tvHaveInvest.setOnClickListener(this);
		tvHaveRegist.setOnClickListener(this);
		tvTitle.setText("邀请记录");
		// Worked example: on a 1080 px wide screen the indicator is 540 px. At position 0 with
		// offset 0.5 it moves to 0 + 270 = 270 px, and resting on page 1 it sits at 540.
		vpInviteLog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				int startPos = position * vpIndicator.getWidth(); // 开始移动的位置
				float offsetPos = positionOffset * vpIndicator.getWidth(); // 需要移动的具体位置
				final float currPos = startPos + offsetPos;
				ViewHelper.setTranslationX(vpIndicator, currPos);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageSelected(int position) {
				// Darkens the label of the selected page and greys the other. Page 0 is the
				// registered tab and page 1 is the invested tab.
				updateTitleState(position, 0, tvHaveRegist);
				updateTitleState(position, 1, tvHaveInvest);
			}

		});
	}

	@Override
	public void onClick(View v) {
		// Tab taps map straight to pages: the registered tab goes to 0 and the invested tab to 1.
		if (v.getId() == R.id.iv_finish) {
			finish();
		} else if (v.getId() == R.id.tv_have_invest) {
			vpInviteLog.setCurrentItem(1);
		} else if (v.getId() == R.id.tv_have_regist) {
			vpInviteLog.setCurrentItem(0);
		}
	}

	/**
	 * Serves fragments from a shared list by index. With a null list it reports zero pages.
	 */
	public class InviteLogPageAdapter extends FragmentPagerAdapter {
		private List<BaseFragment> fragments;

		public InviteLogPageAdapter(FragmentManager fm,
				List<BaseFragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments == null ? null : fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments == null ? 0 : fragments.size();
		}

	}

	private void initData() {

	}

	private void initView() {
		// The adapter keeps this same list instance, so it sees the two fragments that
		// initFragments added.
		inviteLogAdapter = new InviteLogPageAdapter(getSupportFragmentManager(),
				list);
		vpInviteLog.setAdapter(inviteLogAdapter);
		vpInviteLog.setCurrentItem(0);
	}

	private void initFragments() {
		inviteRegistNumFragment = new InviteRegistNumFragment();
		inviteInvestSuccessFragment = new InviteInvestSuccessFragment();
		list.add(inviteRegistNumFragment);
		list.add(inviteInvestSuccessFragment);
		// Sizes the indicator to half the screen, one half per tab. For example, a 1080 px screen
		// gives 540.
		int halfWidth = UIUtils.getWidthPixes(this) / 2;
		ViewGroup.LayoutParams lp = vpIndicator.getLayoutParams();
		lp.width = halfWidth;
		// Sets only the invested tab, to grey, for the starting page 0. The registered tab keeps
		// its colour from the layout.
		updateTitleState(0, 1, tvHaveInvest);
	}

	/**
	 * #333333 marks the tab whose index equals the selected position, and #666666 marks the other.
	 */
	private void updateTitleState(int selectPosition, int currPosition,TextView tvTab){
		if (selectPosition == currPosition) {
			tvTab.setTextColor(Color.parseColor("#333333"));
		} else {
			tvTab.setTextColor(Color.parseColor("#666666"));
		}
	}
	
	/**
	 * Unregisters from EventBus so no event reaches this activity after it is destroyed, then
	 * nulls the bound views.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		eventBus.unregister(this);
		ButterKnife.reset(this);
	}
}
