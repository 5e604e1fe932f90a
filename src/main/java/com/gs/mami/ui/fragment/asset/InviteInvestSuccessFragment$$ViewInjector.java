/*
 * Binds the pull-to-refresh list with id lv_invite_invest into InviteInvestSuccessFragment's field
 * from a source view, and sets that field back to null on reset.
 */
package com.gs.mami.ui.fragment.asset;

import android.view.View;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class InviteInvestSuccessFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.fragment.asset.InviteInvestSuccessFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_invite_invest, "field 'lvInviteInvest'");
    target.lvInviteInvest = (PullToRefreshListView) view;
  }

  /**
   * Once this has run, the fragment's response callback sees the null field and stops before
   * touching the list.
   */
  public static void reset(com.gs.mami.ui.fragment.asset.InviteInvestSuccessFragment target) {
    target.lvInviteInvest = null;
  }
}
