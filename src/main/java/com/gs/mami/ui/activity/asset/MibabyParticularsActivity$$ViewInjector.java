/*
 * Binds the close button, the title and the VeticalDoubleTextView of MibabyParticularsActivity by
 * id, casting each required view to its field's type. reset nulls the same three fields.
 */
package com.gs.mami.ui.activity.asset;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.VeticalDoubleTextView;

public class MibabyParticularsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MibabyParticularsActivity target, Object source) { 
        View view;
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
        target.ivFinish = (ImageView) view;

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;

        // Fails with the quoted field name if the layout has no view with this id.
        view = finder.findRequiredView(source, R.id.vdt_availble_top, "field 'vdtAvailbleTop'");
        target.vdtAvailbleTop = (VeticalDoubleTextView) view;

    }

    public static void reset(MibabyParticularsActivity target) {
        target.ivFinish = null;
        target.tvTitle = null;
        target.vdtAvailbleTop = null;
    }
}
