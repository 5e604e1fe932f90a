/*
 * Binds the five views of the about screen into AboutUsActivity's fields and clears them again.
 * inject finds each view by id in the source through the ButterKnife finder, which fails with the
 * quoted field description when the view is absent, and casts it to the field's type; reset sets
 * the same fields to null.
 */
package com.gs.mami.ui.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class AboutUsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutUsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.more_fragment_rel_explain, "field 'moreFragmentRelExplain'");
    target.moreFragmentRelExplain = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.more_fragment_rel_culture, "field 'moreFragmentRelCulture'");
    target.moreFragmentRelCulture = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = (TextView) view;
  }

  /**
   * Every field assigned in inject is nulled here, so the two lists must be kept in step.
   */
  public static void reset(AboutUsActivity target) {
    target.tvTitle = null;
    target.moreFragmentRelExplain = null;
    target.moreFragmentRelCulture = null;
    target.ivFinish = null;
    target.tvVersion = null;
  }
}
