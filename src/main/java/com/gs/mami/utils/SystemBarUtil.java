/*
 * Both setSystemBar overloads end in setColor. It does nothing below Android 5.0, and it needs the
 * Context to be an Activity because it casts it to reach the window.
 */
package com.gs.mami.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity (Android 5.0 and later).
 */
public class SystemBarUtil {

    /** Status bar in the default colour. */
    public static void setSystemBar(Context context) {
        setColor(context, Color.BLACK);
    }

    public static void setSystemBar(Context context, int colorRes) {
        // colorRes is a resource id, resolved here to a color value.
        setColor(context, context.getResources().getColor(colorRes));
    }

    private static void setColor(Context context, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = ((Activity) context).getWindow();
            // The translucent flag is cleared and the bar-background flag added, because
            // setStatusBarColor has no visible effect otherwise.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
