/*
 * Binds the fragment's view fields to views looked up by id in a source object, and clears them
 * again. inject asks the ButterKnife Finder for each required id, casts the result to the field's
 * declared type and assigns it on the target; reset sets the same fifteen fields to null. The
 * fragment calls ButterKnife.inject in onCreateView, which is what leads to inject here.
 */
package com.gs.mami.ui.fragment.invest;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.CountTimeView;
import com.gs.mami.ui.view.VeticalDoubleTextView;
import com.gs.mami.ui.view.ViewInvestTimeProgress;

public class InvestmentDetailTopFragement$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so an id that is absent from the source stops
     * injection with the quoted field description; fields assigned before that point stay set.
     * Each cast needs the view found at the id to be of the field's type (or a subclass),
     * otherwise a ClassCastException is thrown.
     */
    public static void inject(ButterKnife.Finder finder, final InvestmentDetailTopFragement target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_investment_rate, "field 'tvInvestmentRate'");
        target.tvInvestmentRate = (TextView) view;
        view = finder.findRequiredView(source, R.id.rice, "field 'rice'");
        target.rice = (ImageView) view;
        view = finder.findRequiredView(source, R.id.mayi, "field 'mayi'");
        target.mayi = (ImageView) view;
        view = finder.findRequiredView(source, R.id.progressBar_top, "field 'progressBarTop'");
        target.progressBarTop = (ProgressBar) view;
        view = finder.findRequiredView(source, R.id.tv_progress_dex, "field 'tvProgressDex'");
        target.tvProgressDex = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
        target.tvFinish = (TextView) view;
        // The id name and the field name differ here; the field name is what the description
        // string reports on failure.
        view = finder.findRequiredView(source, R.id.ct_count_time, "field 'countTimeView'");
        target.countTimeView = (CountTimeView) view;
        view = finder.findRequiredView(source, R.id.vt_time_progress, "field 'vtTimeProgress'");
        target.vtTimeProgress = (ViewInvestTimeProgress) view;
        // The button field is typed as TextView, so any view class at this id that extends
        // TextView is accepted.
        view = finder.findRequiredView(source, R.id.btn_Invest_Detail_Next, "field 'btnInvestDetailNext'");
        target.btnInvestDetailNext = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
        target.tvTotalAmount = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_retain_amount, "field 'tvRetainAmount'");
        target.tvRetainAmount = (TextView) view;
        view = finder.findRequiredView(source, R.id.vdt_start_amount, "field 'vdtStartAmount'");
        target.vdtStartAmount = (VeticalDoubleTextView) view;
        view = finder.findRequiredView(source, R.id.vdt_single_amount, "field 'vdtSingleAmount'");
        target.vdtSingleAmount = (VeticalDoubleTextView) view;
        view = finder.findRequiredView(source, R.id.vdt_term, "field 'vdtTerm'");
        target.vdtTerm = (VeticalDoubleTextView) view;
        view = finder.findRequiredView(source, R.id.vdt_repay_way, "field 'vdtRepayWay'");
        target.vdtRepayWay = (VeticalDoubleTextView) view;
    }

    /**
     * Clears every field that inject assigned, in the same order, so the target keeps no
     * references to the views afterwards.
     */
    public static void reset(InvestmentDetailTopFragement target) {
        target.tvInvestmentRate = null;
        target.rice = null;
        target.mayi = null;
        target.progressBarTop = null;
        target.tvProgressDex = null;
        target.tvFinish = null;
        target.countTimeView = null;
        target.vtTimeProgress = null;
        target.btnInvestDetailNext = null;
        target.tvTotalAmount = null;
        target.tvRetainAmount = null;
        target.vdtStartAmount = null;
        target.vdtSingleAmount = null;
        target.vdtTerm = null;
        target.vdtRepayWay = null;
    }
}
