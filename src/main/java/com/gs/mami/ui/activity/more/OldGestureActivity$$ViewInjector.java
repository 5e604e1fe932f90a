/*
 * Binds the four views of OldGestureActivity's layout to its fields by id, and clears them again
 * in reset. inject asks the Finder to look up each id in source and casts the view to the field's
 * type, so each id must exist in the layout with a matching view class. The quoted string names
 * the field when the Finder reports a missing view.
 */
package com.gs.mami.ui.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.LockPatternView;

public class OldGestureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.more.OldGestureActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.old_gesture_view_lock, "field 'oldGestureViewLock'");
    target.oldGestureViewLock = (LockPatternView) view;
    view = finder.findRequiredView(source, R.id.old_gesture_tv_goLogin, "field 'oldGestureTvGoLogin'");
    target.oldGestureTvGoLogin = (TextView) view;
  }

  /**
   * Sets each field that inject filled back to null, so the activity stops holding those views.
   */
  public static void reset(OldGestureActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.oldGestureViewLock = null;
    target.oldGestureTvGoLogin = null;
  }
}
