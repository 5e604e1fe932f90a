/*
 * Binds the investment log layout's views to AssetInvestLogActivity's fields and clears them
 * again. inject finds each id through the Finder, casts it to the field's type and stores it, and
 * reset nulls the same eight fields.
 */
package com.gs.mami.ui.activity.asset;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.VeticalDoubleTextView;

public class AssetInvestLogActivity$$ViewInjector {
    /**
     * A missing id makes findRequiredView throw with the quoted field description. A mismatched
     * widget class makes the cast throw.
     */
    public static void inject(ButterKnife.Finder finder, final AssetInvestLogActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
        target.ivFinish = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_asset_invest_log_amount, "field 'tvAssetInvestLogAmount'");
        target.tvAssetInvestLogAmount = (VeticalDoubleTextView) view;
        view = finder.findRequiredView(source, R.id.tv_asset_invest_log_wait, "field 'tvAssetInvestLogWait'");
        target.tvAssetInvestLogWait = (VeticalDoubleTextView) view;
        view = finder.findRequiredView(source, R.id.tv_have_invest, "field 'tvHaveInvest'");
        target.tvHaveInvest = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_have_repay, "field 'tvHaveRepay'");
        target.tvHaveRepay = (TextView) view;
        view = finder.findRequiredView(source, R.id.vp_indicator, "field 'vpIndicator'");
        // The indicator is kept as a plain View because the activity only moves and resizes it.
        target.vpIndicator = view;
        target.vpMainShow = (ViewPager) finder.findRequiredView(source, R.id.vp_main_show, "field 'vpMainShow'");
    }

    /**
     * Reached through ButterKnife.reset in the activity's onDestroy.
     */
    public static void reset(AssetInvestLogActivity target) {
        target.ivFinish = null;
        target.tvTitle = null;
        target.tvAssetInvestLogAmount = null;
        target.tvAssetInvestLogWait = null;
        target.tvHaveInvest = null;
        target.tvHaveRepay = null;
        target.vpIndicator = null;
        target.vpMainShow = null;
    }
}
