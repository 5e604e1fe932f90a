/*
 * Binds the three views InvestmentFragment uses to its fields by looking each id up in the given
 * source, and clears those fields again in reset.
 */
package com.gs.mami.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class InvestmentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.fragment.home.InvestmentFragment target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids fails here with the quoted
    // field name instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.investment_fragment_plist, "field 'investmentFragmentPlist'");
    target.investmentFragmentPlist = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
  }

  public static void reset(com.gs.mami.ui.fragment.home.InvestmentFragment target) {
    target.investmentFragmentPlist = null;
    target.tvTitle = null;
    target.ivFinish = null;
  }
}
