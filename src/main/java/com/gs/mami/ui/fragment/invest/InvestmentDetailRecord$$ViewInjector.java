/*
 * Binds InvestmentDetailRecord's pull-to-refresh list by id on inject, throwing if the id is
 * missing, and nulls it again on reset.
 */
package com.gs.mami.ui.fragment.invest;

import android.view.View;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class InvestmentDetailRecord$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.fragment.invest.InvestmentDetailRecord target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.investment_rec_lv, "field 'investmentRecLv'");
    target.investmentRecLv = (com.handmark.pulltorefresh.library.PullToRefreshListView2) view;
  }

  public static void reset(com.gs.mami.ui.fragment.invest.InvestmentDetailRecord target) {
    target.investmentRecLv = null;
  }
}
