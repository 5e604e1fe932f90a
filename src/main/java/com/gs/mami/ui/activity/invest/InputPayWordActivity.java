/*
 * Runs one six-digit payment-password screen for two flows: buying into a loan (invest) and
 * withdrawing money. The extras choose the flow: a non-empty withdrawMoney means withdraw,
 * anything else means invest. After the sixth digit, payPasswordChange hides the keyboard and
 * shows a spinning progress panel. It then sends the password through BankPayEngin.repay or
 * InvestEngin.invest, and the matching handleData overload handles the reply. Success shows a
 * completion panel and navigates after two seconds. A wrong-password code counts attempts and
 * allows a retry until the third miss. Any other code closes the screen.
 */
package com.gs.mami.ui.activity.invest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.bankPay.RepayBean;
import com.gs.mami.bean.invest.InvestBean;
import com.gs.mami.bean.invest.NidBean;
import com.gs.mami.control.ActivityCollector;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.bankPay.BankPayEngin;
import com.gs.mami.http.invest.InvestEngin;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.more.ResetPayPasswordValidateActivity;
import com.gs.mami.ui.view.PayPasswordView;
import com.gs.mami.ui.view.dialog.DialogNoTitleOneButton;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.UIUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nonobank.common.utils.PreferencesUtils;

public class InputPayWordActivity extends Activity implements View.OnClickListener, PayPasswordView.TextChange {
    private String passwordText;
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_dialog_showpay)
    TextView tvDialogShowpay;
    @InjectView(R.id.pay_password_dialog)
    PayPasswordView payPasswordDialog;
    @InjectView(R.id.ll_fl_inputpwd)
    LinearLayout llFlInputpwd;
    @InjectView(R.id.tv1_progress)
    TextView tv1Progress;
    @InjectView(R.id.ll_fl_inputpwd_progress)
    LinearLayout llFlInputpwdProgress;
    @InjectView(R.id.ll_fl_inputpwd_complete)
    RelativeLayout llFlInputpwdComplete;
    @InjectView(R.id.progressBar1)
    ImageView progressBar1;
    @InjectView(R.id.invest_complete)
    ImageView investComplete;

    /**
     * Counts wrong-password replies (code 1708) in the invest flow for this activity instance
     * only. It starts again at zero each time the screen opens.
     */
    private int payWrong = 0;
    /**
     * Counts wrong-password replies (code 1701) in the withdraw flow. It works the same way as
     * payWrong.
     */
    private long withdrawWrongCount = 0;
    private ObjectAnimator rotateAnimator;
    private Context mContext = this;
    /**
     * Holds the delayed navigation posted on success, so onDestroy can remove it from the handler.
     */
    private Runnable runnable;
    private Handler handler = new Handler();
    /**
     * The password view's inner EditText, set in initView. Both keyboard helpers read it, so they
     * must not run before that assignment.
     */
    private EditText et;
    private String withdrawMoney;
    private String withdrawPay;
    private String withdrawReceive;

    private InvestEngin investEngin;
    private String borrowNid;
    private String userId;
    private String ids;
    private double discount;
    private double amount;
    private double expectedRevenue;
    /**
     * Order id fetched asynchronously by getNid in invest mode. It is read when the invest request
     * is sent.
     */
    private String nid;

    @InjectView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @InjectView(R.id.inputPayWord_tv_withdrawMoney)
    TextView inputPayWordTvWithdrawMoney;
    @InjectView(R.id.inputPayWord_tv_withdrawPay)
    TextView inputPayWordTvWithdrawPay;
    @InjectView(R.id.inputPayWord_tv_withdrawReceive)
    TextView inputPayWordTvWithdrawReceive;
    @InjectView(R.id.inputPayWord_lin_withdraw)
    LinearLayout inputPayWordLinWithdraw;
    @InjectView(R.id.inputPayWord_tv_completeText)
    TextView inputPayWordTvCompleteText;
    @InjectView(R.id.invest_complete_circle)
    ImageView investCompleteCircle;
    /**
     * True when a non-empty withdrawMoney extra was supplied. It selects the labels, the request,
     * and which response handler runs.
     */
    private boolean isWithdraw;
    private BankPayEngin bankPayEngin;

    /**
     * Builds the invest-mode intent. It puts no withdrawMoney extra, so initView treats the screen
     * as an investment.
     */
    public static Intent getReturnIntent(Context context, String borrowNid, String userId, double amount, double expectedRevenue, String ids, double discount) {
        Intent intent = new Intent(context, InputPayWordActivity.class);
        intent.putExtra("borrowNid", borrowNid);
        intent.putExtra("userId", userId);
        intent.putExtra("amount", amount);
        intent.putExtra("expectedRevenue", expectedRevenue);
        intent.putExtra("ids", ids);
        intent.putExtra("discount", discount);
        return intent;
    }

    /**
     * Builds the withdraw-mode intent. Both strings are later parsed with Double.parseDouble, so
     * they must be numeric.
     */
    public static Intent getReturnIntent(Context context, String withdrawMoney, String withdrawPay) {
        Intent intent = new Intent(context, InputPayWordActivity.class);
        intent.putExtra("withdrawMoney", withdrawMoney);
        intent.putExtra("withdrawPay", withdrawPay);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_inputpayword);
        // Views must be injected before initView uses them. initData must run before initView,
        // because isWithdraw is derived from the extras it reads.
        ButterKnife.inject(this);
        investEngin = BeanFactory.getImpl(InvestEngin.class, mContext);
        bankPayEngin = BeanFactory.getImpl(BankPayEngin.class, mContext);
        initData();
        initView();
        initListener();
    }

    private void initListener() {
        tvTitle.setOnClickListener(this);
        ivFinish.setOnClickListener(this);
        payPasswordDialog.setTextChange(this);
        tvForgetPwd.setOnClickListener(this);
    }

    private void initView() {
        // Null and "" both mean invest mode.
        isWithdraw = !TextUtils.isEmpty(withdrawMoney);
        if (isWithdraw) {//判断是否是提现界面
            tvDialogShowpay.setVisibility(View.GONE);
            inputPayWordLinWithdraw.setVisibility(View.VISIBLE);
            inputPayWordTvWithdrawMoney.setText("提现金额  " + AccountUtil.DoubleToString(Double.parseDouble(withdrawMoney)) + "元");
            Spannable span = new SpannableString(inputPayWordTvWithdrawMoney.getText());
            // Index 6 skips the four-character label and its two spaces, so only the amount and
            // "元" turn dark grey.
            span.setSpan(new ForegroundColorSpan(Color.rgb(51,51,51)), 6, inputPayWordTvWithdrawMoney.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputPayWordTvWithdrawMoney.setText(span);
            inputPayWordTvWithdrawPay.setText("提现费用  " + AccountUtil.DoubleToString(Double.parseDouble(withdrawPay)) + "元");
            Spannable span2 = new SpannableString(inputPayWordTvWithdrawPay.getText());
            span2.setSpan(new ForegroundColorSpan(Color.rgb(51,51,51)), 6, inputPayWordTvWithdrawPay.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputPayWordTvWithdrawPay.setText(span2);
            // Compares strings, so only the exact text "0" hides the received-amount line. For
            // example, withdrawMoney "100" and withdrawPay "2" show a received amount of 100 − 2 =
            // 98, formatted by AccountUtil.DoubleToString and shown in orange.
            if (!"0".equals(withdrawPay)) {
                inputPayWordTvWithdrawReceive.setVisibility(View.VISIBLE);
                inputPayWordTvWithdrawReceive.setText("到账金额  " + AccountUtil.DoubleToString(Double.parseDouble(withdrawMoney) - Double.parseDouble
                        (withdrawPay)) + "元");
                Spannable span3 = new SpannableString(inputPayWordTvWithdrawReceive.getText());
                span3.setSpan(new ForegroundColorSpan(Color.rgb(255,80,0)), 6, inputPayWordTvWithdrawReceive.getText().length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                inputPayWordTvWithdrawReceive.setText(span3);
            } else {
                inputPayWordTvWithdrawReceive.setVisibility(View.GONE);
            }
            tv1Progress.setText("正在提现...");
            inputPayWordTvCompleteText.setText("提现成功");
        } else {
            inputPayWordLinWithdraw.setVisibility(View.GONE);
            tvDialogShowpay.setVisibility(View.VISIBLE);
            // The amount due is the investment minus the discount. For example, amount 1000 and
            // discount 20 show 980.
            tvDialogShowpay.setText("您需要支付" + AccountUtil.DoubleToString(amount - discount) + "元");
            tv1Progress.setText("正在投资...");
            inputPayWordTvCompleteText.setText("投资成功");
            // The reply arrives asynchronously. A null body means the request failed, and a code
            // other than "200" shows the server's code and message instead of setting nid.
            investEngin.getNid(userId, new Response.Listener<NidBean>() {
                @Override
                public void onResponse(NidBean response) {
                    if (response != null) {
                        if (response.code.equals("200"))//200获取Nid
                        {
                            nid = response.getModel();
                            Log.e("nid", nid);
                        } else {
                            UIUtils.showToastCommon(mContext, response.code + response.msg);
                        }
                    } else {
                        UIUtils.showToastCommon(mContext, "连接失败，网络错误");
                    }
                }
            });
        }
        // Fetches the field before showInputMethod, which reads it.
        et = payPasswordDialog.getEt();
        showInputMethod();
    }

    private void initData() {
        Intent intent = getIntent();
        withdrawMoney = intent.getStringExtra("withdrawMoney");
        withdrawPay = intent.getStringExtra("withdrawPay");
        borrowNid = intent.getStringExtra("borrowNid");
        userId = intent.getStringExtra("userId");
        // Missing numeric extras default to 0, which is the case in withdraw mode.
        amount = intent.getDoubleExtra("amount", 0);
        expectedRevenue = intent.getDoubleExtra("expectedRevenue", 0);
        ids = intent.getStringExtra("ids");
        discount = intent.getDoubleExtra("discount", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        if (handler != null) {
            // Cancels a pending success navigation so it does not start another screen after this
            // one is gone.
            handler.removeCallbacks(runnable);
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_forget_pwd:
                // Passes borrowNid and the "EnsureInvestAction" tag on to the reset-password
                // screen; a withdraw passes "home_action", which ends the reset on Home's own tab.
                startActivity(ResetPayPasswordValidateActivity.getReturnIntent(mContext, borrowNid, isWithdraw ? "home_action" : "EnsureInvestAction"));
                break;
        }
    }

    @Override
    public void payPasswordChange(int length) {
        if (length == 6) {
            //输密码
            hideInputMethod();
            passwordText = payPasswordDialog.getPasswordText().trim();
            llFlInputpwd.setVisibility(View.INVISIBLE);
            llFlInputpwdProgress.setVisibility(View.VISIBLE);
            //做一个动画
            rotateAnimator = ObjectAnimator.ofFloat(progressBar1, "rotation", 720);
            rotateAnimator.setDuration(3000);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.start();
            Log.e("n", amount + "-" + this.userId + "-" + amount + "-" + expectedRevenue + "-" + nid);
            if (isWithdraw) {
                // This local long shadows the String field userId. Withdraw takes the id from
                // preferences, while invest uses this.userId from the intent.
                long userId = PreferencesUtils.getLong(mContext,"userId");
                bankPayEngin.repay(userId,withdrawMoney,passwordText, new Response.Listener<RepayBean>() {
                    @Override
                    public void onResponse(RepayBean response) {
                        if (response != null) {
                            handleData(response);
                        } else {
                            // A failed request closes the screen, as other failures do.
                            UIUtils.showToastCommon(getApplicationContext(), "网络异常,请检查网络连接是否通畅");
                            finish();
                        }
                    }
                });
            } else {
                // Sends the nid held at this moment, which is still null if getNid has not
                // answered yet.
                investEngin.invest(borrowNid, this.userId, amount, passwordText, expectedRevenue, nid, ids, new Response.Listener<InvestBean>() {
                    @Override
                    public void onResponse(InvestBean response) {
                        if (response != null) {
                            handleData(response);
                        } else {
                            // A failed request closes the screen, as other failures do.
                            UIUtils.showToastCommon(getApplicationContext(), "请求失败，请检查网络");
                            finish();
                        }
                    }
                });
            }
        }
    }

    /**
     * Shown on the third wrong invest password. It closes this screen and the confirm and detail
     * screens, then reopens the detail screen for the same borrowNid, so the user lands on a fresh
     * detail page.
     */
    private void showDialog() {
        final DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
        dialog.setContent("今日连续输错3次,无法再试").setButton("确定").setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
            @Override
            public void excuteLeft() {
                dialog.dismiss();
                ActivityCollector.finishActivity(EnsureInvestActivity.class);
                ActivityCollector.finishActivity(InvestmentDetailActivity.class);
                finish();
                startActivity(InvestmentDetailActivity.getReturnIntent(mContext, borrowNid));
            }
        }).show();
    }

    /**
     * Shown on the third wrong withdraw password. It only closes this screen.
     */
    private void showWithdrawDialog() {
        final DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
        dialog.setContent("今日连续输错3次,无法再试").setButton("确定").setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
            @Override
            public void excuteLeft() {
                dialog.dismiss();
                finish();
            }
        }).show();
    }

    private void handleData(RepayBean response) {
        // The spinner is stopped before the null check, so it stops even when the views were
        // already reset.
        rotateAnimator.cancel();
        // The field is null once onDestroy has reset the bindings. A late reply then returns
        // without touching the views.
        if (llFlInputpwdProgress == null) return;
        llFlInputpwdProgress.setVisibility(View.GONE);
        if ("200".equals(response.code)) {
            llFlInputpwdComplete.setVisibility(View.VISIBLE);
            runnable = new Runnable() {
                @Override
                public void run() {
                    startActivity(HomeActivity.getReturnIntent(mContext, "home_action"));
                }
            };
            handler.postDelayed(runnable, 2000);
        } else if (response.code.equals("1701")) {
            withdrawWrongCount++;
            // Remaining tries are 3 − count. The first miss shows 2, the second shows 1, and the
            // third opens the final dialog instead.
            if (withdrawWrongCount == 3) {
                showWithdrawDialog();
            } else {
                final DialogNoTitleOneButton wrongPassWord = new DialogNoTitleOneButton(mContext);
                wrongPassWord.setContent("支付密码不正确\n您还可以输入" + (3 - withdrawWrongCount) + "次").setButton("重新输入")
                        .setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                            @Override
                            public void excuteLeft() {
                                wrongPassWord.dismiss();
                                UIUtils.showToastCommon(mContext, "重新输入");
                                // The entry panel was hidden after the sixth digit. Showing it,
                                // clearing the text and reopening the keyboard lets the next six
                                // digits trigger payPasswordChange again.
                                llFlInputpwd.setVisibility(View.VISIBLE);
                                payPasswordDialog.getEt().setText("");
                                showInputMethod();
                            }
                        })
                        .show();
            }
        } else {
            UIUtils.showToastCommon(mContext, response.code + response.msg);
            finish();
        }
    }

    private void handleData(final InvestBean response) {
        if ("200".equals(response.code)) {//200投资成功跳到下一界面
            rotateAnimator.cancel();
            if (llFlInputpwdProgress == null || llFlInputpwdComplete == null) return;
            llFlInputpwdProgress.setVisibility(View.GONE);
            llFlInputpwdComplete.setVisibility(View.VISIBLE);
            // Closes this screen and passes the full InvestBean on to the success screen, after
            // the completion panel has shown for 2000 ms.
            runnable = new Runnable() {
                @Override
                public void run() {
                    finish();
                    startActivity(InvestSuccessActivity.getReturnIntent(mContext, response));
                }
            };
            handler.postDelayed(runnable, 2000);
        } else if (response.code.equals("1708"))//1708 支付密码
        {//累计输错3次
            // Stopped here and in the success branch. The branch for other codes closes the screen
            // instead.
            rotateAnimator.cancel();
            if (llFlInputpwdProgress == null) return;
            llFlInputpwdProgress.setVisibility(View.GONE);
            payWrong++;
            // Same arithmetic as the withdraw flow: after each miss the dialog shows 3 − payWrong
            // tries left.
            if (payWrong == 3) {
                showDialog();
            } else {
                final DialogNoTitleOneButton wrongPassWord = new DialogNoTitleOneButton(mContext);
                wrongPassWord.setContent("支付密码不正确\n您还可以输入" + (3 - payWrong) + "次").setButton("重新输入")
                        .setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                            @Override
                            public void excuteLeft() {
                                UIUtils.showToastCommon(getApplicationContext(), "重新输入");
                                llFlInputpwd.setVisibility(View.VISIBLE);
                                payPasswordDialog.getEt().setText(null);
                                showInputMethod();
                                wrongPassWord.dismiss();
                            }
                        })
                        .show();
            }
        } else {
            UIUtils.showToastCommon(getApplicationContext(), response.code + response.msg);
            finish();
        }
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Uses the EditText's window token, so et must already be set.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    private void showInputMethod() {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than forcing it open. It
        // relies on the keyboard being hidden when this is called: at startup, or after
        // hideInputMethod ran for the sixth digit.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
