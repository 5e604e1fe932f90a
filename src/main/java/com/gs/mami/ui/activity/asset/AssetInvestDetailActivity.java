/*
 * Shows the details of one investment record for the logged-in user. A caller builds the start
 * intent with getReturnIntent. onCreate then inflates and binds the views, obtains an InvestEngin,
 * and calls initData. initData reads the extras and the stored user id, adjusts the two action
 * buttons for the record type and borrow type, and requests the record asynchronously. The
 * response flows through handleData into the activity's fields and then through setData into the
 * views. Until a 200 response with a model arrives, borrowNid and the detail fields keep their
 * defaults, and the button handlers pass those values on.
 */
package com.gs.mami.ui.activity.asset;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.invest.InvestLogDetail;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.invest.InvestEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.view.DoubleTextRelative;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.DateUtils;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;

/**
 * 投资明细
 */
public class AssetInvestDetailActivity extends BaseActivity {

    @InjectView(R.id.dt_repay_day)
    DoubleTextRelative dtRepayDay;

    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.iv_share)
    ImageView ivShare;

    @InjectView(R.id.dt_start_day)
    DoubleTextRelative dtStartDay;
    @InjectView(R.id.dt_interst_day)
    DoubleTextRelative dtInterstDay;
    @InjectView(R.id.dt_expire_day)
    DoubleTextRelative dtExpireDay;
    @InjectView(R.id.dt_tend_amount)
    DoubleTextRelative dtTendAmount;
    @InjectView(R.id.dt_preference_amount)
    DoubleTextRelative dtPreferenceAmount;
    @InjectView(R.id.dt_have_profit)
    DoubleTextRelative dtHaveProfit;

    @InjectView(R.id.tv_menu)
    TextView tvMenu;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.view_line)
    View viewLine;


    @InjectView(R.id.titleBar)
    RelativeLayout titleBar;
    @InjectView(R.id.tv_asset_item_label)
    TextView tvAssetItemLabel;
    @InjectView(R.id.tv_rate_invest_detail)
    TextView tvRateInvestDetail;
    @InjectView(R.id.tv_day_invest_detail)
    TextView tvDayInvestDetail;


    @InjectView(R.id.tv_repay_plan)
    TextView tvRepayPlan;
    @InjectView(R.id.tv_look_contract)
    TextView tvLookContract;
    @InjectView(R.id.tv_temp_not)
    TextView tvTempNot;

    /**
     * Holds the last successful model. It is set only in handleData.
     */
    private InvestLogDetail.ModelBean responseModel;
    private InvestEngin investEngin;

    //定义一个借款nid
    private String borrowNid;
    private String investId;
    private double inverstSuccessAmount;
    private double delAmount;
    private String inverstTime;

    private String borrowName;
    private long userId;
    private double rate;
    private double profitWait;
    private double profitYes;
    private long termTime;
    private long expiryDate;
    private long interestDay;
    private long timeType;
    private long repaymentDate;
    /**
     * Taken from the intent, defaulting to 3. A value of 2 marks an experience-money investment
     * and hides the action buttons.
     */
    private long borrowType;
    /**
     * Record status taken from the intent, defaulting to 1. A value of 1 disables the buttons, and
     * a value of 3 switches the profit row to received profit.
     */
    private int type;


    /**
     * The extra keys written here must match the keys that initData reads.
     */
    public static Intent getReturnIntent(Context context, String investId, int type, long borrowType) {
        Intent intent = new Intent(context, AssetInvestDetailActivity.class);
        intent.putExtra("investId", investId);

        intent.putExtra("type", type);
        intent.putExtra("borrowType", borrowType);
        return intent;
    }

    /**
     * The order matters: views must be inflated before injection, and investEngin must exist
     * before initData issues its request. initView runs after initData, so it does not overwrite
     * the left label that initData sets on dtTendAmount.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_asset_invest_detail);
        ButterKnife.inject(this);

        SystemBarUtil.setSystemBar(this);
        investEngin = BeanFactory.getImpl(InvestEngin.class, mContext);
        initData();
        initView();
        initListener();
    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        tvRepayPlan.setOnClickListener(this);
        tvLookContract.setOnClickListener(this);
    }

    /**
     * The repay-plan and contract screens receive userId, borrowNid, investId and type. borrowNid
     * stays null until handleData has run.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_repay_plan:
                startActivity(AssetRepayPlanActivity.getReturnIntent(mContext, userId, borrowNid, investId, type));
                break;
            case R.id.tv_look_contract:
                startActivity(AssetcontractActivity.getReturnIntent(mContext, investId, borrowNid, userId, type));
                break;
            case R.id.iv_finish:
                finish();
                break;
            default:
                break;
        }
    }

    private void initView() {
        tvTitle.setText("投资明细");
        dtStartDay.setTextLeft("投资日");
        dtInterstDay.setTextLeft("起息日");
        dtExpireDay.setTextLeft("到期日");
        dtRepayDay.setTextLeft("还款日");
        dtPreferenceAmount.setTextLeft("优惠金额").setTvRightColor();
        dtHaveProfit.setTvRightColor();
    }

    private void initData() {


        // Falls back to 0 when no user id has been stored.
        userId = PreferencesUtils.getLong(mContext, "userId", 0L);

        investId = getIntent().getStringExtra("investId");
        borrowType = getIntent().getLongExtra("borrowType", 3L);
        Log.e("investId", investId);
        type = getIntent().getIntExtra("type", 1);
        // For type 1, both buttons are disabled and shown with the gray background, and the
        // placeholder text is made visible.
        if (type == 1) {
            tvLookContract.setEnabled(false);
            tvRepayPlan.setEnabled(false);
            tvLookContract.setBackgroundResource(R.mipmap.asset_repay_plan_btn_gray);
            tvRepayPlan.setBackgroundResource(R.mipmap.asset_repay_plan_btn_gray);
            tvTempNot.setVisibility(View.VISIBLE);
        }

        // This check runs after the type check, so it wins. For example, type 1 with borrowType 2
        // first shows tvTempNot and then sets it to GONE.
        if (2L == borrowType) {
            //投资体验金详情
            tvLookContract.setVisibility(View.GONE);
            tvRepayPlan.setVisibility(View.GONE);
            tvTempNot.setVisibility(View.GONE);
            dtTendAmount.setTextLeft("投资体验金金额");
        } else {
            dtTendAmount.setTextLeft("投资金额");
        }
        // The result arrives later in the listener. A null response is reported to the user as a
        // network failure toast.
        investEngin.info(investId,
                new Response.Listener<InvestLogDetail>() {
                    @Override
                    public void onResponse(InvestLogDetail response) {
                        if (response != null) {
                            handleData(response);
                        } else {
                            UIUtils.showToastCommon(mContext, "访问失败，请检查你的网络！");
                        }
                    }
                });
    }

    /**
     * Fields are copied only when the code equals "200" and the model is non-null. A null model is
     * only logged, and any other code shows a toast made of the code followed by the message.
     */
    private void handleData(InvestLogDetail response) {
        if ("200".equals(response.code)) {
            if (response.getModel() == null) {
                Log.i("ndy投资明细", "数据为空？");
            } else {
                responseModel = response.getModel();
                // The borrow number, name, term length and term unit come from the nested borrow
                // object. The dates, rate, amounts and profits come from the model itself.
                borrowNid = responseModel.getBorrow().getBorrowNid();
                borrowName = responseModel.getBorrow().getBorrowName();
                expiryDate = responseModel.getExpireDay();
                termTime = responseModel.getBorrow().getTermTime();
                timeType = responseModel.getBorrow().getTimeType();
                rate = responseModel.getRate();
                inverstTime = responseModel.getInverstTime();
                interestDay = responseModel.getInterestDay();
                inverstSuccessAmount = responseModel.getTendAllAcount();
                profitWait = responseModel.getProfitWait();
                profitYes = responseModel.getProfitYes();
                delAmount = responseModel.getDelAmount();
                repaymentDate = responseModel.getRepaymentDate();
                setData();
            }
        } else {
            UIUtils.showToastCommon(mContext, response.code + response.msg);
        }
    }

    /**
     * The rate is shown with a percent sign appended, so 8.5 gives "8.5%". The term is shown as
     * the number followed by its unit: termTime 30 with timeType 1 gives "30天", and an unknown
     * unit leaves just "30". The investment date keeps only the first ten characters of
     * inverstTime, so a shorter string makes substring throw.
     */
    private void setData() {
        tvAssetItemLabel.setText(borrowName);

        tvRateInvestDetail.setText(rate + "%");
        tvDayInvestDetail.setText(termTime + getTimeType(timeType));
        //投资日
        dtStartDay.setTextRight(inverstTime.substring(0, 10));
        //起息日
        dtInterstDay.setTextRight(DateUtils.getFormatDate(interestDay));
        //到期日
        dtExpireDay.setTextRight(DateUtils.getFormatDate(expiryDate));
        //投资金额
        dtTendAmount.setTextRight(AccountUtil.DoubleToString(inverstSuccessAmount));
        //还款日
        dtRepayDay.setTextRight(DateUtils.getFormatDate(repaymentDate));
        //优惠
        dtPreferenceAmount.setTextRight(AccountUtil.DoubleToString(delAmount));
        // Type 3 labels the row as received profit and shows profitYes. Every other type shows
        // pending profit from profitWait.
        if (type == 3) {
            //已还款
            dtHaveProfit.setTextLeft("已收收益");
            dtHaveProfit.setTextRight(AccountUtil.DoubleToString(profitYes));
        } else {
            dtHaveProfit.setTextLeft("待收收益");
            dtHaveProfit.setTextRight(AccountUtil.DoubleToString(profitWait));
        }
    }

    /**
     * Maps the term unit code to its label: 1 to day, 2 to week, 3 to month and 4 to year. Any
     * other code yields an empty string.
     */
    private String getTimeType(long type) {
        String strType = "";
        if (type == 1) {
            strType = "天";
        } else if (type == 2) {
            strType = "周";
        } else if (type == 3) {
            strType = "月";
        } else if (type == 4) {
            strType = "年";
        }
        return strType;
    }

}
