/*
 * Binds the invite-record screen's ten annotated view fields to views looked up by id, and clears
 * them again. inject finds each required id in the source through the finder and casts each view
 * to its field's type, including the custom VeticalDoubleTextView and the support ViewPager. reset
 * nulls every field it set.
 */
package com.gs.mami.ui.activity.asset;

import android.view.View;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class AssetInviteLog$$ViewInjector {
  /**
   * A missing id makes the finder fail with the quoted field name, and a view of the wrong class
   * fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.asset.AssetInviteLog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_asset_invite_people, "field 'tvAssetInvitePeople'");
    target.tvAssetInvitePeople = (com.gs.mami.ui.view.VeticalDoubleTextView) view;
    view = finder.findRequiredView(source, R.id.tv_asset_invite_return, "field 'tvAssetInviteReturn'");
    target.tvAssetInviteReturn = (com.gs.mami.ui.view.VeticalDoubleTextView) view;
    view = finder.findRequiredView(source, R.id.tv_have_regist, "field 'tvHaveRegist'");
    target.tvHaveRegist = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_have_invest, "field 'tvHaveInvest'");
    target.tvHaveInvest = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.vp_indicator, "field 'vpIndicator'");
    // vpIndicator is a plain View, so no cast is needed.
    target.vpIndicator = view;
    view = finder.findRequiredView(source, R.id.vp_invite_log, "field 'vpInviteLog'");
    target.vpInviteLog = (android.support.v4.view.ViewPager) view;
  }

  /**
   * Call after inject. The activity does this in onDestroy so it no longer holds the views.
   */
  public static void reset(com.gs.mami.ui.activity.asset.AssetInviteLog target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.titleBar = null;
    target.tvAssetInvitePeople = null;
    target.tvAssetInviteReturn = null;
    target.tvHaveRegist = null;
    target.tvHaveInvest = null;
    target.llTop = null;
    target.vpIndicator = null;
    target.vpInviteLog = null;
  }
}
