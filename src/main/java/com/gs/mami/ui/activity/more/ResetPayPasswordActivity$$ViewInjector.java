/*
 * Binds the four views of ResetPayPasswordActivity's layout to its fields by id, and clears them
 * in reset. For each id, inject asks the Finder to look it up in source and casts the result to
 * the field type, so the layout must hold every id with a compatible view class. The quoted string
 * names the field if the Finder cannot find the view.
 */
package com.gs.mami.ui.activity.more;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.PayPasswordView;

public class ResetPayPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.more.ResetPayPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.reset_pay_password_view, "field 'resetPayPasswordView'");
    target.resetPayPasswordView = (PayPasswordView) view;
    view = finder.findRequiredView(source, R.id.reset_pay_password_btn_next, "field 'resetPayPasswordBtnNext'");
    target.resetPayPasswordBtnNext = (Button) view;
  }

  /**
   * Sets every field that inject assigned back to null, so the activity drops its view references.
   */
  public static void reset(ResetPayPasswordActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.resetPayPasswordView = null;
    target.resetPayPasswordBtnNext = null;
  }
}
