/*
 * Binds the four views of the gesture settings screen into ChangeGestureActivity's fields and
 * clears them again. inject finds each view by id through the ButterKnife finder, which fails with
 * the quoted field description when it is missing, then casts it to the field's type; reset nulls
 * the same fields.
 */
package com.gs.mami.ui.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class ChangeGestureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangeGestureActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.change_gesture_switch, "field 'changeGestureSwitch'");
    target.changeGestureSwitch = (Switch) view;
    view = finder.findRequiredView(source, R.id.change_gesture_rel_update, "field 'changeGestureRelUpdate'");
    target.changeGestureRelUpdate = (RelativeLayout) view;
  }

  /**
   * Nulls every field inject assigned; a field added there needs a line here.
   */
  public static void reset(ChangeGestureActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.changeGestureSwitch = null;
    target.changeGestureRelUpdate = null;
  }
}
