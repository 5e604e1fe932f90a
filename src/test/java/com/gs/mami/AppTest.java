package com.gs.mami;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gs.mami.bean.login.LoginResponseBean;
import com.gs.mami.control.ActivityCollector;
import com.gs.mami.control.UserStatusController;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.impl.BaseEnginImpl;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.manager.BaseApplication;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Base of the app's tests: the stand-in backend back at its seed, the app's static login state
 * cleared, and helpers to drive screens and wait for the backend's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Seed user with a bound card and a pay password (stubs/server/seed.json). */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "abc12345";
    protected static final String PAY_PASSWORD = "123456";

    /** Requests the app has queued and not finished (their listeners not yet run). */
    private static int pendingRequests;
    private static RequestQueue watchedQueue;

    @Before
    public void resetApp() {
        TestServer.reset();
        RequestQueue queue = ((BaseEnginImpl) BeanFactory.getImpl(UserEngin.class, RuntimeEnvironment.getApplication())).getRequestQueue();
        if (queue != watchedQueue) {
            watchedQueue = queue;
            queue.addRequestEventListener(new RequestQueue.RequestEventListener() {
                @Override
                public void onRequestEvent(Request<?> request, int event) {
                    if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                        pendingRequests++;
                    } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                        pendingRequests--;
                    }
                }
            });
        }
        ActivityCollector.finishAll();
        BaseApplication.mLoginState = false;
        BaseApplication.mUserName = "";
        BaseApplication.mSharedPreferencesName = null;
        BaseApplication.loginResponseBean = null;
        BaseApplication.registerResponseBean = null;
        BaseApplication.isRegisterSucceed = false;
        BaseApplication.isNeedGesture = true;
    }

    /** Runs the main looper until the condition holds (answers arrive on Volley's threads). */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.nanoTime() + 20000000000L;
        try {
            while (System.nanoTime() < end) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    /** Waits until every request the app has sent is answered and its listener has run. */
    protected static void waitForRequests() {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pendingRequests == 0;
            }
        });
    }

    /** Waits until the screen shows this text somewhere. */
    protected static void waitForText(final Activity activity, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screenText(activity).contains(text);
            }
        });
    }

    /** Waits for the next toast and returns its text. */
    protected static String waitForToast() {
        final int before = ShadowToast.shownToastCount();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > before;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    protected static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    /** Starts the activity the screen started last, as Android would. */
    protected static Activity follow(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail("no activity started from " + from.getClass().getSimpleName());
        }
        return follow(next);
    }

    protected static Activity follow(Intent next) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(c, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every visible text on the screen, in order. */
    protected static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Logs in through the app's login engine and saves the login as LoginActivity does. */
    protected static void login(String phone, String password) {
        final LoginResponseBean[] answer = new LoginResponseBean[1];
        BeanFactory.getImpl(UserEngin.class, RuntimeEnvironment.getApplication()).login(phone, password,
                new Response.Listener<LoginResponseBean>() {
                    @Override
                    public void onResponse(LoginResponseBean response) {
                        answer[0] = response;
                    }
                });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        UserStatusController.saveUserInfo(RuntimeEnvironment.getApplication(), answer[0]);
    }
}
