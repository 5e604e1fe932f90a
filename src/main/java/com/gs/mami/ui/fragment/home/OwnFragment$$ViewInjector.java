/*
 * Binds the views of OwnFragment's layout to the fragment's fields and clears them again. inject
 * looks up each id inside source through the Finder, casts the result to the field's declared type
 * and stores it on target. reset sets the same fields back to null, dropping the fragment's
 * references to those views.
 */
package com.gs.mami.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class OwnFragment$$ViewInjector {
  /**
   * source is the object the Finder searches, such as the inflated root view that OwnFragment
   * passes to ButterKnife.inject(this, view). The last argument of each lookup names the field, so
   * a failure message can point at the binding that broke.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.fragment.home.OwnFragment target, Object source) {
    View view;
    // A layout without this id makes findRequiredView fail instead of leaving ivFinish null. A
    // view of a different class fails at the cast with a ClassCastException.
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (android.widget.ImageView) view;
    
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is declared as a plain View, so any view type under this id is accepted and no cast
    // is needed.
    target.viewLine = view;
    
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = (android.widget.ImageView) view;
    
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (android.widget.RelativeLayout) view;
    
    view = finder.findRequiredView(source, R.id.tv_asset_availble, "field 'tvAssetAvailble'");
    // The element with this id must be a VeticalDoubleTextView, or a subclass of it, for the cast
    // to succeed.
    target.tvAssetAvailble = (com.gs.mami.ui.view.VeticalDoubleTextView) view;
    
    view = finder.findRequiredView(source, R.id.btn_asset_withdraw, "field 'btnAssetWithdraw'");
    target.btnAssetWithdraw = (android.widget.TextView) view;
    
    view = finder.findRequiredView(source, R.id.btn_asset_recharge, "field 'btnAssetRecharge'");
    target.btnAssetRecharge = (android.widget.TextView) view;
    
    view = finder.findRequiredView(source, R.id.tv_asset_availbl1, "field 'tvAssetAvailbl1'");
    target.tvAssetAvailbl1 = (com.gs.mami.ui.view.VeticalDoubleTextView) view;
    
    view = finder.findRequiredView(source, R.id.item_invest_log, "field 'itemInvestLog'");
    target.itemInvestLog = (com.gs.mami.ui.view.MoreFragmentItemView) view;
    
    view = finder.findRequiredView(source, R.id.item_cash_log, "field 'itemCashLog'");
    target.itemCashLog = (com.gs.mami.ui.view.MoreFragmentItemView) view;
    
    view = finder.findRequiredView(source, R.id.item_my_reward, "field 'itemMyReward'");
    target.itemMyReward = (com.gs.mami.ui.view.MoreFragmentItemView) view;
    
    view = finder.findRequiredView(source, R.id.item_share_red_bag, "field 'itemShareRedBag'");
    target.itemShareRedBag = (com.gs.mami.ui.view.MoreFragmentItemView) view;
    
    view = finder.findRequiredView(source, R.id.item_invite_friend, "field 'itemInviteFriend'");
    target.itemInviteFriend = (com.gs.mami.ui.view.MoreFragmentItemView) view;
    
    view = finder.findRequiredView(source, R.id.ll_asset_total, "field 'llAssetTotal'");
    target.llAssetTotal = (android.widget.LinearLayout) view;
    
    view = finder.findRequiredView(source, R.id.tv_asset_rice_baby, "field 'tvAssetRiceBaby'");
    target.tvAssetRiceBaby = (com.gs.mami.ui.view.VeticalDoubleTextView) view;
    
    view = finder.findRequiredView(source, R.id.ll_today_revenue, "field 'llTodayRevenue'");
    target.llTodayRevenue = (android.widget.RelativeLayout) view;
    
    view = finder.findRequiredView(source, R.id.rl_mi_baby, "field 'rlMiBaby'");
    target.rlMiBaby = (android.widget.RelativeLayout) view;
    
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'tvMenu'");
    target.tvMenu = (android.widget.TextView) view;
    
    view = finder.findRequiredView(source, R.id.tv_today_revenue, "field 'tvTodayRevenue'");
    target.tvTodayRevenue = (android.widget.TextView) view;
    
    view = finder.findRequiredView(source, R.id.tv_total_asset, "field 'tvTotalAsset'");
    target.tvTotalAsset = (android.widget.TextView) view;
  }

  /**
   * Clears each field that inject assigned. Afterwards the fields stay null until inject runs
   * again, so any code that touches them in between gets null.
   */
  public static void reset(com.gs.mami.ui.fragment.home.OwnFragment target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.viewLine = null;
    target.ivShare = null;
    target.titleBar = null;
    target.tvAssetAvailble = null;
    target.btnAssetWithdraw = null;
    target.btnAssetRecharge = null;
    target.tvAssetAvailbl1 = null;
    target.itemInvestLog = null;
    target.itemCashLog = null;
    target.itemMyReward = null;
    target.itemShareRedBag = null;
    target.itemInviteFriend = null;
    target.llAssetTotal = null;
    target.tvAssetRiceBaby = null;
    target.llTodayRevenue = null;
    target.rlMiBaby = null;
    target.tvMenu = null;
    target.tvTodayRevenue = null;
    target.tvTotalAsset = null;
  }
}
