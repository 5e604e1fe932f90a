package com.gs.mami.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gs.mami.ui.activity.login.ForgetPasswordActivity;
import com.gs.mami.ui.activity.login.LoginActivity;
import com.gs.mami.ui.activity.login.RegisterActivity;
import com.gs.mami.ui.activity.more.ChangeGestureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the live activities (BaseApplication adds and removes them), plus the jumps between
 * the login, register, password and gesture screens.
 */
public class ActivityCollector {
    private static List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity. */
    public static void finishAll() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }

    /** Finishes every open instance of the given class; none open is fine. */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /** Opens the password reset screen, closing any one already open. */
    public static void goForgetPassword(Context context, String action) {
        finishActivity(ForgetPasswordActivity.class);
        context.startActivity(ForgetPasswordActivity.getReturnIntent(context, action));
    }

    public static void goForgetPassword(Context context, String borrowNid, String action) {
        finishActivity(ForgetPasswordActivity.class);
        context.startActivity(ForgetPasswordActivity.getReturnIntent(context, borrowNid, action));
    }

    /** Opens the register screen, closing any one already open. */
    public static void goRegister(Context context, String action) {
        finishActivity(RegisterActivity.class);
        context.startActivity(RegisterActivity.getReturnIntent(context, action));
    }

    /** Opens the login screen, closing any one already open. */
    public static void goLogin(Context context, String action) {
        finishActivity(LoginActivity.class);
        context.startActivity(LoginActivity.getReturnIntent(context, action));
    }

    /** Goes back to the gesture settings screen that is already open below the caller. */
    public static void goChangeGesture(Context context) {
        Intent intent = new Intent(context, ChangeGestureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
