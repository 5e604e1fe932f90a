/*
 * Binds the six views of RevenueDetailActivity by id, including its title bar and round progress
 * bar, through findRequiredView, which fails with the quoted field name when a view is missing.
 * reset nulls all six.
 */
package com.gs.mami.ui.activity.asset;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.RoundProgressBar;

public class RevenueDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RevenueDetailActivity target, Object source) { 
        View view;
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
        target.ivFinish = (ImageView) view;

        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = (ImageView) view;

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;

        view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // No cast is needed because the field is declared as a plain View.
        target.viewLine = view;

        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = (RelativeLayout) view;

        view = finder.findRequiredView(source, R.id.round_progress, "field 'roundProgress'");
        // Cast to the custom RoundProgressBar, so the layout view with this id must be of that
        // type.
        target.roundProgress = (RoundProgressBar) view;

    }

    public static void reset(RevenueDetailActivity target) {
        target.ivFinish = null;
        target.ivShare = null;
        target.tvTitle = null;
        target.viewLine = null;
        target.titleBar = null;
        target.roundProgress = null;
    }
}
