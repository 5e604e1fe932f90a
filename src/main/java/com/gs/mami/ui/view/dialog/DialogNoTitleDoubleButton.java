/*
 * Shows a centered two-button message dialog from a fixed layout. The constructor applies the
 * style, gravity and layout, looks up the three text views and wires both clicks to the listener
 * field. Texts and the listener can be set before or after show, because the click handlers read
 * the listener only when a button is tapped.
 */
package com.gs.mami.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.gs.mami.R;

/**
 * Centered dialog with a message and two buttons, and no title view. The setters return this
 * dialog so calls can be chained before show().
 */
public class DialogNoTitleDoubleButton extends Dialog {

    private TextView tvDialogContent;
    private TextView btn1Dialog;
    private TextView btn2Dialog;
    private OnDoubleClickListener mdouble;

    public DialogNoTitleDoubleButton(Context context) {
        super(context, R.style.dialogWrong);
        // The window attributes are read, changed and written back so the centered gravity takes
        // effect.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(params);
        // The findViewById calls below only find views after the content view is set, so this
        // order must stay.
        super.setContentView(R.layout.dialog_notitle_doublebutton);
        tvDialogContent = (TextView) super.findViewById(R.id.tv_dialog_content);
        btn1Dialog = (TextView) super.findViewById(R.id.btn1_dialog);
        btn2Dialog = (TextView) super.findViewById(R.id.btn2_dialog);
        initListener();
    }

    public DialogNoTitleDoubleButton setOnDoubleClickListener(OnDoubleClickListener doubl) {
        mdouble = doubl;
        return this;
    }

    /**
     * Neither button dismisses the dialog; the listener decides whether to close it.
     */
    private void initListener() {
        btn1Dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener has to be set before either button is tapped, because these handlers
                // call it without a check.
                mdouble.excuteLeft();
            }
        });

        btn2Dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mdouble.excuteRight();
            }
        });
    }

    public DialogNoTitleDoubleButton setContent(String content) {
        tvDialogContent.setText(content);
        return this;
    }

    public DialogNoTitleDoubleButton setButtonLeft(String btnText) {
        btn1Dialog.setText(btnText);
        return this;
    }

    public DialogNoTitleDoubleButton setButtonRight(String btnText) {
        btn2Dialog.setText(btnText);
        return this;
    }

    public interface OnDoubleClickListener {
        void excuteLeft();

        void excuteRight();
    }
}
