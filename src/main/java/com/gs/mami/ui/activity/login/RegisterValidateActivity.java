/*
 * Runs the second registration step: the user drags a slider to its end to unlock requesting an
 * SMS or voice code, types the code, and the screen then registers and at once logs in with the
 * username and password carried in the launching Intent. onCreate sets up the layout, the view
 * fields, the UserEngin, the Intent data and a 60-second CountDownTimer, then the click, slider
 * and text listeners. Each code request restarts the countdown and sets isGetValidateCode, which
 * gates the commit button together with non-empty input. A 200 login picks the next screen from
 * borrowNid and the Intent action, while register failures show dialogs by response code.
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
import com.gs.mami.bean.login.LoginResponseBean;
import com.gs.mami.bean.login.RegisterResponseBean;
import com.gs.mami.bean.login.RequestValidateCodeResponseBean;
import com.gs.mami.control.ActivityCollector;
import com.gs.mami.control.UserStatusController;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.inface.base.EditFoucuseChangeListener;
import com.gs.mami.inface.base.EditTextChangeListener;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.ui.activity.asset.AssetInviteFriendActivity;
import com.gs.mami.ui.activity.asset.AssetMyRewardActivity;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.invest.InvestmentDetailActivity;
import com.gs.mami.ui.view.dialog.DialogNoTitleDoubleButton;
import com.gs.mami.ui.view.dialog.DialogNoTitleOneButton;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;

public class RegisterValidateActivity extends BaseActivity {

    /**
     * These fields stay package-private so RegisterValidateActivity$$ViewInjector can fill them
     * during ButterKnife.inject in onCreate.
     */
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.register_validate_et_verification)
    EditText registerValidateEtVerification;
    @InjectView(R.id.register_validate_iv_verification_delete)
    ImageView registerValidateIvVerificationDelete;
    @InjectView(R.id.register_validate_tv_getVerification)
    TextView registerValidateTvGetVerification;
    @InjectView(R.id.register_validate_tv_getVoiceVerification)
    TextView registerValidateTvGetVoiceVerification;
    @InjectView(R.id.register_validate_btn_commit)
    Button registerValidateBtnCommit;
    @InjectView(R.id.register_validate_seekbar_validate)
    SeekBar registerValidateSeekbarValidate;
    @InjectView(R.id.register_validate_frame_validate)
    FrameLayout registerValidateFrameValidate;
    @InjectView(R.id.register_validate_iv_validate_bg)
    ImageView registerValidateIvValidateBg;
    /**
     * Counts 60 s in 1 s ticks. It is created in initData, restarted by every getValidate call and
     * cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Comes from the Intent. It is sent to register and then reused unchanged for the automatic
     * login.
     */
    private String password;
    /**
     * Comes from the Intent. It is the account for code requests, register and login.
     */
    private String username;
    private UserEngin userEngin;
    private long smsCount;
    /**
     * Never null after initData: a missing or empty extra becomes "" before it reaches register.
     */
    private String inviteCode;
    /**
     * The Intent action. "invite" and "redbag" choose the screen after login, and any other value
     * is passed on to HomeActivity.
     */
    private String action;
    /**
     * Set only by the six-argument getReturnIntent. When non-empty it outranks action and sends
     * the user to InvestmentDetailActivity after login.
     */
    private String borrowNid;
    /**
     * The last progress seen by the slider listener; only 100 counts as a finished drag.
     */
    private int seekbarProgress;
    /**
     * Set on a click of either code-request view, before the server answers. The commit button is
     * enabled, and the commit click accepted, only once this is true.
     */
    private boolean isGetValidateCode = false;

    /**
     * Adds no borrowNid extra, so initData reads null for it and routing after login falls to the
     * action.
     */
    public static Intent getReturnIntent(Context context, String username, String password, String inviteCode, String action) {
        Intent intent = new Intent(context, RegisterValidateActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("password", password);
        intent.putExtra("inviteCode", inviteCode);
        intent.setAction(action);
        return intent;
    }

    /**
     * Same as the five-argument overload plus a borrowNid extra, which makes a successful login
     * open that investment's detail screen.
     */
    public static Intent getReturnIntent(Context context, String username, String password, String inviteCode, String borrowNid, String action) {
        Intent intent = new Intent(context, RegisterValidateActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("password", password);
        intent.putExtra("borrowNid", borrowNid);
        intent.putExtra("inviteCode", inviteCode);
        intent.setAction(action);
        return intent;
    }

    @Override
    protected void onCreate() {
        // The layout must be set before ButterKnife.inject so the injector can find the ids.
        setContentView(R.layout.activity_register_validate);
        ButterKnife.inject(this);
        userEngin = BeanFactory.getImpl(UserEngin.class, mContext);
        SystemBarUtil.setSystemBar(this);//设置systembar颜色和位置
        // initData runs before initListener, so countDownTimer exists before any click can reach
        // getValidate.
        initView();
        initData();
        initListener();
        setTextChange();
    }

    private void initView() {
        tvTitle.setText("注册");
    }

    /**
     * Reads the extras and prepares the countdown display. The timer is only built here;
     * getValidate is what starts it.
     */
    private void initData() {
        action = getIntent().getAction();
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        borrowNid = getIntent().getStringExtra("borrowNid");
        inviteCode = getIntent().getStringExtra("inviteCode");
        if (TextUtils.isEmpty(inviteCode)) {
            inviteCode = "";
        }

        registerValidateTvGetVoiceVerification.setText("收不到短信验证码?获取语音验证码");
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 9400 ms shows "9秒后重新获取".
                registerValidateTvGetVerification.setText(millisUntilFinished / 1000 + "秒后重新获取");
                registerValidateTvGetVerification.setTextColor(Color.parseColor("#ff5000"));
                //改变字体颜色
                Spannable span = new SpannableString(registerValidateTvGetVerification.getText());
                // The last six characters are the fixed suffix after the seconds. For "9秒后重新获取"
                // (length 7) the span covers indices 1 to 7, so the digit keeps the #ff5000 set
                // above and the suffix turns grey.
                span.setSpan(new ForegroundColorSpan(Color.rgb(170, 170, 170)), registerValidateTvGetVerification.getText().length() - 6,
                        registerValidateTvGetVerification.getText().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                registerValidateTvGetVerification.setText(span);
                // Both request views are disabled on every tick, so no new code can be asked for
                // until onFinish.
                registerValidateTvGetVerification.setEnabled(false);
                //改变字体颜色
                registerValidateTvGetVoiceVerification.setText("收不到短信验证码?获取语音验证码");
                registerValidateTvGetVoiceVerification.setTextColor(Color.parseColor("#aaaaaa"));
                registerValidateTvGetVoiceVerification.setEnabled(false);

            }

            @Override
            public void onFinish() {
                // Restores the original label and re-enables both request views once the 60 s have
                // run out.
                registerValidateTvGetVerification.setText("获取验证码");
                registerValidateTvGetVerification.setTextColor(Color.parseColor("#2269b5"));
                registerValidateTvGetVerification.setEnabled(true);
                registerValidateTvGetVoiceVerification.setEnabled(true);
                registerValidateTvGetVoiceVerification.setText("收不到短信验证码?获取语音验证码");

                //改变字体颜色
                Spannable span = new SpannableString(registerValidateTvGetVoiceVerification.getText());
                // Index 9 is just past the question mark of the 16-character voice label, so only
                // its last seven characters turn blue. The slider unlock applies the same span.
                span.setSpan(new ForegroundColorSpan(Color.rgb(34, 105, 181)), 9,
                        registerValidateTvGetVoiceVerification.getText().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                registerValidateTvGetVoiceVerification.setText(span);
            }
        };

    }


    /**
     * setOnClickListener(this) routes all five clicks to this activity's onClick.
     */
    private void initListener() {
        ivFinish.setOnClickListener(this);
        registerValidateBtnCommit.setOnClickListener(this);
        registerValidateIvVerificationDelete.setOnClickListener(this);
        registerValidateTvGetVerification.setOnClickListener(this);
        registerValidateTvGetVoiceVerification.setOnClickListener(this);
        //监听seekbar的滑动事件
        registerValidateSeekbarValidate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("seekbarp", "progress = " + progress);
                // Progress of 90 or more snaps to 100. setProgress calls this callback again with
                // 100, so seekbarProgress ends at 100 either way. Example: reaching 93 stores 100,
                // while reaching 85 stores 85.
                if (progress >= 90) {
                    progress = 100;
                    registerValidateSeekbarValidate.setProgress(progress);
                }
                seekbarProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //未滑到末端时回弹
                if (seekbarProgress != 100) {
                    seekBar.setProgress(0);
                } else {
                    //隐藏滑块
                    registerValidateFrameValidate.setVisibility(View.GONE);
                    registerValidateIvValidateBg.setVisibility(View.VISIBLE);
                    registerValidateTvGetVerification.setEnabled(true);
                    registerValidateTvGetVerification.setTextColor(Color.rgb(34, 105, 181));
                    registerValidateTvGetVoiceVerification.setEnabled(true);
                    registerValidateEtVerification.setEnabled(true);
                    //改变字体颜色
                    Spannable span = new SpannableString(registerValidateTvGetVoiceVerification.getText());
                    span.setSpan(new ForegroundColorSpan(Color.rgb(34, 105, 181)), 9,
                            registerValidateTvGetVoiceVerification.getText().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    registerValidateTvGetVoiceVerification.setText(span);
                }
            }
        });

    }

    /**
     * Both listeners are given the delete icon. The text listener subclass below also toggles the
     * commit button.
     */
    private void setTextChange() {
        //验证码输入框焦点改变处理
        registerValidateEtVerification.setOnFocusChangeListener(new EditFoucuseChangeListener(registerValidateIvVerificationDelete));
        //验证码输入框内容改变处理
        registerValidateEtVerification.addTextChangedListener(new EditTextChangeListener(registerValidateIvVerificationDelete) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Calls the base first to keep what the base EditTextChangeListener does with the
                // delete icon it was given.
                super.onTextChanged(s, start, before, count);
                String contents = s.toString();
                int length = contents.length();
                // Non-empty text enables commit only after a code was requested, and empty text
                // disables it. The button changes only on an edit, so text typed before the first
                // request leaves it as it was until the next keystroke.
                if (length > 0) {
                    //判断用户是否给验证按钮进行过操作即是否获取过验证码
                    if (isGetValidateCode) {
                        registerValidateBtnCommit.setEnabled(true);
                        registerValidateBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);

                    }

                } else {
                    registerValidateBtnCommit.setEnabled(false);
                    registerValidateBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);
                }
            }
        });
    }

    /**
     * Requests a code for username. Type "1" comes from the SMS view and the expired-code dialog,
     * and "2" comes from the voice view.
     */
    private void getValidate(String type) {


        // cancel then start restarts the countdown from the full 60 s even while it runs. It
        // starts before the reply arrives, so the cooldown applies whether or not the request
        // succeeds.
        countDownTimer.cancel();
        countDownTimer.start();

        //获取验证码
        userEngin.requestValidateCode(username, type, "1", new Response.Listener<RequestValidateCodeResponseBean>() {
            @Override
            public void onResponse(RequestValidateCodeResponseBean response) {

                // A 200 reply needs nothing more because the countdown is already running. A null
                // reply or a code not listed below is ignored.
                if (response != null) {
                    if (!response.code.equals("200")) {
                        // Code 1536 shows the server's msg as a toast.
                        if (response.code.equals("1536")) {
                            UIUtils.showToastCommon(mContext, response.msg);
                        } else if (response.code.equals("1537")) {
                            // Code 1537 opens a two-button dialog whose right button places a
                            // phone call to the tel: URI below.
                            final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                            dialog.setContent("今日连续发送超过5次,无法再试\n如有问题,请联系客服400-000-0000")
                                    .setButtonLeft("取消")
                                    .setButtonRight("联系客服")
                                    .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                        @Override
                                        public void excuteLeft() {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void excuteRight() {
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                                            // ACTION_CALL needs the CALL_PHONE permission, and
                                            // startActivity would throw a SecurityException
                                            // without it. So the code toasts and returns instead.
                                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                                UIUtils.showToastCommon(mContext, "您未开启拨打电话的权限没有插入SIM卡");
                                                dialog.dismiss();
                                                return;
                                            }
                                            mContext.startActivity(intent);
                                            dialog.dismiss();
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
        // Dispatches by view id: back, clearing the input, the two request types, and commit.
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.register_validate_iv_verification_delete:
                // Clearing the text fires the text listener, which disables the commit button.
                registerValidateEtVerification.setText("");
                break;
            case R.id.register_validate_tv_getVerification:
                // The flag is set at once, so typing can enable commit before the reply arrives.
                getValidate("1");
                isGetValidateCode = true;
                break;
            case R.id.register_validate_tv_getVoiceVerification:
                getValidate("2");
                isGetValidateCode = true;
                break;
            case R.id.register_validate_btn_commit:
                // Checks both rules again at click time: a code was requested and the input is not
                // empty.
                if (!isGetValidateCode) {
                    UIUtils.showToastCommon(mContext, "请先获取短信验证码");
                    break;
                }
                final String input_validate_code = registerValidateEtVerification.getText().toString();
                if (TextUtils.isEmpty(input_validate_code)) {
                    UIUtils.showToastCommon(mContext, "请输入短信验证码");
                    registerValidateEtVerification.requestFocus();
                    registerValidateEtVerification.setSelection(registerValidateEtVerification.getText().length());
                    break;
                }
                //注册新用户
                userEngin.register(username, input_validate_code, password, inviteCode, new Response.Listener<RegisterResponseBean>() {
                    @Override
                    public void onResponse(final RegisterResponseBean response) {

                        if (response != null) {
                            if (response.code.equals("200")) {



                              /*保存新注册返回的对象*/
                                if (response.getModel() != null) {
                                    BaseApplication.registerResponseBean = response.getModel();
                                }
                                //自动登录
                                userEngin.login(username, password, "", new Response.Listener<LoginResponseBean>() {
                                    @Override
                                    public void onResponse(LoginResponseBean response) {

                                        if (response != null) {
                                            if (response.code.equals("200")) {
                                                // Only a 200 login sets isRegisterSucceed and saves
                                                // the user info. Any other login reply leaves the
                                                // user on this screen with no message.
                                                BaseApplication.isRegisterSucceed = true;
                                                //保存用户信息
                                                UserStatusController.saveUserInfo(mContext, response);

                                                // borrowNid is checked first, so it outranks action.
                                                // The three specific targets close RegisterActivity,
                                                // LoginActivity and this activity before opening the
                                                // next screen. The home case starts HomeActivity
                                                // with action and closes nothing.
                                                if (!TextUtils.isEmpty(borrowNid)) {
                                                    ActivityCollector.finishActivity(RegisterActivity.class);
                                                    ActivityCollector.finishActivity(LoginActivity.class);
                                                    finish();
                                                    startActivity(InvestmentDetailActivity.getReturnIntent(mContext, borrowNid));
                                                } else if ("invite".equals(action)) {
                                                    ActivityCollector.finishActivity(RegisterActivity.class);
                                                    ActivityCollector.finishActivity(LoginActivity.class);
                                                    finish();
                                                    startActivity(new Intent(mContext, AssetInviteFriendActivity.class));
                                                } else if ("redbag".equals(action)) {
                                                    ActivityCollector.finishActivity(RegisterActivity.class);
                                                    ActivityCollector.finishActivity(LoginActivity.class);
                                                    finish();
                                                    startActivity(new Intent(mContext, AssetMyRewardActivity.class));

                                                } else {
                                                    startActivity(HomeActivity.getReturnIntent(mContext, action));
                                                }

                                            }
                                        }
                                    }
                                });
                            } else if (response.code.equals("1539")) {
                                final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                                dialog.setContent("您的短信验证码已经失效\n请重新获取")
                                        .setButtonLeft("取消")
                                        .setButtonRight("重新获取")
                                        .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                            @Override
                                            public void excuteLeft() {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void excuteRight() {
                                                //重新获取验证码
                                                getValidate("1");
                                                dialog.dismiss();

                                            }
                                        }).show();

                            } else if (response.code.equals("1535")) {
                                final DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
                                dialog.setContent("短信验证码错误重新输入")
                                        .setButton("确定")
                                        .setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                                            @Override
                                            public void excuteLeft() {
                                                registerValidateEtVerification.setText("");
                                                registerValidateEtVerification.requestFocus();
                                                dialog.dismiss();
                                            }
                                        }).show();
                            } else if (response.code.equals("1538")) {
                                final DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
                                dialog.setContent("用户已注册")
                                        .setButton("确定")
                                        .setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                                            @Override
                                            public void excuteLeft() {
                                                dialog.dismiss();
                                            }
                                        }).show();

                            } else {
                                final DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
                                dialog.setContent("网络异常,请稍后重试")
                                        .setButton("确定")
                                        .setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                                            @Override
                                            public void excuteLeft() {
                                                registerValidateEtVerification.setText("");
                                                registerValidateEtVerification.requestFocus();
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * 隐藏输入法
     */
    private void hideInputMethod() {
        // Uses the code field's window token. That token belongs to this screen's window, so the
        // keyboard is hidden whichever view has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(registerValidateEtVerification.getWindowToken(), 0);
    }

    /**
     * 当触摸事件传递给当前Activity时，判断输入框中有焦点，则隐藏输入法
     *
     * @param event event
     * @return boolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent gets only touches that no view consumed. So an ACTION_DOWN on
        // empty space hides the keyboard while some view holds focus, and the event still goes on
        // to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                hideInputMethod();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // countDownTimer is non-null here because initData built it during onCreate.
        super.onDestroy();
        // Stops the cooldown's ticks from touching this screen's views once it is gone.
        countDownTimer.cancel();
    }
}
