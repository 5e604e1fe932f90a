/*
 * Asks the user to prove they own the gesture lock before it is closed or changed, either by
 * redrawing the saved pattern or by entering the login password in a dialog. The Intent action
 * decides what happens after a pass: "close_gesture_action" wipes the stored gesture entries, and
 * "update_gesture_action" opens SetUpdateGestureActivity. Both proofs end in that same branch and
 * finish the screen. The gesture entries are stored in preferences under keys suffixed with the
 * current username, so the username must be loaded before any pattern is checked.
 */
package com.gs.mami.ui.activity.more;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.user.VerificationLoginPwdBean;
import com.gs.mami.control.ActivityCollector;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.ui.view.LockPatternView;
import com.gs.mami.ui.view.dialog.LoginValidateDialog;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;

import java.util.List;

public class OldGestureActivity extends BaseActivity implements LockPatternView.OnPatternListener {
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.old_gesture_view_lock)
    LockPatternView oldGestureViewLock;
    @InjectView(R.id.old_gesture_tv_goLogin)
    TextView oldGestureTvGoLogin;

    private String gesturePwd;
    private String action;
    private String username;
    private long id;

    private LoginValidateDialog dialog;
    private UserEngin userEngin;

    /**
     * The caller's action string travels as the Intent action and is read back in initData. Any
     * action other than the two handled ones makes a pass simply finish the screen.
     */
    public static Intent getReturnIntent(Context context,String action){
        Intent intent = new Intent(context,OldGestureActivity.class);
        intent.setAction(action);
        return intent;
    }

    /**
     * Views must be injected before initView and initListener touch them, and userEngin must exist
     * before the dialog's confirm callback can send a request.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_old_gesture);
        ButterKnife.inject(this);
        SystemBarUtil.setSystemBar(this);
        userEngin = BeanFactory.getImpl(UserEngin.class,mContext);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvTitle.setText("设置手势密码");
    }

    private void initData() {
        // The username is read from the application's static field and becomes the suffix of every
        // gesture preference key used here.
        username =  BaseApplication.mUserName;
        action = getIntent().getAction();
        id = PreferencesUtils.getLong(mContext, "userId");

        // The dialog is created once and reused for every tap on the login link, and onDestroy
        // relies on it never being null.
        dialog = new LoginValidateDialog(mContext);
        dialog.setTitle("蚂米账号: " +username)
                .setButtonLeft("取消")
                .setButtonRight("确定")
                .setOnDoubleClickListener(new LoginValidateDialog.OnDoubleClickListener() {
                    @Override
                    public void cancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void concirm() {
                        // Sends the stored user id and the typed password, and handles only the
                        // success listener. A null response shows the network toast and leaves the
                        // dialog open with its text.
                        userEngin.verificationLoginPwd(id, dialog.getEtPassword(), new Response.Listener<VerificationLoginPwdBean>() {
                            @Override
                            public void onResponse(VerificationLoginPwdBean response) {
                                if (response != null){
                                    // Code "200" passes the check. "1505" shows a fixed message,
                                    // while any other code shows the server's msg. Both failure
                                    // branches clear the field and close the dialog, so the next
                                    // attempt starts blank.
                                    if (response.code.equals("200")){
                                        validatePass();
                                    }else if (response.code.equals("1505")){
                                        UIUtils.showToastCommon(mContext,"登录密码不正确");
                                        dialog.clearEditText();
                                        dialog.dismiss();
                                    }else {
                                        UIUtils.showToastCommon(mContext,response.msg);
                                        dialog.clearEditText();
                                        dialog.dismiss();
                                    }
                                }else {
                                    UIUtils.showToastCommon(mContext,"网络异常,请检查网络连接是否通畅");
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The activity itself serves as the click listener for both views and as the pattern listener
     * for the lock view.
     */
    private void initListener() {
        ivFinish.setOnClickListener(this);
        oldGestureTvGoLogin.setOnClickListener(this);
        oldGestureViewLock.setOnPatternListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_finish:
                ActivityCollector.goChangeGesture(mContext);
                finish();
                break;
            case R.id.old_gesture_tv_goLogin:
                dialog.show();
                break;
        }
    }

    /**
     * super is not called, so pressing back follows the same route as the finish icon instead of
     * the default behaviour.
     */
    @Override
    public void onBackPressed() {
        ActivityCollector.goChangeGesture(mContext);
        finish();
    }

    /**
     * The start, cleared and cell-added callbacks do nothing, because only a completed pattern is
     * checked.
     */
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
        // A pattern of three or fewer cells is rejected at once and cleared with no delay. For
        // example, 3 cells give the toast, the Wrong mode and an immediate clear.
        if (pattern.size() < 4){
            UIUtils.showToastCommon(mContext, "至少连接4个点，请重试");
            oldGestureViewLock.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            oldGestureViewLock.clearPattern();
        }else {
            //进行手势密码的判断
            gesturePwd = LockPatternView.patternToString(pattern);
            //判断密码是否正确
            if ((PreferencesUtils.getString(mContext, "gesture_string"+username)).equals(gesturePwd)) {
                // Reached only when the drawn pattern's hash equals the string saved under
                // "gesture_string" plus this username.
                if ("close_gesture_action".equals(action)) {
                    closeGesture();
                    ActivityCollector.goChangeGesture(mContext);
                }else if ("update_gesture_action".equals(action)){
                    startActivity(new Intent(mContext,SetUpdateGestureActivity.class));
                }
                finish();
            } else {
                // A wrong pattern stays in Wrong mode for 500 ms before it is cleared, so the user
                // can see it. No failed attempts are counted here.
                oldGestureViewLock.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        oldGestureViewLock.clearPattern();
                    }
                }, 500);
            }
        }
    }

    /**
     * All three writes use the same username suffix. They set "gesture_wrong" to 5, mark the
     * gesture as absent, and store an empty gesture string.
     */
    private void closeGesture() {
        PreferencesUtils.putLong(mContext, "gesture_wrong"+username, 5);
        PreferencesUtils.putBoolean(mContext, "is_existence_gesture"+username, false);
        PreferencesUtils.putString(mContext, "gesture_string"+username, "");
    }

    /**
     * Uses the same branching as the correct-pattern path in onPatternDetected, so any change to
     * what a pass does must be made in both places.
     */
    private void validatePass() {
        //更换手势密码
        if ("close_gesture_action".equals(action)){
            closeGesture();
            ActivityCollector.goChangeGesture(mContext);
        }else if("update_gesture_action".equals(action)){
            startActivity(new Intent(mContext,SetUpdateGestureActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it does not outlive the
        // activity's window.
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
