package com.gs.mami.http.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gs.mami.manager.BaseApplication;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

/**
 * Base of every engine: posts a form to the server and hands the answer, parsed by Gson into the
 * bean class, to the listener. Any failure (no answer, HTTP error, unreadable body) reaches the
 * listener as null.
 */
public abstract class BaseEnginImpl {

    private static RequestQueue requestQueue;
    private static final Gson gson = new Gson();

    private Context context;
    private ProgressDialog progressDialog;
    // Requests of this engine still showing the progress dialog.
    private int running;

    public BaseEnginImpl(Context context) {
        this.context = context;
    }

    /**
     * One queue for the whole app, built on the application context.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(BaseApplication.getApplication());
        }
        return requestQueue;
    }

    /**
     * Shows a progress dialog while the request runs, if the engine was made with an Activity.
     */
    protected <T> void postRequestDefalut(String url, Map<String, String> map, Class<T> beanClass, Response.Listener<T> listener) {
        boolean progress = context instanceof Activity && !((Activity) context).isFinishing();
        if (progress) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("加载中...");
            }
            running++;
            progressDialog.show();
        }
        post(url, map, beanClass, listener, progress);
    }

    protected <T> void postRequestDefalutNoProgress(String url, Map<String, String> map, Class<T> beanClass, Response.Listener<T> listener) {
        post(url, map, beanClass, listener, false);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing() && !((Activity) context).isFinishing()) {
            progressDialog.dismiss();
        }
    }

    private void requestEnded(boolean progress) {
        if (progress && --running == 0) {
            dismissProgressDialog();
        }
    }

    private <T> void post(String url, final Map<String, String> map, final Class<T> beanClass, final Response.Listener<T> listener, final boolean progress) {
        // Volley refuses null values; such keys are left out.
        map.values().removeAll(Collections.singleton((String) null));
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                T bean = null;
                try {
                    bean = gson.fromJson(body, beanClass);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                requestEnded(progress);
                listener.onResponse(bean);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestEnded(progress);
                listener.onResponse(null);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return map;
            }

            // The body is UTF-8 whatever the Content-Type says.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return Response.success(new String(response.data, Charset.forName("UTF-8")), HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // A POST such as invest or repay must not be sent twice: no retry after a timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        getRequestQueue().add(request);
    }
}
