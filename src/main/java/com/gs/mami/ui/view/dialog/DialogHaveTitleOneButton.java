/*
 * A centered one-button dialog with a title and body text. Its button forwards to
 * OnDoubleClickListener.excuteLeft, and its setters chain by returning the dialog. Outside touches
 * don't cancel it, and onBackPressed swallows the back key while the dialog is showing. Closing it
 * is therefore left to the listener or to code that calls dismiss.
 */
package com.gs.mami.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.gs.mami.R;

public class DialogHaveTitleOneButton extends Dialog {
    private OnDoubleClickListener mdouble;

    private TextView tvDialogTitle;
    private TextView tvDialogContent;
    private TextView btn1Dialog;
    private Context c;
    DialogHaveTitleOneButton instance;

    public DialogHaveTitleOneButton(Context context) {
        super(context, R.style.dialogWrong);
        c = context;
        instance = this;
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER; // 可以为Gravity.BOTTOM等，任意位置
        this.getWindow().setAttributes(params);
        super.setContentView(R.layout.dialog_havetitle_onebutton);
        tvDialogTitle = (TextView) super.findViewById(R.id.tv_dialog_title);
        tvDialogContent = (TextView) super.findViewById(R.id.tv_dialog_content);
        btn1Dialog = (TextView) super.findViewById(R.id.btn1_dialog);
        initListener();
        // Set after the views and click handler are wired, so a tap outside the dialog never
        // closes it.
        setCanceledOnTouchOutside(false);
    }

    public DialogHaveTitleOneButton setOnLeftClickListener(OnDoubleClickListener doubl) {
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
    }

    public DialogHaveTitleOneButton setTitle(String title) {
        tvDialogTitle.setText(title);
        return instance;
    }

    public DialogHaveTitleOneButton setContent(String content) {
        tvDialogContent.setText(content);
        return instance;
    }

    public DialogHaveTitleOneButton setButton(String btn) {
        btn1Dialog.setText(btn);
        return instance;
    }

    // the back key is ignored while the dialog is showing
    @Override
    public void onBackPressed() {
        // instance is assigned in the constructor, so in practice only the isShowing test decides
        // whether the default back handling runs.
        if (instance == null || !instance.isShowing())
            super.onBackPressed();
        else {
            return;
        }

    }

    /**
     * A single-method listener. It shares its name with the two-button dialog's interface but is a
     * separate nested type, so one class can't be passed for the other.
     */
    public interface OnDoubleClickListener {
        void excuteLeft();
    }

}
