/*
 * Binds the six views of the password-reset screen into SetPasswordActivity's fields and clears
 * them again. inject looks up each view by resource id in the source through the ButterKnife
 * finder, which fails with the quoted field description when the view is missing, then casts it to
 * the field's declared type. reset nulls the same fields. The ids and types here must match the
 * @InjectView fields in the activity.
 */
package com.gs.mami.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class SetPasswordActivity$$ViewInjector {
    /**
     * The one local view variable is reused for every lookup; if the layout holds a different
     * widget class for an id, the cast throws ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.login.SetPasswordActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_finish, "field \'ivFinish\'");
        target.ivFinish = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.set_password_et_password, "field \'setPasswordEtPassword\'");
        target.setPasswordEtPassword = (EditText) view;
        view = finder.findRequiredView(source, R.id.set_password_iv_password_delete, "field \'setPasswordIvPasswordDelete\'");
        target.setPasswordIvPasswordDelete = (ImageView) view;
        view = finder.findRequiredView(source, R.id.set_password_iv_password_eye, "field \'setPasswordIvPasswordEye\'");
        target.setPasswordIvPasswordEye = (ImageView) view;
        view = finder.findRequiredView(source, R.id.set_password_btn_commit, "field \'setPasswordBtnCommit\'");
        target.setPasswordBtnCommit = (Button) view;
    }

    /**
     * Nulls every field inject assigned, so a field added to inject needs a matching line here.
     */
    public static void reset(com.gs.mami.ui.activity.login.SetPasswordActivity target) {
        target.ivFinish = null;
        target.tvTitle = null;
        target.setPasswordEtPassword = null;
        target.setPasswordIvPasswordDelete = null;
        target.setPasswordIvPasswordEye = null;
        target.setPasswordBtnCommit = null;
    }
}
