/*
 * Binds the close and share buttons, the title, the title bar and the contract WebView of
 * AssetcontractActivity by id. findRequiredView fails with the quoted field name if a view is
 * absent, and each result is cast to its field's type.
 */
package com.gs.mami.ui.activity.asset;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class AssetcontractActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AssetcontractActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
        target.ivFinish = (ImageView) view;

        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = (ImageView) view;

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;

        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = (RelativeLayout) view;

        view = finder.findRequiredView(source, R.id.asset_web, "field 'assetWeb'");
        target.assetWeb = (WebView) view;

    }

    /**
     * Clears the five fields set by inject, which drops the activity's references to its views.
     */
    public static void reset(AssetcontractActivity target) {
        target.ivFinish = null;
        target.ivShare = null;
        target.tvTitle = null;
        target.titleBar = null;
        target.assetWeb = null;
    }
}
