/*
 * Second login step for a known account: it shows the masked account name, takes the password and,
 * when shown, a picture captcha, and submits them through UserEngin. onCreate binds the views,
 * reads the account and an optional return action from the starting intent, and wires the text and
 * click listeners; onClick then routes every tap. A submit made while the captcha row is hidden
 * and the per-account wrong-password counter in preferences is 3 or below only reveals the row and
 * loads a captcha; later submits call login. Server codes choose the outcome: save the user and
 * open HomeActivity, count down the remaining tries, report that no tries are left today, or
 * reject the captcha, while ImageLoadTask fetches captcha images off the main thread.
 */
package com.gs.mami.ui.activity.more;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.login.LoginResponseBean;
import com.gs.mami.control.ActivityCollector;
import com.gs.mami.control.UserStatusController;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.inface.base.EditFoucuseChangeListener;
import com.gs.mami.inface.base.EditTextChangeListener;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.view.dialog.DialogNoTitleDoubleButton;
import com.gs.mami.ui.view.dialog.DialogNoTitleOneButton;
import com.gs.mami.utils.GetNetImageUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;

public class LoginValidateActivity extends BaseActivity {
    @InjectView(R.id.login_validate_btn_commit)
    Button loginValidateBtnCommit;
    /**
     * Intent action given by the caller. When it is empty, a successful login opens HomeActivity
     * plainly; otherwise the action is handed on to HomeActivity and to the forgot-password
     * screen.
     */
    private String action;
    private UserEngin userEngin;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.login_validate_tv_username)
    TextView loginValidateTvUsername;
    @InjectView(R.id.login_validate_et_password)
    EditText loginValidateEtPassword;
    @InjectView(R.id.login_validate_iv_password_delete)
    ImageView loginValidateIvPasswordDelete;
    @InjectView(R.id.login_validate_iv_password_eye)
    ImageView loginValidateIvPasswordEye;
    @InjectView(R.id.login_validate_et_validate)
    EditText loginValidateEtValidate;
    @InjectView(R.id.login_validate_iv_validate_delete)
    ImageView loginValidateIvValidateDelete;
    @InjectView(R.id.login_validate_iv_validate)
    ImageView loginValidateIvValidate;
    @InjectView(R.id.login_validate_iv_refresh_validate)
    ImageView loginValidateIvRefreshValidate;
    @InjectView(R.id.login_validate_rel_validateCode)
    RelativeLayout loginValidateRelValidateCode;
    /**
     * Account name from the intent extra. It must hold at least 11 characters for the masking in
     * initData, and it keys both the captcha request and the stored wrong-password counter.
     */
    private String username;
    /**
     * True while the password is masked; each tap on the eye icon flips it together with the
     * transformation method and the icon.
     */
    private boolean isLock = true;
    /**
     * Captcha text sent with login, or "-1" when the captcha row is hidden.
     */
    private String validate;
    /**
     * Written by ImageLoadTask on its worker thread and read back on the UI thread in
     * onProgressUpdate.
     */
    private Bitmap bitmap;

    /**
     * Holds this account's stored counter after the latest 1501 or 1504 reply, already
     * decremented.
     */
    private long passwordWrongCount;

    /**
     * Puts the account under the "username" extra and the return action as the intent's action,
     * the two values initData reads back.
     */
    public static Intent getReturnIntent(Context context, String username, String action) {
        Intent intent = new Intent(context, LoginValidateActivity.class);
        intent.putExtra("username", username);
        intent.setAction(action);
        return intent;
    }

    /**
     * Order matters: the layout must be set before ButterKnife.inject can find the views, and
     * every later step reads injected fields. initData fills username before any click handler can
     * use it.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_login_validate);
        ButterKnife.inject(this);
        userEngin = BeanFactory.getImpl(UserEngin.class, mContext);
        initView();
        initData();
        setEditTextChange();
        initListener();
    }

    private void initView() {
        tvTitle.setText("登录");
    }

    private void initData() {
        action = getIntent().getAction();
        username = getIntent().getStringExtra("username");
        // Masks the middle of the account: the first three characters, four stars, then characters
        // 7 to 10. For example, "abcdefghijk" becomes "abc****hijk"; a shorter name makes
        // substring throw.
        String head = username.substring(0, 3);
        String mid = "****";
        String foot = username.substring(7, 11);
        String starUsername = head + mid + foot;
        loginValidateTvUsername.setText("登录账号:" + starUsername);
        Spannable span = new SpannableString(loginValidateTvUsername.getText());
        // The masked name is always 11 characters long, so a span over the last 11 characters of
        // the label colours exactly that name orange and leaves the label prefix as it is.
        span.setSpan(new ForegroundColorSpan(Color.rgb(255, 80, 0)), loginValidateTvUsername.length() - 11, loginValidateTvUsername.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginValidateTvUsername.setText(span);
    }

    /**
     * Both input fields get the same focus and text helpers tied to their own delete icons, but
     * only the password field also drives the commit button.
     */
    private void setEditTextChange() {
        loginValidateEtPassword.setOnFocusChangeListener(new EditFoucuseChangeListener(loginValidateIvPasswordDelete));
        loginValidateEtPassword.addTextChangedListener(new EditTextChangeListener(loginValidateIvPasswordDelete) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String string = s.toString();
                int length = string.length();
                // Commit is enabled, with the orange background, exactly when the password is
                // non-empty. The captcha field does not affect the button, so the captcha check
                // happens in onClick.
                if (length > 0) {
                    loginValidateBtnCommit.setEnabled(true);
                    loginValidateBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                } else {
                    loginValidateBtnCommit.setEnabled(false);
                    loginValidateBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);
                }
            }
        });
        loginValidateEtValidate.setOnFocusChangeListener(new EditFoucuseChangeListener(loginValidateIvValidateDelete));
        loginValidateEtValidate.addTextChangedListener(new EditTextChangeListener(loginValidateIvValidateDelete));
    }

    /**
     * The activity is the click listener for all six views. The captcha image has no listener, so
     * new captchas come only from the refresh icon, from dialog retries and from the first submit.
     */
    private void initListener() {
        ivFinish.setOnClickListener(this);
        loginValidateIvPasswordEye.setOnClickListener(this);
        loginValidateIvPasswordDelete.setOnClickListener(this);
        loginValidateIvValidateDelete.setOnClickListener(this);
        loginValidateIvRefreshValidate.setOnClickListener(this);
        loginValidateBtnCommit.setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.login_validate_iv_password_delete:
                loginValidateEtPassword.setText("");
                break;
            case R.id.login_validate_iv_password_eye:
                // Showing the password switches to HideReturnsTransformationMethod so the text is
                // visible; hiding it restores PasswordTransformationMethod.
                if (isLock) {
                    isLock = false;
                    loginValidateEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Places the cursor after the last character so typing continues at the end
                    // after the switch.
                    loginValidateEtPassword.setSelection(loginValidateEtPassword.getText().length());
                    loginValidateIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_open));
                } else {
                    isLock = true;
                    loginValidateEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    loginValidateEtPassword.setSelection(loginValidateEtPassword.getText().length());
                    loginValidateIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_close));
                }
                break;
            case R.id.login_validate_iv_validate_delete:
                loginValidateEtValidate.setText("");
                break;
            case R.id.login_validate_iv_refresh_validate:
                // Requests a new captcha image for this account. With no username, a toast reports
                // the failure instead.
                if (!TextUtils.isEmpty(username)) {
                    new ImageLoadTask().execute("http://m.app.example/kaptcha?phone_num=" + username);

                } else {
                    UIUtils.showToastCommon(mContext, "获取验证码异常,请重试");
                }
                break;
            case R.id.login_validate_btn_commit://登陆
                // Checks run in order: an empty password is rejected first, then an empty captcha,
                // but only while its row is visible.
                final String password = loginValidateEtPassword.getText().toString();
                final String validateText = loginValidateEtValidate.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    UIUtils.showToastCommon(mContext, "请输入密码");
                } else if (loginValidateRelValidateCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(validateText)) {
                    UIUtils.showToastCommon(mContext, "请输入验证码");
                } else {
                    // A hidden captcha row is sent as "-1". If the row is hidden and the stored
                    // counter for this account is 3 or less, nothing is sent: the row is shown and
                    // a first captcha is loaded. So a counter of 3 forces a captcha, while 4 or
                    // more logs straight in with "-1".
                    if (loginValidateRelValidateCode.getVisibility() == View.GONE)
                        validate = "-1";
                    else
                        validate = validateText;
                    /* 第一次登陆错误数 <= 3|输入|显示验证码 */
                    if (loginValidateRelValidateCode.getVisibility() == View.GONE && PreferencesUtils.getLong(mContext, "gesture_wrong" + username) <= 3) {
                        loginValidateRelValidateCode.setVisibility(View.VISIBLE);
                        UIUtils.showToastCommon(mContext, "请输入验证码");
                        new ImageLoadTask().execute("http://m.app.example/kaptcha?phone_num=" + username);
                    } else {
                        // Sends the username, password and captcha (or "-1"). The reply is handled
                        // in onResponse; a null reply or any code other than those tested below
                        // leaves the screen as it is.
                        userEngin.login(username, password, validate, new Response.Listener<LoginResponseBean>() {
                            @Override
                            public void onResponse(LoginResponseBean response) {
                                if (response != null) {
                                    if (response.code.equals("200")) {
                                        // User info is saved before HomeActivity is started, once:
                                        // plain without an action, else with the action.
                                        UserStatusController.saveUserInfo(mContext, response);
                                        if (TextUtils.isEmpty(action)) {
                                            startActivity(new Intent(mContext, HomeActivity.class));
                                        } else {
                                            startActivity(HomeActivity.getReturnIntent(mContext, action));
                                        }
                                    } else if (response.code.equals("1501") || response.code.equals("1504")) {
                                        // 1501 and 1504 are treated as a wrong password. The
                                        // stored counter is read, decremented by one and written
                                        // back before the dialog is built, so the next submit's
                                        // captcha check sees the new value.
                                        passwordWrongCount = PreferencesUtils.getLong(mContext, "gesture_wrong" + username);
                                        Log.e("login_debug", "错误次数 = " + passwordWrongCount);
                                        passwordWrongCount--;
                                        PreferencesUtils.putLong(mContext, "gesture_wrong" + username, passwordWrongCount);
                                        String content1;
                                        // At 2 or fewer the dialog states the remaining count. For
                                        // example, a stored 3 becomes 2 and the message says two
                                        // tries are left, while a stored 5 becomes 4 and gets the
                                        // plain message.
                                        if (passwordWrongCount <= 2) {
                                            content1 = "密码错误,今日还有" + passwordWrongCount + "次机会\n请重新输入或找回密码";
                                            final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                                            dialog.setContent(content1)
                                                    .setButtonLeft("重新输入")
                                                    .setButtonRight("找回密码").setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                                @Override
                                                public void excuteLeft() {
                                                    clearData();
                                                    new ImageLoadTask().execute("http://m.app.example/kaptcha?phone_num=" + username);
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void excuteRight() {
                                                    clearData();
                                                    // The forgot-password screen receives the same
                                                    // return action as this screen.
                                                    ActivityCollector.goForgetPassword(mContext, action);
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                        } else {
                                            // Same two buttons and actions as the branch above;
                                            // only the message leaves out the count.
                                            content1 = "密码错误\n请重新输入或找回密码";
                                            final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                                            dialog.setContent(content1)
                                                    .setButtonLeft("重新输入")
                                                    .setButtonRight("找回密码").setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                                @Override
                                                public void excuteLeft() {
                                                    clearData();
                                                    new ImageLoadTask().execute("http://m.app.example/kaptcha?phone_num=" + username);
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void excuteRight() {
                                                    clearData();
                                                    ActivityCollector.goForgetPassword(mContext, action);
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                        }


                                    } else if (response.code.equals("1507")) {
                                        // 1507 means today's tries are used up. The dialog offers
                                        // cancel, which clears the password, or a call to customer
                                        // service.
                                        String content = "今日连续输错5次,无法再试\n如有问题联系客服400-000-0000";
                                        final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                                        dialog.setContent(content)
                                                .setButtonLeft("取消")
                                                .setButtonRight("联系客服")
                                                .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                                    @Override
                                                    public void excuteLeft() {
                                                        clearData();
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void excuteRight() {
                                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                                                        // ACTION_CALL needs the CALL_PHONE permission
                                                        // granted at runtime. Without it only a toast is
                                                        // shown, and the dialog closes in both cases.
                                                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                                            UIUtils.showToastCommon(mContext, "您未开启拨打电话的权限或未插入SIM卡,请检查");
                                                            dialog.dismiss();
                                                        } else {
                                                            mContext.startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    }
                                                }).show();
                                    } else if (response.code.equals("1506") || response.code.equals("1503")) {
                                        // 1506 and 1503 are treated as a wrong captcha. The button
                                        // clears the captcha field and focuses it, keeping both
                                        // the password and the current image.
                                        String content = "验证码错误重新输入";
                                        final DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
                                        dialog.setContent(content)
                                                .setButton("确定")
                                                .setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                                                    @Override
                                                    public void excuteLeft() {
                                                        loginValidateEtValidate.setText("");
                                                        loginValidateEtValidate.requestFocus();
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                    }
                                }
                            }
                        });
                    }

                }
                break;
        }
    }

    /**
     * 清空密码
     */
    private void clearData() {
        // The captcha field keeps its text.
        loginValidateEtPassword.setText("");
    }

    /**
     * 收起键盘
     */
    private void hideInputMethod() {
        // Uses the password field's window token, which belongs to the same window as the captcha
        // field, so the keyboard closes whichever field holds focus.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(loginValidateEtPassword.getWindowToken(), 0);
    }

    /**
     * 点击非EditText区域时收起键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed. Only ACTION_DOWN is
        // handled, and only when a focused view has an attached window; the event is always passed
        // on to the base class.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    hideInputMethod();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Each execute fetches one captcha image. As an inner class, the task writes straight into the
     * activity's bitmap field and image view.
     */
    public class ImageLoadTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
                //这里是你URL路径
                String url = params[0];
                // Runs on the worker thread. If the fetch throws, the exception is printed and
                // neither the bitmap field nor the image is updated.
                bitmap = GetNetImageUtil.getRequestInputStream2Bitmap(url);
                // publishProgress hands the result to onProgressUpdate on the UI thread, where the
                // views may be touched.
                publishProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // No result is returned; the image is delivered only through onProgressUpdate.
            return null;
        }

        @Override
        public void onProgressUpdate(Void... progress) {
            // A cancelled task, or one ending after the screen closed, leaves the image as it is.
            if (!isCancelled() && !isFinishing()) {
                loginValidateIvValidate.setImageBitmap(bitmap);
            }
        }

    }
}
