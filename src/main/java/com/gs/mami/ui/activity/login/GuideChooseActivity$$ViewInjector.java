/*
 * Binds the five views of the guide-choice layout to the fields of GuideChooseActivity, including
 * viewLine, which is held as a plain View. reset clears those same fields.
 */
package com.gs.mami.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class GuideChooseActivity$$ViewInjector {
  /**
   * Each lookup is required and fails with the quoted field description when the id is missing.
   * viewLine needs no cast because its field is a plain View.
   */
  public static void inject(ButterKnife.Finder finder, final GuideChooseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.guide_choose_tv_login, "field 'guideChooseTvLogin'");
    target.guideChooseTvLogin = (TextView) view;
    view = finder.findRequiredView(source, R.id.guide_choose_tv_register, "field 'guideChooseTvRegister'");
    target.guideChooseTvRegister = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject assigns, dropping the activity's references to the views.
   */
  public static void reset(GuideChooseActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.viewLine = null;
    target.guideChooseTvLogin = null;
    target.guideChooseTvRegister = null;
  }
}
