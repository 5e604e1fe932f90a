package com.gs.mami.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gs.mami.control.ActivityCollector;

/**
 * Base of the app's screens. Subclasses build their views in onCreate() (setContentView, then
 * ButterKnife.inject) and may register this activity as their click listener. BaseApplication
 * tracks every activity in ActivityCollector.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /** This activity, set before onCreate() runs. */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        onCreate();
    }

    /** Builds the screen. */
    protected abstract void onCreate();

    /** No-op by default; screens that register this as a click listener override it. */
    @Override
    public void onClick(View v) {
    }

    /** Finishes every open activity. */
    protected void exitApp() {
        ActivityCollector.finishAll();
    }

    /**
     * Sets the app-wide "came back from the background" flag. Clearing it before super.onResume
     * keeps that resume from asking for the gesture lock again.
     */
    protected void setIsInBackground(boolean isInBackground) {
        BaseApplication.isInBackground = isInBackground;
    }
}
