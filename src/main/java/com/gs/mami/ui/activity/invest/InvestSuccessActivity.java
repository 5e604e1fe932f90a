/*
 * Shows the result screen after an investment, in one of two modes picked by the launching
 * Intent's action. With the experience action it reads an ExperienceInvestBean.Modle extra, hides
 * the second and third step rows and fills fixed or derived texts. Otherwise it copies figures
 * from an InvestBean extra into fields, writes them to the TextViews, and may offer a red-bag
 * dialog. The dialog asks BonusEngin to share the bonus and, on code "200", shares a link through
 * UMShareAPI. onCreate's fixed order binds views, then fills them, then attaches clicks, then
 * prepares the share API and image. onClick routes on to the home screen or to a fresh
 * EnsureInvestActivity.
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
import com.gs.mami.bean.bonus.ShareBonusByIdBean;
import com.gs.mami.bean.invest.ExperienceInvestBean;
import com.gs.mami.bean.invest.InvestBean;
import com.gs.mami.control.ActivityCollector;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.bonus.BonusEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.view.dialog.DialogInvestRedBag;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.DateUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class InvestSuccessActivity extends BaseActivity {

    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_menu)
    TextView tvMenu;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_invest_account)
    TextView tvInvestAccount;
    @InjectView(R.id.tv_invest_time)
    TextView tvInvestTime;
    @InjectView(R.id.tv_expiryDate)
    TextView tvExpiryDate;
    @InjectView(R.id.tv_interestDay)
    TextView tvInterestDay;
    @InjectView(R.id.tv_forward_revenue)
    TextView tvForwardRevenue;
    @InjectView(R.id.tv_repay_time)
    TextView tvRepayTime;
    @InjectView(R.id.btn_continue)
    TextView btnContinue;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.titleBar)
    RelativeLayout titleBar;
    @InjectView(R.id.iv2_success)
    ImageView iv2Success;
    @InjectView(R.id.v2_success)
    View v2Success;
    @InjectView(R.id.iv3_success)
    ImageView iv3Success;
    @InjectView(R.id.v3_success)
    View v3Success;
    @InjectView(R.id.ll2_success)
    LinearLayout ll2Success;
    @InjectView(R.id.ll3_success)
    LinearLayout ll3Success;
    @InjectView(R.id.ll4_success)
    LinearLayout ll4Success;
    private double investAccount;//累计投资总额
    private long investTime;//投资时间
    private double profitWait;  //待收收益

    private long interestDay;  //起息日
    private long repaymentDate;  //到账日
    private long expiryDate;  //截至日
    private String borrowNid;
    private String action;
    /**
     * Intent action that selects the experience mode in initData and onClick; any other action,
     * including none, selects the normal mode.
     */
    public static final String ACTIONEXPERIENCE = "actionTry";
    private BonusEngin bonusEngin;
    private InvestBean investBean;
    private InvestBean.ModelBean model;
    private DialogInvestRedBag dialogInvestRedBag;
    private UMShareAPI mShareAPI;
    private String shareUrl;
    private UMImage image;


    /**
     * Sets no action, so the started screen takes the normal branch and expects the "investBean"
     * extra to be present.
     */
    public static Intent getReturnIntent(Context context, InvestBean investBean) {
        Intent intent = new Intent(context, InvestSuccessActivity.class);
        intent.putExtra("investBean", investBean);
        return intent;
    }

    /**
     * Callers should pass ACTIONEXPERIENCE as action for the "experienceInvestBean" extra to be
     * read; with another action initData looks for "investBean" instead.
     */
    public static Intent getReturnIntent(Context context, ExperienceInvestBean.Modle experienceInvestBean, String action) {
        Intent intent = new Intent(context, InvestSuccessActivity.class);
        intent.putExtra("experienceInvestBean", experienceInvestBean);
        intent.setAction(action);
        return intent;
    }

    @Override
    protected void onCreate() {
        // ButterKnife.inject must follow setContentView, because the views it binds come from that
        // layout. initView and initData then write to those bound fields. initConfig runs last,
        // but its mShareAPI and image are only read from a network callback that cannot arrive
        // before onCreate returns.
        setContentView(R.layout.activity_invest_success);
        ButterKnife.inject(this);
        bonusEngin = BeanFactory.getImpl(BonusEngin.class, mContext);
        initView();
        initData();
        initListener();
        initConfig();
    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        tvMenu.setOnClickListener(this);
        btnContinue.setOnClickListener(this);

    }

    private void initData() {
        action = getIntent().getAction();
        // ACTIONEXPERIENCE.equals(action) returns false for a null action, so an Intent from the
        // first getReturnIntent falls to the else branch.
        if (ACTIONEXPERIENCE.equals(action)) {
            ExperienceInvestBean.Modle experienceInvestBean = (ExperienceInvestBean.Modle) getIntent().getSerializableExtra("experienceInvestBean");
            ll2Success.setVisibility(View.GONE);
            ll3Success.setVisibility(View.GONE);
            iv2Success.setVisibility(View.GONE);
            iv3Success.setVisibility(View.GONE);
            v2Success.setVisibility(View.GONE);
            v3Success.setVisibility(View.GONE);
            // The experience amount is a fixed string; the Modle extra supplies only the expected
            // revenue and repayment date.
            tvInvestAccount.setText("成功投资" + "10,000.00" + "元");
            // Keeps the first ten characters, the length of the yyyy-MM-dd pattern, and needs the
            // formatted time to be at least that long.
            tvInvestTime.setText(DateUtils.getNowTime("yyyy-MM-dd").toString().substring(0, 10));
            tvForwardRevenue.setText("预计收益" + AccountUtil.DoubleToString(experienceInvestBean.getCer()) + "元到账时间");
            tvRepayTime.setText(DateUtils.getFormatDate(experienceInvestBean.getRepaymentDate()));
        } else {
            // investBean stays in a field because the share callback reads its bonus id again
            // after this method returns.
            investBean = (InvestBean) getIntent().getSerializableExtra("investBean");
            model = investBean.getModel();
            investAccount = model.getTendAllAcount();//累计投资总额
            investTime = model.getInverstTime();//投资时间
            profitWait = model.getProfitWait();  //待收收益
            interestDay = model.getInterestDay();  //起息日
            repaymentDate = model.getRepaymentDate();  //到账日
            expiryDate = model.getExpiryDate();  //截至日
            borrowNid = model.getBorrowNid();
            setData();
        }

    }

    /**
     * Runs only in the normal mode, after initData has copied the model values into the fields it
     * reads.
     */
    private void setData() {
        tvInvestAccount.setText("成功投资" + AccountUtil.DoubleToString(investAccount) + "元");
        // investTime is divided by 1000 before formatting, while expiryDate, interestDay and
        // repaymentDate are passed unchanged.
        tvInvestTime.setText(DateUtils.getFormatDateH(investTime / 1000));
        tvExpiryDate.setText(DateUtils.getFormatDateH(expiryDate));
        tvInterestDay.setText(DateUtils.getFormatDateH(interestDay));
        tvRepayTime.setText(DateUtils.getFormatDateH(repaymentDate));
        tvForwardRevenue.setText("预计收益" + AccountUtil.DoubleToString(profitWait) + "元到账时间");
        // The red-bag dialog appears only when the pending profit is at least 1: profitWait 0.99
        // shows no dialog, 1.00 shows it.
        if (profitWait >= 1) {                     //true表示可以获取红包
            dialogInvestRedBag = new DialogInvestRedBag(mContext);
            dialogInvestRedBag.setRedBagInface(new DialogInvestRedBag.RegisterRedBagInface() {
                @Override
                public void getMore() {
                    // getMore triggers a server call with the bonus id; nothing is shared until
                    // the response arrives.
                    bonusEngin.shareBonusById(investBean.getBonus().getId(), new Response.Listener<ShareBonusByIdBean>() {
                        @Override
                        public void onResponse(ShareBonusByIdBean response) {
                            // A null response or any code other than "200" leaves the dialog open
                            // and shares nothing.
                            if (response != null && "200".equals(response.code)) {
                                dialogInvestRedBag.dismiss();
                                shareUrl = "http://m.redbag-share.example/redBag?bonusId=" + investBean.getBonus().getId();
                                try {
                                    // isInstall runs inside the try so an exception from the share
                                    // API is only printed, not thrown out of the response
                                    // listener.
                                    if (mShareAPI.isInstall(InvestSuccessActivity.this, SHARE_MEDIA.WEIXIN)) {
                                        weixinShare();
                                    } else {
                                        Toast.makeText(mContext, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
                }
            }).show();
        }
    }

    //微信分享
    private void weixinShare() {
        Log.e("head", shareUrl);
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                .withText("优质的理财项目，良好的投资体验。金禾项目收益高，期限短，赶快加入吧")
                .withTitle("金禾平台发红包啦！投资多多，优惠多多！")
                .withMedia(image)
                .withTargetUrl(shareUrl)
                .share();
    }

    private void initView() {
        tvMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("投资成功");
        tvMenu.setText("查看资产");
    }




    /*分享监听*/
    UMShareListener umShareListener = new UMShareListener() {
        // Each of the three outcomes finishes the activity, so finishing a share flow always
        // closes this screen; onError closes it without a toast.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    /**
     * tv_menu starts the home screen with "home_action" but does not finish this activity.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_finish:
                InvestSuccessActivity.this.finish();
                break;
            case R.id.btn_continue:
                // In experience mode this only starts the home screen with "home_invest_action",
                // leaving this activity open.
                if (ACTIONEXPERIENCE.equals(action)) {
                    intent = HomeActivity.getReturnIntent(mContext, "home_invest_action");
                    startActivity(intent);
                } else {
                    // The existing EnsureInvestActivity is closed first and this screen finished
                    // before a new EnsureInvestActivity is started for the same borrowNid, so the
                    // back stack holds no duplicate.
                    ActivityCollector.finishActivity(EnsureInvestActivity.class);
                    InvestSuccessActivity.this.finish();
                    intent = EnsureInvestActivity.getReturnIntent(mContext, borrowNid, -1L, "EnsureInvestAction");
                    startActivity(intent);
                }
                break;
            case R.id.tv_menu:
                intent = HomeActivity.getReturnIntent(mContext, "home_action");
                startActivity(intent);
                break;
        }
    }

    /**
     * Must have run before the share callback fires, because the callback calls
     * mShareAPI.isInstall and weixinShare attaches image; both are null until here.
     */
    private void initConfig() {
        mShareAPI = UMShareAPI.get(this);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        image = new UMImage(this, bitmap);
    }

}
