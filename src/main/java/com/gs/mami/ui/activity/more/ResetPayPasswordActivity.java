/*
 * Collects a new six-digit trading password and sends it, together with the username and validate
 * token from the Intent, to resetCashPasswordInMore. The Next button is enabled only while exactly
 * six digits are entered. On success, the Intent action picks the route. "EnsureInvestAction"
 * closes the validation, pay-word and ensure-invest screens and reopens the investment
 * confirmation for borrowNid. Any other action opens HomeActivity. Touching outside the input
 * hides the soft keyboard.
 */
package com.gs.mami.ui.activity.more;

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
import com.gs.mami.bean.user.ResetCashPasswordInMoreBean;
import com.gs.mami.control.ActivityCollector;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.invest.EnsureInvestActivity;
import com.gs.mami.ui.activity.invest.InputPayWordActivity;
import com.gs.mami.ui.view.PayPasswordView;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;

/**
 * 设置交易密码
 */
public class ResetPayPasswordActivity extends BaseActivity implements PayPasswordView.TextChange{
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.reset_pay_password_view)
    PayPasswordView resetPayPasswordView;
    @InjectView(R.id.reset_pay_password_btn_next)
    Button resetPayPasswordBtnNext;

    private String username;
    private long userId;
    private String validate;
    private String borrowNid;
    private String action;
    private UserEngin userEngin;

    /**
     * This form sets no borrowNid, so initData reads null for it. That only matters on the
     * "EnsureInvestAction" path.
     */
    public static Intent getReturnIntent(Context context,String username,String validate,String action){
        Intent intent = new Intent(context,ResetPayPasswordActivity.class);
        intent.putExtra("username",username);
        intent.putExtra("validate",validate);
        intent.setAction(action);
        return intent;
    }

    /**
     * @param borrowNid 如果需要返回到确认投标详情,需要borrowNid
     */
    public static Intent getReturnIntent(Context context,String username,String validate,String borrowNid,String action){
        // Use this form when the action is "EnsureInvestAction", because that success branch
        // passes borrowNid on to EnsureInvestActivity.
        Intent intent = new Intent(context,ResetPayPasswordActivity.class);
        intent.putExtra("username",username);
        intent.putExtra("validate",validate);
        intent.putExtra("borrowNid",borrowNid);
        intent.setAction(action);
        return intent;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_reset_pay_password);
        ButterKnife.inject(this);
        userEngin = BeanFactory.getImpl(UserEngin.class,mContext);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvTitle.setText("修改交易密码");
    }

    private void initData() {
        // Falls back to 0 when no user id is stored. The value is only forwarded to
        // EnsureInvestActivity.
        userId = PreferencesUtils.getLong(mContext,"userId",0);
        action = getIntent().getAction();
        username = getIntent().getStringExtra("username");
        validate = getIntent().getStringExtra("validate");
        borrowNid = getIntent().getStringExtra("borrowNid");
    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        resetPayPasswordBtnNext.setOnClickListener(this);
        resetPayPasswordView.setTextChange(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_finish:
                finish();
                break;
            case R.id.reset_pay_password_btn_next:
                // The password is read when Next is clicked. payPasswordChange keeps the button
                // disabled until the view holds six characters.
                String password = resetPayPasswordView.getPasswordText();
                userEngin.resetCashPasswordInMore(username, password, validate, new Response.Listener<ResetCashPasswordInMoreBean>() {
                    @Override
                    public void onResponse(ResetCashPasswordInMoreBean response) {
                        if (response != null){
                            // Calling equals on the literal keeps a null code in the failure
                            // branch instead of throwing.
                            if ("200".equals(response.code)){
                                UIUtils.showToastCommon(mContext,"交易密码修改成功");

                                if ("EnsureInvestAction".equals(action)){
                                    // The earlier screens are closed first, then this one, and
                                    // only after that is a fresh EnsureInvestActivity started, so
                                    // a single confirmation screen remains.
                                    ActivityCollector.finishActivity(ResetPayPasswordValidateActivity.class);
                                    ActivityCollector.finishActivity(InputPayWordActivity.class);
                                    ActivityCollector.finishActivity(EnsureInvestActivity.class);
                                    finish();
                                    startActivity(EnsureInvestActivity.getReturnIntent(mContext,borrowNid,userId,action));
                                }else {
                                    // On this route the activity does not call finish itself. It
                                    // passes its own action on to HomeActivity.
                                    startActivity(HomeActivity.getReturnIntent(mContext,action));
                                }
                            }else {
                                UIUtils.showToastCommon(mContext,response.msg);
                            }
                        }else {
                            // A null response shows the connection toast, and the entered password
                            // is kept.
                            UIUtils.showToastCommon(mContext,"访问失败,请检查您的网络是否通畅");
                        }
                    }
                });
                break;
        }
    }

    //密码输入状态,决定是否可以点击前往
    @Override
    public void payPasswordChange(int length) {
        // Only a length of exactly 6 enables the button. For example, 5 disables it with the
        // default background, and 6 enables it with the orange background. The enabled state and
        // the background always change together.
        if(length == 6){
            resetPayPasswordBtnNext.setEnabled(true);
            resetPayPasswordBtnNext.setBackgroundResource(R.drawable.share_orange_radius);
        }else {
            resetPayPasswordBtnNext.setEnabled(false);
            resetPayPasswordBtnNext.setBackgroundResource(R.drawable.share_orange_radius_default);
        }
    }

    private void hideInputMethod(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard using the window token of the password view's inner EditText.
        imm.hideSoftInputFromWindow(resetPayPasswordView.getEt().getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The keyboard is hidden only on ACTION_DOWN and only when a focused view with a window
        // token exists. The event is always passed on to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null &&this.getCurrentFocus().getWindowToken() != null){
                hideInputMethod();
            }
        }
        return super.onTouchEvent(event);
    }
}
