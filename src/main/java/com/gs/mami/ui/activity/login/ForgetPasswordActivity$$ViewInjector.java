/*
 * Binds the six views of ForgetPasswordActivity's layout to its fields and unbinds them again.
 * inject looks up each view by resource id through the ButterKnife finder and casts it into the
 * matching field. reset nulls those same fields, so the activity stops holding the views.
 */
package com.gs.mami.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class ForgetPasswordActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ForgetPasswordActivity target, Object source) {
        View view;
        // The third argument names the target field in the error the finder reports when the id is
        // not found in source. Each cast below assumes the layout declares that id with the
        // matching widget type.
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
        target.ivFinish = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.forget_password_et_username, "field 'forgetPasswordEtUsername'");
        target.forgetPasswordEtUsername = (EditText) view;
        view = finder.findRequiredView(source, R.id.forget_password_iv_username_delete, "field 'forgetPasswordIvUsernameDelete'");
        target.forgetPasswordIvUsernameDelete = (ImageView) view;
        view = finder.findRequiredView(source, R.id.forget_password_tv_showUsername, "field 'forgetPasswordTvShowUsername'");
        target.forgetPasswordTvShowUsername = (TextView) view;
        view = finder.findRequiredView(source, R.id.forget_password_btn_next, "field 'forgetPasswordBtnNext'");
        target.forgetPasswordBtnNext = (Button) view;
    }

    /**
     * Clears exactly the six fields that inject assigns, in the same order.
     */
    public static void reset(ForgetPasswordActivity target) {
        target.ivFinish = null;
        target.tvTitle = null;
        target.forgetPasswordEtUsername = null;
        target.forgetPasswordIvUsernameDelete = null;
        target.forgetPasswordTvShowUsername = null;
        target.forgetPasswordBtnNext = null;
    }
}
