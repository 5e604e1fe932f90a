/*
 * Screen where the user types an SMS code to confirm a bank-card top-up. onCreate binds the views
 * and gets a BankPayEngin, then initData reads the extras written by getReturnIntent, masks the
 * phone number and builds a 60-second resend countdown. It ends by calling getValidate, which
 * restarts that countdown and requests an SMS, and a tap on the resend link calls it again. The
 * commit button is enabled only while the code field is non-empty. After a successful payment, the
 * intent action picks the next screen, and onDestroy cancels the countdown.
 */
package com.gs.mami.ui.activity.investment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.bankPay.BankPayResponseBean;
import com.gs.mami.bean.bankPay.BankSmsResponseBean;
import com.gs.mami.control.ActivityCollector;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.bankPay.BankPayEngin;
import com.gs.mami.inface.base.EditFoucuseChangeListener;
import com.gs.mami.inface.base.EditTextChangeListener;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.invest.EnsureInvestActivity;
import com.gs.mami.ui.activity.invest.InvestmentDetailActivity;
import com.gs.mami.ui.view.dialog.DialogNoTitleOneButton;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;

public class RechargeValidateActivity extends BaseActivity {
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.recharge_validate_tv_phoneNumber)
    TextView rechargeValidateTvPhoneNumber;
    @InjectView(R.id.recharge_validate_et_verification)
    EditText rechargeValidateEtVerification;
    @InjectView(R.id.recharge_validate_iv_verification_delete)
    ImageView rechargeValidateIvVerificationDelete;
    @InjectView(R.id.recharge_validate_tv_getVerification)
    TextView rechargeValidateTvGetVerification;
    @InjectView(R.id.recharge_validate_btn_commit)
    Button rechargeValidateBtnCommit;

    /**
     * Created in initData, restarted by getValidate and cancelled in onDestroy. While it runs, the
     * resend link is disabled.
     */
    private CountDownTimer countDownTimer;

    private String phoneNumber;
    private String bankNumber;
    private String money;
    private String borrowNid;
    private  String action;
    /**
     * Taken from preferences under "userId", defaulting to 0 when nothing is stored, and sent with
     * the payment request.
     */
    private long userId;

    private BankPayEngin bankPayEngin;

    /**
     * The extra keys written here must match the ones initData reads. The action is stored as the
     * intent action rather than an extra, and later decides where the screen goes after a
     * successful payment.
     */
    public static Intent getReturnIntent(Context context, String action, String phoneNumber, String bankNumber, String borrowNid,String money) {
        Intent intent = new Intent(context, RechargeValidateActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("bankNumber", bankNumber);
        intent.putExtra("borrowNid", borrowNid);
        intent.putExtra("money", money);

        intent.setAction(action);
        return intent;
    }

    @Override
    protected void onCreate() {
        // Order matters: views must be injected before initView touches them, and bankPayEngin
        // must exist before initData, because initData ends by calling getValidate, which uses it.
        setContentView(R.layout.activity_recharge_validate);
        ButterKnife.inject(this);
        bankPayEngin = BeanFactory.getImpl(BankPayEngin.class, mContext);
        SystemBarUtil.setSystemBar(this);
        initView();
        initData();
        initListener();
        setTextChange();
    }

    private void initView() {
        tvTitle.setText("填写验证码");
    }

    private void initData() {
        money = getIntent().getStringExtra("money");
        borrowNid = getIntent().getStringExtra("borrowNid");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        bankNumber = getIntent().getStringExtra("bankNumber");
        userId = PreferencesUtils.getLong(mContext, "userId",0);
        action=getIntent().getAction();
        // Masks digits 4 to 7, so "13800001111" becomes "138****1111". This needs a phone string
        // of at least 11 characters; a shorter one makes substring throw.
        String head = phoneNumber.substring(0, 3);
        String mid = "****";
        String foot = phoneNumber.substring(7, 11);
        String starUsername = head + mid + foot;

        rechargeValidateTvPhoneNumber.setText(starUsername);

        // Counts down 60000 ms with a tick every 1000 ms. Each tick shows the whole seconds left,
        // so the first tick shows about 59 or 60.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                rechargeValidateTvGetVerification.setText(millisUntilFinished / 1000 + "秒后重新获取");
                rechargeValidateTvGetVerification.setTextColor(Color.parseColor("#ff5310"));

                // Greys the last six characters, which are the fixed suffix after the seconds
                // count, so only the number keeps the orange colour. With 42 seconds left, the
                // span covers the characters after "42".
                Spannable span = new SpannableString(rechargeValidateTvGetVerification.getText());
                span.setSpan(new ForegroundColorSpan(Color.rgb(170, 170, 170)), rechargeValidateTvGetVerification.getText().length() - 6, rechargeValidateTvGetVerification.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                rechargeValidateTvGetVerification.setText(span);
                // Disabling the link during the countdown keeps a tap from reaching onClick and
                // asking for another SMS.
                rechargeValidateTvGetVerification.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Restores the link's label and colour and lets the user request a new code.
                rechargeValidateTvGetVerification.setText("获取验证码");
                rechargeValidateTvGetVerification.setTextColor(Color.parseColor("#3965ad"));
                rechargeValidateTvGetVerification.setEnabled(true);
            }
        };

        // Requests the first code as soon as the screen opens, so the user does not have to tap
        // the link.
        getValidate();
    }

    private void getValidate() {
        // Cancelling before starting makes the countdown restart from 60 seconds even if one is
        // still running. It starts before the request, whatever the server answers.
        countDownTimer.cancel();
        countDownTimer.start();
        // Sends the phone, card number, the fixed "04" and the amount. The reply arrives in the
        // listener below.
        bankPayEngin.acceptBanckSms(phoneNumber, bankNumber, "04", money,new Response.Listener<BankSmsResponseBean>() {
            @Override
            public void onResponse(BankSmsResponseBean response) {
                // A null reply counts as a network failure. Code "200" shows nothing, "1513" shows
                // a fixed invalid-code dialog, "1514" shows the server message and closes this
                // screen when confirmed, and any other code shows the message as a toast.
                if (response != null) {
                    if (response.code.equals("200")) {
                        // 获取成功,无需提示
                    } else if (response.code.equals("1513")) {
                        DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
                        dialog.setContent("验证码输入错误或已失效").setButton("确定").setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                            @Override
                            public void excuteLeft() {
                                dialog.dismiss();
                            }
                        }).show();
                    } else if (response.code.equals("1514")) {
                        DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
                        dialog.setContent(response.msg).setButton("确定").setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                            @Override
                            public void excuteLeft() {
                                dialog.dismiss();
                                finish();
                            }
                        }).show();
                    } else {
                        UIUtils.showToastCommon(mContext, response.msg);
                    }
                } else {
                    UIUtils.showToastCommon(mContext, "网络异常,请检查网络连接是否通畅");
                }
            }
        });
    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        rechargeValidateTvGetVerification.setOnClickListener(this);
        rechargeValidateIvVerificationDelete.setOnClickListener(this);
        rechargeValidateBtnCommit.setOnClickListener(this);
    }

    private void setTextChange() {
        //文本变化监听
        rechargeValidateEtVerification.setOnFocusChangeListener(
                new EditFoucuseChangeListener(rechargeValidateIvVerificationDelete));
        // super.onTextChanged runs first so the base listener, which was given the delete icon,
        // still gets every change. The commit button is then enabled for any non-empty text and
        // disabled when the field is empty.
        rechargeValidateEtVerification.addTextChangedListener(
                new EditTextChangeListener(rechargeValidateIvVerificationDelete) {
                    @Override
                    public void onTextChanged(CharSequence str, int start, int before, int count) {
                        super.onTextChanged(str, start, before, count);
                        String contents = str.toString();
                        int length = contents.length();

                        if (length == 0) {
                            rechargeValidateBtnCommit.setEnabled(false);
                            rechargeValidateBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);
                        } else {
                            rechargeValidateBtnCommit.setEnabled(true);
                            rechargeValidateBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.recharge_validate_iv_verification_delete:
                // Clearing the field also fires the text watcher, which disables the commit button
                // again.
                rechargeValidateEtVerification.setText("");
                break;
            case R.id.recharge_validate_tv_getVerification:
                getValidate();
                break;
            case R.id.recharge_validate_btn_commit:
                String smsCode = rechargeValidateEtVerification.getText().toString();
                // Sends the amount, the typed code, the phone, the card and userId. The result is
                // handled asynchronously below.
                bankPayEngin.pay(money, smsCode, phoneNumber, bankNumber, userId,new Response.Listener<BankPayResponseBean>() {
                    @Override
                    public void onResponse(BankPayResponseBean response) {
                        if (response != null) {
                            if (response.code.equals("200")) {
                                UIUtils.showToastCommon(mContext, "充值成功");
                                Log.i("rechare", action + "EnsureInvestAction".equals(action)+"\n"+action.length()+"===+"+ "EnsureInvestAction".length());
                                // For "EnsureInvestAction", the tracked RechargeActivity and
                                // EnsureInvestActivity instances are finished, and a new
                                // EnsureInvestActivity is started with borrowNid, userId and the
                                // action. "InvestDetailAction" does the same for
                                // InvestmentDetailActivity.
                                if ("EnsureInvestAction".equals(action)) {
                                    ActivityCollector.finishActivity(RechargeActivity.class);
                                    ActivityCollector.finishActivity(EnsureInvestActivity.class);
                                    finish();
                                    startActivity(EnsureInvestActivity.getReturnIntent(mContext, borrowNid, userId,action));
                                } else if (action.equals("InvestDetailAction")) {
                                    ActivityCollector.finishActivity(RechargeActivity.class);
                                    ActivityCollector.finishActivity(InvestmentDetailActivity.class);
                                    finish();
                                    startActivity(InvestmentDetailActivity.getReturnIntent(mContext, borrowNid));
                                }else if (action.equals("home_action")){
                                    // For "home_action", HomeActivity is started with the action,
                                    // and this screen is left open.
                                    startActivity(HomeActivity.getReturnIntent(mContext, action));
                                } else {
                                    UIUtils.showToastCommon(mContext, "充值失败");

                                    finish();
                                }
                            }
                        } else {
                            UIUtils.showToastCommon(mContext, "网络异常,请检查网络连接是否通畅");

                        }

                    }
                });
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
