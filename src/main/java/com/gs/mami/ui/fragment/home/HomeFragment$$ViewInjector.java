/*
 * Binds the three view fields of a HomeFragment to views found by id in a source, and clears those
 * fields again.
 */
package com.gs.mami.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.HomeFragmentHeaderView;
import com.gs.mami.ui.view.ListViewForScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class HomeFragment$$ViewInjector {
  /**
   * Each view is looked up as required and cast to its field's type, and the quoted text names
   * that field if the lookup fails.
   */
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_headView, "field 'homeHeadView'");
    target.homeHeadView = (HomeFragmentHeaderView) view;
    view = finder.findRequiredView(source, R.id.lv_home_fragment, "field 'lvHomeFragment'");
    target.lvHomeFragment = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.investment_rec_lv, "field 'investmentRecLv'");
    target.investmentRecLv = (PullToRefreshScrollView) view;
  }

  /**
   * Drops all three view references so the fragment no longer holds them.
   */
  public static void reset(HomeFragment target) {
    target.homeHeadView = null;
    target.lvHomeFragment = null;
    target.investmentRecLv = null;
  }
}
