// A stand-in for the Umeng SDK (share API), with only what this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Every platform (WeChat) is taken as installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }
}
