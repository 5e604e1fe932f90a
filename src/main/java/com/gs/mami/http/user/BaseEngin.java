/*
 * Common base for the request engines: exposes a Volley request queue and progress dismissal.
 */
package com.gs.mami.http.user;

import com.android.volley.RequestQueue;

/**
 * describe:DATA 所有Engin接口基类
 */
public interface BaseEngin {
    public RequestQueue getRequestQueue();
    public void dismissProgress();
}
