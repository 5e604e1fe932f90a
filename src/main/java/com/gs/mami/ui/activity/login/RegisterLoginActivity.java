/*
 * Shows a login screen for a phone number that is already registered, displays a masked form of
 * that number, and submits the password and an optional captcha through UserEngin. Callers build
 * the start Intent with getReturnIntent. initData reads its username, optional borrowNid and
 * action, and these later decide where a successful login leads and what the register and
 * forgot-password links receive. onCreate inflates and injects the views, text watchers enable the
 * commit button only while the required fields are filled, and onClick handles the taps of the
 * views registered in initListener. The login callback branches on the server's response code,
 * either saving the user and navigating or showing a dialog. Several branches reveal the captcha
 * row and reload its image through ImageLoadTask, which fetches a bitmap off the UI thread into
 * the shared bitmap field.
 */
package com.gs.mami.ui.activity.login;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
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
import com.gs.mami.ui.activity.asset.AssetInviteFriendActivity;
import com.gs.mami.ui.activity.asset.AssetMyRewardActivity;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.invest.InvestmentDetailActivity;
import com.gs.mami.ui.view.dialog.DialogNoTitleDoubleButton;
import com.gs.mami.ui.view.dialog.DialogNoTitleOneButton;
import com.gs.mami.utils.GetNetImageUtil;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;

/**
 * Uses mContext and the no-argument onCreate() hook inherited from BaseActivity, and registers
 * itself as the click listener of its clickable views.
 */
public class RegisterLoginActivity extends BaseActivity {


    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.register_login_tv_isRegister)
    TextView registerLoginTvIsRegister;
    @InjectView(R.id.register_login_et_password)
    EditText registerLoginEtPassword;
    @InjectView(R.id.register_login_iv_password_delete)
    ImageView registerLoginIvPasswordDelete;
    @InjectView(R.id.register_login_iv_password_eye)
    ImageView registerLoginIvPasswordEye;
    @InjectView(R.id.register_login_et_validate)
    EditText registerLoginEtValidate;
    @InjectView(R.id.register_login_iv_validate_delete)
    ImageView registerLoginIvValidateDelete;
    @InjectView(R.id.register_login_iv_validate)
    ImageView registerLoginIvValidate;
    @InjectView(R.id.register_login_iv_refresh_validate)
    ImageView registerLoginIvRefreshValidate;
    @InjectView(R.id.register_login_rel_validateCode)
    RelativeLayout registerLoginRelValidateCode;
    @InjectView(R.id.register_login_btn_commit)
    Button registerLoginBtnCommit;
    @InjectView(R.id.register_login_tv_forgetPassword)
    TextView registerLoginTvForgetPassword;

    /**
     * True while the password is masked. The eye icon toggles it, and the retry buttons of the
     * password-error dialogs force it to false while they show the text.
     */
    private boolean isLock = true;  //是否闭眼
    /**
     * Phone number from the start Intent. initData masks it for display, and it is sent as the
     * login account and as the phone_num value of every captcha image request.
     */
    private String username;  //用户名
    /**
     * A non-empty borrowNid sends a successful login to the investment detail screen and is also
     * passed to forgot-password. action comes from the Intent's action string and is forwarded to
     * the home, register and forgot-password screens; the values "invite" and "redbag" pick
     * special destinations after login.
     */
    private String

            borrowNid,
            action;
    /**
     * Obtained in onCreate before any click listener is attached, so it is set by the time the
     * commit button can be tapped.
     */
    private UserEngin userEngin;
    /**
     * Bitmap对象
     */
    private Bitmap bitmap;

    /**
     * username goes into an extra, while action becomes the Intent's action rather than an extra.
     * The username must have at least 11 characters, because initData keeps indexes 0-2 and 7-10
     * and throws on anything shorter.
     */
    public static Intent getReturnIntent(Context context, String username, String action) {
        Intent intent = new Intent(context, RegisterLoginActivity.class);
        intent.putExtra("username", username);
        intent.setAction(action);
        return intent;
    }

    /**
     * Same as the three-argument form, plus a borrowNid extra that makes a successful login open
     * the investment detail for that id.
     */
    public static Intent getReturnIntent(Context context, String username, String borrowNid, String action) {
        Intent intent = new Intent(context, RegisterLoginActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("borrowNid", borrowNid);
        intent.setAction(action);
        return intent;
    }

    /**
     * The steps run in a required order. The layout must be set before inject can find views, and
     * the injected fields and userEngin must exist before initData, the watchers and the click
     * listeners use them.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_register_login);
        // Fills the @InjectView fields through the generated RegisterLoginActivity$$ViewInjector.
        ButterKnife.inject(this);
        userEngin = BeanFactory.getImpl(UserEngin.class, mContext);
        SystemBarUtil.setSystemBar(this);
        initView();
        initData();
        setEditTextChange();
        initListener();
    }

    private void initView() {
        tvTitle.setText("登录");
    }

    private void initData() {
        borrowNid = this.getIntent().getStringExtra("borrowNid");
        // action is the Intent's action string set by getReturnIntent. borrowNid is null when the
        // three-argument factory was used.
        action = this.getIntent().getAction();
        username = this.getIntent().getStringExtra("username");
        // Masks the number by keeping the first three and last four of eleven characters around
        // four stars. For example, 12345678901 becomes 123****8901. A null username throws here.
        String head = username.substring(0, 3);
        String mid = "****";
        String foot = username.substring(7, 11);
        String starUsername = head + mid + foot;
        registerLoginTvIsRegister.setText("您的手机  " + starUsername + "  已注册过");
        Spannable msp = new SpannableString(registerLoginTvIsRegister.getText());
        // Colours indexes 6 up to 17 orange. The prefix 您的手机 is four characters followed by two
        // spaces, so the 11-character masked number occupies exactly that range. Changing the
        // prefix or the mask length would shift which characters are coloured.
        msp.setSpan(new ForegroundColorSpan(Color.rgb(0xff, 0x50, 0x00)), 6, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        registerLoginTvIsRegister.setText(msp);
    }

    private void setEditTextChange() {
        // Each field's focus listener and text watcher are built around that field's own delete
        // icon.
        registerLoginEtPassword.setOnFocusChangeListener(new EditFoucuseChangeListener(registerLoginIvPasswordDelete));
        registerLoginEtPassword.addTextChangedListener(new EditTextChangeListener(registerLoginIvPasswordDelete) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The base watcher handles the change first, then the commit button state is
                // recomputed.
                super.onTextChanged(s, start, before, count);
                String contents = s.toString();
                int length = contents.length();
                // For password edits, the button ends up enabled only when the password is
                // non-empty and either the captcha row is hidden or the captcha field is filled.
                // For example, with the row visible and the captcha empty, typing a password still
                // leaves the button disabled.
                if (length > 0) {
                    registerLoginBtnCommit.setEnabled(true);
                    registerLoginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                    if (registerLoginRelValidateCode.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(registerLoginEtValidate.getText())) {
                            registerLoginBtnCommit.setEnabled(false);
                            registerLoginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);
                        } else {
                            registerLoginBtnCommit.setEnabled(true);
                            registerLoginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                        }
                    } else {
                        registerLoginBtnCommit.setEnabled(true);
                        registerLoginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                    }
                } else {
                    registerLoginBtnCommit.setEnabled(false);
                    registerLoginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);
                }

            }
        });

        registerLoginEtValidate.setOnFocusChangeListener(new EditFoucuseChangeListener(registerLoginIvValidateDelete));
        registerLoginEtValidate.addTextChangedListener(new EditTextChangeListener(registerLoginIvValidateDelete) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String contents = s.toString();
                int length = contents.length();
                // For captcha edits, the button is enabled only when the password is also filled.
                // If the captcha is filled but the password is empty, the button state is left as
                // it is.
                if (length > 0) {
                    if (registerLoginEtPassword.getText().length() > 0) {
                        registerLoginBtnCommit.setEnabled(true);
                        registerLoginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                    }
                } else {
                    // Clearing the captcha disables the button even while the captcha row is
                    // hidden.
                    registerLoginBtnCommit.setEnabled(false);
                    registerLoginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);

                }

            }
        });
    }

    /**
     * Sends the seven clickable views to this activity's onClick. The captcha image and the banner
     * text get no click handler.
     */
    private void initListener() {
        ivFinish.setOnClickListener(this);
        registerLoginIvPasswordEye.setOnClickListener(this);
        registerLoginIvPasswordDelete.setOnClickListener(this);
        registerLoginIvValidateDelete.setOnClickListener(this);
        registerLoginIvRefreshValidate.setOnClickListener(this);
        registerLoginTvForgetPassword.setOnClickListener(this);
        registerLoginBtnCommit.setOnClickListener(this);
    }

    @TargetApi(21)
    @Override
    public void onClick(View v) {
        // Dispatches on view id, so each case must match an id registered in initListener.
        switch (v.getId()) {
            case R.id.iv_finish:
                this.finish();
                break;
            case R.id.register_login_iv_password_delete:
                registerLoginEtPassword.setText("");
                break;
            case R.id.register_login_iv_password_eye:
                // Toggles masking. HideReturnsTransformationMethod shows plain text,
                // PasswordTransformationMethod masks it, and the eye icon follows the state.
                // setSelection puts the cursor back at the end after the transformation is
                // swapped.
                if (isLock) {
                    isLock = false;
                    registerLoginEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    registerLoginEtPassword.setSelection(registerLoginEtPassword.getText().length());
                    registerLoginIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_open));
                } else {
                    isLock = true;
                    registerLoginEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    registerLoginEtPassword.setSelection(registerLoginEtPassword.getText().length());
                    registerLoginIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_close));
                }
                break;
            case R.id.register_login_iv_validate_delete:
                registerLoginEtValidate.setText("");
                break;
            case R.id.register_login_iv_refresh_validate:
                // Reloads the captcha image in the background. The request carries the phone
                // number, so an empty username shows a toast instead.
                if (!TextUtils.isEmpty(username)) {
                    new ImageLoadTask().execute("http://m.app-server.example/kaptcha?phone_num=" + username);
                } else {
                    UIUtils.showToastCommon(mContext, "获取验证码异常,请重试");
                }
                break;
            case R.id.register_login_btn_commit:
                // Local checks run first. An empty password always blocks, and an empty captcha
                // blocks only while the captcha row is visible; either case shows a toast and
                // sends no request. When the row is hidden, validateCode is sent as whatever the
                // field holds.
                final String password = registerLoginEtPassword.getText().toString();
                final String validateCode = registerLoginEtValidate.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    UIUtils.showToastCommon(mContext, "请输入密码");
                    break;
                }
                if (registerLoginRelValidateCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(validateCode)) {
                    UIUtils.showToastCommon(mContext, "请输入验证码");
                    break;
                }
                // The listener runs when the response arrives. A null response is ignored, and
                // otherwise the code string selects one of the branches below.
                userEngin.login(username, password, validateCode, new Response.Listener<LoginResponseBean>() {
                    @Override
                    public void onResponse(LoginResponseBean response) {
                        if (response != null) {
                            // On success, every path stores the response with UserStatusController
                            // before navigating. With a borrowNid, the register screen and this
                            // one are closed and the investment detail opens. Without one, action
                            // "invite" or "redbag" also closes LoginActivity and opens the invite
                            // or reward screen. Any other action starts HomeActivity with that
                            // action, and this activity is not finished here.
                            if (response.code.equals("200")) {
                                if (!TextUtils.isEmpty(borrowNid)) {
                                    UserStatusController.saveUserInfo(mContext, response);
                                    ActivityCollector.finishActivity(RegisterActivity.class);
                                    finish();
                                    startActivity(InvestmentDetailActivity.getReturnIntent(mContext, borrowNid));
                                } else {
                                    if ("invite".equals(action)) {
                                        UserStatusController.saveUserInfo(mContext, response);
                                        ActivityCollector.finishActivity(RegisterActivity.class);
                                        ActivityCollector.finishActivity(LoginActivity.class);
                                        finish();
                                        startActivity(new Intent(mContext, AssetInviteFriendActivity.class));
                                    } else if ("redbag".equals(action)) {
                                        UserStatusController.saveUserInfo(mContext, response);
                                        ActivityCollector.finishActivity(RegisterActivity.class);
                                        ActivityCollector.finishActivity(LoginActivity.class);
                                        finish();
                                        startActivity(new Intent(mContext, AssetMyRewardActivity.class));
                                    } else {
                                        UserStatusController.saveUserInfo(mContext, response);
                                        startActivity(HomeActivity.getReturnIntent(mContext, action));
                                    }
                                }
                            } else if (response.code.equals("1501")) {
                                // For code 1501, the left button clears the password so the user
                                // can retry. The right button clears it and opens registration
                                // with the same action.
                                final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                                dialog.setContent("账号不存在\n请重新输入或注册新账号")
                                        .setButtonLeft("重新输入")
                                        .setButtonRight("注册账号")
                                        .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                            @Override
                                            public void excuteLeft() {
                                                registerLoginEtPassword.setText("");
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void excuteRight() {
                                                clearData();
                                                ActivityCollector.goRegister(mContext, action);
                                                dialog.dismiss();
                                            }
                                        }).show();
                            } else if (response.code.equals("1507")) {
                                // For code 1507, the left button only clears the password. The
                                // right button dials the support number with ACTION_CALL.
                                final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                                dialog.setContent("今日连续输错5次,账户已冻结\n如有问题,联系客服400-555-0100")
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
                                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4005550100"));
                                                // ACTION_CALL needs CALL_PHONE, so without that
                                                // permission a toast is shown and the dialog closes
                                                // without placing the call.
                                                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                                    UIUtils.showToastCommon(mContext, "您未开启拨打电话的权限或未插入SIM卡,请检查");
                                                    dialog.dismiss();
                                                    return;
                                                } else {
                                                    mContext.startActivity(intent);
                                                }
                                                dialog.dismiss();
                                            }
                                        }).show();
                            } else if (response.code.equals("1505")) {
                                // Code 1505 makes the captcha required from now on. Showing the
                                // row also changes the button rule in the password watcher, and a
                                // fresh image is requested.
                                registerLoginRelValidateCode.setVisibility(View.VISIBLE);
                                new ImageLoadTask().execute("http://m.app-server.example/kaptcha?phone_num=" + username);
                                if (response.code.equals("3")) {
                                    registerLoginRelValidateCode.setVisibility(View.VISIBLE);
                                    final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                                    dialog.setContent("密码错误\n请重新输入或找回密码")
                                            .setButtonLeft("重新输入")
                                            .setButtonRight("找回密码")
                                            .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                                @Override
                                                public void excuteLeft() {
                                                    isLock = false;
                                                    registerLoginEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                    registerLoginEtPassword.setSelection(registerLoginEtPassword.getText().length());
                                                    registerLoginIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_open));
                                                    registerLoginEtPassword.requestFocus();
                                                    new ImageLoadTask().execute("http://m.app-server.example/kaptcha?phone_num=" + username);
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void excuteRight() {
                                                    clearData();
                                                    ActivityCollector.goForgetPassword(mContext, action);
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                } else {
                                    // The dialog shows the remaining attempt count taken from
                                    // response.msg. Its retry button unmasks the password, focuses
                                    // it and requests a new captcha image. The other button clears
                                    // the password and opens forgot-password.
                                    final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                                    dialog.setContent("密码错误,今日还有" + response.msg + "次机会\n请重新输入或找回密码")
                                            .setButtonLeft("重新输入")
                                            .setButtonRight("找回密码")
                                            .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                                @Override
                                                public void excuteLeft() {
                                                    isLock = false;
                                                    registerLoginEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                    registerLoginEtPassword.setSelection(registerLoginEtPassword.getText().length());
                                                    registerLoginIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_open));
                                                    registerLoginEtPassword.requestFocus();
                                                    new ImageLoadTask().execute("http://m.app-server.example/kaptcha?phone_num=" + username);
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
                            } else if (response.code.equals("1502")) {
                                // Code 1502 shows the password-error dialog without a count and
                                // without revealing the captcha row.
                                final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                                dialog.setContent("密码错误\n请重新输入或找回密码")
                                        .setButtonLeft("重新输入")
                                        .setButtonRight("找回密码")
                                        .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                            @Override
                                            public void excuteLeft() {
                                                // Retry unmasks the password so the user can check
                                                // what was typed. isLock is set to false to keep the
                                                // eye toggle in step, and a new captcha image is
                                                // requested.
                                                isLock = false;
                                                registerLoginEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                registerLoginEtPassword.setSelection(registerLoginEtPassword.getText().length());
                                                registerLoginIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_open));
                                                registerLoginEtPassword.requestFocus();
                                                new ImageLoadTask().execute("http://m.app-server.example/kaptcha?phone_num=" + username);
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void excuteRight() {
                                                clearData();
                                                ActivityCollector.goForgetPassword(mContext, action);
                                                dialog.dismiss();
                                            }

                                        }).show();

                            } else if (response.code.equals("1506")) {
                                // For code 1506, the captcha row is shown and a new image is
                                // requested. The single button clears and focuses the captcha
                                // field and keeps the password.
                                registerLoginRelValidateCode.setVisibility(View.VISIBLE);
                                new ImageLoadTask().execute("http://m.app-server.example/kaptcha?phone_num=" + username);
                                final DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
                                dialog.setContent("图形验证码错误\n重新输入")
                                        .setButton("确定")
                                        .setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                                            @Override
                                            public void excuteLeft() {
                                                registerLoginEtValidate.setText("");
                                                registerLoginEtValidate.requestFocus();
                                                dialog.dismiss();
                                            }
                                        }).show();
                            } else {
                                // Any other code reloads the captcha image and shows the server's
                                // msg as-is.
                                new ImageLoadTask().execute("http://m.app-server.example/kaptcha?phone_num=" + username);
                                final DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
                                dialog.setContent(response.msg)
                                        .setButton("确定")
                                        .setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                                            @Override
                                            public void excuteLeft() {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                        }
                    }
                });

                break;
            case R.id.register_login_tv_forgetPassword:
                // Picks the goForgetPassword overload according to whether borrowNid was supplied;
                // action is passed in both cases.
                if (TextUtils.isEmpty(borrowNid)) {
                    ActivityCollector.goForgetPassword(mContext, action);
                } else {
                    ActivityCollector.goForgetPassword(mContext, borrowNid, action);
                }
                break;
        }
    }

    /**
     * 清空密码输入框
     */
    private void clearData() {
        // Setting empty text also fires the password watcher, which disables the commit button.
        registerLoginEtPassword.setText("");
    }

    /**
     * 1、隐藏软键盘
     */
    private void hideInputMethod() {
        // The password field's window token identifies the activity's window, so the keyboard is
        // hidden whichever field has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(registerLoginEtPassword.getWindowToken(), 0);
    }

    /**
     * 2、触摸当前Activity任意位置时隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so a tap on an empty
        // area closes the keyboard. The focused view and its window token are checked first
        // because hiding the keyboard needs an attached window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                hideInputMethod();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * doInBackground fetches the captcha image on a worker thread into the activity's bitmap field
     * and calls publishProgress. That runs onProgressUpdate on the UI thread, which shows the
     * image. On any exception nothing is published and the image view keeps its previous picture.
     * Every instance writes the same field, so an update shows whichever fetch stored its bitmap
     * last.
     */
    public class ImageLoadTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                // Only the first URL argument is used.
                String url = params[0];
                bitmap = GetNetImageUtil.getRequestInputStream2Bitmap(url);
                publishProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
            // A cancelled task leaves the image view untouched.
            if (!isCancelled()) {
                registerLoginIvValidate.setImageBitmap(bitmap);
            }
        }
    }

}
