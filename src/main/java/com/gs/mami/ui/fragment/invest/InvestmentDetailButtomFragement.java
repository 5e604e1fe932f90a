/*
 * Shows the lower part of an investment detail screen: two tab titles over a ViewPager of two
 * child fragments, a sliding indicator under the tabs, a countdown and an invest button.
 * onCreateView binds views, creates the engines and registers with EventBus, then builds the
 * pages, adapter and listeners in that order. Sticky events carrying the loan model and the user
 * account fill shared fields (status, times, amounts) that the countdown and the click handler
 * read later. The countdown first runs to the investment start and then to the expiry, changing
 * status and the button as it goes. A click on the invest button queries the account again and
 * routes to login, pay-password setup, card binding, recharge or the confirm screen.
 */
package com.gs.mami.ui.fragment.invest;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.borrow.BorrowSelectByIdBean;
import com.gs.mami.bean.userAcount.SelectUserAcountBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.borrow.BorrowEngin;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.http.userAccount.UserAcountEngin;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.manager.BaseFragment;
import com.gs.mami.ui.activity.invest.EnsureInvestActivity;
import com.gs.mami.ui.activity.investment.BindCardFirstActivity;
import com.gs.mami.ui.activity.investment.RechargeActivity;
import com.gs.mami.ui.activity.investment.SetPayPasswordActivity;
import com.gs.mami.ui.activity.login.LoginActivity;
import com.gs.mami.ui.view.CountTimeView;
import com.gs.mami.ui.view.dialog.DialogNoTitleOneButton;
import com.gs.mami.utils.DateUtils;
import com.gs.mami.utils.UIUtils;
import com.nineoldandroids.view.ViewHelper;
import com.nonobank.common.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description: 投资详情的底部碎片
 */
public class InvestmentDetailButtomFragement extends BaseFragment {


    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.tv_project_info)
    TextView tvProjectInfo;
    @InjectView(R.id.tv_project_record)
    TextView tvProjectRecord;
    @InjectView(R.id.vp_main_show)
    ViewPager vpMainShow;
    /**
     * The adapter holds this same list instance, so the pages it serves are whatever initFragments
     * has put here.
     */
    private ArrayList<Fragment> mMyFragments = new ArrayList<>();
    private InvestDetailPageAdapter investDetailPageAdapter;
    private InvestmentDetailProject investmentDetailProject;
    private InvestmentDetailRecord investmentDetailRecord;
    private View view;
    @InjectView(R.id.vp_indicator)
    View vpIndicator;
    @InjectView(R.id.tv2_count_time)
    CountTimeView tv2CountTime;
    @InjectView(R.id.bottom)
    LinearLayout bottom;
    @InjectView(R.id.btn_invest_detail_next)
    Button btnInvestDetailNext;
    private CountDownTimer countDownTimer;
    private long currentTimeMillis;
    /**
     * Timestamp differences, multiplied by 1000 before they go to startCountTime, so they are
     * treated as seconds. countTime runs to the start and countTime2 to the expiry.
     */
    private long countTime, countTime2;
    private EventBus eventBus;
    private SelectUserAcountBean.Model model;
    private UserAcountEngin userAcountEngin;
    private long curDate;
    private String borrowNid;
    private double availableCredit, investProgress, remainAmount;
    /**
     * Project status. In this class 2 and 3 mean not started, 4 means open, and 5 or more means
     * finished; the timer sets 4 when the start is reached and 6 at expiry.
     */
    private long status;
    private long startInvestTime;
    private long expiryDate;
    private double minInvestAmount;
    private DialogNoTitleOneButton dialogNoTitleOneButton;
    @InjectView(R.id.tv_finish)
    TextView tvFinish;
    private BorrowEngin borrowEngin;
    private String cashPwd;
    private long userStatus;
    private String phoneName1;
    private UserEngin userEngin;
    private long userId;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_investment_detail_buttom, container, false);
        // Must run before anything else here, because every later step and both event handlers use
        // the injected view fields.
        ButterKnife.inject(this, view);
//引擎
        borrowEngin = BeanFactory.getImpl(BorrowEngin.class, getContext());
        userAcountEngin = BeanFactory.getImpl(UserAcountEngin.class, getContext());
        //        初始化eventbus
        eventBus = EventBus.getDefault();
        // Sticky subscribers get the last posted sticky events during register itself, so the
        // onEvent handlers can run here, before initFragments. That works only because the views
        // were injected first.
        eventBus.register(this);
        initFragments();
        initView();
        initListener();
        return view;
    }

    @Subscribe(sticky = true)
    public void onEvent(BorrowSelectByIdBean.Model event) {
        if (event != null) {
            // 1.项目状态    2.项目标号    3.投资开始时间    4.当前时间    5.投资进度    6.剩余金额    7.起投金额    8.过期时间
            status = event.getStatus();
            borrowNid = event.getBorrowNid();
            minInvestAmount = event.getMinInvestAmount();
            remainAmount = event.getRemainAmount();
            curDate = event.getCurDate();//当前时间
            // Long.parseLong throws NumberFormatException if the start time string is null or not
            // numeric.
            startInvestTime = Long.parseLong(event.getStartInverstTime());//开始投资时间
            expiryDate = event.getExpiryDate();//过期的时间戳
            investProgress = event.getInvestProgress();//进度
            // Matches exactly 100 only; a progress such as 99.5 leaves the button text unchanged.
            if (investProgress == 100) {
                btnInvestDetailNext.setText("已满标");
                btnInvestDetailNext.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.investment_detail_btn_gray));
            }
            // Example: startInvestTime 1000 and curDate 400 give 600, so the timer runs 600000 ms
            // to the start.
            countTime = startInvestTime - curDate;
//            如果状态不变  就根据开始投资时间和当前时间的差值来动态定时器
            countTime2 = expiryDate - curDate;
            if (status == 3 || status == 2) {
                btnInvestDetailNext.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.investment_detail_btn_gray));
            }

            // A start still ahead takes priority over the expiry. If both differences are zero or
            // negative, no timer is started and the countdown keeps its previous content.
            if (countTime > 0) {

                startCountTime(countTime * 1000, true);
            } else if (countTime2 > 0) {
                tvFinish.setText("距离截止日");
                startCountTime(countTime2 * 1000, false);
            }
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(SelectUserAcountBean.Model event) {
        if (event != null) {
            availableCredit = event.getAvailableCredit();//剩余可用金额
            userStatus = event.getStatus();//用户的状态
            cashPwd = event.getCashPassword();//支付密码
            Log.e("top", "" + availableCredit);
            // Changes the text only while the project is open (status 4). The check uses whatever
            // minInvestAmount and status hold when this event arrives.
            if (availableCredit < minInvestAmount) {
                if (status == 4) {
                    btnInvestDetailNext.setText("余额不足，请充值");
                }
            }
        }
    }

    private void initListener() {
        btnInvestDetailNext.setOnClickListener(this);

        tvProjectInfo.setOnClickListener(this);
        tvProjectRecord.setOnClickListener(this);
        vpMainShow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the indicator by whole tab widths plus the swipe fraction. Example: a
                // width of 540, position 0 and offset 0.5 give a translation of 270.
                int startX = position * vpIndicator.getWidth();
//                偏移值代表的是在0到1切换的值
                float offsetX = positionOffset * vpIndicator.getWidth();
                float currentX = startX + offsetX;
                ViewHelper.setTranslationX(vpIndicator, currentX);
            }

            @Override
            public void onPageSelected(int position) {
                // Each tab title is darkened when its index equals the selected page and lightened
                // otherwise.
                updateTitleState(position, 0, tvProjectInfo);
                updateTitleState(position, 1, tvProjectRecord);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_project_info:
                vpMainShow.setCurrentItem(0);
                break;
            case R.id.tv_project_record:
                vpMainShow.setCurrentItem(1);
                break;
            //去投资按钮
            case R.id.btn_invest_detail_next:
                // Status decides first: 2 or 3 gives a "not started" toast, 5 or more gives a
                // "finished" toast. Only other values reach the login and account checks.
                if (status == 2 || status == 3) {
                    UIUtils.showToastCommon(getContext(), "项目未开始");
                } else if (status >= 5) {
                    UIUtils.showToastCommon(getContext(), "很遗憾,下手慢了\n项目已募集成功");
                } else {
                    if (BaseApplication.mLoginState) {
//            拿到用户id
                        phoneName1 = BaseApplication.mUserName;
                        // Defaults to 0 when no user id has been stored.
                        userId = PreferencesUtils.getLong(getContext(), "userId", 0);

                        // Fetches the account on every click, so routing uses current data rather
                        // than the values from the sticky event. The request is asynchronous, and
                        // a non-200 or null response leads nowhere.
                        userAcountEngin.selectUserAcount(userId, new Response.Listener<SelectUserAcountBean>() {
                            @Override
                            public void onResponse(SelectUserAcountBean response) {
                                if (response != null && "200".equals(response.code)) {
                                    model = response.getModel();
                                    if (model != null) {
                                        userStatus = model.getStatus();//用户的状态
                                        cashPwd = model.getCashPassword();//支付密码
                                        availableCredit = model.getAvailableCredit();//剩余可用金额
                                        // Checks run in this order: a missing pay password leads
                                        // to password setup, an account status other than 4 leads
                                        // to card binding, and status 4 leads to recharge or
                                        // confirm depending on the balance.
                                        if (cashPwd == null) {
//                                        设置支付密码
                                            Log.i("user", "" + userStatus);
                                            startActivity(SetPayPasswordActivity.getReturnIntent(getContext(), borrowNid, "InvestDetailAction"));
                                        } else if (userStatus != 4) {//绑定银行卡弹出
                                            startActivity(BindCardFirstActivity.getReturnIntent(getContext(), borrowNid, "InvestDetailAction"));
//                                    余额不足的话  充值
                                        } else if (userStatus == 4) {

                                            // Example: a balance of 50 against a minimum of 100
                                            // opens recharge; a balance of 100 or more opens the
                                            // confirm screen with the balance and user id.
                                            if (availableCredit < minInvestAmount) {
                                                startActivity(RechargeActivity.getReturnIntent(getContext(), borrowNid, "InvestDetailAction"));
                                            } else {
                                                startActivity(EnsureInvestActivity.getReturnIntent(getContext(), borrowNid, availableCredit, userId, 0));
                                            }
                                        }
//                            设置支付密码
                                    } else {
                                        // A 200 response without a model is also sent to
                                        // pay-password setup.
                                        startActivity(SetPayPasswordActivity.getReturnIntent(getContext(), borrowNid, "InvestDetailAction"));
                                    }
                                }
                            }
                        });
                    } else {
                        startActivity(LoginActivity.getReturnIntent(getContext(), borrowNid, "", "InvestDetailAction"));
                    }
//                    检测是否绑卡 是否充值 是否设置密码
                }
                break;
        }
    }


    private void initView() {
        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        investDetailPageAdapter = new InvestDetailPageAdapter(getChildFragmentManager(), mMyFragments);
        vpMainShow.setAdapter(investDetailPageAdapter);
        vpMainShow.setCurrentItem(0);

    }

    private void initFragments() {
        Bundle bundle = getArguments();
        investmentDetailProject = new InvestmentDetailProject();
        investmentDetailRecord = new InvestmentDetailRecord();
        // Both pages get the same argument bundle as this fragment.
        investmentDetailProject.setArguments(bundle);
        investmentDetailRecord.setArguments(bundle);
        // A view made again (the fragment kept) starts its page list afresh.
        mMyFragments.clear();
        mMyFragments.add(investmentDetailProject);
        mMyFragments.add(investmentDetailRecord);
        // Two tabs, so the indicator is half the screen wide; a 1080-pixel screen gives 540. The
        // layout params are changed before the first layout pass, so no explicit relayout is
        // requested.
        int widthPixes = UIUtils.getWidthPixes(getActivity()) / 2;
        ViewGroup.LayoutParams layoutParams = vpIndicator.getLayoutParams();
        layoutParams.width = widthPixes;
        // Sets the first title's selected color at start, since no page-change callback fires for
        // the initial page.
        updateTitleState(0, 0, tvProjectInfo);
    }

    private void updateTitleState(int position, int tvPosition, TextView tv) {
        if (position == tvPosition) {
            // #333333 marks the selected tab; #666666 is used for the others.
            tv.setTextColor(Color.parseColor("#333333"));
        } else {
            tv.setTextColor(Color.parseColor("#666666"));
        }
    }

    public class InvestDetailPageAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        public InvestDetailPageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // A null list yields a null page, and getCount reports 0 in that case.
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    /**
     * time is in milliseconds and ticks come once per second. toStart true counts down to the
     * investment start, and false counts down to the expiry.
     */
    public void startCountTime(final long time, final boolean toStart) {
        // Cancels any running timer first, so that only one timer writes to the countdown view and
        // runs onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Updates the view only when the helper returns a non-empty array; it then reads
                // elements 0 to 3 as day, hour, minute and second.
                String[] daojishi = DateUtils.daojishi(millisUntilFinished);
                if (daojishi.length != 0) {
                    tv2CountTime.setDay(daojishi[0]);
                    tv2CountTime.setHour(daojishi[1]);
                    tv2CountTime.setMinute(daojishi[2]);
                    tv2CountTime.setSecond(daojishi[3]);
                }
            }

            @Override
            public void onFinish() {

                // On reaching the start, the project is marked open and the button turns orange.
                // The server time is then fetched to compute the remaining time to expiry instead
                // of reusing the old curDate.
                if (toStart) {
                    status = 4;
                    btnInvestDetailNext.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.investment_detail_btn_orange));
                    tvFinish.setText("距离截止日");
                    borrowEngin.selectBorrowById(borrowNid, new Response.Listener<BorrowSelectByIdBean>() {
                        @Override
                        public void onResponse(BorrowSelectByIdBean response) {
                            // Returns early if the fragment's view was destroyed while the request
                            // was pending, so no new timer is started for views that are gone.
                            if (getView() == null) {
                                return;
                            }
                            if (response != null && response.code.equals("200") && response.getModel() != null) {
                                curDate = response.getModel().getCurDate();
                                countTime2 = expiryDate - curDate;
                                // Calls back into startCountTime, which replaces the finished
                                // timer with one running to the expiry.
                                startCountTime(countTime2 * 1000, false);
                            }
                        }
                    });
                } else {
//                当截止时间到了的时候  倒计时  变成已满标
                    status = 6;
                    btnInvestDetailNext.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.investment_detail_btn_gray));
                    btnInvestDetailNext.setText("已满标");
                }

            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the setup in onCreateView. The timer is cancelled so its callbacks stop
        // touching released views, and unregistering lets the next onCreateView register again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (eventBus != null) {
            eventBus.unregister(this);
        }
    }
}
