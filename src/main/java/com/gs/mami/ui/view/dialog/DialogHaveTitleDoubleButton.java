/*
 * A centered dialog with a title, body text and two buttons whose clicks are forwarded to an
 * OnDoubleClickListener's excuteLeft and excuteRight. Each setter returns the dialog so that text
 * and listener can be chained before show(). The click handlers read the listener at click time,
 * so it must be set before either button is pressed. Neither click dismisses the dialog; that is
 * left to the listener.
 */
package com.gs.mami.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.gs.mami.R;

public class DialogHaveTitleDoubleButton extends Dialog {

    private TextView tvDialogTitle;
    private TextView tvDialogContent;
    private TextView btn1Dialog;
    private TextView btn2Dialog;
    /**
     * Holds this, so every chained setter returns the same dialog.
     */
    DialogHaveTitleDoubleButton instance;
    private OnDoubleClickListener mdouble;
    private Context c;

    public DialogHaveTitleDoubleButton(Context context) {
        super(context, R.style.dialogWrong);
        c = context;
        instance = this;
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;//可以为Gravity.BOTTOM等，任意位置
        this.getWindow().setAttributes(params);
        // The views are looked up only after this call, because findViewById finds nothing before
        // the layout is set.
        super.setContentView(R.layout.dialog_havetitle_doublebutton);
        tvDialogTitle = (TextView) super.findViewById(R.id.tv_dialog_title);
        tvDialogContent = (TextView) super.findViewById(R.id.tv_dialog_content);
        btn1Dialog = (TextView) super.findViewById(R.id.btn1_dialog);
        btn2Dialog = (TextView) super.findViewById(R.id.btn2_dialog);
        initListener();
    }

    public DialogHaveTitleDoubleButton setOnDoubleClickListener(OnDoubleClickListener doubl) {
        mdouble = doubl;
        return instance;
    }

    private void initListener() {
        btn1Dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    /**
     * Overloads Dialog.setTitle(CharSequence) with a String version. A String argument picks this
     * one, which writes to the layout's own title view, not the window title.
     */
    public DialogHaveTitleDoubleButton setTitle(String title) {
        tvDialogTitle.setText(title);
        return instance;
    }

    public DialogHaveTitleDoubleButton setContent(String content) {
        tvDialogContent.setText(content);
        return instance;
    }

    public DialogHaveTitleDoubleButton setButtonLeft(String btnText) {
        btn1Dialog.setText(btnText);
        return instance;
    }

    public DialogHaveTitleDoubleButton setButtonRight(String btnText) {
        btn2Dialog.setText(btnText);
        return instance;
    }

    public interface OnDoubleClickListener {
        void excuteLeft();

        void excuteRight();
    }

}
