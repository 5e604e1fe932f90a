/*
 * Shows a user's investment records as two pages in a ViewPager, invested and repaid, under
 * summary totals for the invested amount and the pending profit. The caller's Bundle supplies the
 * totals and is also handed to both page fragments as their arguments. onCreate runs its steps in
 * a fixed order: the fragments are created, the bundle is read and attached to them, and then the
 * adapter is set with the shared list. Tapping a tab or swiping changes the page, and the page
 * listener both slides the indicator and recolors the tab labels. EventBus events update the tab
 * labels with record counts, using a registration that onCreate opens and onDestroy closes.
 */
package com.gs.mami.ui.activity.asset;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.bean.userAcount.AssetInvestLogBus;
import com.gs.mami.http.invest.InvestEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.fragment.asset.AssetHaveInvestFragment;
import com.gs.mami.ui.fragment.asset.AssetHaveRepayFragment;
import com.gs.mami.ui.view.VeticalDoubleTextView;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 投资记录
 */

public class AssetInvestLogActivity extends BaseActivity {
    private InvestEngin investEngin;
    private AssetHaveInvestFragment assetHaveInvestFragment;
    private AssetHaveRepayFragment assetaHaveRepayFragment;
    /**
     * List order defines the page index: 0 is the invested fragment and 1 is the repaid fragment.
     * The same list instance is given to the adapter.
     */
    private List<Fragment> mMyFragmentses;
    private InvestLogPageAdapter investLogAdapter;
    private String profitwait;
    private String tendamount;

    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.tv_asset_invest_log_amount)
    VeticalDoubleTextView tvAssetInvestLogAmount;
    @InjectView(R.id.tv_asset_invest_log_wait)
    VeticalDoubleTextView tvAssetInvestLogWait;

    @InjectView(R.id.tv_have_invest)
    TextView tvHaveInvest;
    @InjectView(R.id.tv_have_repay)
    TextView tvHaveRepay;

    @InjectView(R.id.vp_indicator)
    View vpIndicator;
    @InjectView(R.id.vp_main_show)
    ViewPager vpMainShow;

    /**
     * tendAmount:    投资金额
     * profitWait:    待收收益
     */
    private double tendAmount;
    private double profitWait;
    private EventBus eventBus;


    /**
     * The bundle must not be null, because initData reads from it directly. It should contain the
     * doubles profitWait and tendAmount, and a missing key reads as 0.0.
     */
    public static Intent getReturnIntent(Context mContext, Bundle bundle) {
        Intent intent = new Intent(mContext, AssetInvestLogActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_asset_invest_log);
        ButterKnife.inject(this);
        // The list must exist before initFragments adds to it.
        mMyFragmentses = new ArrayList<>();
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        SystemBarUtil.setSystemBar(this);
        initFragments();
        initData();
        initView();
        initListener();
    }

    /**
     * Type 2 updates the invested tab and type 3 updates the repaid tab, so type 2 with size 5
     * gives "已投资(5)". Any other type changes nothing.
     */
    @Subscribe
    public void onEvent(AssetInvestLogBus event) {
        Log.i("bus", event.getSize() + "");
        if (event != null) {
            Log.i("bus", event.getType() + "");
            if (event.getType() == 2) {
                tvHaveInvest.setText("已投资(" + event.getSize() + ")");
            } else if (event.getType() == 3) {
                tvHaveRepay.setText("已还款(" + event.getSize() + ")");
            }
        }
    }

    private void initListener() {
        tvTitle.setText("投资记录");
        ivFinish.setOnClickListener(this);
        tvHaveInvest.setOnClickListener(this);
        tvHaveRepay.setOnClickListener(this);
        vpMainShow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator is half the screen wide, so its position is the page index times
                // its width plus the scroll fraction of that width. On a 1080-pixel screen, page 0
                // at offset 0.5 gives 0 + 0.5 × 540 = 270, and page 1 at offset 0 gives 540.
                int startX = position * vpIndicator.getWidth();
                float offsetX = (positionOffset) * vpIndicator.getWidth();
                float currentX = startX + offsetX;
                ViewHelper.setTranslationX(vpIndicator, currentX);
            }

            @Override
            public void onPageSelected(int position) {
                updateTitleState(position, 0, tvHaveInvest);
                updateTitleState(position, 1, tvHaveRepay);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_have_invest:
                // setCurrentItem fires onPageSelected, so the tab colors follow without further
                // code here.
                vpMainShow.setCurrentItem(0);
                break;
            case R.id.tv_have_repay:
                vpMainShow.setCurrentItem(1);
                break;
            case R.id.iv_finish:
                finish();
                break;
            default:
                break;
        }
    }

    private void initView() {
        // The formatted strings are kept in fields, but they are used only here.
        tendamount = AccountUtil.DoubleToString(tendAmount);
        profitwait = AccountUtil.DoubleToString(profitWait);
        tvAssetInvestLogAmount.setTextTop(tendamount);
        tvAssetInvestLogWait.setTextTop(profitwait);
        // The adapter works on the same list that initFragments filled.
        investLogAdapter = new InvestLogPageAdapter(getSupportFragmentManager(), mMyFragmentses);
        vpMainShow.setAdapter(investLogAdapter);
        vpMainShow.setCurrentItem(0);
    }

    private void initData() {
        Bundle mBundle = getIntent().getBundleExtra("bundle");
        profitWait = mBundle.getDouble("profitWait");
        tendAmount = mBundle.getDouble("tendAmount");
        // Both fragments receive the same Bundle instance. This must run after initFragments has
        // created them and before initView attaches them through the adapter.
        assetHaveInvestFragment.setArguments(mBundle);
        assetaHaveRepayFragment.setArguments(mBundle);
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        assetHaveInvestFragment = new AssetHaveInvestFragment();
        assetaHaveRepayFragment = new AssetHaveRepayFragment();


        mMyFragmentses.add(assetHaveInvestFragment);
        mMyFragmentses.add(assetaHaveRepayFragment);

        // Two tabs share the screen width, so the indicator gets half of it.
        int widthPixes = UIUtils.getWidthPixes(this) / 2;
        // The existing params object is changed in place before the first layout pass, so no
        // separate setLayoutParams call follows.
        ViewGroup.LayoutParams layoutParams = vpIndicator.getLayoutParams();
        layoutParams.width = widthPixes;

        // Only the invested tab gets an initial color. The repaid tab keeps its layout color until
        // a page is selected.
        updateTitleState(0, 0, tvHaveInvest);
    }

    /**
     * The selected tab is shown in #333333 and the other tab in #666666.
     */
    private void updateTitleState(int position, int tabPosition, TextView tvTab) {
        if (position == tabPosition) {
            tvTab.setTextColor(Color.parseColor("#333333"));
        } else {
            tvTab.setTextColor(Color.parseColor("#666666"));

        }
    }


    /**
     * Unregistering prevents event delivery to a destroyed activity. reset then nulls the bound
     * view fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
        ButterKnife.reset(this);
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem is asked
     * only for pages the manager has not created yet.
     */
    public class InvestLogPageAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public InvestLogPageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // A null list yields no fragment, and getCount then reports zero pages.
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

    }
}
