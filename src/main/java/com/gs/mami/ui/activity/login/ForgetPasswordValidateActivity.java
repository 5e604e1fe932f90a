/*
 * Second step of a password reset. The user first unlocks the screen by dragging a slider to its
 * end, then requests an SMS or voice verification code for the username from the intent and types
 * it in. Once the server confirms the code, the screen moves on to SetPasswordActivity with the
 * username, the typed code, the intent action and, when present, borrowNid. onCreate builds the
 * 60-second resend timer in initData before initListener wires the clicks, and getValidate relies
 * on that timer existing. The isGetValidateCode flag, set by either request link, gates both the
 * enabling of the commit button in the text watcher and the commit click itself.
 */
package com.gs.mami.ui.activity.login;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.gs.mami.bean.user.ValiRestPWDSMSCodeBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.inface.base.EditFoucuseChangeListener;
import com.gs.mami.inface.base.EditTextChangeListener;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.view.dialog.DialogNoTitleDoubleButton;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;

public class ForgetPasswordValidateActivity extends BaseActivity {

    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.forget_password_validate_et_verification)
    EditText forgetPasswordValidateEtVerification;
    @InjectView(R.id.forget_password_validate_iv_verification_delete)
    ImageView forgetPasswordValidateIvVerificationDelete;
    @InjectView(R.id.forget_password_validate_tv_getVerification)
    TextView forgetPasswordValidateTvGetVerification;
    @InjectView(R.id.forget_password_validate_tv_getVoiceVerification)
    TextView forgetPasswordValidateTvGetVoiceVerification;
    @InjectView(R.id.forget_password_validate_btn_commit)
    Button forgetPasswordValidateBtnCommit;
    @InjectView(R.id.forget_password_validate_seekbar_validate)
    SeekBar forgetPasswordValidateSeekbarValidate;
    @InjectView(R.id.forget_password_validate_frame_validate)
    FrameLayout forgetPasswordValidateFrameValidate;
    @InjectView(R.id.forget_password_validate_iv_validate_bg)
    ImageView forgetPasswordValidateIvValidateBg;

    private CountDownTimer countDownTimer;
    private UserEngin userEngin;
    private String username;
    private int seekbarProgress;
    private String action;
    private boolean isGetValidateCode = false;
    private String borrowNid;

    /**
     * Builds the launch intent for the plain flow. username goes in an extra and action is carried
     * as the intent's action, which initData reads back and later forwards to SetPasswordActivity.
     */
    public static Intent getReturnIntent(Context mContext, String username, String action) {
        Intent intent = new Intent(mContext, ForgetPasswordValidateActivity.class);
        intent.putExtra("username", username);
        intent.setAction(action);
        return intent;
    }

    /**
     * Same as the two-argument form, plus borrowNid. After a successful verification, a non-empty
     * borrowNid selects the SetPasswordActivity overload that forwards it.
     */
    public static Intent getReturnIntent(Context mContext, String username, String borrowNid, String action) {
        Intent intent = new Intent(mContext, ForgetPasswordValidateActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("borrowNid", borrowNid);
        intent.setAction(action);
        return intent;
    }

    /**
     * Order matters here. ButterKnife.inject must run before any method touches the view fields,
     * and initData must create countDownTimer before initListener makes the request links
     * clickable, because getValidate cancels and starts that timer.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_forget_password_validate);
        ButterKnife.inject(this);
        userEngin = BeanFactory.getImpl(UserEngin.class, mContext);

        //设置状态栏
        SystemBarUtil.setSystemBar(this);

        initView();
        initData();
        setEditTextChange();

        initListener();
    }

    private void initView() {
        tvTitle.setText("身份验证");

    }

    /**
     * Reads the values that are later forwarded to SetPasswordActivity. borrowNid is null when the
     * activity was launched through the overload without it.
     */
    private void initData() {
        action = getIntent().getAction();
        username = getIntent().getStringExtra("username");
        borrowNid = getIntent().getStringExtra("borrowNid");

        forgetPasswordValidateTvGetVoiceVerification.setText("收不到短信验证码?获取语音验证码");
        // A 60 000 ms timer that ticks every 1 000 ms. While it runs, both request links are
        // disabled so a code cannot be requested again; onFinish re-enables them.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                forgetPasswordValidateTvGetVerification.setText(millisUntilFinished / 1000 + "秒后重新获取");
                forgetPasswordValidateTvGetVerification.setTextColor(Color.parseColor("#ff5000"));
                Spannable spannable = new SpannableString(forgetPasswordValidateTvGetVerification.getText());
                // Grays only the fixed six-character suffix so the seconds stay orange. For
                // example, 59000 ms gives an 8-character text whose span covers indices 2 to 8; at
                // 9 seconds the text is one character shorter and the span starts at 1.
                spannable.setSpan(new ForegroundColorSpan(Color.rgb(170, 170, 170)), forgetPasswordValidateTvGetVerification.getText().length() - 6, forgetPasswordValidateTvGetVerification.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                forgetPasswordValidateTvGetVerification.setText(spannable);
                forgetPasswordValidateTvGetVerification.setEnabled(false);

                // Setting the plain text again drops any blue span applied on unlock or on finish,
                // so the whole voice link shows gray while it is disabled.
                forgetPasswordValidateTvGetVoiceVerification.setText("收不到短信验证码?获取语音验证码");
                forgetPasswordValidateTvGetVoiceVerification.setTextColor(Color.parseColor("#aaaaaa"));
                forgetPasswordValidateTvGetVoiceVerification.setEnabled(false);
            }

            @Override
            public void onFinish() {
                forgetPasswordValidateTvGetVerification.setText("获取验证码");
                forgetPasswordValidateTvGetVerification.setTextColor(Color.parseColor("#2269b5"));
                forgetPasswordValidateTvGetVerification.setEnabled(true);

                forgetPasswordValidateTvGetVoiceVerification.setEnabled(true);
                forgetPasswordValidateTvGetVoiceVerification.setText("收不到短信验证码?获取语音验证码");
                Spannable spannable = new SpannableString(forgetPasswordValidateTvGetVoiceVerification.getText());
                // Index 9 is where the link phrase begins: the eight characters before the
                // question mark plus the mark itself. Only the trailing request phrase turns blue.
                spannable.setSpan(new ForegroundColorSpan(Color.rgb(34, 105, 181)), 9, forgetPasswordValidateTvGetVoiceVerification.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                forgetPasswordValidateTvGetVoiceVerification.setText(spannable);
            }
        };
    }

    private void setEditTextChange() {
        forgetPasswordValidateEtVerification.setOnFocusChangeListener(new EditFoucuseChangeListener(forgetPasswordValidateIvVerificationDelete));
        forgetPasswordValidateEtVerification.addTextChangedListener(new EditTextChangeListener(forgetPasswordValidateIvVerificationDelete) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // super runs first so the base listener keeps its own handling of the delete icon
                // it was given.
                super.onTextChanged(s, start, before, count);
                String contents = s.toString();
                int length = contents.length();
                // The commit button is enabled only when the field is non-empty and a code has
                // already been requested. The flag is read only here, on a text change, so text
                // typed before the first request leaves the button disabled until the next edit.
                // Emptying the field always disables it.
                if (length > 0) {
                    if (isGetValidateCode) {
                        forgetPasswordValidateBtnCommit.setEnabled(true);
                        forgetPasswordValidateBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                    }
                } else {
                    forgetPasswordValidateBtnCommit.setEnabled(false);
                    forgetPasswordValidateBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);
                }
            }


        });
    }

    /**
     * The five tappable views route their clicks to this activity's onClick. The slider has its
     * own listener, and that listener is what unlocks the code links and the input field.
     */
    private void initListener() {
        ivFinish.setOnClickListener(this);
        forgetPasswordValidateIvVerificationDelete.setOnClickListener(this);
        forgetPasswordValidateTvGetVerification.setOnClickListener(this);
        forgetPasswordValidateTvGetVoiceVerification.setOnClickListener(this);
        forgetPasswordValidateBtnCommit.setOnClickListener(this);

        forgetPasswordValidateSeekbarValidate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("seekbarp", "progress = " + progress);
                // Snaps any position of 90 or more to the end, so releasing at 92 counts as
                // complete. setProgress re-enters this method with 100, and that pass also records
                // 100 below.
                if (progress >= 90) {
                    progress = 100;
                    forgetPasswordValidateSeekbarValidate.setProgress(progress);
                }

                seekbarProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only a full 100 unlocks; anything less, such as 85, springs the slider back to 0
                // so the user must drag again. On success the slider frame is hidden, the
                // background image is shown in its place, and the request links and code field are
                // enabled.
                if (seekbarProgress != 100) {
                    seekBar.setProgress(0);
                } else {
                    forgetPasswordValidateFrameValidate.setVisibility(View.GONE);
                    forgetPasswordValidateIvValidateBg.setVisibility(View.VISIBLE);

                    forgetPasswordValidateTvGetVerification.setEnabled(true);
                    forgetPasswordValidateTvGetVerification.setTextColor(Color.rgb(34, 105, 181));

                    forgetPasswordValidateTvGetVoiceVerification.setEnabled(true);
                    Spannable spannable = new SpannableString(forgetPasswordValidateTvGetVoiceVerification.getText());
                    // Applies the same index-9 span as onFinish, coloring the request phrase of
                    // the voice link blue.
                    spannable.setSpan(new ForegroundColorSpan(Color.rgb(34, 105, 181)), 9, forgetPasswordValidateTvGetVoiceVerification.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    forgetPasswordValidateTvGetVoiceVerification.setText(spannable);

                    forgetPasswordValidateEtVerification.setEnabled(true);
                }
            }


        });

    }

    /**
     * type is the channel value passed by onClick: "1" from the SMS link and "2" from the voice
     * link. The timer is cancelled and then started, so a repeated request restarts the full 60
     * seconds. It starts before any reply arrives, so the links stay locked even if the request
     * fails.
     */
    private void getValidate(String type) {
        countDownTimer.cancel();
        countDownTimer.start();
        userEngin.requestValidateCode(username, type, "2", new Response.Listener<RequestValidateCodeResponseBean>() {
            @Override
            public void onResponse(RequestValidateCodeResponseBean response) {
                // A null response or a 200 code shows nothing. Only the listed non-200 codes
                // produce a toast with the server message or the two-button limit dialog.
                if (response != null) {
                    if (!response.code.equals("200")) {
                        if (response.code.equals("1536")) {
                            UIUtils.showToastCommon(mContext, response.msg);
                        } else if (response.code.equals("1537")) {
                            final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                            dialog.setContent("今日连续发送超过5次,无法再试\n如有问题,请联系客服400-000-0000").setButtonLeft("取消").setButtonRight("联系客服").setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                @Override
                                public void excuteLeft() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void excuteRight() {
                                    // The call is placed only if CALL_PHONE is granted; otherwise
                                    // a toast is shown instead. The dialog is dismissed in both
                                    // cases.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        UIUtils.showToastCommon(mContext, "您未开启拨打电话的权限没有插入SIM卡");
                                        dialog.dismiss();
                                    } else {
                                        mContext.startActivity(intent);
                                        dialog.dismiss();
                                    }
                                }
                            }).show();
                        } else if (response.code.equals("1537")) {
                            UIUtils.showToastCommon(mContext, response.msg);
                        }
                    }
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
            case R.id.forget_password_validate_iv_verification_delete:
                forgetPasswordValidateEtVerification.setText("");
                break;
            case R.id.forget_password_validate_tv_getVerification:
                // The flag is set as soon as the request is sent, whatever the server answers, so
                // commit is allowed once any request has been made.
                getValidate("1");
                isGetValidateCode = true;
                break;
            case R.id.forget_password_validate_tv_getVoiceVerification:
                getValidate("2");
                isGetValidateCode = true;
                break;
            case R.id.forget_password_validate_btn_commit:
                // Commit checks run in order: a code must have been requested, then the field must
                // be non-empty, and only then does the server check run.
                if (!isGetValidateCode) {
                    UIUtils.showToastCommon(mContext, "请先获取验证码");
                    return;
                }

                final String inputValidate = forgetPasswordValidateEtVerification.getText().toString();
                if (TextUtils.isEmpty(inputValidate)) {
                    UIUtils.showToastCommon(mContext, "请输入验证码");
                    forgetPasswordValidateEtVerification.requestFocus();
                    return;
                }
                // The typed code is forwarded to SetPasswordActivity along with the username, and
                // this screen stays open underneath. A null response is reported as a network
                // failure, and any non-200 code as a wrong code.
                userEngin.valiRestPWDSMSCode(username, inputValidate, new Response.Listener<ValiRestPWDSMSCodeBean>() {
                    @Override
                    public void onResponse(ValiRestPWDSMSCodeBean response) {
                        if (response != null) {
                            if (response.code.equals("200")) {
                                if (TextUtils.isEmpty(borrowNid)) {
                                    startActivity(SetPasswordActivity.getReturnIntent(mContext, username, inputValidate, action));
                                } else {
                                    startActivity(SetPasswordActivity.getReturnIntent(mContext, username, inputValidate, borrowNid, action));
                                }
                            } else {
                                UIUtils.showToastCommon(mContext, "验证码不正确");
                            }
                        } else {
                            UIUtils.showToastCommon(mContext, "网络异常,请检查网络连接是否通畅");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏输入法
     */
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(forgetPasswordValidateEtVerification.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity without being consumed by a view hide the keyboard on
        // finger down, but only when a focused view is attached to a window.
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
        // Stops the cooldown's ticks from touching this screen's views once it is gone.
        countDownTimer.cancel();
    }
}
