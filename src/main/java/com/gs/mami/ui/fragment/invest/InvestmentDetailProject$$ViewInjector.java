/*
 * Binds the views of InvestmentDetailProject's layout to its fields and clears them again. inject
 * looks up each view by id in the given source and casts it to the field's declared type, and
 * reset nulls every one of those fields. ButterKnife.inject and ButterKnife.reset, called from the
 * fragment's onCreateView and onDestroyView, use these two methods, so the fields hold views only
 * between those two calls.
 */
package com.gs.mami.ui.fragment.invest;

import android.view.View;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class InvestmentDetailProject$$ViewInjector {
  /**
   * Each lookup is required: if an id is absent from source, findRequiredView throws, and the
   * quoted string names the field in its message, so a layout missing any of these ids stops the
   * fragment from being built. A view of another class than the field's type makes the cast throw
   * ClassCastException; for example, ll_body1 and ll_body5 must be TextViews while ll_body2 and
   * ll_body3 must be LinearLayouts.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.fragment.invest.InvestmentDetailProject target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head1, "field 'tvHead1'");
    target.tvHead1 = (com.gs.mami.ui.view.GroupView) view;
    view = finder.findRequiredView(source, R.id.ll_body1, "field 'llBody1'");
    target.llBody1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_head2, "field 'tvHead2'");
    target.tvHead2 = (com.gs.mami.ui.view.GroupView) view;
    view = finder.findRequiredView(source, R.id.dt1_body2, "field 'dt1Body2'");
    target.dt1Body2 = (com.gs.mami.ui.view.DoubleTextView) view;
    view = finder.findRequiredView(source, R.id.ll_body2, "field 'llBody2'");
    target.llBody2 = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_head3, "field 'tvHead3'");
    target.tvHead3 = (com.gs.mami.ui.view.GroupView) view;
    view = finder.findRequiredView(source, R.id.dt1_body3, "field 'dt1Body3'");
    target.dt1Body3 = (com.gs.mami.ui.view.DoubleTextView) view;
    view = finder.findRequiredView(source, R.id.dt2_body3, "field 'dt2Body3'");
    target.dt2Body3 = (com.gs.mami.ui.view.DoubleTextView) view;
    view = finder.findRequiredView(source, R.id.dt3_body3, "field 'dt3Body3'");
    target.dt3Body3 = (com.gs.mami.ui.view.DoubleTextView) view;
    view = finder.findRequiredView(source, R.id.dt4_body3, "field 'dt4Body3'");
    target.dt4Body3 = (com.gs.mami.ui.view.DoubleTextView) view;
    view = finder.findRequiredView(source, R.id.dt5_body3, "field 'dt5Body3'");
    target.dt5Body3 = (com.gs.mami.ui.view.DoubleTextView) view;
    view = finder.findRequiredView(source, R.id.ll_body3, "field 'llBody3'");
    target.llBody3 = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_head4, "field 'tvHead4'");
    target.tvHead4 = (com.gs.mami.ui.view.GroupView) view;
    view = finder.findRequiredView(source, R.id.gridview4, "field 'gridview4'");
    target.gridview4 = (com.gs.mami.ui.view.MyGrideView) view;
    view = finder.findRequiredView(source, R.id.tv_head5, "field 'tvHead5'");
    target.tvHead5 = (com.gs.mami.ui.view.GroupView) view;
    view = finder.findRequiredView(source, R.id.ll_body5, "field 'llBody5'");
    target.llBody5 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.dt2_body2, "field 'dt2Body2'");
    target.dt2Body2 = (com.gs.mami.ui.view.DoubleTextView) view;
    // Both the web view and the scroll view are bound for every product, since handleData later
    // shows one and hides the other.
    view = finder.findRequiredView(source, R.id.web_project, "field 'webProject'");
    target.webProject = (android.webkit.WebView) view;
    view = finder.findRequiredView(source, R.id.project_scrollview, "field 'projectScrollview'");
    target.projectScrollview = (android.widget.ScrollView) view;
  }

  /**
   * Nulls the same nineteen fields that inject sets, one for one. A field added to inject needs a
   * matching line here so that no view outlives the fragment's view.
   */
  public static void reset(com.gs.mami.ui.fragment.invest.InvestmentDetailProject target) {
    target.tvHead1 = null;
    target.llBody1 = null;
    target.tvHead2 = null;
    target.dt1Body2 = null;
    target.llBody2 = null;
    target.tvHead3 = null;
    target.dt1Body3 = null;
    target.dt2Body3 = null;
    target.dt3Body3 = null;
    target.dt4Body3 = null;
    target.dt5Body3 = null;
    target.llBody3 = null;
    target.tvHead4 = null;
    target.gridview4 = null;
    target.tvHead5 = null;
    target.llBody5 = null;
    target.dt2Body2 = null;
    target.webProject = null;
    target.projectScrollview = null;
  }
}
