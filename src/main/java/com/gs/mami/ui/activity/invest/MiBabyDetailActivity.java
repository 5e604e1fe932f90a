/*
 * Shows the MiBaby product on two vertically paged fragments under an orange title bar with a
 * fixed title. onCreate binds the views, styles the header, fills the pager and attaches the click
 * listeners, in that order, because each later step uses the bound views. It loads no data, posts
 * no events and passes no arguments to its fragments; the share button only shows a toast.
 */
package com.gs.mami.ui.activity.invest;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.manager.BaseFragment;
import com.gs.mami.ui.fragment.invest.MibabyBottomFragment;
import com.gs.mami.ui.fragment.invest.MibabyTopFragment;
import com.gs.mami.ui.view.VerticalViewPager;
import com.gs.mami.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * mibaby
 */
public class MiBabyDetailActivity extends BaseActivity {
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.iv_share)
    ImageView ivShare;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.titleBar)
    RelativeLayout titleBar;
    @InjectView(R.id.vertical_pager_baby)
    VerticalViewPager verticalPagerBaby;
    @InjectView(R.id.view_line)
    View viewLine;
    private MibabyBottomFragment mibabyBottomFragment;
    private MibabyTopFragment mibabyTopFragment;
    /**
     * Page 0 is the top fragment and page 1 the bottom one, in the order initData adds them.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_detail_baby);
        ButterKnife.inject(this);
        initView();
        initData();
        initListener();

    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    private void initData() {
        mibabyTopFragment = new MibabyTopFragment();
        mibabyBottomFragment = new MibabyBottomFragment();
        fragmentList.add(mibabyTopFragment);
        fragmentList.add(mibabyBottomFragment);

        // The list must already hold both fragments here, because BabyAdapter reports a fixed
        // count of 2.
        verticalPagerBaby.setAdapter(new BabyAdapter(getSupportFragmentManager()));
    }

    private void initView() {
        viewLine.setVisibility(View.GONE);
        ivShare.setVisibility(View.VISIBLE);
        titleBar.setBackgroundColor(Color.parseColor("#f57426"));
        tvTitle.setText("米宝贝");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_finish) {
            finish();
        } else if (v.getId() == R.id.iv_share) {
            UIUtils.showToastCommon(mContext, "分享到微信");
        }
    }

    /**
     * Serves fragments from fragmentList by position. fragmentList is initialised at its
     * declaration, so getItem returns fragmentList.get(i), which throws for any index beyond the
     * two entries.
     */
    public class BabyAdapter extends FragmentPagerAdapter {
        public BabyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList == null ? null : fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
