/*
 * Second step of changing the trade password: the user drags a slider to its end to unlock code
 * requests, asks for an SMS or voice code, types it, and the server checks it before
 * ResetPayPasswordActivity opens. onCreate sets up the views, reads the intent and the logged-in
 * user name, builds one 60-second CountDownTimer and registers the listeners, and onClick routes
 * every tap. The slider listener enables the request links and the input. getValidate restarts the
 * countdown and sends the request. The isGetValidateCode flag and the input's text watcher
 * together decide when commit goes through.
 */
package com.gs.mami.ui.activity.more;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.login.RequestValidateCodeResponseBean;
import com.gs.mami.bean.user.ValidateTradePWDCodeInMoreBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.inface.base.EditFoucuseChangeListener;
import com.gs.mami.inface.base.EditTextChangeListener;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.ui.view.dialog.DialogNoTitleDoubleButton;
import com.gs.mami.utils.UIUtils;

/**
 * 修改交易密码验证操作
 */
public class ResetPayPasswordValidateActivity extends BaseActivity{

    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.reset_pay_password_validate_btn_commit)
    Button resetPayPasswordValidateBtnCommit;
    @InjectView(R.id.reset_pay_password_validate_seekbar_validate)
    SeekBar resetPayPasswordValidateSeekbarValidate;
    @InjectView(R.id.reset_pay_password_validate_frame_validate)
    FrameLayout resetPayPasswordValidateFrameValidate;
    @InjectView(R.id.reset_pay_password_validate_iv_validate_bg)
    ImageView resetPayPasswordValidateIvValidateBg;
    @InjectView(R.id.reset_pay_password_validate_et_verification)
    EditText resetPayPasswordValidateEtVerification;
    @InjectView(R.id.reset_pay_password_validate_iv_verification_delete)
    ImageView resetPayPasswordValidateIvVerificationDelete;
    @InjectView(R.id.reset_pay_password_validate_tv_getVerification)
    TextView resetPayPasswordValidateTvGetVerification;
    @InjectView(R.id.reset_pay_password_validate_tv_getVoiceVerification)
    TextView resetPayPasswordValidateTvGetVoiceVerification;

    /**
     * Last progress the slider reported, already snapped to 100 once it reached 90 or more;
     * onStopTrackingTouch unlocks only when this equals 100.
     */
    private int seekbarProgress;
    //跳转标识
    private String action;
    /**
     * Passed on to ResetPayPasswordActivity only when action is "EnsureInvestAction"; null when
     * the two-argument getReturnIntent built the intent.
     */
    private String borrowNid;
    /**
     * A single timer serves both SMS and voice requests; getValidate restarts it and onDestroy
     * cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Read once from BaseApplication.mUserName in initData and sent with both the code request and
     * the code check.
     */
    private String username;
    private UserEngin userEngin;
    //是否获取验证码，默认false，没获取
    private boolean isGetValidateCode=false;

    /**
     * The action string travels as the Intent action, not as an extra, and initData reads it back
     * with getAction.
     */
    public static Intent getReturnIntent(Context context,String action){
        Intent intent = new Intent(context, ResetPayPasswordValidateActivity.class);
        intent.setAction(action);
        return intent;
    }
    public static Intent getReturnIntent(Context context,String borrowNid,String action){
        Intent intent = new Intent(context, ResetPayPasswordValidateActivity.class);
        intent.setAction(action);
        intent.putExtra("borrowNid",borrowNid);
        return intent;
    }


    /**
     * Order matters: the layout must be set before ButterKnife.inject looks up views, userEngin
     * must exist before any click can send a request, and initData must build countDownTimer
     * before initListener makes the request links clickable.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_reset_pay_password_validate);
        ButterKnife.inject(this);
        userEngin = BeanFactory.getImpl(UserEngin.class, mContext);
        initView();
        initData();
        initListener();
        setTextChange();
    }

    private void initView() {
        tvTitle.setText("修改交易密码");
    }

    private void initData() {
        action = getIntent().getAction();
        borrowNid=getIntent().getStringExtra("borrowNid");
        username = BaseApplication.mUserName;

        resetPayPasswordValidateTvGetVoiceVerification.setText("收不到短信验证码?获取语音验证码");

        // Ticks once per second for 60 s. While it runs both request links stay disabled, so no
        // new code can be requested until onFinish turns them back on.
        countDownTimer = new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // At 45 s left the text is "45秒后重新获取", 8 chars long; the span below covers the
                // last 6 chars, indices 2 to 8, so the number shows in #ff5000 and the fixed
                // wording in grey. With 9 s left the text is 7 chars and the span runs from 1 to
                // 7. The text is rebuilt every tick, so spans never pile up.
                resetPayPasswordValidateTvGetVerification.setText((millisUntilFinished / 1000) + "秒后重新获取");
                resetPayPasswordValidateTvGetVerification.setTextColor(Color.parseColor("#ff5000"));
                Spannable span = new SpannableString(resetPayPasswordValidateTvGetVerification.getText());
                span.setSpan(new ForegroundColorSpan(Color.rgb(170, 170, 170)),resetPayPasswordValidateTvGetVerification.getText().length()-6,
                        resetPayPasswordValidateTvGetVerification.getText().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                resetPayPasswordValidateTvGetVerification.setText(span);
                resetPayPasswordValidateTvGetVerification.setEnabled(false);

                // Resetting to plain text drops the blue span set by the slider or by onFinish, so
                // the whole line shows in #aaaaaa while disabled.
                resetPayPasswordValidateTvGetVoiceVerification.setText("收不到短信验证码?获取语音验证码");
                resetPayPasswordValidateTvGetVoiceVerification.setTextColor(Color.parseColor("#aaaaaa"));
                resetPayPasswordValidateTvGetVoiceVerification.setEnabled(false);
            }

            @Override
            public void onFinish() {
                resetPayPasswordValidateTvGetVerification.setText(  "获取验证码");
                // #2269b5 is the same blue as Color.rgb(34, 105, 181) used on slider unlock, so
                // both paths give the SMS link the same look.
                resetPayPasswordValidateTvGetVerification.setTextColor(Color.parseColor("#2269b5"));
                resetPayPasswordValidateTvGetVerification.setEnabled(true);

                resetPayPasswordValidateTvGetVoiceVerification.setEnabled(true);
                resetPayPasswordValidateTvGetVoiceVerification.setText("收不到短信验证码?获取语音验证码");
                Spannable span = new SpannableString(resetPayPasswordValidateTvGetVoiceVerification.getText());
                // Index 9 is just past the "?" in the 16-char text, so only "获取语音验证码" turns blue.
                // The part before it keeps the #aaaaaa color set during the ticks, because
                // onFinish does not reset the text color.
                span.setSpan(new ForegroundColorSpan(Color.rgb(34, 105, 181)), 9,
                        resetPayPasswordValidateTvGetVoiceVerification.getText().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                resetPayPasswordValidateTvGetVoiceVerification.setText(span);
            }
        };

    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        resetPayPasswordValidateIvVerificationDelete.setOnClickListener(this);
        resetPayPasswordValidateTvGetVerification.setOnClickListener(this);
        resetPayPasswordValidateTvGetVoiceVerification.setOnClickListener(this);
        resetPayPasswordValidateBtnCommit.setOnClickListener(this);

        //验证码滑动
        resetPayPasswordValidateSeekbarValidate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("seekbarp", "progress = " + progress);
                // A release at 90 or more counts as a full drag: progress 92, for example, is
                // snapped to 100 and the thumb is redrawn at the end.
                if (progress >= 90) {
                    progress = 100;
                    resetPayPasswordValidateSeekbarValidate.setProgress(progress);
                }
                seekbarProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @TargetApi(16)
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing short of the end, for example at 85, sends the thumb back to 0, so the
                // drag has to be done again.
                if (seekbarProgress != 100) {
                    seekBar.setProgress(0);
                } else {
                    //设置获取验证码,语音验证码可用
                    resetPayPasswordValidateFrameValidate.setVisibility(View.GONE);
                    resetPayPasswordValidateIvValidateBg.setVisibility(View.VISIBLE);
                    resetPayPasswordValidateTvGetVerification.setEnabled(true);
                    resetPayPasswordValidateTvGetVerification.setTextColor(Color.rgb(34, 105, 181));

                    resetPayPasswordValidateTvGetVoiceVerification.setEnabled(true);
                    resetPayPasswordValidateEtVerification.setEnabled(true);
                    // Same span as in onFinish: from index 9, the part after the "?", the voice
                    // link turns blue.
                    Spannable span = new SpannableString(resetPayPasswordValidateTvGetVoiceVerification.getText());
                    span.setSpan(new ForegroundColorSpan(Color.rgb(34, 105, 181)), 9,
                            resetPayPasswordValidateTvGetVoiceVerification.getText().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    resetPayPasswordValidateTvGetVoiceVerification.setText(span);
                }
            }
        });


    }

    //设置EditText文字变化
    private void setTextChange(){
        //文字变化
        resetPayPasswordValidateEtVerification.setOnFocusChangeListener(new EditFoucuseChangeListener(resetPayPasswordValidateIvVerificationDelete));
        // super runs first, so the base listener's handling of the delete icon still happens; this
        // override only drives the commit button.
        resetPayPasswordValidateEtVerification.addTextChangedListener(new EditTextChangeListener(resetPayPasswordValidateIvVerificationDelete) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String contents = s.toString();
                int length = contents.length();
                // The button turns on only when text is present and a code has already been
                // requested, so text typed before any request leaves it off until the next edit.
                // Clearing the field always turns it off.
                if (length > 0) {
                    if (isGetValidateCode) {
                        resetPayPasswordValidateBtnCommit.setEnabled(true);
                        resetPayPasswordValidateBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                    }
                } else {
                    resetPayPasswordValidateBtnCommit.setEnabled(false);
                    resetPayPasswordValidateBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);
                }
            }
        });

    }

    //获取验证码和语音验证码
    private void getValidate(String type) {
        // Cancel then start restarts the full 60 s even while a count is running. The count starts
        // before the server answers, so a failed request still locks both links for a minute.
        countDownTimer.cancel();
        countDownTimer.start();
        // type is "1" from the SMS link and "2" from the voice link (see onClick); the third
        // argument is always "3" here.
        userEngin.requestValidateCode(username, type, "3", new Response.Listener<RequestValidateCodeResponseBean>() {
            @Override
            public void onResponse(final RequestValidateCodeResponseBean response) {
                // Only failures are reported. A null response or code "200" shows nothing, and
                // non-200 codes other than "1536" and "1537" produce no message.
                if(response != null){
                    if(!response.code.equals("200")){
                        if(response.code.equals("1536")){
                            UIUtils.showToastCommon(mContext,response.msg);
                        }else if(response.code.equals("1537")){
                            // For "1537" a two-button dialog opens: the left button only closes
                            // it, the right one tries to call the service line.
                            final DialogNoTitleDoubleButton dialog=new DialogNoTitleDoubleButton(mContext);
                            dialog.setContent("今日连续发送超过5次,无法再试\n如有问题,请联系客服400-000-0000")
                                    .setButtonLeft("取消").setButtonRight("联系客服")
                                    .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                        @Override
                                        public void excuteLeft() {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void excuteRight() {
                                            //拨打电话
                                            Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+"4000000000"));
                                            // ACTION_CALL needs CALL_PHONE granted at run time.
                                            // Without it a toast is shown, the dialog closes, and
                                            // no call is started.
                                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                                UIUtils.showToastCommon(mContext,"您未开启拨打电话的权限没有插入SIM卡");
                                                dialog.dismiss();
                                            }else {
                                                mContext.startActivity(intent);
                                                dialog.dismiss();
                                            }
                                        }
                                    }).show();
                        }else if(response.code.equals("1537")){
                            UIUtils.showToastCommon(mContext,response.msg);
                        }
                    }
                }
            }
        });

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_finish:
                finish();
                break;
            case R.id.reset_pay_password_validate_iv_verification_delete:
                resetPayPasswordValidateEtVerification.setText("");
                break;
            case R.id.reset_pay_password_validate_tv_getVerification:
                // The flag is set as soon as the request is sent, before any response, and nothing
                // clears it, so a single tap allows commit for the rest of this activity's life.
                getValidate("1");
                isGetValidateCode=true;
                break;
            case R.id.reset_pay_password_validate_tv_getVoiceVerification:
                getValidate("2");
                isGetValidateCode=true;
                break;
            //验证验证码--跳转到重置交易密码页面
            case R.id.reset_pay_password_validate_btn_commit:
                // Blocks commit until an SMS or voice code has been requested, whatever state the
                // button is in.
                if(!isGetValidateCode){
                    UIUtils.showToastCommon(mContext,"请先获取验证码");
                    return;
                }
                // Final so the response listener can hand the exact code that passed the check on
                // to the next screen.
                final String validateCode = resetPayPasswordValidateEtVerification.getText().toString();
                if(TextUtils.isEmpty(validateCode)){
                    UIUtils.showToastCommon(mContext,"请输入验证码");
                    resetPayPasswordValidateEtVerification.requestFocus();
                    // Focus plus a cursor at the end puts the user straight back into the empty
                    // field.
                    resetPayPasswordValidateEtVerification.setSelection(resetPayPasswordValidateEtVerification.getText().length());
                    return;
                }
                userEngin.validateTradePWDCodeInMore(username, validateCode, new Response.Listener<ValidateTradePWDCodeInMoreBean>() {
                    @Override
                    public void onResponse(ValidateTradePWDCodeInMoreBean response) {
                        if(response != null){
                            if(response.code.equals("200")){
                                // Only the invest flow carries borrowNid forward; every other
                                // action uses the overload without it. This screen is not finished
                                // and stays underneath the next one.
                                if("EnsureInvestAction".equals(action)){ //跳转到EnsureInvestActiity
                                    startActivity(ResetPayPasswordActivity.getReturnIntent(mContext,username,validateCode,borrowNid,action));
                                }else {
                                    startActivity(ResetPayPasswordActivity.getReturnIntent(mContext,username,validateCode,action));
                                }
                            }else{
                                // Any non-200 code is shown as a wrong-code message, whatever the
                                // server returned.
                                UIUtils.showToastCommon(mContext,"验证码不正确");
                            }
                        }else{
                            // A null response is reported as a network failure.
                            UIUtils.showToastCommon(mContext,"网络异常,请检查网络连接是否通畅");
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after the activity is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
