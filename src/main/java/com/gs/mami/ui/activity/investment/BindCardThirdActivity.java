/*
 * Final step of binding a bank card: the user enters the SMS code already requested by
 * BindCardSecondActivity and submits it with the card, identity and phone data carried in the
 * intent. initData unpacks the extras, masks the phone number for display and starts a 60-second
 * countdown that blocks re-requesting a code. getValidate restarts that countdown and asks for a
 * new SMS. On a successful bind, the three bind-card screens are finished through
 * ActivityCollector and BindRedBagActivity is opened with the coupon value. onDestroy cancels the
 * countdown.
 */
package com.gs.mami.ui.activity.investment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.bankPay.BankPayCheckCardResponseBean;
import com.gs.mami.bean.bankPay.BankSmsResponseBean;
import com.gs.mami.bean.bankPay.BindCardResponseBean;
import com.gs.mami.control.ActivityCollector;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.bankPay.BankPayEngin;
import com.gs.mami.inface.base.EditTextChangeListener;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.activity.redBag.BindRedBagActivity;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;

public class BindCardThirdActivity extends BaseActivity {

    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    //验证码发送的手机号
    @InjectView(R.id.bind_card_third_tv_receivedUsername)
    TextView bindCardThirdTvReceivedUsername;
    //验证码
    @InjectView(R.id.bind_card_third_et_verification)
    EditText bindCardThirdEtVerification;
    //删除按钮
    @InjectView(R.id.bind_card_third_iv_verification_delete)
    ImageView bindCardThirdIvVerificationDelete;
    //获取验证码
    @InjectView(R.id.bind_card_third_tv_getVerification)
    TextView bindCardThirdTvGetVerification;
    //绑定
    @InjectView(R.id.bind_card_third_btn_commit)
    Button bindCardThirdBtnCommit;

    private String borrowNid;
    private String phoneNumber;
    private String idCard;
    private String userName;
    private String bankNumber;
    /**
     * Read from the intent; initData copies bankCode and bankName out of it for the bind request.
     */
    private BankPayCheckCardResponseBean.Model model;
    /**
     * Created and started in initData, restarted by getValidate and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private String bankCode;
    private String bankName;
    /**
     * Read from preferences, -1 when no userId is stored, and sent with the bind request.
     */
    private long userId;
    private BankPayEngin bankPayEngin;
    /**
     * Holds the code as typed at the moment of submitting.
     */
    private String smsCode;
    private String action;

    /**
     * The extras keys must match those read in initData. model goes in through a Bundle as a
     * Serializable, the rest go in as string extras, and action becomes the intent's action.
     */
    public static Intent getReturnIntent(Context context, String borrowNid, String phoneNumber, String idCard, String userName, String bankNumber, BankPayCheckCardResponseBean.Model model, String action) {
        Intent intent = new Intent(context, BindCardThirdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtra("borrowNid", borrowNid);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("bankNumber", bankNumber);
        intent.putExtra("idCard", idCard);
        intent.putExtra("userName", userName);
        intent.setAction(action);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate() {
        // The layout must exist before injection. initData runs before initListener so the
        // countdown exists before the get-code view can be clicked.
        setContentView(R.layout.activity_bind_card_third);
        ButterKnife.inject(this);
        bankPayEngin = BeanFactory.getImpl(BankPayEngin.class, mContext);
        //初始化沉浸式
        SystemBarUtil.setSystemBar(this);
        initView();
        initData();
        initListener();
        setTextChange();
    }

    //初始化View
    private void initView() {
        tvTitle.setText("填写验证码");
    }

    //初始化数据
    private void initData() {
        action = getIntent().getAction();
        borrowNid = getIntent().getStringExtra("borrowNid");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        idCard = getIntent().getStringExtra("idCard");
        userName = getIntent().getStringExtra("userName");
        bankNumber = getIntent().getStringExtra("bankNumber");
        model = (BankPayCheckCardResponseBean.Model) getIntent().getSerializableExtra("model");
        // model must be non-null here.
        bankCode = model.getBankCode();
        bankName = model.getBankName();
        userId = PreferencesUtils.getLong(mContext, "userId", -1);
        //手机号中间画星号
        String celStart = phoneNumber.substring(0, 3);
        String celCenter = "****";
        String celEnd = phoneNumber.substring(7, 11);
        String starUsername = celStart + celCenter + celEnd;
        bindCardThirdTvReceivedUsername.setText("短信验证码已发送至" + starUsername);
        Spannable phone = new SpannableString(bindCardThirdTvReceivedUsername.getText());
        // The prefix "短信验证码已发送至" is 9 characters, so the span from 9 to the end colours only the
        // masked number orange.
        phone.setSpan(new ForegroundColorSpan(Color.rgb(255, 80, 0)), 9, bindCardThirdTvReceivedUsername.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bindCardThirdTvReceivedUsername.setText(phone);
        // Counts 60000 ms in 1000 ms steps. Starting it at once is needed because the previous
        // screen already requested the code, so the user must wait before asking again.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is floored to whole seconds by integer division, so 59400 ms
                // shows "59秒后重新获取".
                bindCardThirdTvGetVerification.setText(millisUntilFinished / 1000 + "秒后重新获取");
                bindCardThirdTvGetVerification.setTextColor(Color.parseColor("#ff5310"));
                Spannable wordtoSpan = new SpannableString(bindCardThirdTvGetVerification.getText());
                // The suffix 秒后重新获取 is 6 characters, so only the suffix turns grey and the seconds
                // keep the #ff5310 colour. For "59秒后重新获取" (length 8) the span covers 2 to 8.
                wordtoSpan.setSpan(new ForegroundColorSpan(Color.rgb(170, 170, 170)), bindCardThirdTvGetVerification.getText().length() - 6, bindCardThirdTvGetVerification.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                bindCardThirdTvGetVerification.setText(wordtoSpan);
                // Disabled while counting, so taps on the get-code text do nothing until onFinish.
                bindCardThirdTvGetVerification.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Restores the label and colour and re-enables the view so another code can be
                // requested.
                bindCardThirdTvGetVerification.setText("获取验证码");
                bindCardThirdTvGetVerification.setTextColor(Color.parseColor("#3965ad"));
                bindCardThirdTvGetVerification.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    //初始化监听
    private void initListener() {
        ivFinish.setOnClickListener(this);
        bindCardThirdIvVerificationDelete.setOnClickListener(this);
        bindCardThirdTvGetVerification.setOnClickListener(this);
        bindCardThirdBtnCommit.setOnClickListener(this);
    }

    /**
     * 监听验证码的变化
     */
    private void setTextChange() {
        bindCardThirdEtVerification.addTextChangedListener(new EditTextChangeListener(bindCardThirdIvVerificationDelete) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String contents = s.toString();
                int length = contents.length();
                // An empty code disables submit. Any non-empty text enables it, with no length or
                // digit check before bindCard.
                if (length == 0) {
                    //不可点击
                    bindCardThirdBtnCommit.setEnabled(false);
                    bindCardThirdBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);
                } else {
                    //提交可点击
                    bindCardThirdBtnCommit.setEnabled(true);
                    bindCardThirdBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                }
            }
        });
    }

    //获取验证码
    private void getValidate() {
        // The countdown starts before the request, so the view is locked again even if the request
        // then fails.
        countDownTimer.start();
        bankPayEngin.acceptBanckSms(phoneNumber, bankNumber, "01", "", new Response.Listener<BankSmsResponseBean>() {
            @Override
            public void onResponse(BankSmsResponseBean response) {
                if (response != null) {
                    // Success is silent; only a code other than "200" shows the server message.
                    if (!response.code.equals("200")) {
                        //提示信息
                        UIUtils.showToastCommon(mContext, response.msg);
                    }
                } else {
                    UIUtils.showToastCommon(mContext, "网络异常,请检查网络连接是否通畅");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //删除
            case R.id.bind_card_third_iv_verification_delete:
                bindCardThirdEtVerification.setText("");
                break;
            //提交
            case R.id.bind_card_third_btn_commit:
                // Sent exactly as typed, without trimming.
                smsCode = bindCardThirdEtVerification.getText().toString();
                // Uses the phone, card, identity and bank data gathered in initData and the userId
                // from preferences.
                bankPayEngin.bindCard(phoneNumber, bankNumber, idCard, userName, bankCode, smsCode, bankName, userId, new Response.Listener<BindCardResponseBean>() {
                    @Override
                    public void onResponse(BindCardResponseBean response) {
                        if (response != null) {
                            // The constant is on the left, so a null code counts as failure
                            // instead of throwing.
                            if ("200".equals(response.code)) {
                                // Closes the whole bind-card flow, this screen included, before
                                // the red-bag screen is opened from this instance.
                                ActivityCollector.finishActivity(BindCardFirstActivity.class);
                                ActivityCollector.finishActivity(BindCardSecondActivity.class);
                                ActivityCollector.finishActivity(BindCardThirdActivity.class);
                                // The coupon's discount value becomes a string by concatenating it
                                // with "". borrowNid and action continue unchanged from the
                                // earlier steps.
                                startActivity(BindRedBagActivity.getReturnIntent(mContext, response.getCoupon().getDiscountValue() + "", borrowNid, action));
                            } else {
                                //提示信息
                                UIUtils.showToastCommon(mContext, response.msg);
                            }
                        } else {
                            // A null response is treated as a connection problem.
                            UIUtils.showToastCommon(mContext, "网络异常,请检查您的网络连接是否通畅");
                        }
                    }
                });
                break;
            //获取验证码
            case R.id.bind_card_third_tv_getVerification:
                getValidate();
                break;
            //返回键
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    /**
     * 隐藏输入法
     */
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(bindCardThirdEtVerification.getWindowToken(), 0);
    }

    /**
     * 点击事件结束取消输入键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches not consumed by a child view arrive here. On a down event the keyboard is
        // hidden if a focused view is attached to a window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                hideInputMethod();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after the activity is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
