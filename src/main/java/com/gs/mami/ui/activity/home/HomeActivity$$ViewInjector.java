/*
 * Binds the six view fields HomeActivity marks with @InjectView to the views found in a source by
 * resource id, and clears them again. inject must run after the layout is set so every id can be
 * found; reset nulls the same fields so the activity keeps no view references once it is
 * destroyed.
 */
package com.gs.mami.ui.activity.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.NoScrollViewPager;

public class HomeActivity$$ViewInjector {
  /**
   * Each lookup is a required one, so a layout missing any of these ids fails here instead of
   * leaving a null field; the quoted text names the field for that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final HomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_home, "field 'viewpagerHome'");
    target.viewpagerHome = (NoScrollViewPager) view;
    view = finder.findRequiredView(source, R.id.home_rb_main, "field 'homeRbMain'");
    target.homeRbMain = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.home_rb_investment, "field 'homeRbInvestment'");
    target.homeRbInvestment = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.home_rb_own, "field 'homeRbOwn'");
    target.homeRbOwn = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.home_rb_more, "field 'homeRbMore'");
    target.homeRbMore = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.home_rg, "field 'homeRg'");
    target.homeRg = (RadioGroup) view;
  }

  /**
   * Nulls exactly the six fields inject assigns.
   */
  public static void reset(HomeActivity target) {
    target.viewpagerHome = null;
    target.homeRbMain = null;
    target.homeRbInvestment = null;
    target.homeRbOwn = null;
    target.homeRbMore = null;
    target.homeRg = null;
  }
}
