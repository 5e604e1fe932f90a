/*
 * Shows whether the current user has a gesture password and lets them turn it on, turn it off or
 * change it. The state is read from the per-user is_existence_gesture preference on every
 * onResume, so the switch reflects changes made on the gesture screens it opens. Turning the
 * switch on opens SetUpdateGestureActivity; turning it off, or tapping the update row, opens
 * OldGestureActivity with CLOSE_GESTURE_ACTION or UPDATE_GESTURE_ACTION. The update row is visible
 * only while a gesture exists.
 */
package com.gs.mami.ui.activity.more;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.utils.SystemBarUtil;
import com.nonobank.common.utils.PreferencesUtils;

public class ChangeGestureActivity extends BaseActivity {
    private String action;
    private String username;
    /**
     * Cached on each resume from the preference keyed by the username.
     */
    private boolean isExistence;
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.change_gesture_rel_update)
    RelativeLayout changeGestureRelUpdate;
    @InjectView(R.id.change_gesture_switch)
    Switch changeGestureSwitch;

    /**
     * Passed as the action to OldGestureActivity so it can tell a gesture change from turning the
     * gesture off.
     */
    public static final String UPDATE_GESTURE_ACTION = "update_gesture_action";
    public static final String CLOSE_GESTURE_ACTION = "close_gesture_action";

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_change_gesture);
        ButterKnife.inject(this);
        SystemBarUtil.setSystemBar(this);
        initView();
    }

    /**
     * Runs after onCreate and again each time the user returns, so the switch and row are
     * refreshed after a gesture screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
        initListener();
    }

    private void initView() {
        tvTitle.setText("手势密码");
        // Read once in onCreate from BaseApplication and used to build the preference key.
        username = BaseApplication.mUserName;
    }

    private void initData() {
        isExistence = PreferencesUtils.getBoolean(mContext, "is_existence_gesture" + username);
        // Replaces the navigating listener from an earlier resume with a no-op before setChecked,
        // so setting the switch from the stored state does not open a gesture screen.
        changeGestureSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        if (isExistence) {
            changeGestureSwitch.setChecked(true);
            changeGestureRelUpdate.setVisibility(View.VISIBLE);

        } else {
            changeGestureSwitch.setChecked(false);
            changeGestureRelUpdate.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        changeGestureRelUpdate.setOnClickListener(this);
        // Installed only after initData has set the switch, so only later changes by the user
        // start a gesture screen.
        changeGestureSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    startActivity(new Intent(mContext, SetUpdateGestureActivity.class));
                } else {
                    // Switching off opens the old-gesture check, and the switch stays off until
                    // the next resume reads the preference again.
                    startActivity(OldGestureActivity.getReturnIntent(mContext, CLOSE_GESTURE_ACTION));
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
            case R.id.change_gesture_rel_update:
                startActivity(OldGestureActivity.getReturnIntent(mContext, UPDATE_GESTURE_ACTION));
                break;
            default:
                break;
        }
    }
}
