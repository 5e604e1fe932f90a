/*
 * A centered dialog that asks for a password, with a title, an EditText, a clear icon and cancel
 * and confirm buttons. The buttons forward to OnDoubleClickListener.cancel and concirm. Neither
 * handler reads the field or dismisses the dialog; the listener pulls the text through
 * getEtPassword, can reset it with clearEditText and decides when to close. Its setters chain by
 * returning the dialog.
 */
package com.gs.mami.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.mami.R;
import com.gs.mami.inface.base.EditTextChangeListener;

public class LoginValidateDialog extends Dialog {
    /**
     * Field initializers run before the constructor body, so this already refers to the dialog
     * when the setters return it.
     */
    private LoginValidateDialog instance = this;
    private OnDoubleClickListener mlistener;
    private EditText dialog_et_password;
    private ImageView dialog_iv_password_delete;
    private TextView dialog_tv_title, dialog_tv_cancel, dialog_tv_confirm;

    public LoginValidateDialog(Context context) {
        super(context, R.style.dialogWrong);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER; // 可以为Gravity.BOTTOM等，任意位置
        this.getWindow().setAttributes(params);
        setContentView(R.layout.dialog_login_validate);
        dialog_iv_password_delete = (ImageView) findViewById(R.id.dialog_iv_password_delete);
        dialog_tv_title = (TextView) findViewById(R.id.dialog_tv_title);
        dialog_tv_cancel = (TextView) findViewById(R.id.dialog_tv_cancel);
        dialog_tv_confirm = (TextView) findViewById(R.id.dialog_tv_confirm);
        dialog_et_password = (EditText) findViewById(R.id.dialog_et_password);
        initListener();
    }

    public LoginValidateDialog setOnDoubleClickListener(OnDoubleClickListener doubl) {
        mlistener = doubl;
        return instance;
    }

    private void initListener() {
        dialog_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setOnDoubleClickListener must be called
                // before either button is pressed.
                mlistener.cancel();
            }
        });
        dialog_tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mlistener.concirm();
            }
        });
        // Registers a text watcher on the password field and gives it the clear icon, so the
        // watcher can work with that icon as the text changes.
        dialog_et_password.addTextChangedListener(new EditTextChangeListener(dialog_iv_password_delete));
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument selects this version, which
     * writes to the layout's title view instead of the window title.
     */
    public LoginValidateDialog setTitle(String title) {
        dialog_tv_title.setText(title);
        return instance;
    }

    public LoginValidateDialog setButtonLeft(String btnText) {
        dialog_tv_cancel.setText(btnText);
        return instance;
    }

    public LoginValidateDialog setButtonRight(String btnText) {
        dialog_tv_confirm.setText(btnText);
        return instance;
    }

    /**
     * Returns the current text, which is an empty string when nothing has been typed or right
     * after clearEditText.
     */
    public String getEtPassword() {
        return dialog_et_password.getText().toString();
    }

    public void clearEditText(){
        // Setting the text also fires the text watcher added in initListener, just like typing
        // does.
        dialog_et_password.setText("");
    }

    public interface OnDoubleClickListener {
        void cancel();

        void concirm();
    }
}
