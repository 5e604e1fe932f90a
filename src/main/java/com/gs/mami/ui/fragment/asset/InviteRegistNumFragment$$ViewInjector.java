/*
 * Binds the pull-to-refresh list with id lv_invite_regist into InviteRegistNumFragment's field
 * from a source view, and sets that field back to null on reset.
 */
package com.gs.mami.ui.fragment.asset;

import android.view.View;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class InviteRegistNumFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.fragment.asset.InviteRegistNumFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_invite_regist, "field 'lvInviteRegist'");
    target.lvInviteRegist = (PullToRefreshListView) view;
  }

  /**
   * Once this has run, the fragment's response callback sees the null field and returns without
   * using the list.
   */
  public static void reset(com.gs.mami.ui.fragment.asset.InviteRegistNumFragment target) {
    target.lvInviteRegist = null;
  }
}
