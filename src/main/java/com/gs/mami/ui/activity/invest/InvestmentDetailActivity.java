/*
 * Shows one loan's details on two vertically paged fragments, loads the loan and then the user's
 * account, and offers a WeChat share. onCreate binds the views, then initView styles the header,
 * initData builds the pager and sends the loan request, initListener attaches the buttons and
 * initConfig prepares the share data. The loan response sets the title, posts the loan model as a
 * sticky EventBus event and chains ExecuteNext, which posts the account model; onDestroy removes
 * both events. Sharing needs a logged-in user and an installed WeChat client, and every share
 * outcome closes the screen.
 */
package com.gs.mami.ui.activity.invest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.gs.mami.bean.borrow.BorrowSelectByIdBean;
import com.gs.mami.bean.userAcount.SelectUserAcountBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.borrow.BorrowEngin;
import com.gs.mami.http.userAccount.UserAcountEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.manager.BaseFragment;
import com.gs.mami.ui.activity.login.LoginActivity;
import com.gs.mami.ui.fragment.invest.InvestmentDetailButtomFragement;
import com.gs.mami.ui.fragment.invest.InvestmentDetailTopFragement;
import com.gs.mami.ui.view.VerticalViewPager;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvestmentDetailActivity extends BaseActivity {
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.vertical_pager_detail)
    VerticalViewPager verticalPagerDetail;
    @InjectView(R.id.titleBar)
    RelativeLayout titleBar;
    @InjectView(R.id.view_line)
    View viewLine;

    private InvestmentDetailButtomFragement investmentDetailFragment;
    private InvestmentDetailTopFragement investmentDetailTopFragement;
    private String borrowName;
    private String borrowNid;
    private BorrowSelectByIdBean.Model model;
    private BorrowEngin borrowEngin;
    private EventBus eventBus;
    private UserAcountEngin userAcountEngin;
    private double availableCredit;
    /**
     * Gives the page order: index 0 is the top fragment and index 1 the bottom one. DummyAdapter
     * reads it by position.
     */
    private List<BaseFragment> list = new ArrayList<>();
    private Bundle argument1;
    /**
     * Filled from preferences in initData before the loan request goes out, so ExecuteNext sees it
     * once the response arrives.
     */
    private long userId = 0;
    /**
     * Passed to LoginActivity, together with borrowNid, when a logged-out user taps share.
     */
    public static final String INVESTDETAILACTION = "InvestDetailAction";


    /**
     * Builds the launch intent. initData reads the borrowNid extra to choose the loan, and a
     * missing extra leaves the id null.
     */
    public static Intent getReturnIntent(Context context, String borrowNid) {
        Intent intent = new Intent(context, InvestmentDetailActivity.class);
        intent.putExtra("borrowNid", borrowNid);
        return intent;
    }

    @Override
    protected void onCreate() {
        // ButterKnife.inject must follow setContentView, and both must run before initView and
        // initListener, which dereference the bound views.
        setContentView(R.layout.activity_investment_detail);
        ButterKnife.inject(this);
        SystemBarUtil.setSystemBar(this, R.color.investment_system_bar);
        eventBus = EventBus.getDefault();
        borrowEngin = BeanFactory.getImpl(BorrowEngin.class, mContext);
        userAcountEngin = BeanFactory.getImpl(UserAcountEngin.class, mContext);
        initView();
        initData();
        initListener();
        // The share fields set by initConfig are read only in onClick, so they can be filled after
        // the listeners are attached.
        initConfig();
    }

    //分享需要的信息
    private UMShareAPI mShareAPI;
    private UMImage image;
    private String phone;
    private String inviteCode;
    private String shareUrl;

    /**
     * Reads the phone number and invite code once for each screen instance, so a later change to
     * preferences only shows up when the activity is created again. The launcher icon serves as
     * the share image.
     */
    private void initConfig() {
        mShareAPI = UMShareAPI.get(this);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        image = new UMImage(this, bmp);
        phone = PreferencesUtils.getString(mContext, "last_phone_number");
        inviteCode = PreferencesUtils.getString(mContext, "inviteCode");
        shareUrl = "http://m.share.example/newUser_register?phoneNum=" + phone + "&inviteCode=" + inviteCode;
    }

    /**
     * Sends the text, the title, the launcher image and the register link to WeChat. The outcome
     * arrives in umShareListener.
     */
    private void weixinShare() {

        Log.e("head", shareUrl);
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withText("优质的理财项目，良好的投资体验。示例项目收益高，期限短，赶快加入吧")
                .withTitle("示例平台发红包啦！投资多多，优惠多多！")
                .withMedia(image).
                withTargetUrl(shareUrl).
                share();
    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_finish) {
            finish();
        } else

            if (v.getId() == R.id.iv_share) {
                // A logged-out user is sent to login with this loan's id and INVESTDETAILACTION,
                // and nothing is shared.
                if (!BaseApplication.mLoginState) {
                    UIUtils.showToastCommon(mContext, "请登录");
                    startActivity(LoginActivity.getReturnIntent(mContext, borrowNid, "", INVESTDETAILACTION));
                } else {

                    //分享到微信
                    try {
                        // The install check comes first, so no share is attempted without the
                        // client. Any exception from the share API is only printed.
                        if (mShareAPI.isInstall(InvestmentDetailActivity.this, SHARE_MEDIA.WEIXIN)) {
                            weixinShare();
                        } else {
                            Toast.makeText(mContext, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
    }

    /**
     * The pager is set up at once, while the borrow request is still pending. The borrow data
     * reaches the fragments through sticky EventBus events, whether the pages are laid out before
     * or after the answer. Only the bottom fragment receives borrowNid as an argument.
     */
    private void initData() {
        // Read before the request is sent, because the response callback chains ExecuteNext, and
        // ExecuteNext uses userId.
        userId = PreferencesUtils.getLong(mContext, "userId", 0);
        borrowNid = getIntent().getStringExtra("borrowNid");
        argument1 = new Bundle();

        // The call is asynchronous: the callback runs later, after the pager below has already
        // been set.
        borrowEngin.selectBorrowById(borrowNid, new Response.Listener<BorrowSelectByIdBean>() {
            @Override
            public void onResponse(BorrowSelectByIdBean response) {
                // Only code "200" counts as success. A null response is shown as a network
                // failure, and any other response as its code followed by its message.
                if (response != null && response.code.equals("200")) {
                    model = response.getModel();
                    borrowName = model.getBorrowName();
                    tvTitle.setText(borrowName);
                    eventBus.postSticky(model);
                    // Called only after the loan post, so the account request starts only once a
                    // loan has loaded.
                    ExecuteNext();
                } else {
                    if (response != null) {
                        UIUtils.showToastCommon(mContext, response.code + response.msg);
                    } else {
                        UIUtils.showToastCommon(mContext, "请求失败，请检查网络");
                    }
                }
            }
        });
        // The arguments must be set before the fragment is handed to the pager, because Android
        // rejects setArguments once a fragment has been added.
        argument1.putString("borrowNid", borrowNid);
        investmentDetailFragment = new InvestmentDetailButtomFragement();
        investmentDetailTopFragement = new InvestmentDetailTopFragement();
        investmentDetailFragment.setArguments(argument1);
        // Insertion order fixes the pages: the top fragment at index 0, the bottom one at index 1.
        list.add(investmentDetailTopFragement);
        list.add(investmentDetailFragment);
        verticalPagerDetail.setAdapter(new DummyAdapter(getSupportFragmentManager()));
    }

    //微信分享的监听器
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(mContext,"分享成功",Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(mContext,"取消分享",Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    /**
     * Called only from the borrow response, so the account model is always posted after the borrow
     * model (a page laid out later gets both sticky events on registering, in EventBus's order).
     * Skipped when logged out or when no userId was stored, since 0 is the default read in initData.
     */
    void ExecuteNext() {
        if (BaseApplication.mLoginState && userId!=0) {
            userAcountEngin.selectUserAcount(userId, new Response.Listener<SelectUserAcountBean>() {
                @Override
                public void onResponse(SelectUserAcountBean response) {
                    // Follows the same convention as the loan request: code "200" means success,
                    // and a null model is dropped without any message.
                    if (response != null && response.code.equals("200")) {
                        // This local model shadows the field of the same name; the field keeps the
                        // loan model.
                        SelectUserAcountBean.Model model = response.getModel();
                        if (model != null) {
                            Log.e("top", userId + "postmodel");
                            eventBus.postSticky(model);
                        }
                    } else {
                        if (response != null) {
                            UIUtils.showToastCommon(mContext, response.code + response.msg);
                        } else {
                            UIUtils.showToastCommon(mContext, "连接失败，请检查您的网络");
                        }
                    }
                }
            });
        }
    }

    /**
     * The sticky loan and account events go with this screen, so a later detail never shows them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.removeStickyEvent(BorrowSelectByIdBean.Model.class);
        eventBus.removeStickyEvent(SelectUserAcountBean.Model.class);
    }

    /**
     * Runs before initData, so the title stays empty until the loan response sets tvTitle.
     */
    private void initView() {
        //修改部分样式
        titleBar.setBackgroundColor(Color.parseColor("#f57426"));
        viewLine.setVisibility(View.GONE);
        ivShare.setVisibility(View.VISIBLE);
    }
    /**
     * Although declared down here, it is bound by ButterKnife.inject like the other fields.
     * initView and initListener use it, so the layout must contain iv_share.
     */
    @InjectView(R.id.iv_share)
    ImageView ivShare;

    /**
     * Serves the fragments from list by position. getCount is fixed at 2, so list must hold both
     * fragments before setAdapter, or getItem throws IndexOutOfBoundsException.
     */
    public class DummyAdapter extends FragmentPagerAdapter {
        public DummyAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int i) {
            // list is initialised at its declaration, so the result comes from list.get(i).
            return list == null ? null : list.get(i);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
