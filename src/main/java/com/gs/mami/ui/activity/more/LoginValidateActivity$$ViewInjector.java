/*
 * Binds the views of the login validation screen to the activity's fields and unbinds them. inject
 * asks the ButterKnife finder for each required view id inside source, casts it to the field's
 * widget type and assigns it to target. reset sets the same twelve fields back to null. The
 * activity calls inject right after setting its layout, and every listener and text change it
 * wires afterwards relies on these assignments having run.
 */
package com.gs.mami.ui.activity.more;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class LoginValidateActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so a layout lacking one of these ids fails at
     * once with the quoted field description instead of leaving a null field. A view of the wrong
     * widget type fails at the cast. The first missing id stops the remaining lookups.
     */
    public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.more.LoginValidateActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
        target.ivFinish = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.login_validate_tv_username, "field 'loginValidateTvUsername'");
        target.loginValidateTvUsername = (TextView) view;
        view = finder.findRequiredView(source, R.id.login_validate_et_password, "field 'loginValidateEtPassword'");
        target.loginValidateEtPassword = (EditText) view;
        view = finder.findRequiredView(source, R.id.login_validate_iv_password_delete, "field 'loginValidateIvPasswordDelete'");
        target.loginValidateIvPasswordDelete = (ImageView) view;
        view = finder.findRequiredView(source, R.id.login_validate_iv_password_eye, "field 'loginValidateIvPasswordEye'");
        target.loginValidateIvPasswordEye = (ImageView) view;
        view = finder.findRequiredView(source, R.id.login_validate_et_validate, "field 'loginValidateEtValidate'");
        target.loginValidateEtValidate = (EditText) view;
        view = finder.findRequiredView(source, R.id.login_validate_iv_validate_delete, "field 'loginValidateIvValidateDelete'");
        target.loginValidateIvValidateDelete = (ImageView) view;
        view = finder.findRequiredView(source, R.id.login_validate_iv_validate, "field 'loginValidateIvValidate'");
        target.loginValidateIvValidate = (ImageView) view;
        view = finder.findRequiredView(source, R.id.login_validate_iv_refresh_validate, "field 'loginValidateIvRefreshValidate'");
        target.loginValidateIvRefreshValidate = (ImageView) view;
        view = finder.findRequiredView(source, R.id.login_validate_rel_validateCode, "field 'loginValidateRelValidateCode'");
        target.loginValidateRelValidateCode = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.login_validate_btn_commit, "field 'loginValidateBtnCommit'");
        target.loginValidateBtnCommit = (Button) view;
    }

    /**
     * Clears only the references and leaves the views and their listeners untouched, so code that
     * reads these fields after reset sees null.
     */
    public static void reset(com.gs.mami.ui.activity.more.LoginValidateActivity target) {
        target.ivFinish = null;
        target.tvTitle = null;
        target.loginValidateTvUsername = null;
        target.loginValidateEtPassword = null;
        target.loginValidateIvPasswordDelete = null;
        target.loginValidateIvPasswordEye = null;
        target.loginValidateEtValidate = null;
        target.loginValidateIvValidateDelete = null;
        target.loginValidateIvValidate = null;
        target.loginValidateIvRefreshValidate = null;
        target.loginValidateRelValidateCode = null;
        target.loginValidateBtnCommit = null;
    }
}
