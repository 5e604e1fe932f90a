/*
 * Copies views from a source into the matching fields of AssetMyRewardActivity, and later clears
 * them. inject looks up each view by its resource id and casts it to the field's type, and reset
 * sets all three fields back to null.
 */
package com.gs.mami.ui.activity.asset;

import android.view.View;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class AssetMyRewardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.asset.AssetMyRewardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lv_red, "field 'lvRed'");
    target.lvRed = (com.handmark.pulltorefresh.library.PullToRefreshListView) view;
  }

  public static void reset(com.gs.mami.ui.activity.asset.AssetMyRewardActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.lvRed = null;
  }
}
