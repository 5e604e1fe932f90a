/*
 * Lets a user who has passed validation choose a new login password, sends it to the server and
 * routes back to login. onCreate binds the views, reads the username, validation value, optional
 * borrowNid and action from the launching intent, then wires the listeners. The text watcher
 * enables the commit button only while the field has text, and the eye icon toggles masking,
 * tracked by isLock. Commit strips spaces, rejects anything shorter than six characters with a
 * dialog, and otherwise calls resetPassword. On code "200" it clears this user's saved gesture
 * data and opens login, first finishing the other login-related screens when borrowNid is set.
 */
package com.gs.mami.ui.activity.login;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.gs.mami.bean.login.ResetPasswordResponseBean;
import com.gs.mami.control.ActivityCollector;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.inface.base.EditFoucuseChangeListener;
import com.gs.mami.inface.base.EditTextChangeListener;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.ui.view.dialog.DialogNoTitleOneButton;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;

public class SetPasswordActivity extends BaseActivity {
    private String action;
    private UserEngin userEngin;
    private String username;
    private String validate;
    private String borrowNid;
    /**
     * Passed as a regular expression to replaceAll on commit; a single space matches every space,
     * so "ab c 123" is sent as "abc123".
     */
    private String addString = " ";

    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.set_password_et_password)
    EditText setPasswordEtPassword;
    @InjectView(R.id.set_password_iv_password_delete)
    ImageView setPasswordIvPasswordDelete;
    @InjectView(R.id.set_password_iv_password_eye)
    ImageView setPasswordIvPasswordEye;
    @InjectView(R.id.set_password_btn_commit)
    Button setPasswordBtnCommit;

    /**
     * Leaves borrowNid out, so initData reads it as null and a successful reset takes the plain
     * login path, which keeps this screen open.
     */
    public static Intent getReturnIntent(Context context, String username, String validate, String action) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("validate", validate);
        intent.setAction(action);
        return intent;
    }

    /**
     * Adds borrowNid, so a successful reset finishes the other login screens and this one before
     * opening login with borrowNid.
     */
    public static Intent getReturnIntent(Context context, String username, String validate, String borrowNid, String action) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("validate", validate);
        intent.putExtra("borrowNid", borrowNid);
        intent.setAction(action);
        return intent;
    }

    @Override
    protected void onCreate() {
        // The layout must be set before ButterKnife.inject, because the views are looked up in the
        // inflated content.
        setContentView(R.layout.activity_set_password);
        ButterKnife.inject(this);
        userEngin = BeanFactory.getImpl(UserEngin.class, mContext);
        SystemBarUtil.setSystemBar(this);
        initView();
        // initData reads the intent values that the commit handler later sends and forwards to
        // LoginActivity.
        initData();
        setEditTextChange();
        initListener();
    }

    private void initView() {
        tvTitle.setText("重置登录密码");
    }

    private void initData() {
        action = getIntent().getAction();
        username = getIntent().getStringExtra("username");
        validate = getIntent().getStringExtra("validate");
        borrowNid = getIntent().getStringExtra("borrowNid");
    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        setPasswordBtnCommit.setOnClickListener(this);
        setPasswordIvPasswordEye.setOnClickListener(this);
        setPasswordIvPasswordDelete.setOnClickListener(this);
    }

    private void setEditTextChange() {
        setPasswordEtPassword.setOnFocusChangeListener(new EditFoucuseChangeListener(setPasswordIvPasswordDelete));
        // The delete icon is handed to both the focus listener and this watcher; the super call
        // runs the base watcher's own handling before the button state changes.
        setPasswordEtPassword.addTextChangedListener(new EditTextChangeListener(setPasswordIvPasswordDelete) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String contents = s.toString();
                int length = contents.length();
                // Even one character enables the button; the six-character minimum is only checked
                // when commit is pressed.
                if (length > 0) {
                    setPasswordBtnCommit.setEnabled(true);
                    setPasswordBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                } else {
                    setPasswordBtnCommit.setEnabled(false);
                    setPasswordBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);
                }
            }
        });
    }

    /**
     * True means the field is masked; it starts false, so the first tap on the eye masks the field
     * whatever the layout set.
     */
    private boolean isLock = false;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.set_password_iv_password_delete://清除密码
                setPasswordEtPassword.setText("");
                break;
            case R.id.set_password_iv_password_eye://密码闭眼睛
                if (isLock == true) {
                    isLock = false;
                    setPasswordEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // setSelection puts the cursor back at the end after the transformation
                    // changes, in both branches.
                    setPasswordEtPassword.setSelection(setPasswordEtPassword.getText().length());
                    setPasswordIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_open));
                } else {
                    isLock = true;
                    setPasswordEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    setPasswordEtPassword.setSelection(setPasswordEtPassword.getText().length());
                    setPasswordIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_close));
                }
                break;
            case R.id.set_password_btn_commit://确定按钮
                // Spaces are removed before every check, so "12 345" counts as 5 characters and
                // shows the format dialog.
                String password = setPasswordEtPassword.getText().toString().replaceAll(addString, "");
                // Input made only of spaces becomes empty here and falls through to the "enter a
                // new password" toast.
                if (password != null && !password.equals("")) {
                    // Only the lower bound is tested on the client: 5 characters shows the dialog,
                    // 6 sends the request.
                    if (password.length() < 6) {
                        final DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
                        dialog.setContent("密码格式错误、请输入6-20位\n数字、英文、符号\n至少两种以上组合")
                                .setButton("确定")
                                .setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                                    @Override
                                    public void excuteLeft() {
                                        // Closing the dialog unmasks the field, focuses it and
                                        // puts the cursor at the end, so the user can see and
                                        // correct what was typed.
                                        isLock = false;
                                        setPasswordEtPassword.requestFocus();
                                        setPasswordEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                        setPasswordEtPassword.setSelection(setPasswordEtPassword.getText().length());
                                        setPasswordIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_open));
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        // Only a success listener is passed; Volley delivers the response on the
                        // main thread, so the views can be updated in the callback.
                        userEngin.resetPassword(username, validate, password, new Response.Listener<ResetPasswordResponseBean>() {
                            @Override
                            public void onResponse(ResetPasswordResponseBean response) {
                                if (response != null) {
                                    if (response.code.equals("200")) {
                                        // The password has changed, so this user's stored gesture
                                        // data and the in-memory login state are reset before
                                        // login is shown again.
                                        clearGestrue(username);
                                        // A null or empty borrowNid opens login without closing
                                        // anything; otherwise the other login screens and this one
                                        // are finished first.
                                        if (TextUtils.isEmpty(borrowNid)) {
                                            startActivity(LoginActivity.getReturnIntent(mContext, username, action));
                                        } else {
                                            //关闭其他页面
                                            ActivityCollector.finishActivity(LoginActivity.class);
                                            ActivityCollector.finishActivity(ForgetPasswordActivity.class);
                                            ActivityCollector.finishActivity(ForgetPasswordValidateActivity.class);
                                            // finish does not stop this method, so the
                                            // startActivity below still runs through mContext.
                                            finish();
                                            //进入登录页面
                                            startActivity(LoginActivity.getReturnIntent(mContext,borrowNid,username,action));
                                        }
                                    } else if (response.code.equals("1535")) {
                                        UIUtils.showToastCommon(mContext, response.msg);
                                    } else if (response.code.equals("1501")) {
                                        UIUtils.showToastCommon(mContext, response.msg);
                                    }
                                    // Runs after the branches for any non-null response, including
                                    // code 200, so the server message is always shown.
                                    UIUtils.showToastCommon(mContext, response.msg);
                                }
                            }
                        });
                    }
                } else {
                    UIUtils.showToastCommon(mContext, "请输入新密码");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 清除当前用户手势
     */
    private void clearGestrue(String username) {
        BaseApplication.mLoginState = false;
        // Each key is suffixed with the username, so only this user's entries change; the
        // gesture_wrong entry is set to 5 and the stored gesture string is emptied.
        PreferencesUtils.putLong(mContext, "gesture_wrong" + username, 5L);
        PreferencesUtils.putBoolean(mContext, "is_existence_gesture" + username, false);
        PreferencesUtils.putString(mContext, "gesture_string" + username, "");
        PreferencesUtils.putBoolean(mContext, "is_first_login_gesture" + username, false);
    }

    /**
     * 隐藏输入法
     */
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(setPasswordEtPassword.getWindowToken(), 0);
    }

    /**
     * 隐藏键盘事件监听
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach here; on ACTION_DOWN the keyboard is
        // hidden when a focused view has a window token.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            hideInputMethod();
        }
        return super.onTouchEvent(event);
    }
}
