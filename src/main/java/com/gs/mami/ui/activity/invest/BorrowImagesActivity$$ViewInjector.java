/*
 * Looks up the pager view by id and stores it in the activity's vpImages field; reset sets that
 * field back to null.
 */
package com.gs.mami.ui.activity.invest;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class BorrowImagesActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.invest.BorrowImagesActivity target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source, using the quoted field
        // description in its error message.
        view = finder.findRequiredView(source, R.id.vp_images, "field \'vpImages\'");
        target.vpImages = (ViewPager) view;
    }

    public static void reset(com.gs.mami.ui.activity.invest.BorrowImagesActivity target) {
        target.vpImages = null;
    }
}
