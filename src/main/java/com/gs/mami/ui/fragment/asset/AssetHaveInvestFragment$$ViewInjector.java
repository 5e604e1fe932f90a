/*
 * Binds the seven view fields of AssetHaveInvestFragment to views found in a layout source, and
 * clears them again. inject looks up each id, casts the view to the field's declared type and
 * stores it on the target. reset nulls the same seven fields, and the fragment's reply callbacks
 * test lvAssetHaveInvest for null to tell that its view is gone.
 */
package com.gs.mami.ui.fragment.asset;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.ListViewForScrollView;

public class AssetHaveInvestFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final AssetHaveInvestFragment target, Object source)
    {

        View view;
        // Each lookup passes the field name as the description ButterKnife reports if the id is
        // missing, and the cast must match the field's type.
        view = finder.findRequiredView(source, R.id.btn_look, "field 'btnLook'");
        target.btnLook = (TextView) view;

        view = finder.findRequiredView(source, R.id.ll_invest_empty, "field 'llInvestEmpty'");
        target.llInvestEmpty = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.tv_invest_log, "field 'tvInvestLog'");
        target.tvInvestLog = (TextView) view;

        view = finder.findRequiredView(source, R.id.lv_asset_have_invest, "field 'lvAssetHaveInvest'");
        target.lvAssetHaveInvest = (ListViewForScrollView) view;

        view = finder.findRequiredView(source, R.id.tv_interest_log, "field 'tvInterestLog'");
        target.tvInterestLog = (TextView) view;

        view = finder.findRequiredView(source, R.id.lv_asset_have_interest, "field 'lvAssetHaveInterest'");
        target.lvAssetHaveInterest = (ListViewForScrollView) view;

        view = finder.findRequiredView(source, R.id.invest_have_scrollview, "field 'investHaveScrollview'");
        target.investHaveScrollview = (ScrollView) view;

    }

    public static void reset(AssetHaveInvestFragment target)
    {
        // Clears every field that inject set, in the same order, so the fragment holds no views
        // after its view is destroyed.
        target.btnLook = null;
        target.llInvestEmpty = null;
        target.tvInvestLog = null;
        target.lvAssetHaveInvest = null;
        target.tvInterestLog = null;
        target.lvAssetHaveInterest = null;
        target.investHaveScrollview = null;
    }
}
