/*
 * Lets the signed-in user change the login password using three fields: current, new and
 * confirmation. Text listeners enable the confirm button only while all three fields are
 * non-empty, and disable it when any one of them is emptied. On press, updatePassword checks the
 * new password's format with Regutils.checkPass, then checks that it equals the confirmation, and
 * only then sends the change through userEngin for BaseApplication.mUserName. Server code "200"
 * closes the screen, "1502" sends the user back to the current-password field, and any other code
 * shows the server's message. The action from the launching intent is passed on to the
 * forgot-password flow.
 */
package com.gs.mami.ui.activity.more;

import android.content.Context;
import android.content.Intent;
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
import com.gs.mami.bean.user.ResetPasswordBean;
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
import com.nonobank.common.utils.Regutils;

/**
 * 页面功能描述：修改登录密码页面
 */
public class UpdatePasswordActivity extends BaseActivity {
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.update_password_et_oldPassword)
    EditText updatePasswordEtOldPassword;
    @InjectView(R.id.update_password_iv_oldPassword_delete)
    ImageView updatePasswordIvOldPasswordDelete;
    @InjectView(R.id.update_password_et_newPassword)
    EditText updatePasswordEtNewPassword;
    @InjectView(R.id.update_password_iv_newPassword_delete)
    ImageView updatePasswordIvNewPasswordDelete;
    @InjectView(R.id.update_password_et_confirm)
    EditText updatePasswordEtConfirm;
    @InjectView(R.id.update_password_iv_confirm_delete)
    ImageView updatePasswordIvConfirmDelete;
    @InjectView(R.id.update_password_btn_confirm)
    Button updatePasswordBtnConfirm;
    @InjectView(R.id.update_password_tv_forgetPassword)
    TextView updatePasswordTvForgetPassword;
    private String action;
    private UserEngin userEngin;

    /**
     * Builds an intent that opens this screen carrying action; initData reads that action back
     * from getIntent().
     */
    public static Intent getReturnIntent(Context context, String action) {
        Intent returnIntent = new Intent(context, UpdatePasswordActivity.class);
        returnIntent.setAction(action);
        return returnIntent;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_update_password);

        ButterKnife.inject(this);

        // userEngin must be set here, before any click can reach updatePassword.
        userEngin = BeanFactory.getImpl(UserEngin.class, mContext);

        SystemBarUtil.setSystemBar(this);

        initView();

        initData();

        initListener();

        setTextChange();
    }

    /*
     * 初始化界面
     */
    private void initView() {
        tvTitle.setText("修改登录密码");
    }

    /*
     * 初始化数据
     */
    private void initData() {
        // action is whatever the launching intent carried, possibly null, and is passed on
        // unchanged to goForgetPassword.
        action = getIntent().getAction();
    }

    /*
     * 初始化监听
     */
    private void initListener() {
        // All six clickable views are handled by the onClick override below.
        ivFinish.setOnClickListener(this);
        updatePasswordIvOldPasswordDelete.setOnClickListener(this);
        updatePasswordIvNewPasswordDelete.setOnClickListener(this);
        updatePasswordIvConfirmDelete.setOnClickListener(this);
        updatePasswordBtnConfirm.setOnClickListener(this);
        updatePasswordTvForgetPassword.setOnClickListener(this);
    }

    /*
     * 设置文本监听
     */
    private void setTextChange() {
        updatePasswordEtOldPassword.setOnFocusChangeListener(new EditFoucuseChangeListener(updatePasswordIvOldPasswordDelete));
        // The super call runs EditTextChangeListener's own handling for the delete icon it was
        // given before the button rule below.
        updatePasswordEtOldPassword.addTextChangedListener(new EditTextChangeListener(updatePasswordIvOldPasswordDelete) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String contents = s.toString();
                int length = contents.length();
                // Enabling requires the other two fields to be non-empty as well, but disabling
                // needs only this field to be empty. Example: if new is empty, typing into old
                // leaves the button as it was, and clearing old disables it.
                if (length > 0) {
                    if (!updatePasswordEtNewPassword.getText().toString().isEmpty() && !updatePasswordEtConfirm.getText().toString().isEmpty()) {
                        updatePasswordBtnConfirm.setEnabled(true);
                        updatePasswordBtnConfirm.setBackgroundResource(R.drawable.share_orange_radius);
                    }
                } else {
                    updatePasswordBtnConfirm.setEnabled(false);
                    updatePasswordBtnConfirm.setBackgroundResource(R.drawable.share_orange_radius_default);
                }
            }
        });

        updatePasswordEtNewPassword.setOnFocusChangeListener(new EditFoucuseChangeListener(updatePasswordIvNewPasswordDelete));
        // Same rule as the old-password watcher, with the other two fields being old and confirm.
        updatePasswordEtNewPassword.addTextChangedListener(new EditTextChangeListener(updatePasswordIvNewPasswordDelete) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String contents = s.toString();
                int length = contents.length();
                if (length > 0) {
                    if (!updatePasswordEtOldPassword.getText().toString().isEmpty() && !updatePasswordEtConfirm.getText().toString().isEmpty()) {
                        updatePasswordBtnConfirm.setEnabled(true);
                        updatePasswordBtnConfirm.setBackgroundResource(R.drawable.share_orange_radius);
                    }
                } else {
                    updatePasswordBtnConfirm.setEnabled(false);
                    updatePasswordBtnConfirm.setBackgroundResource(R.drawable.share_orange_radius_default);
                }
            }
        });

        updatePasswordEtConfirm.setOnFocusChangeListener(new EditFoucuseChangeListener(updatePasswordIvConfirmDelete));
        // Same rule again, with the other two fields being new and old.
        updatePasswordEtConfirm.addTextChangedListener(new EditTextChangeListener(updatePasswordIvConfirmDelete) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String contents = s.toString();
                int length = contents.length();
                if (length > 0) {
                    if (!updatePasswordEtNewPassword.getText().toString().isEmpty() && !updatePasswordEtOldPassword.getText().toString().isEmpty()) {
                        updatePasswordBtnConfirm.setEnabled(true);
                        updatePasswordBtnConfirm.setBackgroundResource(R.drawable.share_orange_radius);
                    }
                } else {
                    updatePasswordBtnConfirm.setEnabled(false);
                    updatePasswordBtnConfirm.setBackgroundResource(R.drawable.share_orange_radius_default);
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
            case R.id.update_password_iv_oldPassword_delete:
                // Emptying the field fires its text watcher with length 0, which disables the
                // confirm button.
                updatePasswordEtOldPassword.setText("");
                break;
            case R.id.update_password_iv_newPassword_delete:
                updatePasswordEtNewPassword.setText("");
                break;
            case R.id.update_password_iv_confirm_delete:
                updatePasswordEtConfirm.setText("");
                break;
            case R.id.update_password_btn_confirm:
                updatePassword();
                break;
            case R.id.update_password_tv_forgetPassword:
                ActivityCollector.goForgetPassword(mContext, action);
                break;
        }
    }

    /*
     * 确认修改密码
     */
    private void updatePassword() {
        // Checks run in a fixed order: format of the new password, then whether it matches the
        // confirmation, then the server. The current password is checked only by the server.
        final String oldPassword = updatePasswordEtOldPassword.getText().toString();
        final String newPassword = updatePasswordEtNewPassword.getText().toString();
        final String confirmPassword = updatePasswordEtConfirm.getText().toString();
        if (!Regutils.checkPass(newPassword)) {
            DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
            dialog.setContent("新密码格式错误，请输入6-20位\n数字、英文、符号\n至少两种以上组合")
                    .setButton("确定").setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                @Override
                public void excuteLeft() {
                    // Returns focus to the new-password field with the caret at its end. It also
                    // empties the confirmation, so the user has to retype it, and its watcher
                    // disables the button.
                    updatePasswordEtNewPassword.requestFocus();
                    updatePasswordEtNewPassword.setSelection(newPassword.length());
                    updatePasswordEtConfirm.setText("");
                    dialog.dismiss();
                }
            }).show();
        } else {
            // String.equals is exact and case-sensitive, so "Abc123" and "abc123" count as
            // different.
            if (!newPassword.equals(confirmPassword)) {
                DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
                dialog.setContent("新密码两次输入不一致，\n请重新输入")
                        .setButton("确定").setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                    @Override
                    public void excuteLeft() {
                        updatePasswordEtConfirm.requestFocus();
                        updatePasswordEtConfirm.setSelection(confirmPassword.length());
                        dialog.dismiss();
                    }
                }).show();
            } else {
                // The request goes out only when both local checks pass; the account is the global
                // mUserName, not a field on this screen.
                userEngin.resetPasswordInMore(BaseApplication.mUserName, oldPassword, newPassword, confirmPassword, new Response.Listener<ResetPasswordBean>() {
                    @Override
                    public void onResponse(ResetPasswordBean response) {
                        if (response != null) {
                            // Code "200" counts as success: a toast is shown and the screen
                            // closes.
                            if (response.code.equals("200")) {
                                UIUtils.showToastCommon(mContext, "登录密码修改成功");
                                finish();
                            } else {
                                //当前密码错误
                                if (response.code.equals("1502")) {
                                    DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
                                    dialog.setContent("当前密码错误，请重新输入")
                                            .setButton("确定").setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                                        @Override
                                        public void excuteLeft() {
                                            // The current password text is kept, and the caret is
                                            // placed at its end so the user can correct it.
                                            updatePasswordEtOldPassword.requestFocus();
                                            updatePasswordEtOldPassword.setSelection(oldPassword.length());
                                            dialog.dismiss();
                                        }
                                    }).show();
                                } else {
                                    // Any code other than 200 or 1502 shows the server's own
                                    // message.
                                    UIUtils.showToastCommon(mContext, response.msg);
                                }
                            }
                        } else {
                            // A null response is reported as a network problem.
                            UIUtils.showToastCommon(mContext, "网络异常,请稍后重试");
                        }
                    }
                });
            }
        }
    }

    /**
     * 隐藏输入法
     */
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any of the three fields' window tokens would work, because they all share this
        // activity's window.
        imm.hideSoftInputFromWindow(updatePasswordEtOldPassword.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed, so tapping an empty
        // area hides the keyboard while a view holds focus; the null checks cover the case where
        // nothing has focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            hideInputMethod();
        }
        // Returns the superclass result, so the default touch handling is unchanged.
        return super.onTouchEvent(event);
    }
}
