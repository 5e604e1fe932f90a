/*
 * Binds SetGestureActivity's seven view fields, including the pattern indicator and the drawing
 * view, to views found by id in a source, and clears them again. inject fetches each id through
 * the ButterKnife finder, which fails with the quoted field description if the view is absent, and
 * then casts it to the field's type. reset nulls the same fields, so both lists must change
 * together.
 */
package com.gs.mami.ui.activity.gesture;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.LockPatterIndicator;
import com.gs.mami.ui.view.LockPatternView;

public class SetGestureActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SetGestureActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
        target.ivFinish = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        // The cast must match the view class used in the layout for this id, or the assignment
        // throws ClassCastException.
        view = finder.findRequiredView(source, R.id.set_gesture_view_indicator, "field 'setGestureViewIndicator'");
        target.setGestureViewIndicator = (LockPatterIndicator) view;
        view = finder.findRequiredView(source, R.id.set_gesture_tv_explain, "field 'setGestureTvExplain'");
        target.setGestureTvExplain = (TextView) view;
        view = finder.findRequiredView(source, R.id.set_gesture_view_lock, "field 'setGestureViewLock'");
        target.setGestureViewLock = (LockPatternView) view;
        view = finder.findRequiredView(source, R.id.set_gesture_tv_noNow, "field 'setGestureTvNoNow'");
        target.setGestureTvNoNow = (TextView) view;
        view = finder.findRequiredView(source, R.id.set_gesture_tv_reset, "field 'setGestureTvReset'");
        target.setGestureTvReset = (TextView) view;
    }

    public static void reset(SetGestureActivity target) {
        target.ivFinish = null;
        target.tvTitle = null;
        target.setGestureViewIndicator = null;
        target.setGestureTvExplain = null;
        target.setGestureViewLock = null;
        target.setGestureTvNoNow = null;
        target.setGestureTvReset = null;
    }
}
