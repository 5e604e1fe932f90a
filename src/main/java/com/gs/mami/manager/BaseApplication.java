package com.gs.mami.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.gs.mami.bean.login.LoginResponseBean;
import com.gs.mami.bean.login.RegisterResponseBean;
import com.gs.mami.control.ActivityCollector;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the app-wide login state, starts the image loader, and tracks every activity: each one is
 * added to ActivityCollector when created and removed when destroyed. When the app comes back from
 * the background, isNeedGesture is set again so HomeActivity asks for the gesture lock.
 */
public class BaseApplication extends Application {
    public static boolean mLoginState;
    public static String mUserName;
    /** Name of the logged-in user's own preferences store. */
    public static String mSharedPreferencesName;
    public static LoginResponseBean.Model loginResponseBean;
    public static RegisterResponseBean.Model registerResponseBean;
    public static boolean isRegisterSucceed;
    /** True at start and after each return from the background. */
    public static boolean isNeedGesture = true;
    /** Set when the last started activity stops; checked when an activity resumes. */
    static boolean isInBackground;

    private static BaseApplication application;
    private int startedActivities;

    public static BaseApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityCollector.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Runs inside super.onResume, before the screen's own onResume code.
                if (isInBackground) {
                    isInBackground = false;
                    isNeedGesture = true;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (startedActivities == 0 && !activity.isChangingConfigurations()) {
                    isInBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityCollector.removeActivity(activity);
            }
        });
    }
}
