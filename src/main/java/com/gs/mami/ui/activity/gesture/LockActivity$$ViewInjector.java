/*
 * Binds LockActivity's view fields to views found by id in a source, and clears them again. inject
 * looks up each of seven ids through the ButterKnife finder and casts the result to the field's
 * declared type. reset sets the same seven fields to null, so the two methods must change together
 * whenever a field is added or removed.
 */
package com.gs.mami.ui.activity.gesture;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.LockPatternView;

public class LockActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LockActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so a layout lacking any of these ids stops binding there rather than leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
        target.ivFinish = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.lock_tv_username, "field 'lockTvUsername'");
        target.lockTvUsername = (TextView) view;
        view = finder.findRequiredView(source, R.id.lock_tv_gestureWrong, "field 'lockTvGestureWrong'");
        target.lockTvGestureWrong = (TextView) view;
        view = finder.findRequiredView(source, R.id.lock_view_lock, "field 'lockViewLock'");
        target.lockViewLock = (LockPatternView) view;
        view = finder.findRequiredView(source, R.id.lock_tv_reset, "field 'lockTvReset'");
        target.lockTvReset = (TextView) view;
        view = finder.findRequiredView(source, R.id.lock_tv_other, "field 'lockTvOther'");
        target.lockTvOther = (TextView) view;
    }

    public static void reset(LockActivity target) {
        target.ivFinish = null;
        target.tvTitle = null;
        target.lockTvUsername = null;
        target.lockTvGestureWrong = null;
        target.lockViewLock = null;
        target.lockTvReset = null;
        target.lockTvOther = null;
    }
}
