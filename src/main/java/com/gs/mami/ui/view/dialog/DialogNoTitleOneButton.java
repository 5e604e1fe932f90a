/*
 * A centered dialog with body text and a single button that forwards to
 * OnDoubleClickListener.excuteLeft; its setters return the dialog for chaining. Unlike the titled
 * one-button dialog, it overrides neither back-key handling nor outside-touch cancelling. Closing
 * it on a click is left to the listener.
 */
package com.gs.mami.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.gs.mami.R;

public class DialogNoTitleOneButton extends Dialog {
    private OnDoubleClickListener mdouble;

    private TextView tvDialogContent;
    private TextView btn1Dialog;
    private Context c;
    private DialogNoTitleOneButton instance;

    public DialogNoTitleOneButton(Context context) {
        super(context, R.style.dialogWrong);
        c = context;
        instance = this;
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER; // 可以为Gravity.BOTTOM等，任意位置
        this.getWindow().setAttributes(params);
        super.setContentView(R.layout.dialog_notitle_onebutton);
        // The views are looked up after setContentView, because before it findViewById finds
        // nothing.
        btn1Dialog = (TextView) super.findViewById(R.id.btn1_dialog);
        tvDialogContent = (TextView) super.findViewById(R.id.tv_dialog_content);
        initListener();
    }

    public DialogNoTitleOneButton setOnDoubleClickListener(OnDoubleClickListener doubl) {
        // instance is this, so this line writes the same field that the click handler reads at
        // click time.
        instance.mdouble = doubl;
        return instance;
    }

    private void initListener() {
        btn1Dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mdouble.excuteLeft();
            }

        });
    }

    public DialogNoTitleOneButton setContent(String content) {
        tvDialogContent.setText(content);
        return instance;
    }

    public DialogNoTitleOneButton setButton(String btnText) {
        btn1Dialog.setText(btnText);
        return instance;
    }

    /**
     * Its own nested type, separate from the same-named interfaces in the other dialogs.
     */
    public interface OnDoubleClickListener {
        void excuteLeft();
    }

}
