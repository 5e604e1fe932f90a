/*
 * Binds the fifteen views of AssetRepayPlanActivity by resource id, and unbinds them. inject
 * fetches each view from the source through the finder and casts it to the type its field
 * declares. reset nulls the same fields, so the two methods must cover the same set of fields.
 */
package com.gs.mami.ui.activity.asset;

import android.view.View;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class AssetRepayPlanActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.asset.AssetRepayPlanActivity target, Object source) {
    View view;
    // Each lookup is required. findRequiredView fails, naming the quoted field, if the id is not
    // found in the source, and a view of the wrong class fails at the cast.
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'tvMenu'");
    target.tvMenu = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine takes the view without a cast because its field is a plain View.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_ppr, "field 'tvPpr'");
    target.tvPpr = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rclw, "field 'tvRclw'");
    target.tvRclw = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_irw, "field 'tvIrw'");
    target.tvIrw = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rcp, "field 'tvRcp'");
    target.tvRcp = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repay_date, "field 'tvRepayDate'");
    target.tvRepayDate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ppr1, "field 'tvPpr1'");
    target.tvPpr1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rclw1, "field 'tvRclw1'");
    target.tvRclw1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_irw1, "field 'tvIrw1'");
    target.tvIrw1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rcp1, "field 'tvRcp1'");
    target.tvRcp1 = (android.widget.TextView) view;
  }

  public static void reset(com.gs.mami.ui.activity.asset.AssetRepayPlanActivity target) {
    // Nulling every field drops the view references, so any field used after reset is null.
    target.ivFinish = null;
    target.tvMenu = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.viewLine = null;
    target.titleBar = null;
    target.tvPpr = null;
    target.tvRclw = null;
    target.tvIrw = null;
    target.tvRcp = null;
    target.tvRepayDate = null;
    target.tvPpr1 = null;
    target.tvRclw1 = null;
    target.tvIrw1 = null;
    target.tvRcp1 = null;
  }
}
