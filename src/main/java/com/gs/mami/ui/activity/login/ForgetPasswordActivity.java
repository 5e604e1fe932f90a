/*
 * A screen that starts password recovery from a phone number. The next button is enabled only
 * while the field holds at least one character. On tap, the spaces are stripped from the input and
 * it is sent to userEngin.getstatusByname. A response code of "200" closes this screen and opens
 * ForgetPasswordValidateActivity with the phone number, the incoming intent action and, when
 * present, borrowNid. Any other code shows a dialog that offers to clear the field or go to
 * registration. onCreate injects the views before anything touches the view fields.
 */
package com.gs.mami.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.gs.mami.bean.login.GetstatusBynameResponseBean;
import com.gs.mami.control.ActivityCollector;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.inface.base.EditFoucuseChangeListener;
import com.gs.mami.inface.expand.EditTextChangePhoneListener;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.view.dialog.DialogNoTitleDoubleButton;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;

/** 忘记密码 */
public class ForgetPasswordActivity extends BaseActivity {
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.forget_password_et_username)
    EditText forgetPasswordEtUsername;
    @InjectView(R.id.forget_password_iv_username_delete)
    ImageView forgetPasswordIvUsernameDelete;
    @InjectView(R.id.forget_password_tv_showUsername)
    TextView forgetPasswordTvShowUsername;
    @InjectView(R.id.forget_password_btn_next)
    Button forgetPasswordBtnNext;
    private UserEngin userEngin;
    private String action;  //intent的action,用于返回当前页面
    private String borrowNid;//intent的extra,借款id
    /**
     * replaceAll reads this as a regex, and a single space matches literally, so input "138 0000
     * 0000" is sent as "13800000000".
     */
    private String addString = " ";

    /**
     * 跳转页面
     *
     * @param context context
     * @param action  类型标志,用于页面跳转返回
     */
    public static Intent getReturnIntent(Context context, String action) {
        // No borrowNid extra is added, so initData reads null and the no-borrowNid branch is taken
        // after a successful lookup.
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.setAction(action);
        return intent;
    }

    /**
     * 跳转页面
     *
     * @param context   context
     * @param borrowNid 借款id
     * @param action    类型标志,用于页面跳转返回
     */
    public static Intent getReturnIntent(Context context, String borrowNid, String action) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.setAction(action);
        // This key must match the one read by getStringExtra in initData.
        intent.putExtra("borrowNid", borrowNid);
        return intent;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_forget_pwssword);
        // Must follow setContentView, because the views are looked up in the inflated layout. It
        // must also come before initView and the listener setup, which dereference the injected
        // fields.
        ButterKnife.inject(this);
        // Set before initListener, so userEngin already exists by the time any click reaches
        // getstatusByname.
        userEngin = BeanFactory.getImpl(UserEngin.class, mContext);
        SystemBarUtil.setSystemBar(this);
        initView();
        initData();
        setEditTextChange();
        initListener();
    }

    private void initView() {
        tvTitle.setText("忘记密码");
    }

    private void initData() {
        // The action may be null. It is stored only so it can be passed unchanged to the
        // validation or registration screen.
        action = getIntent().getAction();
        borrowNid = getIntent().getStringExtra("borrowNid");
    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        forgetPasswordBtnNext.setOnClickListener(this);
        forgetPasswordIvUsernameDelete.setOnClickListener(this);
    }

    /** 监听用户输入 */
    private void setEditTextChange() {
        forgetPasswordEtUsername.setOnFocusChangeListener(new EditFoucuseChangeListener(forgetPasswordIvUsernameDelete));
        forgetPasswordEtUsername.addTextChangedListener(new EditTextChangePhoneListener(forgetPasswordIvUsernameDelete, forgetPasswordEtUsername) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The parent listener's handling runs first, and then this override adds the
                // mirror text and the button state.
                super.onTextChanged(s, start, before, count);
                String phone = s.toString();
                int size = phone.length();
                // Only the length is checked, so a lone space (size 1) enables the button. A click
                // then strips that space to "" and shows the "请输入手机号" toast.
                if (size > 0) {
                    forgetPasswordTvShowUsername.setVisibility(View.VISIBLE);
                    forgetPasswordBtnNext.setEnabled(true);
                    forgetPasswordBtnNext.setBackgroundResource(R.drawable.share_orange_radius);
                } else {
                    forgetPasswordTvShowUsername.setVisibility(View.GONE);
                    forgetPasswordBtnNext.setEnabled(false);
                    forgetPasswordBtnNext.setBackgroundResource(R.drawable.share_orange_radius_default);
                }
                // This runs in both branches, so the mirror text is emptied whenever the field
                // becomes empty.
                forgetPasswordTvShowUsername.setText(phone);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish://返回
                finish();
                break;
            case R.id.forget_password_iv_username_delete://清除手机号码
                // Setting empty text fires onTextChanged above, which hides the mirror and
                // disables the next button.
                forgetPasswordEtUsername.setText("");
                break;
            case R.id.forget_password_btn_next://下一步
                final String phone = forgetPasswordEtUsername.getText().toString().replaceAll(addString, "");
                // The empty check catches input that consisted only of spaces, which the button
                // state alone lets through.
                if (phone == null || phone.equals("")) {
                    UIUtils.showToastCommon(mContext, "请输入手机号");
                    return;
                }
                // The listener runs later, when the lookup responds. phone is final so that the
                // callback can reuse it.
                userEngin.getstatusByname(phone, new Response.Listener<GetstatusBynameResponseBean>() {
                    @Override
                    public void onResponse(GetstatusBynameResponseBean response) {
                        // A null response is ignored and leaves the screen as it is.
                        if (response != null) {
                            if (response.code.equals("200")) {//跳转到忘记密码验证页
                                // This screen is finished before the next one starts, so going
                                // back from the validation screen does not return here.
                                finish();
                                // isEmpty treats null and "" alike, so a launch through the
                                // two-argument getReturnIntent takes this branch.
                                if (TextUtils.isEmpty(borrowNid)) {
                                    startActivity(ForgetPasswordValidateActivity.getReturnIntent(mContext, phone, action));
                                } else {
                                    startActivity(ForgetPasswordValidateActivity.getReturnIntent(mContext, phone, borrowNid, action));
                                }
                            } else {
                                /** 提示不存在该用户，是否注册 */
                                final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                                dialog.setContent("账号不存在\n请重新输入或注册账号").setButtonLeft("重新输入").setButtonRight("注册账号")
                                        .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                            @Override
                                            public void excuteLeft() {//重新输入
                                                // Clearing the text triggers the watcher, which
                                                // disables next until a new number is typed. The
                                                // focus request lets the user type again at once.
                                                forgetPasswordEtUsername.setText("");
                                                forgetPasswordEtUsername.requestFocus();
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void excuteRight() {//去注册
                                                // The field is emptied before navigating, so no
                                                // typed number remains if the user returns to this
                                                // screen.
                                                clearData();
                                                ActivityCollector.goRegister(mContext, action);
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

    /** 清除输入的数据 */
    private void clearData() {
        forgetPasswordEtUsername.setText("");
    }

    /** 隐藏键盘 */
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//获取输入法管理器实例
        // Uses the username field's window token, which belongs to this activity's window, to hide
        // the soft keyboard.
        imm.hideSoftInputFromWindow(forgetPasswordEtUsername.getWindowToken(), 0);//输入法状态从显示到隐藏
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touch-downs that reach the activity, meaning those no view consumed, hide the
        // keyboard. The focus and token checks skip hiding when nothing holds focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                //隐藏软键盘
                hideInputMethod();
            }
        }
        // The event is still passed on, so the default touch handling is unchanged.
        return super.onTouchEvent(event);
    }
}
