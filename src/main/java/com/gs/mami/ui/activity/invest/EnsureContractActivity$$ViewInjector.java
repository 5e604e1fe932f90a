/*
 * Fills the contract activity's seven view fields by id from the given source, casting each to its
 * widget type, and reset sets all seven back to null so the activity no longer holds those views.
 */
package com.gs.mami.ui.activity.invest;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class EnsureContractActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.invest.EnsureContractActivity target, Object source) {
        View view;
        // Each lookup throws if its id is missing, naming the field in the message, so binding
        // stops at the first absent view.
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
        target.ivFinish = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_menu, "field 'tvMenu'");
        target.tvMenu = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // No cast is needed because this field is declared as a plain View.
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.web_ensure, "field 'webEnsure'");
        target.webEnsure = (WebView) view;
    }

    /**
     * After this, any use of the fields before another inject would hit null.
     */
    public static void reset(com.gs.mami.ui.activity.invest.EnsureContractActivity target) {
        target.ivFinish = null;
        target.tvMenu = null;
        target.ivShare = null;
        target.tvTitle = null;
        target.viewLine = null;
        target.titleBar = null;
        target.webEnsure = null;
    }
}
