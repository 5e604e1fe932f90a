/*
 * Binds the five views of the help center screen into HelpCenterActivity's fields and clears them
 * again. inject looks up each view by resource id in the source through the ButterKnife finder,
 * which fails with the quoted field description when the view is absent, then casts it to the
 * field's declared type. reset sets the same fields to null. The ids and types must match the
 * activity's @InjectView fields.
 */
package com.gs.mami.ui.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class HelpCenterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.more.HelpCenterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.help_center_rel_question, "field 'helpCenterRelQuestion'");
    target.helpCenterRelQuestion = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.help_center_rel_service, "field 'helpCenterRelService'");
    target.helpCenterRelService = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.help_center_tv_servicePhone, "field 'helpCenterTvServicePhone'");
    target.helpCenterTvServicePhone = (TextView) view;
  }

  /**
   * Clears each field set in inject, so any field added to inject needs a matching line here.
   */
  public static void reset(com.gs.mami.ui.activity.more.HelpCenterActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.helpCenterRelQuestion = null;
    target.helpCenterRelService = null;
    target.helpCenterTvServicePhone = null;
  }
}
