/*
 * Runs the login screen. The launching intent's action, borrowNid and phoneNumber, set by the
 * getReturnIntent helpers, are read once in initData; they steer the back button, the
 * forgot-password and register links, and the page opened after login. Three text listeners keep
 * the commit button's enabled state in step with the username, password and captcha fields, and
 * focus and touch listeners show or hide the saved-number list. On commit the input is checked
 * locally, then getstatusByname runs and, on a 200 answer, login runs, both through UserEngin.
 * Each login code picks a dialog, a captcha refresh via ImageLoadTask, or a saved session and a
 * new screen.
 */
package com.gs.mami.ui.activity.login;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.login.GetstatusBynameResponseBean;
import com.gs.mami.bean.login.LoginResponseBean;
import com.gs.mami.control.ActivityCollector;
import com.gs.mami.control.UserStatusController;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.inface.base.EditFoucuseChangeListener;
import com.gs.mami.inface.base.EditTextChangeListener;
import com.gs.mami.inface.expand.EditTextChangePhoneListener;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.activity.asset.AssetInviteFriendActivity;
import com.gs.mami.ui.activity.asset.AssetMyRewardActivity;
import com.gs.mami.ui.activity.gesture.SetGestureActivity;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.adapter.PhoneNumberAdapter;
import com.gs.mami.ui.view.dialog.DialogNoTitleDoubleButton;
import com.gs.mami.ui.view.dialog.DialogNoTitleOneButton;
import com.gs.mami.utils.GetNetImageUtil;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.Regutils;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.login_iv_username)
    ImageView loginIvUsername;
    @InjectView(R.id.login_et_username)
    EditText loginEtUsername;
    @InjectView(R.id.login_iv_username_delete)
    ImageView loginIvUsernameDelete;
    @InjectView(R.id.login_iv_username_record)
    ImageView loginIvUsernameRecord;
    @InjectView(R.id.login_lv_phoneNumberList)
    ListView loginLvPhoneNumberList;
    @InjectView(R.id.login_iv_password)
    ImageView loginIvPassword;
    @InjectView(R.id.login_et_password)
    EditText loginEtPassword;
    @InjectView(R.id.login_iv_password_delete)
    ImageView loginIvPasswordDelete;
    @InjectView(R.id.login_iv_password_eye)
    ImageView loginIvPasswordEye;
    @InjectView(R.id.login_et_validate)
    EditText loginEtValidate;
    @InjectView(R.id.login_iv_validate_delete)
    ImageView loginIvValidateDelete;
    @InjectView(R.id.login_iv_validate)
    ImageView loginIvValidate;
    @InjectView(R.id.login_iv_refresh_validate)
    ImageView loginIvRefreshValidate;
    @InjectView(R.id.login_rel_validateCode)
    RelativeLayout loginRelValidateCode;
    @InjectView(R.id.login_btn_commit)
    Button loginBtnCommit;
    @InjectView(R.id.login_tv_forgetPassword)
    TextView loginTvForgetPassword;
    @InjectView(R.id.login_tv_register)
    TextView loginTvRegister;
    /**
     * Created in onCreate through BeanFactory. Both network calls in the commit flow go through
     * it, with results delivered to Volley Response.Listener callbacks.
     */
    private UserEngin userEngin;//网络请求接口类
    /**
     * Intent action read in initData. It is compared against fixed strings on back and after a
     * successful login, and passed on to the register, forgot-password and home screens.
     */
    private String action;
    //默认隐藏密码
    private boolean isLock = true;
    /**
     * Optional extra from the four-argument getReturnIntent. When present it selects the borrowNid
     * overloads for forgot-password and register, and it is forwarded to SetGestureActivity after
     * a login from the invest detail page.
     */
    private String borrowNid;
    /**
     * Optional extra; when non-empty it pre-fills the username field in grouped form.
     */
    private String phoneNumber;
    /**
     * A single space used as a replaceAll pattern to strip the display grouping, so "130 0000
     * 0000" becomes "13000000000" before it is validated and sent.
     */
    private String addString = " ";
    private boolean isShowNumber = false;
    /**
     * Captcha value sent with login: "-1" while the captcha row is hidden, otherwise the typed
     * code. It is overwritten on every commit that passes the local checks.
     */
    private String validate = "-1";
    /**
     * Written by ImageLoadTask on its background thread and read in onProgressUpdate. Every task
     * shares this field, so the image shown is whatever bitmap was stored last.
     */
    private Bitmap bitmap;
    /**
     * Backing list of saved numbers for the drop-down. The touch handler bounds its row index by
     * this list's size.
     */
    private List<String> mData;
    /**
     * Pixel height assumed for every drop-down row. It is used both to turn a touch Y into a row
     * index and to estimate the list's scroll offset.
     */
    private int itemHeight;
    /**
     * Tracks the highlighted row index, where -1 means none; it is updated while a finger moves
     * over the list.
     */
    private PhoneNumberAdapter phoneNumberAdapter;

    //外部跳转
    public static Intent getReturnIntent(Context context, String action) {
        // Only the action is set here, so getStringExtra for phoneNumber and borrowNid returns
        // null. initData then skips the pre-fill, and the branches without borrowNid run.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setAction(action);
        return intent;
    }

    /**
     * Adds a phone number to pre-fill. initData expects at least 11 characters, since it slices
     * positions 0-3, 3-7 and 7-11.
     */
    public static Intent getReturnIntent(Context context, String phoneNumber, String action) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setAction(action);
        intent.putExtra("phoneNumber", phoneNumber);
        return intent;
    }

    /**
     * Also carries borrowNid, which changes where the forgot-password and register links lead and
     * is passed along after a successful login.
     */
    public static Intent getReturnIntent(Context context, String borrowNid, String phoneNumber, String action) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setAction(action);
        intent.putExtra("borrowNid", borrowNid);
        intent.putExtra("phoneNumber", phoneNumber);
        return intent;
    }

    @Override
    protected void onCreate() {
        // The layout must be set before ButterKnife.inject, because injection finds every
        // annotated field's view in it, and the init calls that follow assume those fields are
        // bound. setEditTextChange runs last, so text that initData puts in the username field
        // does not pass through the button-state listeners.
        setContentView(R.layout.activity_login);

        //初始化ButterKnife
        ButterKnife.inject(this);
        // Assigned before any listener is attached, so no click can reach the commit flow while
        // the engine is still unset.
        userEngin = BeanFactory.getImpl(UserEngin.class, mContext);//赋值网络请求bind接口实现类对象
        SystemBarUtil.setSystemBar(this);

        //初始化View
        initView();
        //初始化数据
        initData();
        //初始化事件
        initListener();
        //初始化输入框文本变化
        setEditTextChange();
    }

    private void initView() {
        tvTitle.setText("登录");
    }

    private void initData() {
        //获取
        action = getIntent().getAction();
        // Both extras may be null when the intent came from the one- or two-argument
        // getReturnIntent.
        borrowNid = getIntent().getStringExtra("borrowNid");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Groups eleven characters as 3-4-4 with spaces; for example, "13000000000" becomes
            // "130 0000 0000". A shorter string throws StringIndexOutOfBoundsException, and
            // characters past the eleventh are dropped.
            loginEtUsername.setText(phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3, 7) + " " + phoneNumber.substring(7, 11));
            // With the number already filled in, focus moves straight to the password field.
            loginEtPassword.requestFocus();
        }
        // 48 dp converted to pixels. This must match the real drop-down row height, or touch
        // positions map to the wrong row.
        itemHeight = UIUtils.dip2px(48);
        mData = new ArrayList<>();
        // The loop runs once, so the drop-down lists a single entry.
        for (int i = 0; i < 1; i++) {
            mData.add("130 0000 0000");
        }
        // The adapter is built over mData itself, and the touch handler reads rows back through
        // getItem.
        phoneNumberAdapter = new PhoneNumberAdapter(this, mData);
        loginLvPhoneNumberList.setAdapter(phoneNumberAdapter);
        //列表触摸时同步选中记录
        setListTouchWithRed();
    }

    /**
     * 设置监听事件
     */
    private void initListener() {
        // Every clickable view below shares this activity's onClick, which dispatches on the view
        // id.
        ivFinish.setOnClickListener(this);
        loginIvPasswordEye.setOnClickListener(this);
        loginIvUsernameDelete.setOnClickListener(this);
        loginIvPasswordDelete.setOnClickListener(this);
        loginIvValidateDelete.setOnClickListener(this);
        loginEtUsername.setOnClickListener(this);
        loginEtPassword.setOnClickListener(this);
        loginEtValidate.setOnClickListener(this);
        loginTvForgetPassword.setOnClickListener(this);
        loginIvRefreshValidate.setOnClickListener(this);
        loginIvUsernameRecord.setOnClickListener(this);
        loginTvRegister.setOnClickListener(this);

        //底部登录按钮
        loginBtnCommit.setOnClickListener(this);

        /*********焦点变化监听器************/
        loginEtUsername.setOnFocusChangeListener(new EditFoucuseChangeListener(loginIvUsernameDelete) {
            // Calls the base listener (given the delete icon) first. On both gaining and losing
            // focus it then closes the saved-number list, resets its arrow, and swaps the head
            // icon between its focused and default images.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                super.onFocusChange(view, hasFocus);
                loginLvPhoneNumberList.setVisibility(View.GONE);
                loginIvUsernameRecord.setImageResource(R.mipmap.arrow_down);
                if (hasFocus) {
                    loginIvUsername.setImageDrawable(getResources().getDrawable(R.mipmap.icon_head));
                } else {
                    loginIvUsername.setImageDrawable(getResources().getDrawable(R.mipmap.icon_head_default));
                }
            }
        });

        // Same pattern for the password field: it closes the list and shows the focused or default
        // lock icon.
        loginEtPassword.setOnFocusChangeListener(new EditFoucuseChangeListener(loginIvPasswordDelete) {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                super.onFocusChange(view, hasFocus);
                loginLvPhoneNumberList.setVisibility(View.GONE);
                loginIvUsernameRecord.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_down));
                if (hasFocus) {
                    loginIvPassword.setImageDrawable(getResources().getDrawable(R.mipmap.password_lock));
                } else {
                    loginIvPassword.setImageDrawable(getResources().getDrawable(R.mipmap.password_lock_default));
                }
            }
        });

        // The captcha field only closes the list and resets the arrow; it has no icon of its own
        // to swap.
        loginEtValidate.setOnFocusChangeListener(new EditFoucuseChangeListener(loginIvValidateDelete) {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                super.onFocusChange(view, hasFocus);
                loginLvPhoneNumberList.setVisibility(View.GONE);
                loginIvUsernameRecord.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_down));
            }
        });
    }

    /**
     * 实现在屏幕中和listview item上滑动同步选中状态
     */
    private void setListTouchWithRed() {
        // Starts with the list hidden and the arrow pointing down, the closed state the record
        // button toggles from.
        loginLvPhoneNumberList.setVisibility(View.GONE);
        loginIvUsernameRecord.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_down));
        loginLvPhoneNumberList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // Content Y is touch Y plus the scroll offset. For example, with
                        // itemHeight 144, touch Y 100 and offset 318, the total is 418, and 418 /
                        // 144 = 2, so row 2 is highlighted.
                        int totalHeight = (int) (event.getY() + getScrollY());                          //求出滑动过的总高度
                        int index = totalHeight / itemHeight;                                           // 根据总高度求出具体的item位置
                        // Calls the adapter only when the row changes, so moving within one row
                        // does not set the selection again.
                        if (phoneNumberAdapter.getSelectIndex() != index) {
                            phoneNumberAdapter.setSelectIndex(index);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // Cancel clears the highlight without filling the field.
                        phoneNumberAdapter.setSelectIndex(-1);
                        break;
                    case MotionEvent.ACTION_UP:
                        totalHeight = (int) (event.getY() + getScrollY());                          //求出滑动过的总高度
                        index = totalHeight / itemHeight;                                           // 根据总高度求出具体的item位置
                        // Lifting the finger closes the list and clears the highlight. The row
                        // under it is copied into the username field only when the index lies
                        // within 0..mData.size()-1; a lift below the last row closes the list
                        // without changing the text.
                        loginLvPhoneNumberList.setVisibility(View.GONE);
                        if (index >= 0 && index < mData.size()) {
                            loginEtUsername.setText(phoneNumberAdapter.getItem(index).toString());
                        }
                        loginIvUsernameRecord.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_down));
                        phoneNumberAdapter.setSelectIndex(-1);
                        break;
                }
                // Returning false leaves the event to the ListView itself, so its own scrolling
                // and item-click handling still run.
                return false;
            }
        });
        //设置listview的点击事件
        loginLvPhoneNumberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fills the username with the clicked row's text, read through the adapter's
                // getItem.
                loginEtUsername.setText(phoneNumberAdapter.getItem(position).toString());
            }
        });

    }

    /***
     * 获得listview滑动的距离
     */
    public int getScrollY() {
        // Estimates how far the list has scrolled: itemHeight times the number of rows above the
        // first visible one, plus the part of the first child hidden above the top. For
        // firstVisiblePosition 2, child top -30 and itemHeight 144 it returns 30 + 288 = 318; with
        // no children it returns 0.
        int height = 0;
        View child = loginLvPhoneNumberList.getChildAt(0);
        if (null != child) {
            int firstVisiblePosition = loginLvPhoneNumberList.getFirstVisiblePosition();
            int top = child.getTop();
            height = -top + itemHeight * firstVisiblePosition;
        }
        return height;
    }

    /**
     * 设置输入框文本变化监听器
     */
    private void setEditTextChange() {
        /***************************用户名 文本变化监听器*****************************/
        //文字变化监听器
        loginEtUsername.addTextChangedListener(new EditTextChangePhoneListener(loginIvUsernameDelete, loginEtUsername) {
            // After the base phone listener runs, this recomputes the commit button from all three
            // fields. An empty username disables it. When both username and password have text, it
            // is enabled unless the captcha row is visible and its field is empty. A non-empty
            // username with an empty password leaves the button as it was.
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                super.onTextChanged(text, start, before, count);
                String contents = text.toString();
                int length = contents.length();
                if (length == 0) {
                    loginBtnCommit.setEnabled(false);
                    loginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);
                } else if (loginEtPassword.getText().length() > 0) {
                    // Enabled first, then possibly switched back off by the captcha checks that
                    // follow. A row visibility other than VISIBLE or GONE keeps this enabled
                    // setting.
                    loginBtnCommit.setEnabled(true);
                    loginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);

                    //需要显示验证码且验证码输入框为空
                    if (loginRelValidateCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(loginEtValidate.getText().toString())) {
                        loginBtnCommit.setEnabled(false);
                        loginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);
                    } else if (loginRelValidateCode.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(loginEtValidate.getText().toString())) {
                        //需要显示验证码且验证码输入框不为空
                        loginBtnCommit.setEnabled(true);
                        loginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                    } else if (loginRelValidateCode.getVisibility() == View.GONE) {
                        //不需要显示验证码
                        loginBtnCommit.setEnabled(true);
                        loginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                    }
                }
            }
        });

        /***************************输入密码 文本变化监听器*****************************/
        //文字变化监听器
        loginEtPassword.addTextChangedListener(new EditTextChangeListener(loginIvPasswordDelete) {
            // Mirrors the username rule with the roles swapped. An empty password disables the
            // button; a password plus a non-empty username enables it unless the visible captcha
            // field is empty.
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                super.onTextChanged(text, start, before, count);
                String contents = text.toString();
                int length = contents.length();
                if (length == 0) {
                    loginBtnCommit.setEnabled(false);
                    loginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);
                } else if (loginEtUsername.getText().toString().length() > 0) {
                    loginBtnCommit.setEnabled(true);
                    loginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);

                    //需要显示验证码且验证码输入框为空
                    if (loginRelValidateCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(loginEtValidate.getText().toString())) {
                        loginBtnCommit.setEnabled(false);
                        loginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);
                    } else if (loginRelValidateCode.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(loginEtValidate.getText().toString())) {
                        //需要显示验证码且验证码输入框不为空
                        loginBtnCommit.setEnabled(true);
                        loginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                    } else if (loginRelValidateCode.getVisibility() == View.GONE) {
                        //不需要显示验证码
                        loginBtnCommit.setEnabled(true);
                        loginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                    }
                }
            }
        });

        /***************************验证码 文本变化监听器*****************************/
        //文字变化监听器
        loginEtValidate.addTextChangedListener(new EditTextChangeListener(loginIvValidateDelete) {
            // An empty captcha always disables the button, even while the captcha row is hidden. A
            // non-empty captcha enables it only when username and password both have text;
            // otherwise the button keeps its state.
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                super.onTextChanged(text, start, before, count);
                String contents = text.toString();
                int length = contents.length();
                if (length == 0) {
                    loginBtnCommit.setEnabled(false);
                    loginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius_default);
                } else if (loginEtUsername.getText().toString().length() > 0 &&
                        loginEtPassword.getText().toString().length() > 0) {
                    loginBtnCommit.setEnabled(true);
                    loginBtnCommit.setBackgroundResource(R.drawable.share_orange_radius);
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        // Dispatches every click registered in initListener. The three input fields are registered
        // too but have no case, so clicks on them do nothing here.
        switch (v.getId()) {
            case R.id.iv_finish:
                // Finishes first, then reopens the home screen only when this screen was entered
                // with the home_action or home_more_action action.
                this.finish();
                //从首页进入时返回首页
                if (action.equals("home_action") ||
                        action.equals("home_more_action")) {
                    startActivity(HomeActivity.getReturnIntent(mContext, "home_first_action"));
                }
                break;
            case R.id.login_iv_username_delete:
                loginEtUsername.setText("");
                break;
            case R.id.login_iv_password_delete:
                loginEtPassword.setText("");
                break;
            case R.id.login_iv_password_eye:
                // isLock true means the password is masked. Each tap flips it and switches the
                // transformation and eye icon to match.
                if (isLock) {
                    isLock = false;
                    loginEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moves the caret back to the end, since changing the transformation method
                    // can reset the selection.
                    loginEtPassword.setSelection(loginEtPassword.getText().length());
                    loginIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_open));
                } else {
                    isLock = true;
                    loginEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    loginEtPassword.setSelection(loginEtPassword.getText().length());
                    loginIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_close));
                }
                break;
            case R.id.login_iv_validate_delete:
                loginEtValidate.setText("");
                break;
            case R.id.login_iv_username_record:
                // Toggles the saved-number list. The arrow points up while the list is shown and
                // down while it is hidden.
                boolean showRecord = loginLvPhoneNumberList.getVisibility() != View.VISIBLE;
                loginLvPhoneNumberList.setVisibility(showRecord ? View.VISIBLE : View.GONE);
                loginIvUsernameRecord.setImageResource(showRecord ? R.mipmap.arrow_up : R.mipmap.arrow_down);
                break;
            case R.id.login_iv_refresh_validate:
                // A captcha image is requested only for a number that passes Regutils.checkPhone
                // after spaces are removed; otherwise a toast says what is missing.
                String username = loginEtUsername.getText().toString().replaceAll(addString, "");
                if (TextUtils.isEmpty(username)) {
                    //号码为空时进行提醒
                    UIUtils.showToastCommon(mContext, "请输入手机号");
                } else if (!Regutils.checkPhone(username)) {
                    //号码格式错误时进行提醒
                    UIUtils.showToastCommon(mContext, "请输入正确的手机号");
                } else {
                    //请求并更新验证码
                    new ImageLoadTask().execute("http://captcha.example/kaptcha?phone_num=" + username);
                }
                break;
            case R.id.login_btn_commit:
                // Display spaces are removed from both inputs, so a password containing spaces is
                // sent without them.
                final String phone_num = loginEtUsername.getText().toString().replaceAll(addString, "");
                final String password = loginEtPassword.getText().toString().replaceAll(addString, "");
                // Checks run in this order: phone empty, phone format, password empty, password
                // format, then captcha. The first failure stops the flow before any network call.
                if (TextUtils.isEmpty(phone_num)) {
                    UIUtils.showToastCommon(mContext, "请输入手机号");
                } else if (!Regutils.checkPhone(phone_num)) {
                    UIUtils.showToastCommon(mContext, "请输入正确的手机号");
                } else if (TextUtils.isEmpty(password)) {
                    UIUtils.showToastCommon(mContext, "请输入密码");
                } else if (!Regutils.checkPass(password)) {
                    // A password rejected by Regutils.checkPass offers re-entry or password
                    // recovery instead of a toast.
                    final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                    dialog.setContent("密码为6-20位数字、字母、符号").setButtonLeft("重新输入").setButtonRight("找回密码")
                            .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                @Override
                                public void excuteLeft() {
                                    // Re-entry shows the password in plain text, then empties and
                                    // focuses it, and asks for a new captcha image for the number
                                    // being used.
                                    isLock = false;
                                    loginEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                    loginEtPassword.setSelection(loginEtPassword.getText().length());
                                    loginIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_open));
                                    //清空密码
                                    loginEtPassword.setText("");
                                    loginEtPassword.requestFocus();
                                    //使验证码失效 重新获取
                                    //请求并更新验证码
                                    new ImageLoadTask().execute("http://captcha.example/kaptcha?phone_num=" + phone_num);
                                    dialog.dismiss();
                                }

                                @Override
                                public void excuteRight() {
                                    // Recovery wipes all three fields before leaving for the
                                    // forgot-password flow with the current action.
                                    clearData();
                                    ActivityCollector.goForgetPassword(mContext, action);
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    // Read only after the password checks pass, with spaces stripped like the
                    // other fields.
                    final String validateCode = loginEtValidate.getText().toString().replaceAll(addString, "");
                    // A visible captcha row with no code blocks submission; a hidden row never
                    // blocks it.
                    if (loginRelValidateCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(validateCode)) {
                        UIUtils.showToastCommon(mContext, "请输入验证码");
                    } else {
                        // Set before the status request. The login request reads this field later,
                        // when getstatusByname answers.
                        if (loginRelValidateCode.getVisibility() == View.GONE) {
                            //若隐藏验证码输入框,默认validate为-1
                            validate = "-1";
                        } else {
                            validate = validateCode;
                        }
                        //1.验证用户的真实性
                        userEngin.getstatusByname(phone_num, new Response.Listener<GetstatusBynameResponseBean>() {
                            @Override
                            public void onResponse(GetstatusBynameResponseBean response) {
                                // A null response counts as a network failure and only shows a
                                // toast.
                                if (response != null) {
                                    // Only code 200 goes on to the login request; any other code
                                    // shows the account-missing dialog.
                                    if (response.code.equals("200")) {
                                        if (loginRelValidateCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(validateCode)) {
                                            loginRelValidateCode.setVisibility(View.VISIBLE);
                                            UIUtils.showToastCommon(mContext, "请输入验证码");
                                            //请求并更新验证码
                                            new ImageLoadTask().execute("http://captcha.example/kaptcha?phone_num=" + phone_num);
                                        } else {
                                            // Sends the stripped number, the stripped password and
                                            // validate; the reply code picks one of the branches
                                            // below.
                                            userEngin.login(phone_num, password, validate, new Response.Listener<LoginResponseBean>() {
                                                @Override
                                                public void onResponse(LoginResponseBean response) {
                                                    if (response != null) {
                                                        // On 200, the register, forgot-password and
                                                        // ForgetPasswordValidateActivity pages are closed
                                                        // through ActivityCollector before routing by
                                                        // action.
                                                        if (response.code.equals("200")) {
                                                            //关闭注册,忘记密码,验证注册码页面
                                                            ActivityCollector.finishActivity(RegisterActivity.class);
                                                            ActivityCollector.finishActivity(ForgetPasswordActivity.class);
                                                            ActivityCollector.finishActivity(ForgetPasswordValidateActivity.class);
                                                            // For the InvestDetailAction, invite and redbag
                                                            // actions, this screen finishes, saves the user info
                                                            // from the response, then opens the matching page.
                                                            // InvestDetailAction also hands phone_num and
                                                            // borrowNid to SetGestureActivity.
                                                            if ("InvestDetailAction".equals(action)) {
                                                                finish();
                                                                UserStatusController.saveUserInfo(mContext, response);//保存信息
                                                                startActivity(SetGestureActivity.getReturnIntent(mContext, phone_num, borrowNid, action));
                                                            } else if ("invite".equals(action)) {
                                                                finish();
                                                                UserStatusController.saveUserInfo(mContext, response);//保存信息
                                                                startActivity(new Intent(mContext, AssetInviteFriendActivity.class));
                                                            } else if ("redbag".equals(action)) {
                                                                finish();
                                                                UserStatusController.saveUserInfo(mContext, response);//保存信息
                                                                startActivity(new Intent(mContext, AssetMyRewardActivity.class));
                                                            } else {
                                                                //登陆成功后需要返回首页，跳转到指定页面
                                                                UserStatusController.saveUserInfo(mContext, response);//保存信息
                                                                // Any other action, including null, saves the
                                                                // session and opens HomeActivity with the same
                                                                // action; this branch does not call finish.
                                                                startActivity(HomeActivity.getReturnIntent(mContext, action));
                                                            }
                                                        } else if (response.code.equals("1501")) {
                                                            //账号不存在
                                                            final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                                                            // Code 1501 offers two choices. Re-entry clears the
                                                            // password and puts the caret at the end of the
                                                            // username; registration clears all fields first.
                                                            dialog.setContent("账号不存在\n请重新输入或注册新账号").setButtonLeft("重新输入").setButtonRight("注册账号")
                                                                    .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                                                        @Override
                                                                        public void excuteLeft() {
                                                                            loginEtPassword.setText("");
                                                                            loginEtUsername.requestFocus();
                                                                            loginEtUsername.setSelection(loginEtUsername.getText().toString().length());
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
                                                            //账号已经冻结
                                                            final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                                                            // Code 1507 offers cancel, which clears all fields,
                                                            // or a call to support.
                                                            dialog.setContent("今日连续输错5次,账号已冻结\n如有问题,联系客服400-000-0000").setButtonLeft("取消")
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
                                                                            //判断用户是否开启权限
                                                                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                                                                // ACTION_CALL needs the CALL_PHONE permission.
                                                                                // Without it the dialog only shows a toast and
                                                                                // closes; with it the call intent is started.
                                                                                UIUtils.showToastCommon(mContext, "您未开启拨打电话的权限或未插入SIM卡,请检查");
                                                                                dialog.dismiss();
                                                                            } else {
                                                                                mContext.startActivity(intent);
                                                                                dialog.dismiss();
                                                                            }
                                                                        }
                                                                    }).show();
                                                        } else if (response.code.equals("1505")) {
                                                            //需要验证码
                                                            loginRelValidateCode.setVisibility(View.VISIBLE);
                                                            //请求并更新验证码
                                                            new ImageLoadTask().execute("http://captcha.example/kaptcha?phone_num=" + phone_num);
                                                            if (response.code.equals("3")) {
                                                                loginRelValidateCode.setVisibility(View.VISIBLE);
                                                                final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                                                                dialog.setContent("密码错误\n请重新输入或找回密码").setButtonLeft("重新输入").setButtonRight("找回密码")
                                                                        .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                                                            @Override
                                                                            public void excuteLeft() {
                                                                                isLock = false;
                                                                                loginEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                                                loginEtPassword.setSelection(loginEtPassword.getText().length());
                                                                                loginIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_open));
                                                                                loginEtPassword.requestFocus();
                                                                                //使验证码失效 重新获取
                                                                                //请求并更新验证码
                                                                                new ImageLoadTask().execute("http://captcha.example/kaptcha?phone_num=" + phone_num);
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
                                                                // Shows response.msg as the number of tries left
                                                                // today, after the captcha row was made visible and
                                                                // a new image was requested. Re-entry reveals the
                                                                // password and refreshes the captcha again; recovery
                                                                // clears the fields.
                                                                final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                                                                dialog.setContent("密码错误,今日还有" + response.msg + "次机会\n请重新输入或找回密码").setButtonLeft("重新输入").setButtonRight("找回密码")
                                                                        .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                                                            @Override
                                                                            public void excuteLeft() {
                                                                                isLock = false;
                                                                                loginEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                                                loginEtPassword.setSelection(loginEtPassword.getText().length());
                                                                                loginIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_open));
                                                                                loginEtPassword.requestFocus();
                                                                                //使验证码失效 重新获取
                                                                                //请求并更新验证码
                                                                                new ImageLoadTask().execute("http://captcha.example/kaptcha?phone_num=" + phone_num);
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
                                                            //密码输入错误
                                                            final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                                                            // Code 1502 shows the wrong-password dialog. Unlike
                                                            // the rejected-format dialog, re-entry keeps the
                                                            // typed password and only reveals and focuses it.
                                                            dialog.setContent("密码错误\n请重新输入或找回密码").setButtonLeft("重新输入").setButtonRight("找回密码")
                                                                    .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                                                        @Override
                                                                        public void excuteLeft() {
                                                                            isLock = false;
                                                                            loginEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                                            loginEtPassword.setSelection(loginEtPassword.getText().length());
                                                                            loginIvPasswordEye.setImageDrawable(UIUtils.getDrawable(R.mipmap.eye_open));
                                                                            loginEtPassword.requestFocus();
                                                                            //使验证码失效 重新获取
                                                                            //请求并更新验证码
                                                                            new ImageLoadTask().execute("http://captcha.example/kaptcha?phone_num=" + phone_num);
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
                                                            //图形验证码错误
                                                            loginRelValidateCode.setVisibility(View.VISIBLE);
                                                            //请求并更新验证码
                                                            new ImageLoadTask().execute("http://captcha.example/kaptcha?phone_num=" + phone_num);
                                                            // For code 1506, the captcha row was already shown
                                                            // and a fresh image requested above. The dialog's
                                                            // single button clears and focuses the captcha
                                                            // field.
                                                            final DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
                                                            dialog.setContent("图形验证码错误\n重新输入").setButton("确定")
                                                                    .setOnDoubleClickListener(new DialogNoTitleOneButton.OnDoubleClickListener() {
                                                                        @Override
                                                                        public void excuteLeft() {
                                                                            loginEtValidate.setText("");
                                                                            loginEtValidate.requestFocus();
                                                                            dialog.dismiss();
                                                                        }
                                                                    }).show();
                                                        } else {
                                                            //最后的错误请求并更新验证码
                                                            new ImageLoadTask().execute("http://captcha.example/kaptcha?phone_num=" + phone_num);

                                                            // Any other code refreshes the captcha and shows the
                                                            // server's msg text in a one-button dialog.
                                                            final DialogNoTitleOneButton dialog = new DialogNoTitleOneButton(mContext);
                                                            dialog.setContent(response.msg).setButton("确定")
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
                                        }
                                    } else {
                                        // A status lookup that does not return 200 is handled like
                                        // an unknown account, with the same choices as code 1501.
                                        final DialogNoTitleDoubleButton dialog = new DialogNoTitleDoubleButton(mContext);
                                        dialog.setContent("账号不存在\n请重新输入或注册新账号").setButtonLeft("重新输入").setButtonRight("注册账号")
                                                .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                                    @Override
                                                    public void excuteLeft() {
                                                        loginEtPassword.setText("");
                                                        loginEtUsername.requestFocus();
                                                        loginEtUsername.setSelection(loginEtUsername.getText().toString().length());
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void excuteRight() {
                                                        clearData();
                                                        ActivityCollector.goRegister(mContext, action);
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                    }
                                } else {
                                    UIUtils.showToastCommon(mContext, "网络异常,请检查网络连接是否通畅");
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.login_tv_forgetPassword:
                // Without borrowNid the shorter forgot-password route is used; with it, the id is
                // carried along.
                if (TextUtils.isEmpty(borrowNid)) {
                    ActivityCollector.goForgetPassword(mContext, action);
                } else {
                    ActivityCollector.goForgetPassword(mContext, borrowNid, action);
                }
                break;
            case R.id.login_tv_register:
                if (TextUtils.isEmpty(borrowNid)) {
                    ActivityCollector.goRegister(mContext, action);
                } else {
                    // Any open register page is closed before a new one starts with borrowNid and
                    // action.
                    ActivityCollector.finishActivity(RegisterActivity.class);
                    startActivity(RegisterActivity.getReturnIntent(mContext, borrowNid, action));
                }
                break;
        }
    }

    /**
     * Empties all three fields. Each setText fires that field's text listener, and an empty field
     * makes its listener disable the commit button.
     */
    private void clearData() {
        loginEtUsername.setText("");
        loginEtPassword.setText("");
        loginEtValidate.setText("");
    }

    //隐藏键盘
    private void hideInputMethod() {
        // Hides the keyboard using the username field's window token, which belongs to the same
        // window as the other fields.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(loginEtUsername.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity's onTouchEvent only receives touches that no view consumed, so a tap on
        // empty space hides the keyboard while some view has focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //判断用户是否单击了EditText以外的区域
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                hideInputMethod();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * AsyncTask异步任务类更新图像验证码
     */
    public class ImageLoadTask extends AsyncTask<String, Void, Void> {
        /**
         * Downloads the captcha image named by the single URL parameter. The bitmap is stored in
         * the activity's field, then progress is published so the ImageView is updated on the UI
         * thread.
         */
        @Override
        protected Void doInBackground(String... params) {
            try {
                //请求网络获取图片
                String url = params[0];
                bitmap = GetNetImageUtil.getRequestInputStream2Bitmap(url);
                // publishProgress delivers to onProgressUpdate on the main thread, which reads the
                // shared bitmap field rather than a passed value.
                publishProgress();//更新ImageView
            } catch (Exception e) {
                // Any exception during the download is printed and nothing is published, so the
                // current captcha image stays in place.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
            // A cancelled task leaves the image unchanged.
            if (!isCancelled()) {
                loginIvValidate.setImageBitmap(bitmap);
            }
        }
    }


}
