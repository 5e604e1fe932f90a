package com.gs.mami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.android.volley.Response;
import com.gs.mami.bean.base.BaseResponseBean;
import com.gs.mami.http.impl.BaseEnginImpl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The network layer's failed request: the listener gets null, and the engine still works after it. */
public class EnginesTest extends AppTest {

    /** An engine posting to any URL, as the app's engines do. */
    private static class AnyEngin extends BaseEnginImpl {
        AnyEngin(Context context) {
            super(context);
        }

        void post(String url, Response.Listener<BaseResponseBean> listener) {
            postRequestDefalut(url, new HashMap<String, String>(), BaseResponseBean.class, listener);
        }
    }

    @Test
    public void failedRequestReachesTheListenerAsNull() {
        AnyEngin engin = new AnyEngin(RuntimeEnvironment.getApplication());
        // HTTP 404 on the app's API host
        Answer<BaseResponseBean> notFound = new Answer<>();
        engin.post("https://api.lendhub.example/api/v2/user/login", notFound);
        assertNull(notFound.get());
        // HTTP 200 with a body that is no JSON (the captcha host's PNG)
        Answer<BaseResponseBean> png = new Answer<>();
        engin.post("http://captcha.example/kaptcha?phone_num=" + PHONE, png);
        assertNull(png.get());
        // the same engine still works
        Answer<BaseResponseBean> ok = new Answer<>();
        engin.post("https://api.lendhub.example/api/v1/api/user/appVersion", ok);
        assertEquals("200", ok.get().code);
    }
}
