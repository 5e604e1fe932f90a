/*
 * Fills the top part of a loan's investment detail screen and routes its invest button. Data comes
 * from sticky EventBus events: the loan model passes through handleData, which copies its fields,
 * works out the seconds to the start and expiry times from the server's curDate, calls setData to
 * fill the views and run the progress animation, and then starts a countdown. The account event
 * stores balance, user status and pay password. When the countdown to the start time ends it
 * fetches the loan again for a fresh server time and restarts toward expiry. A click checks the
 * loan status and login state, then queries the account and opens the password, card, recharge or
 * confirm screen. onDestroyView unregisters and cancels the timer and animation.
 */
package com.gs.mami.ui.fragment.invest;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.borrow.BorrowSelectByIdBean;
import com.gs.mami.bean.userAcount.SelectUserAcountBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.borrow.BorrowEngin;
import com.gs.mami.http.userAccount.UserAcountEngin;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.manager.BaseFragment;
import com.gs.mami.ui.activity.invest.EnsureInvestActivity;
import com.gs.mami.ui.activity.investment.BindCardFirstActivity;
import com.gs.mami.ui.activity.investment.RechargeActivity;
import com.gs.mami.ui.activity.investment.SetPayPasswordActivity;
import com.gs.mami.ui.activity.login.LoginActivity;
import com.gs.mami.ui.view.CountTimeView;
import com.gs.mami.ui.view.VeticalDoubleTextView;
import com.gs.mami.ui.view.ViewInvestTimeProgress;
import com.gs.mami.ui.view.dialog.DialogNoTitleOneButton;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.DateUtils;
import com.gs.mami.utils.UIUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nonobank.common.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InvestmentDetailTopFragement extends BaseFragment {

    /**
     * These views are bound in onCreateView before the EventBus registration, so the sticky
     * handlers find them already set.
     */
    @InjectView(R.id.tv_investment_rate)
    TextView tvInvestmentRate;

    @InjectView(R.id.rice)
    ImageView rice;
    @InjectView(R.id.mayi)
    ImageView mayi;

    @InjectView(R.id.progressBar_top)
    ProgressBar progressBarTop;
    @InjectView(R.id.tv_progress_dex)
    TextView tvProgressDex;
    @InjectView(R.id.tv_finish)
    TextView tvFinish;
    @InjectView(R.id.ct_count_time)
    CountTimeView countTimeView;
    @InjectView(R.id.vt_time_progress)
    ViewInvestTimeProgress vtTimeProgress;
    @InjectView(R.id.btn_Invest_Detail_Next)
    TextView btnInvestDetailNext;

    @InjectView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @InjectView(R.id.tv_retain_amount)
    TextView tvRetainAmount;
    @InjectView(R.id.vdt_start_amount)
    VeticalDoubleTextView vdtStartAmount;
    @InjectView(R.id.vdt_single_amount)
    VeticalDoubleTextView vdtSingleAmount;
    @InjectView(R.id.vdt_term)
    VeticalDoubleTextView vdtTerm;
    @InjectView(R.id.vdt_repay_way)
    VeticalDoubleTextView vdtRepayWay;
    private AnimationDrawable animationDrawable;

    private int progress = 0;// 设置初始进度为0
    /**
     * Server time from the loan model; both countdowns are measured against it rather than the
     * device clock.
     */
    private long curDate;
    private CountDownTimer countDownTimer;
    /**
     * Unit code for termTime, turned into the unit text by getTimeType.
     */
    private long timeType;
    /**
     * Seconds from curDate to the start time; startCountTime gets it times 1000 as milliseconds.
     */
    private long countTime;
    /**
     * Seconds from curDate to the expiry date, used once the start time has passed.
     */
    private long countTime2;
    private String[] daojishi;
    private BorrowSelectByIdBean.Model models;
    private BorrowEngin borrowEngin;
    private UserAcountEngin userAcountEngin;
    private SelectUserAcountBean.Model model;
    /**
     * Account balance, compared against minInvestAmount by both the account event and the click
     * flow.
     */
    private double availableCredit;
    private EventBus eventBus;
    private Animation animation;
    private double rate;
    private long termTime;
    private long borrowAmount;
    private double remainAmount;
    private String startInvestTime;
    private String interestDay;
    private String expiryDate;
    private String repaymentDate;
    private double investProgress;
    private double minInvestAmount;
    private long borrowType;
    private double maxInvestAmount;
    private String borrowName;
    private String borrowNid;
    /**
     * Loan status code from the model, starting at 0 until a loan event arrives; onFinish
     * overwrites it with 4 or 6 locally, and onClick branches on it.
     */
    private long status = 0;
    private String startInvestTime1;
    private long interestDay1;
    private long expiryDate2;
    private long startInvestTime2;
    /**
     * Pixel distance the rice and ant images travel; onAnimationEnd also uses it to place the
     * percentage label.
     */
    private int trueLength;
    private String phoneName1;
    private long userId;
    private long userStatus;
    private String cashPwd;
    private DialogNoTitleOneButton dialogNoTitleOneButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_investment_detail_top,
                container, false);
        // Views must be bound before register, because registering delivers any sticky events at
        // once and the handlers write to the views.
        ButterKnife.inject(this, view);
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        borrowEngin = BeanFactory
                .getImpl(BorrowEngin.class, getContext());

        userAcountEngin = BeanFactory.getImpl(UserAcountEngin.class,
                getContext());
        initView();
        return view;
    }

    /**
     * Sticky, so the latest loan model is delivered even when it was posted before this fragment
     * registered; a null event is ignored.
     */
    @Subscribe(sticky = true)
    public void onEvent(BorrowSelectByIdBean.Model event) {
        if (event != null) {
            handleData(event);
        }
    }

    /**
     * Only changes the button label when the balance is below the minimum and status is 4. If this
     * event arrives before the loan event, minInvestAmount and status are still 0, so the label is
     * left as it is.
     */
    @Subscribe(sticky = true)
    public void onEvent(SelectUserAcountBean.Model event) {
        if (event != null) {
            availableCredit = event.getAvailableCredit();
            userStatus = event.getStatus();
            cashPwd = event.getCashPassword();
            Log.e("user", availableCredit + "----" + userStatus+ "----" + status);
            if (availableCredit<minInvestAmount&&status==4) {
                btnInvestDetailNext.setText("余额不足，请充值");
            }
        }
    }
    /**
     * Copies the loan model into fields, then fills the views and picks a countdown. The start
     * time arrives as a string and must be numeric, since Long.parseLong throws
     * NumberFormatException for anything else, null included.
     */
    private void handleData(BorrowSelectByIdBean.Model event) {
        status = event.getStatus();
        borrowName = event.getBorrowName();
        borrowNid = event.getBorrowNid();
        rate = event.getRate();
        termTime = event.getTermTime();
        borrowAmount = event.getBorrowAmount();
        remainAmount = event.getRemainAmount();
        startInvestTime1 = event.getStartInverstTime();
        startInvestTime2 = Long.parseLong(startInvestTime1);
        startInvestTime = DateUtils.getFormatDate(startInvestTime2);
        interestDay1 = event.getInterestDay();
        interestDay = DateUtils.getFormatDate(interestDay1);
        expiryDate2 = event.getExpiryDate();
        expiryDate = DateUtils.getFormatDate(expiryDate2);
        repaymentDate = DateUtils.getFormatDate(event.getExpireDay());
        investProgress = event.getInvestProgress();
        // A nonzero progress under 1 percent is raised to 1, so the bar still moves, e.g. 0.4
        // becomes 1; exactly 0 stays 0.
        if (investProgress < 1 && investProgress > 0) {
            investProgress = 1;
        }
        minInvestAmount = event.getMinInvestAmount();
        borrowType = event.getBorrowType();
        maxInvestAmount=event.getMaxInvestAmount();
        timeType =event.getTimeType();
        curDate = event.getCurDate();
        // Both values are in seconds, e.g. a start 3600 after curDate gives countTime 3600 and a
        // timer of 3,600,000 ms.
        countTime = startInvestTime2 - curDate;
        countTime2 = expiryDate2 - curDate;
        // setData runs before the timer so the views and status-based drawables are set first; the
        // gray drawable below then overrides any earlier one for status 2 or 3.
        setData();
        if (status == 3 || status == 2) {
            btnInvestDetailNext.setBackgroundDrawable(UIUtils
                    .getDrawable(R.mipmap.investment_detail_btn_gray));
        }
        // If the start is still ahead, the countdown runs to it; otherwise, if expiry is ahead,
        // the label switches and the countdown runs to expiry. When both have passed no timer
        // starts.
        if (countTime > 0) {
            startCountTime(countTime * 1000, true);
        } else {
            if (countTime2 > 0) {
                tvFinish.setText("距离截止日");
                startCountTime(countTime2 * 1000, false);
            }
        }

    }

    /*
     * 数据填充ui
     */
    private void setData() {
        // Runs first and reads investProgress, which handleData has already set and adjusted.
        AnticeGo();
        // Status 2 or 3, and any code not listed here such as 0, leave the time progress as it is.
        if (status == 2 || status == 3) {
            // not started yet: the time progress stays as it is
        } else if (status == 4 || status == 5) {
            vtTimeProgress.setTimeProgress(0);
        } else if (status == 6) {
            vtTimeProgress.setTimeProgress(1);
        }

        vtTimeProgress
                .setDateText(startInvestTime, expiryDate,
                        interestDay, repaymentDate);
        tvInvestmentRate.setText(AccountUtil.DoubleToString(rate));
        // A trailing ".00" is cut so whole values show without decimals, e.g. "50.00" becomes "50"
        // before the unit is added.
        String borrowAmountParseNum = AccountUtil.parseNum(borrowAmount);
        if (borrowAmountParseNum.endsWith(".00")){
            tvTotalAmount.setText("融资金额" + borrowAmountParseNum.substring(0,borrowAmountParseNum.length()-3) + "万元");
        }else {
            tvTotalAmount.setText("融资金额" + borrowAmountParseNum + "万元");
        }

        // The trimmed text is used only when remainAmount is at least 10000; below that the raw
        // amount goes through DoubleToString with a different unit, e.g. 8000 is shown that way.
        String remainparsenum = AccountUtil.parseNum(remainAmount);
        if (remainparsenum.endsWith(".00")) {
            remainparsenum = remainparsenum.substring(0,remainparsenum.length()-3);
        }
        if (remainAmount<10000) {
            tvRetainAmount.setText("剩余可投额度" + AccountUtil.DoubleToString(remainAmount) + "元");

        }else {
            tvRetainAmount.setText("剩余可投额度" +remainparsenum +"万元");
        }
        // borrowType is cast to int; any code other than 1 to 3 leaves the repay-way text as laid
        // out.
        switch ((int) borrowType) {
        case 1:
            vdtRepayWay.setTextBottom("到期还本付息");
            break;
        case 2:
            vdtRepayWay.setTextBottom("分期");
            break;
        case 3:
            vdtRepayWay.setTextBottom("活期");
            break;
        default:
            break;
        }

        vdtStartAmount.setTextBottom(AccountUtil.DoubleToString(minInvestAmount) + "元");
        vdtSingleAmount.setTextBottom(AccountUtil.DoubleToString(maxInvestAmount) + "元");
        // The term is the number followed by the unit text, e.g. termTime 30 with timeType 1 gives
        // 30 and the day unit; an unknown timeType adds nothing.
        vdtTerm.setTextBottom(termTime + getTimeType(timeType));
        // Needs exactly 100; this label and gray drawable replace whatever the status set earlier.
        if (investProgress == 100){
            btnInvestDetailNext.setText("已满标");
            btnInvestDetailNext.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.investment_detail_btn_gray));
        }
    }

    /**
     * Maps unit codes 1 to 4 to day, week, month and year text; any other code gives an empty
     * string.
     */
    private String getTimeType(long timeType) {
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

    private void initView() {
        // Clicks go to this fragment's onClick override below.
        btnInvestDetailNext.setOnClickListener(this);

    }

    /**
     * Plays the ant frame animation and slides the rice and ant images along the bar over 2 s.
     * The frame animation is set on mayi again first, because the end of an earlier run swaps in
     * a static frame.
     */
    private void AnticeGo() {
        mayi.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.ant_walk));
        // The cast needs the ant_walk drawable to be an AnimationDrawable; a different drawable
        // type throws ClassCastException here.
        animationDrawable = (AnimationDrawable) mayi.getBackground();
        animationDrawable.start();
        // Loaded here but started only on the percentage label after the slide ends; onDestroyView
        // cancels it.
        animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.investment_detail_animation);
        // maxTravel is the distance in pixels, the declared bar width less 36. The width must be a
        // fixed size, and maxTravel must be non-zero because onAnimationUpdate divides by it.
        int maxTravel = progressBarTop.getLayoutParams().width - 36;
        // Pixel distance for the percentage: maxTravel 300 at progress 50 gives 150.
        trueLength = (int) ((maxTravel * investProgress) / 100);
        // Animates an integer from 0 to trueLength over the 2 s set below, driving both the bar
        // and the image offsets.
        ValueAnimator va = ValueAnimator.ofInt(0, trueLength);
        va.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // Compares the truncated whole part, so only progress of 100 or more hides the
                // ant.
                if ((int) investProgress == 100){
                    mayi.setVisibility(View.INVISIBLE);
                }
                // Replaces the running frame animation with a static frame once the slide ends.
                mayi.setBackgroundDrawable(UIUtils
                        .getDrawable(R.mipmap.ant1_03));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);// 这里用LinearLayout演示，如果父控件是别的Layout,这里需要更改
                // The label sits trueLength pixels in plus 12 dp converted to pixels, so it
                // follows the end of the travel.
                params.leftMargin = trueLength + UIUtils.dip2px(12);
                params.bottomMargin = 10;
                params.gravity = Gravity.BOTTOM;
                tvProgressDex.setLayoutParams(params);
                // Progress between 99 and 100 is truncated, e.g. 99.6 shows 99 rather than
                // rounding to 100 before the loan is full; other values are rounded, e.g. 45.5
                // shows 46.
                if (investProgress < 100 && investProgress > 99) {
                    tvProgressDex.setText((int) investProgress + "%");
                } else if (investProgress < 1 && investProgress > 0) {
                    tvProgressDex.setText("1" + "%");
                } else {
                    tvProgressDex.setText(Math.round(investProgress) + "%");
                }
                // The label is made visible and animated 100 ms after its new layout params are
                // set.
                tvProgressDex.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        tvProgressDex.setVisibility(View.VISIBLE);
                        tvProgressDex.startAnimation(animation);

                    }
                }, 100);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer moveX = (Integer) valueAnimator.getAnimatedValue();

                // Converts the pixel offset back to a percent with integer math. moveX 150 over
                // maxTravel 300 gives 50.
                int bl = moveX * 100 / maxTravel;
                progressBarTop.setProgress(bl);
                rice.setTranslationX(moveX);
                mayi.setTranslationX(moveX);
            }
        });
        va.setDuration(2000);
        va.start();

    }

    /**
     * countTime is in milliseconds, with a tick each second. toStart true means the countdown runs to
     * the start time, and false means it runs to expiry.
     */
    public void startCountTime(long countTime, final boolean toStart) {
        // A previous timer is cancelled first, since onFinish calls this method again and two
        // timers would otherwise both update the countdown view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(countTime, 1000) {

            @Override
            public void onTick(long rep) {
                // The array from DateUtils.daojishi is read as day, hour, minute and second, in
                // that order.
                daojishi = DateUtils.daojishi(rep);
                countTimeView.setDay(daojishi[0]);
                countTimeView.setHour(daojishi[1]);
                countTimeView.setMinute(daojishi[2]);
                countTimeView.setSecond(daojishi[3]);

            }

            @Override
            public void onFinish() {
                if (toStart) {
                    // Start time reached: status becomes 4 locally so the click handler lets the
                    // user proceed, the button turns orange, and the label switches to expiry.
                    status = 4;
                    btnInvestDetailNext
                            .setBackgroundDrawable(UIUtils
                                    .getDrawable(R.mipmap.investment_detail_btn_orange));
                    tvFinish.setText("距离截止日");
                    // Fetches the loan again only for a fresh server time; expiryDate2 is still
                    // the value from handleData.
                    borrowEngin.selectBorrowById(borrowNid ,new Response.Listener<BorrowSelectByIdBean>() {
                                @Override
                                public void onResponse(BorrowSelectByIdBean response) {
                                    // A response that arrives after the view is destroyed is
                                    // dropped, so no views are touched.
                                    if (getView() == null) {
                                        return;
                                    }
                                    if (response != null) {
                                        // Needs code "200" and a model; otherwise the code and
                                        // message are shown as a toast, and a null response shows
                                        // a network error toast.
                                        if (response.code.equals("200") && response.getModel() != null) {
                                            curDate = response.getModel()
                                                    .getCurDate();
                                            countTime2 = expiryDate2 - curDate;
                                            startCountTime(countTime2 * 1000,
                                                    false);
                                        }else {
                                            UIUtils.showToastCommon(getContext(),response.code+response.msg);
                                        }
                                    }else {
                                        UIUtils.showToastCommon(getContext(),"网络错误");
                                    }
                                }
                            });
                } else {
                    // Expiry reached: status becomes 6, the timeline is set to full, and the
                    // button is grayed with the full label.
                    status = 6;
                    vtTimeProgress.setTimeProgress(1);
                    btnInvestDetailNext
                            .setBackgroundDrawable(UIUtils
                                    .getDrawable(R.mipmap.investment_detail_btn_gray));
                    btnInvestDetailNext.setText("已满标");
                }

            }
        };
        countDownTimer.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        case R.id.btn_Invest_Detail_Next:
            // Status 2 or 3 and any status of 5 or more only show a toast; other codes, 0 and 4
            // among them, go on to the login check.
            if (status == 2 || status == 3) {
                UIUtils.showToastCommon(getContext(), "项目未开始");

            }else if (status>=5){
                UIUtils.showToastCommon(getContext(),"很遗憾,下手慢了\n"+"项目已募集成功");
            }
            else if (BaseApplication.mLoginState) {
                Log.i("Barloh", "" + BaseApplication.mLoginState);

                phoneName1 = BaseApplication.mUserName;
                // Falls back to 0 when no userId is stored.
                userId = PreferencesUtils.getLong(getContext(), "userId", 0);
                userAcountEngin
                        .selectUserAcount(userId,new Response.Listener<SelectUserAcountBean>() {

                            @Override
                            public void onResponse(SelectUserAcountBean response) {
                                // A null or non-200 response is ignored without any message.
                                if (response != null && "200".equals(response.code)) {
                                    model = response.getModel();
                                    if(null != model) {
                                        userStatus = model.getStatus();
                                        cashPwd = model.getCashPassword();
                                        availableCredit = model
                                                .getAvailableCredit();
                                        // Checks run in order: no pay password leads to setting
                                        // one, user status other than 4 leads to card binding, and
                                        // only then is the balance checked, e.g. balance 50 with a
                                        // minimum of 100 opens recharge.
                                        if(cashPwd == null){

                                            Log.i("user",""+userStatus);
                                            startActivity(SetPayPasswordActivity.getReturnIntent(getContext(), borrowNid, "InvestDetailAction"));    //设置交易密码
                                        }else if (userStatus != 4) {
                                            startActivity(BindCardFirstActivity.getReturnIntent(getContext(), borrowNid, "InvestDetailAction"));   //绑卡
                                        } else if (userStatus == 4) {
                                            if (availableCredit < minInvestAmount) {
                                                startActivity(RechargeActivity.getReturnIntent(getContext(),borrowNid,"InvestDetailAction"));
                                            }else {
                                                startActivity(EnsureInvestActivity.getReturnIntent(getContext(),borrowNid,availableCredit,userId,0.00));
                                            }
                                        }
                                    }else {
                                        // A null model is handled the same way as a missing pay
                                        // password.
                                        startActivity(SetPayPasswordActivity.getReturnIntent(getContext(), borrowNid, "InvestDetailAction"));
                                    }
                                }

                            }
                        });

            } else {
                // Not logged in: the login screen gets borrowNid and the action name so it can
                // come back to this loan.
                startActivity(LoginActivity.getReturnIntent(getContext(), borrowNid, "","InvestDetailAction"));
            }

            break;

        default:
            break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i("top", "onresume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("top", "onpasuse");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("top", "onstop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("top", "ondestotyview");
        // Pairs with the register in onCreateView; cancelling the timer and animation stops later
        // ticks from writing to views that are gone.
        eventBus.unregister(this);
        if(countDownTimer!=null)
            countDownTimer.cancel();
        if(animation!=null){
            animation.cancel();
        }
    }
}
