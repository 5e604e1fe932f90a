/*
 * Binds and unbinds the six view fields of SetUpdateGestureActivity. inject looks up each view by
 * resource id in the given source through the ButterKnife Finder and casts it to the field's
 * widget type. reset sets the same fields back to null. The activity's ButterKnife.inject(this)
 * call in onCreate is what fills these fields.
 */
package com.gs.mami.ui.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.LockPatterIndicator;
import com.gs.mami.ui.view.LockPatternView;

public class SetUpdateGestureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.more.SetUpdateGestureActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the source, and
    // the description string names the field in that failure.
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.set_update_gesture_view_indicator, "field 'setUpdateGestureViewIndicator'");
    target.setUpdateGestureViewIndicator = (LockPatterIndicator) view;
    view = finder.findRequiredView(source, R.id.set_update_gesture_tv_explain, "field 'setUpdateGestureTvExplain'");
    target.setUpdateGestureTvExplain = (TextView) view;
    view = finder.findRequiredView(source, R.id.set_update_gesture_view_lock, "field 'setUpdateGestureViewLock'");
    target.setUpdateGestureViewLock = (LockPatternView) view;
    view = finder.findRequiredView(source, R.id.set_update_gesture_tv_reset, "field 'setUpdateGestureTvReset'");
    target.setUpdateGestureTvReset = (TextView) view;
  }

  /**
   * Clears every reference that inject set, so the activity stops holding its views; any use of
   * these fields afterwards, before a new inject, finds null.
   */
  public static void reset(com.gs.mami.ui.activity.more.SetUpdateGestureActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.setUpdateGestureViewIndicator = null;
    target.setUpdateGestureTvExplain = null;
    target.setUpdateGestureViewLock = null;
    target.setUpdateGestureTvReset = null;
  }
}
