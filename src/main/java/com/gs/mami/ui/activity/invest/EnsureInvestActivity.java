/*
 * Runs the confirm-investment screen for one loan. It loads the user's balance, then the loan's
 * limits and rate, then prefills the amount field, while a separate request fills the coupon list.
 * The amount field drives the rest: each keystroke updates the pay label, and losing focus
 * recomputes the expected return and the coupon cap tier. Tapping the coupon row clears any chosen
 * coupons and rebuilds a single-choice list capped by that tier. The chosen ids live in map and
 * the discount in maxTrueDiscount. The confirm button checks balance, minimum, maximum and
 * remaining amount before opening the pay-password screen.
 */
package com.gs.mami.ui.activity.invest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.borrow.BorrowSelectByIdBean;
import com.gs.mami.bean.coupon.CouponByUserIdBean;
import com.gs.mami.bean.userAcount.SelectUserAcountBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.borrow.BorrowEngin;
import com.gs.mami.http.coupon.CouponEngin;
import com.gs.mami.http.userAccount.UserAcountEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.activity.investment.RechargeActivity;
import com.gs.mami.ui.adapter.PreferentiallAdapter;
import com.gs.mami.ui.view.dialog.DialogNoTitleDoubleButton;
import com.gs.mami.ui.view.dialog.DialogNoTitleOneButton;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EnsureInvestActivity extends BaseActivity {

    /**
     * Copied into ENSUREINVESTACTION and handed to RechargeActivity as the action whenever
     * recharge is opened from this screen.
     */
    public static final String ENSUREACTION = "EnsureInvestAction";
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_useful)
    TextView tvUseful;
    @InjectView(R.id.tv_useful_account)
    TextView tvUsefulAccount;
    @InjectView(R.id.tv_recharge)
    TextView tvRecharge;
    @InjectView(R.id.et_preferential)
    EditText etPreferential;
    @InjectView(R.id.tv_forward_account)
    TextView tvForwardAccount;
    @InjectView(R.id.tv_true_pay)
    TextView tvTruePay;
    @InjectView(R.id.tv_contract)
    TextView tvContract;
    @InjectView(R.id.ensure_investment_btn)
    Button ensureInvestmentBtn;

    @InjectView(R.id.tv_max_discount)
    TextView tvMaxDiscount;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.ll_preferential)
    LinearLayout llPreferential;

    /**
     * Loan details from the borrow response. The fields below copy its limits, rate and term, and
     * all stay 0 until that response arrives.
     */
    private BorrowSelectByIdBean.Model model;
    private BorrowEngin borrowEngin;
    private String borrowName;
    private double minInvestAmount;
    private double maxInvestAmount;
    private double remainAmount;
    private BigDecimal expectedRevenue;
    private double rate;
    /**
     * timeType selects the periods per year in calcExpectedRevenue (only 1 to 4 are handled), and
     * termTime is the number of those periods.
     */
    private long timeType;
    private long termTime;
    private UserAcountEngin userAcountEngin;
    /**
     * Balance taken from the account response. The confirm step compares it with the amount minus
     * the discount.
     */
    private double availableCredit;
    /**
     * Parsed on each keystroke and used only for the pay label. The confirm checks read
     * userInvestAmount instead, which changes only on focus loss.
     */
    private double typedAmount;
    private String ENSUREINVESTACTION = ENSUREACTION;

    private String borrowNid;
    private long userId;
    private String action;
    private InputFilter lengthfilter;


    /**
     * Carries loan id, user id and action, but no remaining amount, so initData reads remainAmount
     * as 0.
     */
    public static Intent getReturnIntent(Context context, String borrowNid, long
            userId, String action) {
        Intent intent = new Intent(context, EnsureInvestActivity.class);
        intent.putExtra("borrowNid", borrowNid);
        intent.putExtra("userId", userId);
        intent.putExtra("action", action);
        return intent;
    }

    /**
     * Carries loan id, user id, remaining amount and balance, but no action, so initData reads
     * action as null.
     */
    public static Intent getReturnIntent(Context context, String borrowNid, double
            availableCredit, long
                                                 userId, double remainAmount) {
        Intent intent = new Intent(context, EnsureInvestActivity.class);
        intent.putExtra("borrowNid", borrowNid);
        intent.putExtra("userId", userId);
        intent.putExtra("remainAmount", remainAmount);
        intent.putExtra("availableCredit", availableCredit);
        return intent;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_ensure_invest);
        ButterKnife.inject(this);
        SystemBarUtil.setSystemBar(this);
        // All three engines must exist before initData, which uses each of them. setData later
        // calls the focus listener that initListener installs.
        userAcountEngin = BeanFactory.getImpl(UserAcountEngin.class, mContext);
        borrowEngin = BeanFactory.getImpl(BorrowEngin.class, mContext);
        couponEngin = BeanFactory.getImpl(CouponEngin.class, mContext);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        ensureInvestmentBtn.setOnClickListener(this);
        rlDiscount.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
        tvContract.setOnClickListener(this);
        etPreferential.setOnClickListener(this);
        etPreferential.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Amount, expected revenue and discount cap are recomputed when the field loses
                // focus and after setData fills it in, not on every keystroke.
                if (!b) {
                    Log.i("ndy", "失去焦点了");
                    String etAount;
                    if (etPreferential.getText() != null) {
                        etAount = etPreferential.getText().toString();
                        if (etAount != null && !etAount.equals("") && !etAount.equals(".")) {
                            BigDecimal investAmount = new BigDecimal(etAount);
                            userInvestAmount = investAmount.doubleValue();
                            // Example: 1000 at rate 12 with timeType 3 and term 6 gives 1060.00,
                            // principal included, shown as the forward amount.
                            expectedRevenue = calcExpectedRevenue(investAmount, rate, (int) timeType, (int) termTime);
                            tvForwardAccount.setText("" + String.valueOf(expectedRevenue));


                            // Sets the discount cap by amount tier: [100,500) gives 1, [500,1000)
                            // gives 3, [1000,3000) gives 6, [3000,5000) gives 10, [5000,10000)
                            // gives 15, 10000 or more gives 20, and less than 100 gives none. For
                            // example, 2500 gives a cap of 6.
                            if (userInvestAmount >= 100 && userInvestAmount < 500) {
                                maxDiscount = 1;

                            } else if (userInvestAmount >= 500 && userInvestAmount < 1000) {
                                maxDiscount = 3;

                            } else if (userInvestAmount >= 1000 && userInvestAmount < 3000) {
                                maxDiscount = 6;

                            } else if (userInvestAmount >= 3000 && userInvestAmount < 5000) {
                                maxDiscount = 10;

                            } else if (userInvestAmount >= 5000 && userInvestAmount < 10000) {
                                maxDiscount = 15;

                            } else if (userInvestAmount >= 10000) {
                                maxDiscount = 20;

                            } else {
                                maxDiscount = 0;
                            }
                            tvDiscountMax.setText("最多可优惠" + AccountUtil.DoubleToString(maxDiscount) + "元");
                        } else {
                            Log.i("ndy", "null也获取焦点");
                            // An emptied field leaves no amount to invest.
                            userInvestAmount = 0;
                            expectedRevenue = BigDecimal.ZERO;
                        }

                    }


                } else {
                    Log.i("ndy", "得到焦点了");
                    // On gaining focus, the cursor moves to the end of any existing text.
                    String etAount = etPreferential.getText().toString();
                    if (etAount != null && !etAount.equals("")) {
                        etPreferential.setSelection(etAount.length());
                    }

                }
            }
        });


        // Keeps the pay label in step with each keystroke and trims input to two decimal places.
        etPreferential.addTextChangedListener(new TextWatcher() {
            private String contents;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is kept in contents so afterTextChanged can check the decimal places of
                // the same change.
                contents = charSequence.toString();
                if (contents != null && !contents.equals("")) {
                    if (contents.equals(".")) {
                        // A lone dot clears the field. setText re-enters this watcher with empty
                        // text, which sets typedAmount to 0 and the label to ￥0.
                        etPreferential.setText("");
                    } else {
                        // A trailing dot changes only the local copy, so parsing is skipped.
                        // typedAmount and the pay label keep their previous values until a digit
                        // follows the dot.
                        if (contents.endsWith(".")) {
                            contents = contents + "00";

                        } else {
                            // Example: "12.5" parses to 12.5 and the label shows it after ￥. The
                            // pay label here ignores any coupon discount.
                            typedAmount = Double.parseDouble(contents);
                            tvTruePay.setText("￥" + AccountUtil.DoubleToString(typedAmount));
                        }
                    }
                } else {
                    typedAmount = 0;
                    tvTruePay.setText("￥0");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removes a third decimal. For "12.345", posDot is 2 and 6 - 2 - 1 = 3 > 2, so
                // delete(5, 6) leaves "12.34", and that edit runs onTextChanged again. No dot (-1)
                // or a leading dot (0) is left alone.
                if (contents != null) {
                    int posDot = contents.indexOf(".");
                    if (posDot <= 0) {
                    } else {
                        if (contents.length() - posDot - 1 > 2) {
                            editable.delete(posDot + 3, posDot + 4);
                        }
                    }

                }


            }
        });

    }


    /**
     * Undoes the setFocusable(false) calls made elsewhere so a touch can focus the field again. It
     * does not request focus itself.
     */
    public void getfocus() {
        etPreferential.setFocusable(true);
        etPreferential.setFocusableInTouchMode(true);
    }

    /**
     * Reads the intent extras, then chains the requests. The borrow request is sent only after the
     * balance request returns 200, so setData can compare availableCredit with the loan limits. A
     * null or non-200 borrow response shows a toast and leaves the limits at 0.
     */
    private void initData() {
        lastremainAmount = getIntent().getDoubleExtra("remainAmount", 0);
        borrowNid = getIntent().getStringExtra("borrowNid");
        // userId comes from preferences, -1 when absent, not from the intent extra.
        userId = PreferencesUtils.getLong(mContext, "userId", -1);
        action = getIntent().getStringExtra("action");
        userAcountEngin.selectUserAcount(userId, new Response.Listener<SelectUserAcountBean>() {
            @Override
            public void onResponse(SelectUserAcountBean response) {
                if (response != null) {
                    if (response.code.equals("200")) {
                        //请求余额信息成功

                        availableCredit = response.getModel().getAvailableCredit();
                        tvUsefulAccount.setText(AccountUtil.DoubleToString(availableCredit));
                        borrowEngin.selectBorrowById(borrowNid, new Response.Listener<BorrowSelectByIdBean>() {
                            @Override
                            public void onResponse(BorrowSelectByIdBean response) {
                                if (response != null) {
                                    if (response.code.equals("200")) {
                                        //请求标信息成功
                                        //解析数据
                                        model = response.getModel();
                                        borrowName = model.getBorrowName();
                                        minInvestAmount = model.getMinInvestAmount();
                                        maxInvestAmount = model.getMaxInvestAmount();//最大金额
                                        remainAmount = model.getRemainAmount();
                                        rate = model.getRate();
                                        timeType = model.getTimeType();
                                        termTime = model.getTermTime();
                                        setData();
                                    }
                                    else {
                                        UIUtils.showToastCommon(mContext, response.code + response.msg);
                                    }
                                } else {
                                    UIUtils.showToastCommon(mContext, "网络错误");
                                }
                            }
                        });
                    } else {
                        UIUtils.showToastCommon(mContext, response.code + response.msg);
                    }
                }
            }
        });

        // This request does not wait for the balance. Until it returns, discountList is the empty
        // list it was created with.
        couponEngin.selectCouponByUserId(userId, -1, 1, new Response.Listener<CouponByUserIdBean>() {
            @Override
            public void onResponse(CouponByUserIdBean response) {
                if (response == null || !("200".equals(response.code))) {

                } else {
                    // Drops one entry of type 3 (the last one found) before keeping the list. A
                    // null or empty model leaves discountList as it was.
                    List<CouponByUserIdBean.ModelBean> modelTry = response.getModel();
                    int k = -1;
                    if (modelTry != null && modelTry.size() > 0) {
                        for (int j = 0; j < modelTry.size(); j++) {
                            if (modelTry.get(j).getType() == 3) {
                                k = j;
                            }
                        }
                        if (-1 != k) {
                            modelTry.remove(k);
                        }
                        discountList = modelTry;
                    }
                }
            }
        });
    }

    //填充显示数据
    private void setData() {
        tvTitle.setText(borrowName);
        tvUsefulAccount.setText(AccountUtil.DoubleToString(availableCredit) + "元");
        // Chooses the prefill from the balance, the single-investment max and the loan's remaining
        // amount. Balance 800, max 1000 and remaining 5000 give "800.0". Balance 3000, max 10000
        // and remaining 2000 give "2000.0". A zero balance falls to the last branch, writes "0.0"
        // and leaves takeAmount null.
        String takeAmount = null;
        //自动填充金额
        if (availableCredit != 0 && availableCredit <= maxInvestAmount && availableCredit <= remainAmount ) {
            takeAmount = "" + availableCredit;
            etPreferential.setText(takeAmount);
        } else if (availableCredit != 0 &&availableCredit < maxInvestAmount && availableCredit >= remainAmount ) {
            takeAmount = "" + remainAmount;
            etPreferential.setText(takeAmount);
        }
        else if(availableCredit != 0 && availableCredit >= maxInvestAmount && availableCredit >= remainAmount){
            takeAmount="" + Math.min(maxInvestAmount, remainAmount);
            etPreferential.setText(takeAmount);
        }
        else if( availableCredit != 0 &&  availableCredit >=maxInvestAmount && availableCredit <= remainAmount){
            takeAmount="" +maxInvestAmount;
            etPreferential.setText(takeAmount);
        }
        else {
            etPreferential.setText("" + availableCredit);
        }
        // When a prefill was chosen, the cursor goes to its end and the field stays unfocusable
        // until tapped, since getfocus restores it.
        if (!TextUtils.isEmpty(takeAmount)) {
            etPreferential.setSelection(takeAmount.length());
            etPreferential.setFocusable(false);
            tvMaxDiscount.setText("0.00"+"元");
        }
        // Calls the focus listener directly, so the expected return, userInvestAmount and cap tier
        // are computed for the prefilled text without a real focus change. For "0.0" this gives
        // cap 0.
        etPreferential.getOnFocusChangeListener().onFocusChange(etPreferential, false);
    }

    /**
     * Colours the last six characters of the contract text. That text must have at least six
     * characters, or the start index goes negative and setSpan throws.
     */
    private void initView() {
        Spannable span1 = new SpannableString(tvContract.getText());
        span1.setSpan(new ForegroundColorSpan(Color.rgb(0xff, 0x53, 0x10)), tvContract.getText().length() - 6, tvContract.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContract.setText(span1);
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            //返回
            case R.id.iv_finish:
                etPreferential.setFocusable(false);
                finish();
                break;
            //充值跳转
            case R.id.tv_recharge:
                startActivity(RechargeActivity.getReturnIntent(mContext, borrowNid, ENSUREINVESTACTION));
                break;
            // Makes the field focusable again, opens the keyboard only when nothing focused has a
            // window token, moves the cursor to the end and closes the coupon list. It resets the
            // return and cap labels to 0.00 but leaves map and maxTrueDiscount as they are.
            case R.id.et_preferential:
                getfocus();
                if (this.getCurrentFocus() == null || this.getCurrentFocus().getWindowToken() == null) {
                    showInputMethod();
                }
                if (!TextUtils.isEmpty(etPreferential.getText())) {
                    etPreferential.setSelection(etPreferential.getText().length());
                }
                etPreferential.requestFocus();
                tvForwardAccount.setText("0.00");
                llPreferential.setVisibility(View.GONE);
                tvMaxDiscount.setText("0.00"+"元");


                break;
            case R.id.rl_discount:

                etPreferential.setFocusable(false);
                hideInputMethod();
                // Every tap on the discount row discards the selected coupons and their discount.
                // A new adapter is built with the current cap whenever the list opens.
                map.clear();
                tvMaxDiscount.setText("0.00"+"元");
                // Setting the discount to 0 also resets the pay label to the full
                // userInvestAmount.
                setMaxTrueDiscount(0);
                if (llPreferential.getVisibility() == View.GONE) {
                    llPreferential.setVisibility(View.VISIBLE);
                    ivRight.setImageResource(R.mipmap.arrow_up);
                    // maxDiscount is the tier from the last focus-loss recompute, so text typed
                    // without leaving the field is not reflected in the cap.
                    preferentiallAdapter = new PreferentiallAdapter(this, discountList, maxDiscount);
                    lvDiscount.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    lvDiscount.setAdapter(preferentiallAdapter);


                } else {
                    llPreferential.setVisibility(View.GONE);
                    ivRight.setImageResource(R.mipmap.arrow_down);
                }

                break;


            case R.id.tv_contract:
                startActivity(new Intent(this, EnsureContractActivity.class));
                break;

            // Each check returns early on failure, in this order: balance, minimum, maximum, then
            // remaining amount.
            case R.id.ensure_investment_btn:
                etPreferential.setFocusable(false);

                //可用余额不足，提示充值
                if (userInvestAmount - maxTrueDiscount > availableCredit) {
                    getfocus();
                    final DialogNoTitleDoubleButton dialogNoTitleDoubleButton = new DialogNoTitleDoubleButton(mContext);
                    dialogNoTitleDoubleButton.setContent("账户可用余额不足\n是否立即充值").setButtonLeft("重新输入").
                            setButtonRight("充值").setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                        @Override
                        public void excuteLeft() {
                            dialogNoTitleDoubleButton.dismiss();
                        }

                        @Override
                        public void excuteRight() {
                            dialogNoTitleDoubleButton.dismiss();
                            startActivity(RechargeActivity.getReturnIntent(mContext, borrowNid, ENSUREINVESTACTION));
                        }
                    }).show();

                    // show() does not block, and the return stops the remaining checks while the
                    // dialog is up.
                    Log.i("ndy", "线程不阻塞");
                    return;

                }

                if (userInvestAmount < minInvestAmount) {

                    UIUtils.showToastCommon(mContext, "投资金额不能小于最低投资额度");
                    return;

                }

                if (userInvestAmount > maxInvestAmount) {
                    UIUtils.showToastCommon(mContext, "投资金额不能超过于单笔投资额度");
                    return;
                }

                //超过标的剩余额度
                if (remainAmount != 0 && userInvestAmount > remainAmount) {
                    getfocus();
                    final DialogNoTitleOneButton dialogNoTitleOneButton = new DialogNoTitleOneButton(mContext);
                    dialogNoTitleOneButton.setContent("标的剩余额度只剩" + remainAmount + "元\n赶紧抢购！").setButton("知道了").
                            setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                                @Override
                                public void excuteLeft() {
                                    dialogNoTitleOneButton.dismiss();
                                }

                            }).show();
                    return;
                }


                // Joins the selected coupon ids with commas and then drops the last character.
                // Values 12 and 15 give "12,15" in HashMap iteration order. An empty map turns ","
                // into an empty string.
                ids = "";
                if (map.size() != 0) {
                    Log.e("pref", map.toString());
                    for (Integer va : map.values()) {
                        ids = ids + va + ",";
                    }
                } else {
                    ids = ",";
                }

                String couponIds = ids.substring(0, ids.length() - 1);
                Log.e("pref", couponIds);
                startActivity(InputPayWordActivity.getReturnIntent(mContext, borrowNid, "" + userId, userInvestAmount, expectedRevenue.doubleValue(), couponIds, maxTrueDiscount));
                overridePendingTransition(R.anim.next_enter, R.anim.next_exit);


                break;
        }
    }


    /**
     * 计算投资金额预期收益
     */
    public static BigDecimal calcExpectedRevenue(BigDecimal amount, double rate, int timeType, int termTime) {


        // Holds the periods per year chosen by timeType.
        Integer totalDay = null;
        // Only timeType 1 to 4 sets totalDay (terms per year), so callers must pass one of those.
        // For type 4 it is 1: 1000 at rate 12 for 2 years gives 1000 + 240 = 1240.00.
        switch (timeType) {
            case 1:
                totalDay = 365;
                break;
            case 2:
                totalDay = 52;
                break;
            case 3:
                totalDay = 12;
                break;
            case 4:
                totalDay = 1;
                break;
        }
        // Interest is amount × rate × termTime / 100, divided by the periods per year and cut to
        // two decimals, then added to the principal. Example: 1000, rate 12, type 3, term 6 gives
        // 720 / 12 = 60.00, so 1060.00. The division by 100 needs no scale because it always
        // terminates. ROUND_DOWN turns 33.339 into 33.33.
        BigDecimal result = amount.multiply(BigDecimal.valueOf(rate)).multiply
                (BigDecimal.valueOf(termTime)).divide(BigDecimal.valueOf(100)).
                divide(BigDecimal.valueOf(totalDay), 2, BigDecimal.ROUND_DOWN).add(amount);
        // "#.00" keeps exactly two decimals and drops a zero integer part. For example, 0.5
        // formats as ".50", which BigDecimal still parses. The symbols are fixed to Locale.US so
        // the decimal mark is a dot whatever the device's locale.
        String format = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)).format(result);
        BigDecimal result1 = new BigDecimal(format);

        Log.i("TAG", amount + "," + rate + "," + timeType + "," + termTime + "," + result1);
        return result1;

    }

    /**
     * Uses the amount field's window token, which works whichever view in that window holds focus.
     */
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etPreferential.getWindowToken(), 0);
    }

    /**
     * Activity.onTouchEvent gets only touches that no child view consumed, so a tap on blank space
     * hides the keyboard. Making the field unfocusable also drops its focus, which runs the focus
     * listener's recompute.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                hideInputMethod();
                etPreferential.setFocusable(false);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * toggleSoftInput flips the keyboard state rather than forcing it open, which is why onClick
     * calls it only when no focused view has a window token.
     */
    private void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) etPreferential.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * These public accessors let code holding this activity reach the cap label, the
     * selected-coupon map, the discount and the pay label.
     */
    public TextView getTvMaxDiscount() {
        return tvMaxDiscount;
    }

    public Map<Integer, Integer> getMap() {
        return map;
    }

    public double getMaxTrueDiscount() {
        return maxTrueDiscount;
    }

    /**
     * Stores the discount and shows the amount still to pay. For 1000 with 6 off, the label shows
     * 994 after ￥.
     */
    public void setMaxTrueDiscount(double maxTrueDiscount) {
        this.maxTrueDiscount = maxTrueDiscount;
        tvTruePay.setText("￥" + AccountUtil.DoubleToString(userInvestAmount - maxTrueDiscount));
    }

    public TextView getTruePay() {
        return tvTruePay;
    }

    /**
     * 代金券
     **/
    @InjectView(R.id.lv_discount)
    ListView lvDiscount;

    @InjectView(R.id.tv_discount_max)
    TextView tvDiscountMax;
    @InjectView(R.id.rl_discount)
    RelativeLayout rlDiscount;

    /**
     * Starts empty so the adapter has a list even before the coupon response arrives.
     */
    private List<CouponByUserIdBean.ModelBean> discountList = new ArrayList<CouponByUserIdBean.ModelBean>();
    private CouponEngin couponEngin;
    private PreferentiallAdapter preferentiallAdapter;
    /**
     * Selected coupons. Only the values are sent, as coupon ids, on confirm, and each tap on the
     * discount row clears the map.
     */
    private Map<Integer, Integer> map = new HashMap<>();
    /**
     * Discount of the chosen coupons, subtracted from userInvestAmount in the balance check and
     * the pay label.
     */
    private double maxTrueDiscount;
    /**
     * Cap tier set by the focus listener and handed to the adapter when the list opens.
     */
    private double maxDiscount;
    /**
     * Remaining amount from the intent extra, 0 when absent. The confirm checks use remainAmount
     * from the borrow response instead.
     */
    private double lastremainAmount;
    private String ids = "";
   /**
    * Amount used by the confirm checks and sent to the pay screen. It changes only on focus loss,
    * to the parsed text or to 0 when the field is empty.
    */
   private double userInvestAmount;
}
