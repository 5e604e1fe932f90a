/*
 * Binds the finish text, the check button and the money text of BindSecondRedBagFragment to
 * children of its inflated layout, and sets all three back to null in reset.
 */
package com.gs.mami.ui.fragment.redBag;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class BindSecondRedBagFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.fragment.redBag.BindSecondRedBagFragment target, Object source) {
        View view;
        // Each view is required, so a layout without this id fails here, with the quoted field
        // name in the failure.
        view = finder.findRequiredView(source, R.id.fragment_red_bag_second_tv_finish, "field 'fragmentRedBagSecondTvFinish'");
        target.fragmentRedBagSecondTvFinish = (TextView) view;
        view = finder.findRequiredView(source, R.id.fragment_red_bag_second_btn_check, "field 'fragmentRedBagSecondBtnCheck'");
        target.fragmentRedBagSecondBtnCheck = (Button) view;
        view = finder.findRequiredView(source, R.id.fragment_red_bag_second_tv_money, "field 'fragmentRedBagSecondTvMoney'");
        target.fragmentRedBagSecondTvMoney = (TextView) view;
    }

    public static void reset(com.gs.mami.ui.fragment.redBag.BindSecondRedBagFragment target) {
        // Runs from the fragment's onDestroyView, so no destroyed view stays referenced.
        target.fragmentRedBagSecondTvFinish = null;
        target.fragmentRedBagSecondBtnCheck = null;
        target.fragmentRedBagSecondTvMoney = null;
    }
}
