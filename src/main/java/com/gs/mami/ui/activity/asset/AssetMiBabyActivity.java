/*
 * Shows the 米宝贝 account screen with an orange title bar and routes taps to the details,
 * transfer-out and transfer-in screens. onCreate binds views, sets the title texts, then registers
 * this activity as click listener on six views. onClick maps each id to an activity to start, or
 * finishes on the back icon.
 */
package com.gs.mami.ui.activity.asset;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.activity.invest.MiBabyAccountInActivity;
import com.gs.mami.ui.activity.invest.MiBabyAccountOut;
import com.gs.mami.ui.view.VeticalDoubleTextView;

/**
 * 米宝贝
 *
 */
public class AssetMiBabyActivity extends BaseActivity {
	@InjectView(R.id.iv_finish)
	ImageView ivFinish;
	@InjectView(R.id.tv_menu)
	TextView tvMenu;
	@InjectView(R.id.iv_share)
	ImageView ivShare;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.titleBar)
	RelativeLayout titleBar;
	@InjectView(R.id.tv_investment_rate)
	TextView tvInvestmentRate;
	@InjectView(R.id.vdt_availble)
	VeticalDoubleTextView vdtAvailble;
	@InjectView(R.id.vdt_revenue)
	VeticalDoubleTextView vdtRevenue;
	@InjectView(R.id.tv_mibaby_out)
	TextView tvMibabyOut;
	@InjectView(R.id.tv_mibay_in)
	TextView tvMibayIn;
	/**
	 * Set as the intent action only for the revenue tap. The menu and available-balance taps start
	 * the same screen with no action.
	 */
	public static final String revenueAction = "revenueAction";

	@Override
	protected void onCreate() {
		setContentView(R.layout.activity_asset_mi_baby);
		ButterKnife.inject(this);
		initView();
		initData();
		initListener();
	}

	private void initListener() {
		tvMenu.setOnClickListener(this);
		vdtAvailble.setOnClickListener(this);
		vdtRevenue.setOnClickListener(this);
		tvMibabyOut.setOnClickListener(this);
		tvMibayIn.setOnClickListener(this);
		ivFinish.setOnClickListener(this);
	}

	private void initData() {

	}

	private void initView() {
		// #f57426 overrides the title bar's background from the layout.
		titleBar.setBackgroundColor(Color.parseColor("#f57426"));
		tvTitle.setText("米宝贝");
		tvMenu.setText("详情");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// tv_menu falls through to vdt_availble, so both open the details screen the same way.
		case R.id.tv_menu:
		case R.id.vdt_availble:
			startActivity(new Intent(mContext,MibabyParticularsActivity.class));
			break;
		case R.id.vdt_revenue:
			Intent intent = new Intent(mContext,MibabyParticularsActivity.class);
			intent.setAction(revenueAction);
			startActivity(intent);
			break;
		case R.id.tv_mibaby_out:
			startActivity(new Intent(mContext,MiBabyAccountOut.class));
			break;
		case R.id.tv_mibay_in:
			startActivity(new Intent(mContext,MiBabyAccountInActivity.class));
			break;
		// The back icon closes this screen; any unregistered id reaches the default case and does
		// nothing.
		case R.id.iv_finish:
			finish();
			break;

		default:
			break;
		}

	}

}
