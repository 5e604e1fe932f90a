/*
 * Lets the user create a gesture pattern by drawing it twice and, once both drawings match, saves
 * it as the unlock pattern for a phone number. A small step machine drives the screen.
 * onPatternDetected records the first valid drawing, then compares the second against it, and
 * updateView renders each step, with STEP_2 moving itself on to STEP_3 after a 500 ms pause. On a
 * match, setGestureSuccess writes the per-number preference keys that LockActivity later reads and
 * marks the user logged in. It then opens either the investment detail or the home screen,
 * depending on the intent action.
 */
package com.gs.mami.ui.activity.gesture;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.control.ActivityCollector;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.invest.InvestmentDetailActivity;
import com.gs.mami.ui.view.LockPatterIndicator;
import com.gs.mami.ui.view.LockPatternView;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SetGestureActivity extends BaseActivity implements LockPatternView.OnPatternListener, View.OnClickListener {
    private static final int STEP_1 = 1;   //开始设置密码
    private static final int STEP_2 = 2;   //第一次提交密码
    private static final int STEP_3 = 3;    //再次确认密码
    private static final int STEP_4 = 4;    //密码确认


    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.set_gesture_view_indicator)
    LockPatterIndicator setGestureViewIndicator;
    @InjectView(R.id.set_gesture_tv_explain)
    TextView setGestureTvExplain;
    @InjectView(R.id.set_gesture_view_lock)
    LockPatternView setGestureViewLock;
    @InjectView(R.id.set_gesture_tv_noNow)
    TextView setGestureTvNoNow;
    @InjectView(R.id.set_gesture_tv_reset)
    TextView setGestureTvReset;
    private String phone_number;
    /**
     * First accepted drawing. Null means there is none yet, which is how onPatternDetected tells a
     * first drawing from a confirmation.
     */
    private List<LockPatternView.Cell> choosePattern;
    /**
     * Current step, one of STEP_1 to STEP_4. It is always set before updateView is called, since
     * updateView acts on it.
     */
    private int step;
    private boolean confirm = false;
    private String action;
    /**
     * Set only by the four-argument getReturnIntent and null otherwise; used only when returning
     * to the investment detail.
     */
    private String borrowNid;

    public static Intent getReturnIntent(Context mContext, String phone_number, String action) {
        Intent intent = new Intent(mContext, SetGestureActivity.class);
        intent.putExtra("phone_number", phone_number);
        intent.setAction(action);
        return intent;
    }

    public static Intent getReturnIntent(Context mContext, String phone_number, String borrowNid, String action) {
        Intent intent = new Intent(mContext, SetGestureActivity.class);
        intent.putExtra("phone_number", phone_number);
        intent.putExtra("borrowNid", borrowNid);
        intent.setAction(action);
        return intent;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_set_gesture);
        ButterKnife.inject(this);
        initView();
        initData();
        initListener();
        updateView();
    }

    private void initView() {
        tvTitle.setText("设置手势密码");

    }

    private void initData() {
        action = getIntent().getAction();
        phone_number = getIntent().getStringExtra("phone_number");
        borrowNid = getIntent().getStringExtra("borrowNid");
        step = STEP_1;
        //缺点：用户当设置手势密码操作时away之后；再次登录不会再询问是否设置手势密码
        PreferencesUtils.putBoolean(mContext, "is_first_login_gesture" + phone_number, true);
    }

    private void initListener() {
        setGestureViewLock.setOnPatternListener(this);
        ivFinish.setOnClickListener(this);
        setGestureTvNoNow.setOnClickListener(this);
        setGestureTvReset.setOnClickListener(this);
    }

    private void updateView() {
        switch (step) {
            case STEP_1:
                setGestureTvExplain.setText("请绘制解锁图案");
                // Dropping the first drawing here makes the next detected pattern count as a new
                // first drawing.
                choosePattern = null;
                confirm = false;
                setGestureViewLock.clearPattern();
                setGestureViewLock.enableInput();
                break;

            case STEP_2:
                // Input stays off during the 500 ms pause, so nothing can be drawn between the two
                // steps.
                setGestureViewLock.disableInput();
                if (choosePattern != null) {
                    setGestureViewIndicator.setIndicator(choosePattern);
                }
                // The step is advanced before the delayed call so that the call lands in STEP_3.
                step = STEP_3;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateView();
                    }
                }, 500);
                break;

            case STEP_3:
                UIUtils.showToastCommon(SetGestureActivity.this, "请再次输入密码");
                setGestureViewLock.clearPattern();
                setGestureViewLock.enableInput();
                setGestureViewIndicator.setIndicator(choosePattern);
                setGestureTvExplain.setText("再次绘制解锁图案");
                break;

            case STEP_4:
                if (confirm) {
                    setGestureViewLock.disableInput();
                    setGestureSuccess();
                } else {
                    // On a mismatch, choosePattern and STEP_4 are kept, so the user redraws only
                    // the confirmation, which is compared again against the first drawing. Only
                    // the reset link starts over at STEP_1.
                    UIUtils.showToastCommon(mContext, "两次图案不同,请重新绘制");
                    setGestureViewIndicator.setIndicator(choosePattern);
                    setGestureViewLock.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    setGestureViewLock.clearPattern();
                }
                break;
        }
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
        // Short patterns are rejected at any step and change neither step nor choosePattern.
        if (pattern.size() < 4) {
            UIUtils.showToastCommon(mContext, "至少连接4个点，请重新绘制");
            setGestureViewLock.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            setGestureViewLock.clearPattern();
            setGestureViewIndicator.clearIndicator();
        } else {
            if (choosePattern == null) {
                // The pattern is copied so the stored first drawing does not share the list object
                // handed in by the view.
                choosePattern = new ArrayList<>(pattern);
                step = STEP_2;
                updateView();
            } else {
                // List.equals compares the two lists element by element in order, so the same
                // cells drawn in a different order do not match.
                if (choosePattern.equals(pattern)) {
                    confirm = true;
                } else {
                    confirm = false;
                }
                step = STEP_4;
                updateView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                // Both close controls finish without saving any pattern.
                finish();
                break;
            case R.id.set_gesture_tv_noNow:
                finish();
                break;
            case R.id.set_gesture_tv_reset:
                step = STEP_1;
                // The indicator is cleared here because STEP_1 in updateView does not clear it.
                setGestureViewIndicator.clearIndicator();
                updateView();
                break;
        }
    }

    /*密码设置成功时的逻辑操作*/
    private void setGestureSuccess() {
        BaseApplication.isNeedGesture = false;
        setGestureViewIndicator.setIndicator(choosePattern);
        UIUtils.showToastCommon(mContext, "设置成功");
        //重置剩余可尝试次数，见LockActivity
        PreferencesUtils.putLong(mContext, "gesture_wrong" + phone_number, 5);
        //将密码是否存在的标志保存
        PreferencesUtils.putBoolean(mContext, "is_existence_gesture" + phone_number, true);
        //保存输入的手势密码
        String gesturePwd = LockPatternView.patternToString(choosePattern);
        // The pattern is stored as patternToString output, the same form LockActivity compares
        // against under the same key.
        PreferencesUtils.putString(mContext, "gesture_string" + phone_number, gesturePwd);
        //设置登录状态
        BaseApplication.mLoginState = true;
        BaseApplication.mUserName = phone_number;
        BaseApplication.mSharedPreferencesName = phone_number;

        // Putting the constant first lets a null action fall through to the home branch. The
        // investment path calls ActivityCollector.finishActivity for InvestmentDetailActivity and
        // then starts a new one with borrowNid.
        if ("InvestDetailAction".equals(action)) {
            finish();
            ActivityCollector.finishActivity(InvestmentDetailActivity.class);
            startActivity(InvestmentDetailActivity.getReturnIntent(mContext, borrowNid));
        } else {
            finish();
            startActivity(HomeActivity.getReturnIntent(mContext, action));
        }
    }

}
