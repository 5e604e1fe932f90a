/*
 * Shows the detail screen for one item, lets the user send the experience-invest request for it
 * and share an invitation link. onCreate sets the layout, binds views and gets the borrow and
 * invest engines. It then runs initView, initData, initListener and initConfig in that order.
 * initData reads the item id from the launching intent and fires two requests whose callbacks fill
 * the rate, limits, term, repayment way and the collapsible detail sections. All clicks arrive at
 * onClick, which toggles sections, starts the invest request or starts a share whose result
 * callbacks close the screen.
 */
package com.gs.mami.ui.activity.invest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.borrow.BorrowInfoResponse;
import com.gs.mami.bean.borrow.BorrowSelectByIdBean;
import com.gs.mami.bean.invest.ExperienceInvestBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.borrow.BorrowEngin;
import com.gs.mami.http.invest.InvestEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.fragment.home.HomeFragment;
import com.gs.mami.ui.view.DoubleTextView;
import com.gs.mami.ui.view.GroupView;
import com.gs.mami.ui.view.VeticalDoubleTextView;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.SharedPreferenceTools;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * The activity itself is the click listener for every clickable view; a supertype supplies
 * mContext and the no-argument onCreate hook overridden here.
 */
public class TryInvestmentDetailActivity extends BaseActivity {
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.titleBar)
    RelativeLayout titleBar;
    @InjectView(R.id.tv_investment_rate)
    TextView tvInvestmentRate;//年利率
    @InjectView(R.id.ll_try_top)
    LinearLayout llTryTop;//上半部分
    @InjectView(R.id.ll_detail_center)
    LinearLayout llDetailCenter;
    @InjectView(R.id.tv_head1)
    GroupView tvHead1;
    @InjectView(R.id.ll_body1)
    TextView llBody1;
    @InjectView(R.id.tv_head2)
    GroupView tvHead2;
    @InjectView(R.id.dt1_body2)
    DoubleTextView dt1Body2;
    @InjectView(R.id.dt2_body2)
    DoubleTextView dt2Body2;
    @InjectView(R.id.ll_body2)
    LinearLayout llBody2;
    @InjectView(R.id.tv_head3)
    GroupView tvHead3;
    @InjectView(R.id.dt1_body3)
    DoubleTextView dt1Body3;
    @InjectView(R.id.dt2_body3)
    DoubleTextView dt2Body3;
    @InjectView(R.id.dt3_body3)
    DoubleTextView dt3Body3;
    @InjectView(R.id.dt4_body3)
    DoubleTextView dt4Body3;
    @InjectView(R.id.dt5_body3)
    DoubleTextView dt5Body3;
    @InjectView(R.id.ll_body3)
    LinearLayout llBody3;
    @InjectView(R.id.tv_head5)
    GroupView tvHead5;
    @InjectView(R.id.ll_body5)
    TextView llBody5;
    @InjectView(R.id.btn_Invest_Detail_Next)
    TextView btnInvestDetailNext;
    @InjectView(R.id.vd_try_min)
    VeticalDoubleTextView vdTryMin;
    @InjectView(R.id.vd_try_max)
    VeticalDoubleTextView vdTryMax;
    @InjectView(R.id.vd_try_term)
    VeticalDoubleTextView vdTryTerm;
    @InjectView(R.id.vd_try_way)
    VeticalDoubleTextView vdTryWay;
    @InjectView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Engine instances from BeanFactory, created in onCreate before initData uses borrowEngin and
     * before any click can reach investEngin.
     */
    private BorrowEngin borrowEngin;
    private InvestEngin investEngin;
    /**
     * User id read from preferences in initData; it is -1 when none is stored and is passed as is
     * to the invest request.
     */
    private long useId;
    private String borrowNid;
    /**
     * Hold the last successful responses of the two detail requests, set inside their callbacks.
     */
    private BorrowSelectByIdBean.Model model;
    private BorrowInfoResponse.Model modelInfo;
    private UMImage image;
    private UMShareAPI mShareAPI;
    private String phone;
    private String inviteCode;
    private String shareUrl;
    public static final String TRYINVESTDETAILACTION = "TryInvestDetailAction";

    /**
     * Builds the intent that starts this screen. The borrowNid extra is the only input initData
     * reads from it, and without it getStringExtra returns null, which is passed to both requests.
     */
    public static Intent getReturnIntent(Context context, String borrowNid) {
        Intent intent = new Intent(context, TryInvestmentDetailActivity.class);
        intent.putExtra("borrowNid", borrowNid);
        return intent;
    }


    /**
     * Order matters: views must be bound after setContentView and before initView and initListener
     * touch them, and the engines must exist before initData starts its requests.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_detail_try);
        ButterKnife.inject(this);
        SystemBarUtil.setSystemBar(this,R.color.investment_system_bar);
        borrowEngin = BeanFactory.getImpl(BorrowEngin.class, mContext);
        investEngin = BeanFactory.getImpl(InvestEngin.class, mContext);
        initView();
        initData();
        initListener();
        initConfig();
    }

    /**
     * Prepares what weixinShare sends: the Umeng share API, the launcher icon as the share image,
     * and a target URL carrying the stored last phone number and invite code as query parameters.
     */
    private void initConfig() {
        mShareAPI = UMShareAPI.get(this);//创建umeng分享
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        image = new UMImage(this, bitmap);
        phone = PreferencesUtils.getString(mContext,"last_phone_number");
        inviteCode = PreferencesUtils.getString(mContext,"inviteCode");
        shareUrl ="http://m.invest.example/newUser_register?phoneNum="+phone+"&inviteCode="+inviteCode;
    }

    /**
     * Shares to the WEIXIN platform with fixed text and title, the launcher image and the URL
     * built in initConfig; the outcome comes back through umShareListener.
     */
    private void weixinShare() {
        Log.e("head",shareUrl);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withText("优质的理财项目，良好的投资体验。鑫盈项目收益高，期限短，赶快加入吧")
                .withTitle("鑫盈平台发红包啦！投资多多，优惠多多！")
                .withMedia(image)
                .withTargetUrl(shareUrl)
                .share();

    }

    /**
     * Every outcome closes this screen: success and cancel show a short toast first, while an
     * error finishes without one.
     */
    UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(TryInvestmentDetailActivity.this.mContext, "分享成功", Toast.LENGTH_SHORT).show();

            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(TryInvestmentDetailActivity.this.mContext, "取消分享", Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    /**
     * Only these seven views report clicks; onClick switches on their ids, so any view added here
     * needs a matching case.
     */
    private void initListener() {
        btnInvestDetailNext.setOnClickListener(this);
        ivFinish.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvHead1.setOnClickListener(this);
        tvHead2.setOnClickListener(this);
        tvHead3.setOnClickListener(this);
        tvHead5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_share:
                // The install check and the share are wrapped so that any exception is only
                // printed and the screen stays open.
                try {
                    if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        weixinShare();
                    } else {
                        Toast.makeText(mContext, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_Invest_Detail_Next:
                // On code "200" this calls HomeFragment.setIsvisible(false) and opens the success
                // screen with the returned model and the "actionTry" tag, without finishing this
                // screen. Any other code is shown as code plus message, and a null bean is
                // ignored.
                investEngin.experienceInvest(useId, new Response.Listener<ExperienceInvestBean>() {
                    @Override
                    public void onResponse(ExperienceInvestBean bean) {
                        if (bean != null) {
                            if ("200".equals(bean.code)) {
                                HomeFragment.setIsvisible(false);
                                startActivity(InvestSuccessActivity.getReturnIntent(mContext,bean.getModel(),"actionTry"));
                            }else {
                                UIUtils.showToastCommon(TryInvestmentDetailActivity.this.mContext, bean.code+bean.msg);
                            }
                        }
                    }
                });
                break;
            case R.id.tv_head1:
                // Each header toggles its body. Only GONE counts as closed, so a body in any other
                // state, INVISIBLE included, is hidden on the next click; the arrow icon is
                // switched to match.
                if (llBody1.getVisibility() == View.GONE) {
                    llBody1.setVisibility(View.VISIBLE);
                    tvHead1.setIv(R.mipmap.arrow_up);
                } else {
                    llBody1.setVisibility(View.GONE);
                    tvHead1.setIv(R.mipmap.arrow_down);
                }
                break;
            case R.id.tv_head2:
                if (llBody2.getVisibility() == View.GONE) {
                    llBody2.setVisibility(View.VISIBLE);
                    tvHead2.setIv(R.mipmap.arrow_up);
                } else {
                    llBody2.setVisibility(View.GONE);
                    tvHead2.setIv(R.mipmap.arrow_down);
                }
                break;
            case R.id.tv_head3:
                if (llBody3.getVisibility() == View.GONE) {
                    llBody3.setVisibility(View.VISIBLE);
                    tvHead3.setIv(R.mipmap.arrow_up);
                } else {
                    llBody3.setVisibility(View.GONE);
                    tvHead3.setIv(R.mipmap.arrow_down);
                }
                break;
            case R.id.tv_head5:
                if (llBody5.getVisibility() == View.GONE) {
                    llBody5.setVisibility(View.VISIBLE);
                    tvHead5.setIv(R.mipmap.arrow_up);
                } else {
                    llBody5.setVisibility(View.GONE);
                    tvHead5.setIv(R.mipmap.arrow_down);
                }
                break;
        }
    }

    /**
     * The two requests are independent and fill separate views, so their callbacks may arrive in
     * either order. A null or non-"200" reply leaves its views as the layout set them.
     */
    private void initData() {
        useId = SharedPreferenceTools.getLong(mContext,"userId",-1L);
        Intent intent = getIntent();
        borrowNid = intent.getStringExtra("borrowNid");
        borrowEngin.selectBorrowById(borrowNid, new Response.Listener<BorrowSelectByIdBean>() {
            @Override
            public void onResponse(BorrowSelectByIdBean bean) {
                if (bean != null && "200".equals(bean.code)) {
                    model = bean.getModel();
                    double rate = model.getRate();
                    double minInvestAmount = model.getMinInvestAmount();
                    double maxInvestAmount = model.getMaxInvestAmount();
                    long borrowType = model.getBorrowType();
                    long timeType = model.getTimeType();
                    long termTime = model.getTermTime();
                    // Term text is the number followed by its unit: termTime 30 with timeType 3
                    // gives "30月", and an unknown timeType leaves just "30".
                    vdTryTerm.setTextBottom(termTime+getTimeType(timeType));
                    // The rate uses Java's default double text, so 8.5 becomes "8.5" and 8 becomes
                    // "8.0".
                    tvInvestmentRate.setText(rate+"");
                    vdTryMin.setTextBottom(AccountUtil.DoubleToString(minInvestAmount)+"元");
                    vdTryMax.setTextBottom(AccountUtil.DoubleToString(maxInvestAmount)+"元");
                    // borrowType values other than 1, 2 and 3 leave the repayment-way text
                    // unchanged.
                    switch ((int) borrowType) {
                        case 1:
                            vdTryWay.setTextBottom("到期还本付息");
                            break;
                        case 2:
                            vdTryWay.setTextBottom("分期");
                            break;
                        case 3:
                            vdTryWay.setTextBottom("活期");
                            break;
                    }

                }

            }
        });
        // Project details come back as a list. Only the first entry is shown, and an empty or null
        // list leaves the sections untouched.
        borrowEngin.selectBorrowInfoById(borrowNid, new Response.Listener<BorrowInfoResponse>() {
            @Override
            public void onResponse(BorrowInfoResponse bean) {
                if (bean != null && "200".equals(bean.code)) {
                    if (bean.getModel() != null && bean.getModel().size()>0) {
                        modelInfo = bean.getModel().get(0);
                        String capitalSource = modelInfo.getCapitalSource();//资金来源
                        String companyEsTime = modelInfo.getCompanyEsTime();//公司成立时间
                        String companyName = modelInfo.getCompanyName();//公司名称
                        String introduction = modelInfo.getIntroduction();//项目介绍
                        String industry = modelInfo.getIndustry();//行业
                        String enterpriceScale = modelInfo.getEnterpriceScale();//规模
                        String mainBussiness = modelInfo.getMainBussiness();//主要产品
                        String repaySource = modelInfo.getRepaySource();//还款来源
                        String security = modelInfo.getSecurity();//风控
                        // Overwrites positions 4 and 7 with the year and month marks, then keeps
                        // the first 8 characters. "YYYY-MM-DD" becomes "YYYY年MM月". A missing date
                        // shows empty and a shorter one is kept whole.
                        char[] chars = (companyEsTime == null ? "" : companyEsTime).toCharArray();
                        for (int i = 0; i < chars.length; i++) {
                            if (i == 4) {
                                chars[i] = '年';
                            }
                            if (i == 7) {
                                chars[i] = '月';
                            }
                        }
                        // The marks sit at fixed indexes, so the input must follow a
                        // four-digit-year, two-digit-month layout. For example, "2015-" has length
                        // 5, gets only 年 and becomes "2015年".
                        String newcompanyEsTime = String.valueOf(chars).substring(0, Math.min(8, chars.length));
                        llBody1.setText(introduction);
                        dt1Body2.setT2(capitalSource);
                        dt2Body2.setT2(repaySource);
                        dt1Body3.setT2(companyName);
                        dt2Body3.setT2(industry);
                        dt3Body3.setT2(newcompanyEsTime);
                        dt4Body3.setT2(mainBussiness);
                        dt5Body3.setT2(enterpriceScale);
                        llBody5.setText(security);
                    }
                }
            }
        });
    }

    /**
     * Sets the fixed title and gives each of the four section headers its starting arrow via
     * setImageViewUp before any data arrives.
     */
    private void initView() {
        tvTitle.setText("体验标");
        tvHead1.setImageViewUp();
        tvHead2.setImageViewUp();
        tvHead3.setImageViewUp();
        tvHead5.setImageViewUp();
    }

    //判断项目期限加单位"天,周,月,年"
    private String getTimeType(long timeType) {
        // Maps unit codes 1 to 4. Any other code, 0 included, yields the empty string, so the term
        // is shown without a unit.
        String strType = "";
        if (timeType == 1) {
            strType = "天";
        } else if (timeType == 2) {
            strType = "周";
        } else if (timeType == 3) {
            strType = "月";
        } else if (timeType == 4) {
            strType = "年";
        }
        return strType;
    }
}
