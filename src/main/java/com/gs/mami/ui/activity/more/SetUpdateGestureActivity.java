/*
 * Lets the user draw a new unlock pattern twice and stores it for the current user. onCreate binds
 * the views, sets step to STEP_1 and calls updateView, which draws the screen for whatever step
 * holds. onPatternDetected drives the flow: it rejects patterns under 4 cells, keeps the first
 * valid one and moves to STEP_2, which moves on to STEP_3 after 500 ms to ask for a repeat. The
 * second draw is compared with the first and step becomes STEP_4. On a match, setGestureSuccess
 * writes preferences keyed by phone_number, updates BaseApplication globals and closes the screen;
 * the reset link returns to STEP_1.
 */
package com.gs.mami.ui.activity.more;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.ui.view.LockPatterIndicator;
import com.gs.mami.ui.view.LockPatternView;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面功能描述：设置手势密码页面
 */
public class SetUpdateGestureActivity extends BaseActivity implements LockPatternView.OnPatternListener, View.OnClickListener {

    //手势密码第一次输入
    private static final int STEP_1 = 1;
    //第一次输入完成
    private static final int STEP_2 = 2;
    //再次输入手势密码
    private static final int STEP_3 = 3;
    //第二次输入手势密码完成
    private static final int STEP_4 = 4;
    //步骤
    private int step;
    //第一次输入密码图案
    private List<LockPatternView.Cell> choosePattern;
    //是否匹配
    private boolean confirm = false;
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.set_update_gesture_view_indicator)
    LockPatterIndicator setUpdateGestureViewIndicator;
    @InjectView(R.id.set_update_gesture_tv_explain)
    TextView setUpdateGestureTvExplain;
    @InjectView(R.id.set_update_gesture_view_lock)
    LockPatternView setUpdateGestureViewLock;
    @InjectView(R.id.set_update_gesture_tv_reset)
    TextView setUpdateGestureTvReset;
    private String action;
    private String phone_number;

    /**
     * The order matters: views must be injected before initView and initListener touch them, and
     * initData must set step before updateView reads it.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_set_update_gesture);

        ButterKnife.inject(this);

        initView();

        initData();

        initListener();

        updateView();
    }

    /*
     * 初始化界面
     */
    private void initView() {
        tvTitle.setText("设置手势密码");
    }

    /*
     * 初始化数据
     */
    private void initData() {
        // phone_number is appended to every preferences key written in setGestureSuccess and is
        // written back to BaseApplication there.
        phone_number = BaseApplication.mUserName;
        step = STEP_1;
    }

    /*
     * 初始化监听
     */
    private void initListener() {
        setUpdateGestureViewLock.setOnPatternListener(this);
        ivFinish.setOnClickListener(this);
        setUpdateGestureTvReset.setOnClickListener(this);
    }

    /**
     * Renders the screen for the current step. STEP_2 changes step itself and schedules a second
     * call, so the screen moves from 2 to 3 without user input.
     */
    private void updateView() {
        switch (step) {
            case STEP_1:
                setUpdateGestureTvExplain.setText("请绘制解锁图案");
                // Clearing choosePattern is what makes the next detected pattern count as a first
                // draw in onPatternDetected.
                choosePattern = null;
                confirm = false;
                setUpdateGestureViewLock.clearPattern();
                setUpdateGestureViewLock.enableInput();
                setUpdateGestureTvReset.setVisibility(View.INVISIBLE);
                setUpdateGestureTvReset.setEnabled(false);
                break;
            case STEP_2:
                // Input stays off during the pause, so no draw can be taken as the confirmation
                // before the STEP_3 prompt is shown.
                setUpdateGestureViewLock.disableInput();
                // step is set before posting, so the delayed updateView call takes the STEP_3
                // branch.
                step = STEP_3;
                if (choosePattern != null) {
                    setUpdateGestureViewIndicator.setIndicator(choosePattern);
                }
                // new Handler() binds to the calling thread's looper, which is the UI thread here,
                // so the delayed updateView runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateView();
                    }
                }, 500);
                break;
            case STEP_3:
                UIUtils.showToastCommon(this, "请再次输入密码");
                setUpdateGestureViewLock.clearPattern();
                setUpdateGestureViewLock.enableInput();
                setUpdateGestureViewIndicator.clearIndicator();
                setUpdateGestureTvExplain.setText("再次绘制解锁图案");
                setUpdateGestureTvReset.setVisibility(View.VISIBLE);
                setUpdateGestureTvReset.setEnabled(true);
                break;
            // On a mismatch, step stays STEP_4 and choosePattern is kept, so the next draw is
            // again compared with the first pattern; only the reset link starts over.
            case STEP_4:
                if (confirm) {
                    setUpdateGestureViewLock.disableInput();
                    setGestureSuccess();
                } else {
                    UIUtils.showToastCommon(mContext, "两次密码不一致,请重新输入");
                    setUpdateGestureViewIndicator.setIndicator(choosePattern);
                    setUpdateGestureViewLock.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    setUpdateGestureViewLock.clearPattern();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            // Drops the first pattern and runs STEP_1 rendering, which hides and disables this
            // link again.
            case R.id.set_update_gesture_tv_reset:
                choosePattern = null;
                setUpdateGestureViewIndicator.clearIndicator();
                setUpdateGestureViewLock.clearPattern();
                step = STEP_1;
                updateView();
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

    /**
     * Receives each finished pattern. Example: a 3-cell draw shows a toast and clears, leaving
     * step unchanged. A first 5-cell draw is copied into choosePattern and leads to STEP_2. A
     * later draw equal to it sets confirm to true and leads to STEP_4.
     */
    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        setUpdateGestureViewIndicator.setIndicator(pattern);
        if (pattern.size() < 4) {
            UIUtils.showToastCommon(mContext, "至少连接4个点,请重新绘制");
            setUpdateGestureViewLock.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            setUpdateGestureViewLock.clearPattern();
            setUpdateGestureViewIndicator.clearIndicator();
        } else if (choosePattern == null) {
            // A copy is kept, so the stored first pattern does not depend on the list object the
            // view passes in.
            choosePattern = new ArrayList<>(pattern);
            step = STEP_2;
            updateView();
        } else {
            // List.equals compares element by element in order, so the same cells drawn in another
            // sequence count as a mismatch.
            if (choosePattern.equals(pattern)) {
                confirm = true;
            } else {
                confirm = false;
            }
            step = STEP_4;
            updateView();
        }
    }

    /*
     * 设置成功
     */
    private void setGestureSuccess() {
        // Reached only from STEP_4 when confirm is true, so choosePattern holds the confirmed
        // pattern.
        BaseApplication.isNeedGesture = false;

        setUpdateGestureViewIndicator.setIndicator(choosePattern);
        UIUtils.showToastCommon(mContext, "设置成功");
        // Each key ends with phone_number, so each user's gesture data is stored apart; the value
        // under gesture_wrong is set to 5.
        PreferencesUtils.putLong(mContext, "gesture_wrong" + phone_number, 5L);
        PreferencesUtils.putBoolean(mContext, "is_existence_gesture" + phone_number, true);
        // The pattern is saved in the string form produced by LockPatternView.patternToString,
        // under the per-user gesture_string key.
        String gesturePwd = LockPatternView.patternToString(choosePattern);
        PreferencesUtils.putString(mContext, "gesture_string" + phone_number, gesturePwd);
        // Marks the session as logged in for phone_number and makes that number the current
        // preferences name.
        BaseApplication.mLoginState = true;
        BaseApplication.mUserName = phone_number;
        BaseApplication.mSharedPreferencesName = phone_number;

        finish();
    }
}
