package com.gs.mami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gs.mami.bean.base.BaseResponseBean;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import stub.server.StubServer;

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

    /**
     * Requests the app has queued in this test and not finished (their listeners not yet run). A request
     * still open when a test ends never finishes (its answer was queued on that test's main looper), so
     * each test starts with an empty set.
     */
    private static final Set<Request<?>> pendingRequests =
            Collections.newSetFromMap(new ConcurrentHashMap<Request<?>, Boolean>());
    private static RequestQueue watchedQueue;

    @Before
    public void resetApp() {
        TestServer.reset();
        RequestQueue queue = ((BaseEnginImpl) engine(UserEngin.class)).getRequestQueue();
        if (queue != watchedQueue) {
            watchedQueue = queue;
            queue.addRequestEventListener(new RequestQueue.RequestEventListener() {
                @Override
                public void onRequestEvent(Request<?> request, int event) {
                    if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                        pendingRequests.add(request);
                    } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                        pendingRequests.remove(request);
                    }
                }
            });
        }
        pendingRequests.clear();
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
                return pendingRequests.isEmpty();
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

    /** The text of the latest toast. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the action and waits for a toast shown since it began; returns the latest toast's text. */
    protected static String toastAfter(Runnable action) {
        final int before = ShadowToast.shownToastCount();
        action.run();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > before;
            }
        });
        return toast();
    }

    /** Clicks the view and waits for the toast that follows the click. */
    protected static String clickForToast(final Activity activity, final int id) {
        return toastAfter(new Runnable() {
            @Override
            public void run() {
                click(activity, id);
            }
        });
    }

    protected static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    /** Starts the activity the screen started last, as Android would. */
    protected static Activity follow(Activity from) {
        return follow(started(from));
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

    /** The intent the screen started last, taken off the list; fails when there is none. */
    protected static Intent started(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail("no activity started from " + from.getClass().getSimpleName());
        }
        return next;
    }

    /** The class name of the activity the screen started last, taken off the list. */
    protected static String startedClass(Activity from) {
        return started(from).getComponent().getClassName();
    }

    /** Waits until the screen starts an activity and returns its intent, taken off the list. */
    protected static Intent waitStarted(final Activity from) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Shadows.shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return started(from);
    }

    /**
     * Waits until the screen starts an activity of the class and returns its intent, taken off the list
     * (intents of other classes met on the way are dropped).
     */
    protected static Intent waitStarted(final Activity from, final Class<?> target) {
        final Intent[] found = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent i = Shadows.shadowOf(from).getNextStartedActivity();
                if (i != null && i.getComponent().getClassName().equals(target.getName())) {
                    found[0] = i;
                }
                return found[0] != null;
            }
        });
        return found[0];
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

    /** Types the pay password into the six-digit pay password field. */
    protected static void typePayPassword(Activity activity, String password) {
        type(activity, R.id.view_pay_password_et, password);
    }

    /** Every visible text on the screen, in order. */
    protected static String screenText(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }

    /** Every visible text in the view and its children, in order, each followed by a new line. */
    protected static String screenText(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb, '\n');
        return sb.toString();
    }

    /** Appends every visible text in the view and its children, each followed by the separator. */
    protected static void collect(View v, StringBuilder sb, char separator) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append(separator);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb, separator);
            }
        }
    }

    // ---- lists

    /** The list view of a list or of a pull-to-refresh list. */
    protected static ListView list(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof PullToRefreshBase ? (ListView) ((PullToRefreshBase<?>) v).getRefreshableView() : (ListView) v;
    }

    /** Rows of a list, without the headers and footers a pull-to-refresh list adds. */
    protected static int rows(Activity a, int id) {
        ListView lv = list(a, id);
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    protected static void waitRows(final Activity a, final int id, final int n) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(a, id) == n;
            }
        });
    }

    /** Taps a row of a list (position counts the pull-to-refresh header). */
    protected static void tapRow(Activity a, int id, int position) {
        ListView lv = list(a, id);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** A pull on a pull-to-refresh list, as its gesture ends (the list turns to refreshing, then the listener the screen set runs). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static void pull(Activity a, int id, boolean up) {
        PullToRefreshBase v = (PullToRefreshBase) a.findViewById(id);
        PullToRefreshBase.OnRefreshListener2 l;
        try {
            Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            f.setAccessible(true);
            l = (PullToRefreshBase.OnRefreshListener2) f.get(v);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.setRefreshing(false);
        if (up) {
            l.onPullUpToRefresh(v);
        } else {
            l.onPullDownToRefresh(v);
        }
        ShadowLooper.idleMainLooper();
    }

    /** A pull down that gets no answer (the stand-in stopped, then started again from its seed); returns its toast. */
    protected static String pullUnanswered(final Activity a, final int id) {
        StubServer.stop();
        try {
            String toast = toastAfter(new Runnable() {
                @Override
                public void run() {
                    pull(a, id, false);
                }
            });
            assertTrue("the pull did not end", !((PullToRefreshBase<?>) a.findViewById(id)).isRefreshing());
            return toast;
        } finally {
            TestServer.reset();
        }
    }

    // ---- dialogs

    /** The showing dialog that holds the view (the last shown), or null. */
    protected static Dialog dialogWith(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                found = d;
            }
        }
        return found;
    }

    /** The message dialog on screen (not the loading one), or null. */
    protected static Dialog messageDialog() {
        return dialogWith(R.id.tv_dialog_content);
    }

    /** Waits for a message dialog (not the loading one) and returns its message. */
    protected static String waitForDialog() {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return messageDialog() != null;
            }
        });
        return ((TextView) messageDialog().findViewById(R.id.tv_dialog_content)).getText().toString();
    }

    /** Every visible text of the dialog shown last, or "" when none shows. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : screenText(dialog.getWindow().getDecorView());
    }

    // ---- gestures

    /** Drags the slider from its left end to its right end and lets go. */
    protected static void slide(Activity a, int id) {
        SeekBar bar = (SeekBar) a.findViewById(id);
        float from = bar.getPaddingLeft();
        float to = bar.getWidth() - bar.getPaddingRight();
        float y = bar.getHeight() / 2f;
        assertTrue("slider not laid out", to > from);
        drag(bar, from, y, to, y);
    }

    /** A finger put down on the view at one point, moved in ten steps to the other and lifted. */
    protected static void drag(View v, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, toY, 0));
        ShadowLooper.idleMainLooper();
    }

    // ---- the app's engines

    /** The app's engine of this interface, as the screens get it. */
    protected static <T> T engine(Class<T> c) {
        return BeanFactory.getImpl(c, RuntimeEnvironment.getApplication());
    }

    /** Keeps what an engine hands its listener; get() waits for it (null for a failed request). */
    protected static class Answer<T> implements Response.Listener<T> {
        private volatile boolean came;
        private volatile T value;

        @Override
        public void onResponse(T response) {
            value = response;
            came = true;
        }

        T get() {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return came;
                }
            });
            return value;
        }

        /** The answer, once it came with the code 200. */
        T ok() {
            BaseResponseBean answer = (BaseResponseBean) get();
            assertNotNull("no answer", answer);
            assertEquals(answer.msg, "200", answer.code);
            return get();
        }
    }

    /** Logs in through the app's login engine and saves the login as LoginActivity does. */
    protected static void login(String phone, String password) {
        final LoginResponseBean[] answer = new LoginResponseBean[1];
        engine(UserEngin.class).login(phone, password,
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
