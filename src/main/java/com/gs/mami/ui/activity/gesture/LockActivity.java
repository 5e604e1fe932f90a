/*
 * Unlocks the app with a saved gesture pattern for the last signed-in phone number and counts down
 * the remaining attempts. initData reads the number and its attempt count from preferences.
 * onPatternDetected compares the drawn pattern's string form with the one stored under the same
 * per-number key. A match resets the count to 5 and opens the home screen. A miss decrements and
 * saves the count, and showWrongCount either shows what is left or, at zero, wipes the saved login
 * and gesture data through clearGestrue and sends the user to LoginActivity, the same path the
 * reset and other-account links take.
 */
package com.gs.mami.ui.activity.gesture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.login.LoginActivity;
import com.gs.mami.ui.view.LockPatternView;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;

import java.util.List;

public class LockActivity extends BaseActivity implements LockPatternView.OnPatternListener {
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.lock_tv_username)
    TextView lockTvUsername;
    @InjectView(R.id.lock_tv_gestureWrong)
    TextView lockTvGestureWrong;
    @InjectView(R.id.lock_view_lock)
    LockPatternView lockViewLock;
    @InjectView(R.id.lock_tv_reset)
    TextView lockTvReset;
    @InjectView(R.id.lock_tv_other)
    TextView lockTvOther;
    /**
     * Remaining attempts, written back to the "gesture_wrong"+username preference after every
     * change so the count survives restarts.
     */
    private long wrongCount;
    private String gesturePwd;
    private String username;
    /**
     * Intent action this screen was opened with; the two links pass it on unchanged to
     * LoginActivity.
     */
    private String action;

    public static Intent getReturnIntent(Context mContext, String action) {
        Intent intent = new Intent(mContext, LockActivity.class);
        intent.setAction(action);
        return intent;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_lock);
        ButterKnife.inject(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvTitle.setText("登录");
        // INVISIBLE hides the close icon but keeps its layout space.
        ivFinish.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        action = getIntent().getAction();
        username = PreferencesUtils.getString(mContext, "last_phone_number");
        Log.e("LockActivity", "username = " + username);
        wrongCount = PreferencesUtils.getLong(mContext, "gesture_wrong" + username);
        if (!TextUtils.isEmpty(username)) {
            // Masking assumes an 11-digit number: characters 0-2 and 7-10 are kept, so 13812345678
            // becomes 138****5678. A shorter non-empty value would make substring throw.
            String head = username.substring(0, 3);
            String mid = "****";
            String foot = username.substring(7, 11);
            String starUsername = head + mid + foot;
            lockTvUsername.setText("您好! 用户  " + starUsername);
            Spannable span = new SpannableString(lockTvUsername.getText());
            // The colour span covers the last 11 characters, which is exactly the masked number,
            // since head, stars and foot are 3+4+4 characters long.
            span.setSpan(new ForegroundColorSpan(Color.rgb(255, 80, 0)), lockTvUsername.getText().length() - 11, lockTvUsername.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lockTvUsername.setText(span);
        }
    }

    private void initListener() {
        lockTvReset.setOnClickListener(this);
        lockTvOther.setOnClickListener(this);
        lockViewLock.setOnPatternListener(this);
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // Patterns of fewer than four cells are rejected without touching wrongCount, so they cost
        // no attempt.
        if (pattern.size() < 4) {
            UIUtils.showToastCommon(mContext, "至少连接4个点，请重试");
            lockViewLock.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            lockViewLock.clearPattern();
        } else {
            gesturePwd = LockPatternView.patternToString(pattern);
            // Both sides are patternToString output, so the stored value must have been written by
            // that same method, as SetGestureActivity does.
            if(PreferencesUtils.getString(mContext, "gesture_string" + username).equals(gesturePwd)) {
                // Success restores the full budget of 5 attempts.
                PreferencesUtils.putLong(mContext, "gesture_wrong" + username, 5);
                BaseApplication.mLoginState = true;
                //登录成功之后跳回首页
                startActivity(HomeActivity.getReturnIntent(mContext, "from_lock_action"));
            } else {
                //密码错误时，清空之前输入的密码
                lockViewLock.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                // Example: with a stored count of 5, one miss gives 4 and the label reads 还可以输入4次.
                // The fifth miss in a row reaches 0, and showWrongCount logs the user out.
                wrongCount--;
                PreferencesUtils.putLong(mContext, "gesture_wrong" + username, wrongCount);
                showWrongCount();
                //清空屏幕上的密码
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The wrong pattern stays drawn in Wrong mode for 500 ms before it is
                        // cleared.
                        lockViewLock.clearPattern();
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both links do the same thing: they wipe the stored login and gesture for this number,
        // close this screen and open login with the original action.
        switch (v.getId()) {
            case R.id.lock_tv_reset:
                clearGestrue(username);
                finish();
                startActivity(LoginActivity.getReturnIntent(mContext, action));
                break;
            case R.id.lock_tv_other:
                clearGestrue(username);
                finish();
                startActivity(LoginActivity.getReturnIntent(mContext, action));
                break;
        }
    }

    @Override
    protected void onResume() {
        // The count is reloaded on every resume. The label appears only once at least one attempt
        // has been used (5 is the full count), and a count already at 0 triggers the logout in
        // showWrongCount.
        wrongCount = PreferencesUtils.getLong(mContext, "gesture_wrong" + username);
        if (wrongCount <= 4) {
            showWrongCount();
        }
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key after exitApp, so the default back handling, which would
        // finish this screen, never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showWrongCount() {
        // Zero or below means no attempts are left. After clearing, login opens with "home_action"
        // instead of the incoming action.
        if (wrongCount <= 0) {
            clearGestrue(username);
            finish();
            startActivity(LoginActivity.getReturnIntent(mContext, "home_action"));
        } else {
            lockTvGestureWrong.setVisibility(View.VISIBLE);
            lockTvGestureWrong.setText("密码错误，还可以输入" + wrongCount + "次");
        }
    }

    /*密码清空*/
    private void clearGestrue(String username) {
        // The global keys are cleared first. The per-number keys below use the parameter, so
        // emptying last_phone_number does not change which keys they address.
        PreferencesUtils.putString(mContext,"last_phone_number","");
        PreferencesUtils.putString(mContext, "username", "");
        PreferencesUtils.putLong(mContext, "userId", -1);
        PreferencesUtils.putLong(mContext, "status", -1);
        BaseApplication.mLoginState = false;
        BaseApplication.mUserName = "";
        BaseApplication.mSharedPreferencesName = "";
        BaseApplication.loginResponseBean = null;
        // Per-number gesture state goes back to its not-set form, with the attempt count restored
        // to 5 for a future gesture.
        PreferencesUtils.putLong(mContext, "gesture_wrong" + username, 5);
        PreferencesUtils.putBoolean(mContext, "is_existence_gesture" + username, false);
        PreferencesUtils.putString(mContext, "gesture_string" + username, "");
        PreferencesUtils.putBoolean(mContext, "is_first_login_gesture" + username, false);
    }
}
