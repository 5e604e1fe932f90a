/*
 * Runs the sign-up screen. It collects a phone number, a password and an optional invitation code,
 * enables the commit button only when both required fields are filled and the agreement box is
 * ticked, and validates the input when the button is pressed. onCreate must inflate the layout and
 * inject the views before the init methods run, because they all dereference the injected fields.
 * Valid input is sent to UserEngin.getstatusByname, and the response code picks the next screen: a
 * verification step or a login step. The intent's action and optional borrowNid are passed on to
 * whichever screen follows.
 */
package com.gs.mami.ui.activity.login;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.login.GetstatusBynameResponseBean;
import com.gs.mami.control.ActivityCollector;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.inface.base.EditFoucuseChangeListener;
import com.gs.mami.inface.base.EditTextChangeListener;
import com.gs.mami.inface.expand.EditTextChangePhoneListener;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.activity.webview.WebViewBaseActivity;
import com.gs.mami.ui.view.dialog.DialogNoTitleOneButton;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.Regutils;

public class RegisterActivity extends BaseActivity {
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.register_et_username)
    EditText registerEtUsername;
    @InjectView(R.id.register_iv_username_delete)
    ImageView registerIvUsernameDelete;
    @InjectView(R.id.register_et_password)
    EditText registerEtPassword;
    @InjectView(R.id.register_iv_password_delete)
    ImageView registerIvPasswordDelete;
    @InjectView(R.id.register_cb_agreement)
    CheckBox registerCbAgreement;
    @InjectView(R.id.register_tv_agreement)
    TextView registerTvAgreement;
    @InjectView(R.id.register_btn_commit)
    Button registerBtnCommit;
    @InjectView(R.id.register_tv_login)
    TextView registerTvLogin;
    @InjectView(R.id.register_iv_password_eye)
    ImageView registerIvPasswordEye;
    @InjectView(R.id.register_et_invitation)
    EditText registerEtInvitation;
    @InjectView(R.id.register_iv_invitation_delete)
    ImageView registerIvInvitationDelete;
    /**
     * Separator removed from the phone text before validation. replaceAll treats it as a regex,
     * and a single-space pattern strips every space in the text.
     */
    private String addString = " ";
    private String phoneNumber;
    private String password;
    private String inviteCode;

    /**
     * Starts false. The eye icon flips it, and the password-format error dialog resets it to false
     * while showing the text in plain form.
     */
    private boolean isLock = false;//密码是否隐藏

    /**
     * Read from the launching intent in initData and passed unchanged to the next screen. A
     * non-empty borrowNid selects the intent-builder overloads that carry it.
     */
    private String action;
    private String borrowNid;
    /**
     * Obtained from BeanFactory in onCreate; used only for the account-status lookup on commit.
     */
    private UserEngin userEngin;

    @Override
    protected void onCreate() {
        // The layout must be set before ButterKnife.inject, or the required view lookups find
        // nothing and fail.
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);
        userEngin = BeanFactory.getImpl(UserEngin.class, mContext);
        SystemBarUtil.setSystemBar(this);
        initView();
        initData();
        initListener();
        setEditTextChange();
    }

    private void initView() {
        tvTitle.setText("注册");
    }

    private void initData() {
        action = getIntent().getAction();
        borrowNid = getIntent().getStringExtra("borrowNid");
        registerTvAgreement.setText("我已阅读并同意《蚂米用户服务协议》");
        Spannable span = new SpannableString(registerTvAgreement.getText());
        // The span starts at index 7, which is the opening 《 of the seventeen-character text, and
        // ends at its length, 17. Only the ten-character bracketed agreement title is coloured
        // orange-red; the leading phrase keeps the default colour.
        span.setSpan(new ForegroundColorSpan(Color.rgb(0xFF, 0x50, 0x00)), 7, registerTvAgreement.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        registerTvAgreement.setText(span);
    }

    private void setEditTextChange() {
        // Each input gets a focus listener and a text listener tied to its delete icon. The
        // overriding listeners call super first so the base behaviour still runs before the button
        // logic.
        registerEtUsername.setOnFocusChangeListener(new EditFoucuseChangeListener(registerIvUsernameDelete));
        registerEtUsername.addTextChangedListener(new EditTextChangePhoneListener(registerIvUsernameDelete, registerEtUsername) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String contents = s.toString();
                int length = contents.length();
                // When the phone field has text, the button is enabled only if the password is
                // also non-empty and the agreement is checked. If either is missing, the button's
                // current state is left unchanged.
                if (length > 0) {
                    if (registerEtPassword.getText().toString().length() > 0 && registerCbAgreement.isChecked()) {
                        registerBtnCommit.setEnabled(true);
                        registerBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                    }
                } else {
                    registerBtnCommit.setEnabled(false);
                    registerBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);
                }
            }
        });
        registerEtPassword.setOnFocusChangeListener(new EditFoucuseChangeListener(registerIvPasswordDelete));
        registerEtPassword.addTextChangedListener(new EditTextChangeListener(registerIvPasswordDelete) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String contents = s.toString();
                int length = contents.length();
                // Same rule as the phone listener, with the roles of the two fields swapped.
                if (length > 0) {
                    if (registerEtUsername.getText().toString().length() > 0 && registerCbAgreement.isChecked()) {
                        registerBtnCommit.setEnabled(true);
                        registerBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                    }
                } else {
                    registerBtnCommit.setEnabled(false);
                    registerBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);
                }
            }

        });

        registerEtInvitation.setOnFocusChangeListener(new EditFoucuseChangeListener(registerIvInvitationDelete));
        // The invitation code is optional, so its listener does not touch the commit button.
        registerEtInvitation.addTextChangedListener(new EditTextChangeListener(registerIvInvitationDelete));

    }

    /**
     * No borrowNid extra is set, so initData reads null. TextUtils.isEmpty treats null as empty,
     * so the commit flow uses the overloads without borrowNid.
     */
    public static Intent getReturnIntent(Context context, String action) {
        Intent intent = new Intent(context, RegisterActivity.class);

        intent.setAction(action);
        return intent;
    }

    public static Intent getReturnIntent(Context context, String borrowNid, String action) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.setAction(action);
        // The key must match the one initData reads, or borrowNid arrives null.
        intent.putExtra("borrowNid", borrowNid);
        return intent;
    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        registerIvUsernameDelete.setOnClickListener(this);
        registerIvPasswordDelete.setOnClickListener(this);
        registerIvInvitationDelete.setOnClickListener(this);
        registerIvPasswordEye.setOnClickListener(this);
        registerTvAgreement.setOnClickListener(this);
        registerBtnCommit.setOnClickListener(this);
        registerTvLogin.setOnClickListener(this);
        // Ticking the box applies the same three-condition check as the text listeners. Unticking
        // it always disables the button.
        registerCbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (registerEtUsername.getText().toString().length() > 0 && registerEtPassword.getText().toString().length() > 0) {
                        registerBtnCommit.setEnabled(true);
                        registerBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                    }
                } else {
                    registerBtnCommit.setEnabled(false);
                    registerBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);
                }
            }
        });
    }

    @TargetApi(21)
    @Override
    public void onClick(View view) {
        // A single handler serves every view registered in initListener, dispatched by view id.
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.register_iv_username_delete:
                registerEtUsername.setText("");
                break;
            case R.id.register_iv_password_delete:
                registerEtPassword.setText("");
                break;
            case R.id.register_iv_password_eye:
                // isLock true means the password is currently masked. Tapping switches it to plain
                // text and shows the open-eye icon; the else branch does the reverse.
                if (isLock) {
                    isLock = false;
                    registerEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moves the cursor back to the end of the text after the display mode changes.
                    registerEtPassword.setSelection(registerEtPassword.getText().length());
                    registerIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_open));
                } else {
                    isLock = true;
                    registerEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    registerEtPassword.setSelection(registerEtPassword.getText().length());
                    registerIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_close));
                }
                break;
            case R.id.register_iv_invitation_delete:
                registerEtInvitation.setText("");
                break;
            case R.id.register_tv_agreement:
                startActivity(WebViewBaseActivity.getAcIntent(mContext, "http://m.app.example/protocol?type=1"));
                break;
            case R.id.register_btn_commit:
                // For example, "138 0013 8000" becomes "13800138000" before the empty check and
                // the format check.
                phoneNumber = registerEtUsername.getText().toString().replaceAll(addString, "");
                if (TextUtils.isEmpty(phoneNumber)) {
                    UIUtils.showToastCommon(mContext, "请输入手机号");
                    break;
                }
                password = registerEtPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    UIUtils.showToastCommon(mContext, "请输入密码");
                    break;
                }
                inviteCode = registerEtInvitation.getText().toString();
                Log.e("yaoqingma", "输入的邀请码 = " + inviteCode);
                // An empty code skips these checks. A non-empty code must start with F or f, pass
                // Regutils.checkFm, and be exactly six characters long. "F12345" has the right
                // prefix and length, while "G12345" and "F1234" are rejected with a toast.
                if (!TextUtils.isEmpty(inviteCode)) {
                    if (inviteCode.startsWith("F") || inviteCode.startsWith("f")) {
                        if (!Regutils.checkFm(inviteCode) || inviteCode.length() != 6) {
                            UIUtils.showToastCommon(mContext, "邀请码输入有误,请重新输入");
                            break;
                        }
                    } else {
                        UIUtils.showToastCommon(mContext, "邀请码输入有误,请重新输入");
                        break;
                    }
                }
                // The agreement is checked again here, so the commit path stops with a toast
                // whenever the box is unticked.
                if (!registerCbAgreement.isChecked()) {
                    UIUtils.showToastCommon(mContext, "请同意《蚂米用户服务协议》");
                    break;
                }
                Log.e("shoujihao", " 手机号 " + phoneNumber);
                // The phone format is checked first, then the password format. The server lookup
                // runs only after both pass, and each failure shows its own dialog.
                if (Regutils.checkPhone(phoneNumber)) {
                    if (Regutils.checkPass(password)) {
                        userEngin.getstatusByname(phoneNumber, new Response.Listener<GetstatusBynameResponseBean>() {
                            @Override
                            public void onResponse(GetstatusBynameResponseBean response) {
                                if (response != null) {
                                    // Code "1501" leads to RegisterValidateActivity with the phone
                                    // number, password and invitation code. Code "200" leads to
                                    // RegisterLoginActivity with the phone number only. A null
                                    // response or any other code does nothing, and the user stays
                                    // on this screen.
                                    if (response.code.equals("1501")) {//注册
                                        // An empty or null borrowNid selects the overload without
                                        // it, so the next screen gets only the action.
                                        if (TextUtils.isEmpty(borrowNid)) {
                                            startActivity(RegisterValidateActivity.getReturnIntent(mContext, phoneNumber, password, inviteCode, action));
                                        } else {
                                            startActivity(RegisterValidateActivity.getReturnIntent(mContext, phoneNumber, password, inviteCode, borrowNid, action));
                                        }
                                    } else if (response.code.equals("200")) {//登录
                                        if (TextUtils.isEmpty(borrowNid)) {
                                            startActivity(RegisterLoginActivity.getReturnIntent(mContext, phoneNumber, action));
                                        } else {
                                            startActivity(RegisterLoginActivity.getReturnIntent(mContext, phoneNumber, borrowNid, action));
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        // The dismiss handler unmasks the password, focuses the field and moves
                        // the cursor to the end. It also resets isLock and the eye icon so they
                        // match the plain-text display.
                        DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
                        dialog.setContent("密码格式错误、请输入6-20位\n数字、英文、符号\n至少两种以上组合")
                                .setButton("确定")
                                .setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                                    @Override
                                    public void excuteLeft() {
                                        isLock = false;
                                        registerEtPassword.requestFocus();
                                        registerEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                        registerEtPassword.setSelection(registerEtPassword.getText().length());
                                        registerIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_open));
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                } else {
                    // The dismiss handler clears the phone field, and the text listener then
                    // disables the commit button.
                    DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
                    dialog.setContent("手机号码错误重新输入")
                            .setButton("确定")
                            .setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                                @Override
                                public void excuteLeft() {
                                    registerEtUsername.setText("");
                                    dialog.dismiss();
                                }
                            }).show();
                }


                break;
            case R.id.register_tv_login:
                // Switches to the login flow and passes the same action on.
                ActivityCollector.goLogin(mContext, action);
                break;
        }
    }

    /**
     * Empties only the phone field; the password and invitation fields keep their text.
     */
    private void clearData() {
        registerEtUsername.setText("");
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // All the inputs share this activity's window, so the phone field's token hides the
        // keyboard whichever input has focus.
        imm.hideSoftInputFromWindow(registerEtUsername.getWindowToken(), 0);
    }

    //    点空白处隐藏输入法
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives touches that no view consumed, so this runs on taps
        // outside the inputs. The keyboard is hidden only on ACTION_DOWN and only when a focused
        // view with a window token exists. The event then goes to default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (RegisterActivity.this.getCurrentFocus() != null
                    && RegisterActivity.this.getCurrentFocus().getWindowToken() != null) {
                hideInputMethod();
            }
        }
        return super.onTouchEvent(event);
    }


}
