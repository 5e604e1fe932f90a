/*
 * Two-step screen for setting a six-character transaction password: the user enters it, taps the
 * button, enters it again, and the two entries are compared before being sent with
 * UserEngin.setCashPassword. isFirstClick and firstPwd carry state between the two taps of the
 * same button. PayPasswordView reports the length to payPasswordChange, which enables the button
 * only at six characters. After the server accepts the password, the intent action decides which
 * screen opens next. Touches that no view handles hide the keyboard.
 */
package com.gs.mami.ui.activity.investment;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.user.SetCashPasswordBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.activity.invest.EnsureInvestActivity;
import com.gs.mami.ui.view.PayPasswordView;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;

public class SetPayPasswordActivity extends BaseActivity implements PayPasswordView.TextChange {
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.pay_password_view)
    PayPasswordView payPasswordView;
    @InjectView(R.id.pay_password_btn_next)
    Button payPasswordBtnNext;
    @InjectView(R.id.pay_password_tv_prompt)
    TextView payPasswordTvPrompt;
    private UserEngin userEngin;

    /**
     * True while the first entry is awaited. It becomes false after the first tap and goes back to
     * true when the entries differ.
     */
    private boolean isFirstClick=true;
    private String firstPwd;
    private String secondPwd;
    private String borrowNid;
    private long userId;
    private String action;

    /**
     * This overload sets no "borrowNid" extra, so borrowNid is null in initData.
     */
    public static Intent getReturnIntent(Context context, String action){
        Intent intent = new Intent(context,SetPayPasswordActivity.class);
        intent.setAction(action);
        return intent;
    }

    public static Intent getReturnIntent(Context context,String borrowNid, String action){
        Intent intent = new Intent(context,SetPayPasswordActivity.class);
        intent.putExtra("borrowNid",borrowNid);
        intent.setAction(action);
        return intent;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_pay_password);
        ButterKnife.inject(this);
        userEngin = BeanFactory.getImpl(UserEngin.class, mContext);

        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvTitle.setText("设置交易密码");
    }

    private void initData() {
        borrowNid=getIntent().getStringExtra("borrowNid");
        userId = PreferencesUtils.getLong(mContext, "userId");
        action=getIntent().getAction();
    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        payPasswordBtnNext.setOnClickListener(this);
        // Registers this activity as the view's TextChange, so payPasswordChange receives each new
        // length.
        payPasswordView.setTextChange(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.pay_password_btn_next:
                if (isFirstClick) {// 点击下一步
                    // First tap: keeps the entry, switches the texts to the confirmation step,
                    // disables the button and empties the field, so the second entry needs six new
                    // characters before the button works again.
                    isFirstClick = false;

                    firstPwd = payPasswordView.getPasswordText();

                    tvTitle.setText("确认交易密码");
                    payPasswordTvPrompt.setText("确认您的交易密码");

                    payPasswordBtnNext.setEnabled(false);
                    payPasswordBtnNext.setText("确认");
                    payPasswordBtnNext.setBackgroundResource(R.drawable.share_orange_radius_default);
                    payPasswordView.getEt().setText("");
                } else {
                    // Second tap: firstPwd was set by the first tap, so equals can compare the two
                    // entries.
                    secondPwd = payPasswordView.getPasswordText();
                    if (firstPwd.equals(secondPwd)) {
                        userEngin.setCashPassword(userId, secondPwd,new Response.Listener<SetCashPasswordBean>() {
                            @Override
                            public void onResponse(SetCashPasswordBean response) {
                                if (response != null) {
                                    if ("200".equals(response.code)) {
                                         // On success, "InvestDetailAction" goes to card binding
                                         // with borrowNid, "EnsureInvestAction" returns to
                                         // EnsureInvestActivity, and any other action goes to card
                                         // binding with the action only. The field is then cleared
                                         // and the screen finished.
                                         if (action.equals("InvestDetailAction")){
                                            startActivity(BindCardFirstActivity.getReturnIntent(mContext,borrowNid,action));
                                        }else if ("EnsureInvestAction".equals(action)){
                                            startActivity(EnsureInvestActivity.getReturnIntent(mContext,borrowNid,userId,action));
                                        }else{
                                             startActivity(BindCardFirstActivity.getReturnIntent(mContext,action));
                                         }
                                        payPasswordView.getEt().setText("");
                                        finish();
                                    } else {
                                        // On a server error, the toast joins the code and the
                                        // message. For "EnsureInvestAction", EnsureInvestActivity
                                        // is also opened while this screen stays open.
                                        UIUtils.showToastCommon(mContext, response.code + response.msg);
                                        if ("EnsureInvestAction".equals(action)){
                                            startActivity(EnsureInvestActivity.getReturnIntent(mContext,borrowNid,userId,action));
                                        }
                                    }
                                } else {
                                    UIUtils.showToastCommon(mContext, "请检查您的网络");
                                }
                            }
                        });
                    } else {
                        UIUtils.showToastCommon(mContext, "两次密码输入不一致");

                        // A mismatch resets both entries and the texts to the first step, so the
                        // user starts over.
                        isFirstClick = true;
                        firstPwd = "";
                        secondPwd = "";
                        payPasswordView.getEt().setText("");
                        tvTitle.setText("设置交易密码");
                        payPasswordTvPrompt.setText("设置您的交易密码");

                        payPasswordBtnNext.setEnabled(false);
                        payPasswordBtnNext.setText("下一步");
                        payPasswordBtnNext.setBackgroundResource(R.drawable.share_orange_radius_default);
                    }
                }
                break;
        }
    }

    @Override
    public void payPasswordChange(int length) {
        // The button is enabled only at exactly six characters, on either step.
        if (length == 6) {
            payPasswordBtnNext.setEnabled(true);
            payPasswordBtnNext.setBackgroundResource(R.drawable.share_orange_radius);

        } else {
            payPasswordBtnNext.setEnabled(false);
            payPasswordBtnNext.setBackgroundResource(R.drawable.share_orange_radius_default);
        }
    }
    /**
     * 点击空白区域键盘消失
     */

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the window token of the EditText inside PayPasswordView. Flag 0 hides the keyboard
        // however it was opened.
        imm.hideSoftInputFromWindow(payPasswordView.getEt().getWindowToken(), 0);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches no view consumed, which here means taps on blank
        // space. The keyboard is hidden on the down event, and only when a focused view with a
        // window token exists.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                hideInputMethod();
            }
        }
        return super.onTouchEvent(event);
    }
}
