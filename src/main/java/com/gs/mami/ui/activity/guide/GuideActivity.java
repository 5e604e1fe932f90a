/*
 * Shows a start screen with a background image for two seconds, then either reveals a swipeable
 * guide on the first start or goes straight to HomeActivity. onCreate binds the views, and init
 * then schedules the delayed decision. initView creates the page list and adapter, initData fills
 * that list with picture pages and a final GuideLastView, and initListener routes that view's
 * buttons back to goRegister and goHome here. Saved preferences decide both the first-start branch
 * and the login state restored into BaseApplication.
 */
package com.gs.mami.ui.activity.guide;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.ui.activity.guide.adapter.GuideAdapter;
import com.gs.mami.ui.activity.guide.view.GuideLastView;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.login.RegisterActivity;
import com.gs.mami.utils.SystemBarUtil;
import com.nonobank.common.utils.PreferencesUtils;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,GuideLastView.GuideButtonClick {
    @InjectView(R.id.guide_viewpager)
    ViewPager guideViewpager;
    @InjectView(R.id.guide_iv_background)
    ImageView guideIvBackground;

    private ArrayList<View> views;
    private GuideAdapter adapter;
    /**
     * Images for the picture pages; the length of this array also bounds the positions setCurView
     * will move to.
     */
    private static final int[] pics = {R.mipmap.image_start_1, R.mipmap.image_start_2};
    private String version;
    private UserEngin userEngin;//用户模块接口
    private GuideLastView lastLin;
    /**
     * Created on the activity's thread, so the runnable posted in init runs there and may touch
     * views; onDestroy clears it.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_guide);
        ButterKnife.inject(this);
        SystemBarUtil.setSystemBar(this);

        userEngin = BeanFactory.getImpl(UserEngin.class, this.mContext);
        // Order matters: init uses the injected views, initData fills the list that initView
        // creates, and initListener needs the lastLin that initData builds.
        init();
        initView();
        initData();
        initListener();
    }

    private void init(){
        final String lastNumber = PreferencesUtils.getString(mContext,"last_phone_number","");
        // When the first-login flag is saved, the last phone number becomes the user name and the
        // state becomes logged in. An empty saved number then forces logged out, so a true flag
        // with an empty number ends logged out.
        boolean isFirstLogin = PreferencesUtils.getBoolean(mContext, "is_first_login", false);
        if(isFirstLogin){
            BaseApplication.mUserName = lastNumber;
            BaseApplication.mLoginState = true;
        }
        if("".equals(lastNumber)){
            BaseApplication.mLoginState = false;
        }
        // Only the background shows until the delayed decision runs.
        guideIvBackground.setVisibility(View.VISIBLE);
        guideViewpager.setVisibility(View.GONE);
        //延时后首次启动显示引导页，否则进入首页
        handler.postDelayed(new Runnable() {
            public void run() {
                // Defaults to true when never saved, so a fresh install shows the guide; it is
                // written false at once, so later starts take the else branch.
                boolean isFirstStart = PreferencesUtils.getBoolean(mContext, "is_first_start", true);
                if (isFirstStart) {
                    guideIvBackground.setVisibility(View.GONE);
                    guideViewpager.setVisibility(View.VISIBLE);
                    PreferencesUtils.putBoolean(mContext, "is_first_start", false);
                } else {
                    startActivity(new Intent(mContext,HomeActivity.class));
                    finish();
                }
            }
        }, 2000);
    }

    private void initView() {
        views = new ArrayList<View>();
        adapter = new GuideAdapter(views);
    }

    private void initData() {

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Adds one full-size, stretched image page per entry in pics, then appends the button page
        // last, so the adapter sees pics.length + 1 pages (three with two images).
        for (int i = 0; i < pics.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageDrawable(getResources().getDrawable(pics[i]));
            views.add(iv);
        }

        lastLin = new GuideLastView(mContext);
        views.add(lastLin);

        guideViewpager.setAdapter(adapter);
        guideViewpager.setOnPageChangeListener(this);
    }

    private void initListener() {

        lastLin.setGuideButtonClick(this);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        setCurView(arg0);
    }

    @Override
    public void onClick(View v) {
        // Requires the clicked view to carry an Integer position tag.
        int position = (Integer) v.getTag();
        setCurView(position);
    }

    private void setCurView(int position) {
        // Positions outside 0 to pics.length - 1 are ignored, so with two images only 0 and 1 move
        // the pager and the last button page (index 2) is never targeted here.
        if (position < 0 || position >= pics.length) {
            return;
        }
        guideViewpager.setCurrentItem(position);
    }

    @Override
    public void goRegister() {
        // Starts Home, then Register, before finishing. Register gets "home_first_action" and Home
        // gets an empty string, whereas goHome passes "from_guide_test".
        startActivity(HomeActivity.getReturnIntent(mContext,""));
        startActivity(RegisterActivity.getReturnIntent(mContext, "home_first_action"));
        finish();
    }

    @Override
    public void goHome() {
        startActivity(HomeActivity.getReturnIntent(mContext, "from_guide_test"));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the delay drops the pending start.
        handler.removeCallbacksAndMessages(null);
    }
}
