/*
 * Binds the 米宝贝 screen's ten annotated view fields to views looked up by id, and clears them
 * again. inject finds each id in the source through the finder and casts the view to the field's
 * type, including two VeticalDoubleTextView fields. reset sets the same fields back to null.
 */
package com.gs.mami.ui.activity.asset;

import android.view.View;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class AssetMiBabyActivity$$ViewInjector {
  /**
   * Each lookup is required. A missing id fails with the quoted field name, and a view of another
   * class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.asset.AssetMiBabyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'tvMenu'");
    target.tvMenu = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_investment_rate, "field 'tvInvestmentRate'");
    target.tvInvestmentRate = (android.widget.TextView) view;
    // These two custom views are the balance and revenue tiles that AssetMiBabyActivity listens
    // on.
    view = finder.findRequiredView(source, R.id.vdt_availble, "field 'vdtAvailble'");
    target.vdtAvailble = (com.gs.mami.ui.view.VeticalDoubleTextView) view;
    view = finder.findRequiredView(source, R.id.vdt_revenue, "field 'vdtRevenue'");
    target.vdtRevenue = (com.gs.mami.ui.view.VeticalDoubleTextView) view;
    view = finder.findRequiredView(source, R.id.tv_mibaby_out, "field 'tvMibabyOut'");
    target.tvMibabyOut = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mibay_in, "field 'tvMibayIn'");
    target.tvMibayIn = (android.widget.TextView) view;
  }

  /**
   * Nulls exactly the fields that inject assigns.
   */
  public static void reset(com.gs.mami.ui.activity.asset.AssetMiBabyActivity target) {
    target.ivFinish = null;
    target.tvMenu = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.titleBar = null;
    target.tvInvestmentRate = null;
    target.vdtAvailble = null;
    target.vdtRevenue = null;
    target.tvMibabyOut = null;
    target.tvMibayIn = null;
  }
}
