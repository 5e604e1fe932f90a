package com.gs.mami.ui.activity.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Dialogs for the page's alert() and confirm(). Every way out of a dialog confirms or cancels the
 * JsResult, so the page's script never stays blocked.
 */
public class WebViewDialogManager {

    public static AlertDialog getAlertDialog(Context context, String title, String message, JsResult result) {
        return builder(context, title, message, result).create();
    }

    public static AlertDialog getConfirmDialog(Context context, String title, String message, final JsResult result) {
        return builder(context, title, message, result)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                })
                .create();
    }

    /** A dialog that can't be cancelled, whose OK button confirms the result. */
    private static AlertDialog.Builder builder(Context context, String title, String message, final JsResult result) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
    }
}
