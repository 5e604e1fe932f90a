/*
 * Binds the guide screen's view pager and background image from the source view tree onto a
 * GuideActivity's fields by id. It also clears those two fields again on reset.
 */
package com.gs.mami.ui.activity.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class GuideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GuideActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_viewpager, "field 'guideViewpager'");
    target.guideViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.guide_iv_background, "field 'guideIvBackground'");
    target.guideIvBackground = (ImageView) view;
  }

  /**
   * Nulls both fields so the activity no longer holds the bound views after a reset.
   */
  public static void reset(GuideActivity target) {
    target.guideViewpager = null;
    target.guideIvBackground = null;
  }
}
