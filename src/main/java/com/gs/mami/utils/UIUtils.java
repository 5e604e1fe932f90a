package com.gs.mami.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.gs.mami.manager.BaseApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Toasts, resources and sizes. The methods without a Context use the application's resources.
 */
public class UIUtils {

    public static void showToastCommon(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** A drawable, or a ColorDrawable for a color id. */
    public static Drawable getDrawable(int resId) {
        return BaseApplication.getApplication().getResources().getDrawable(resId);
    }

    public static int getColor(int colorRes) {
        return BaseApplication.getApplication().getResources().getColor(colorRes);
    }

    public static int dip2px(int dp) {
        float density = BaseApplication.getApplication().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** Screen width in pixels. */
    public static int getWidthPixes(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static DisplayImageOptions getImageLoaderOption() {
        return ImageLoaderHelper.getOptions();
    }
}
