package com.gs.mami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gs.mami.manager.BaseApplication;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.login.GuideChooseActivity;
import com.gs.mami.ui.activity.login.LoginActivity;
import com.gs.mami.ui.activity.login.RegisterActivity;
import com.gs.mami.ui.view.LockPatternView;
import com.nonobank.common.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stub.server.StubServer;

/** Account and gesture-lock jobs: choose, log in, register, reset, gestures, password, log out. */
public class AccountJobsTest extends AppTest {

    // ---- helpers

    /** HomeActivity as GuideActivity opens it. */
    private static ActivityController<HomeActivity> home() {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    /** Drops the record of activities started so far. */
    private static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** Waits until the screen starts an activity of the class and returns its intent. */
    private static Intent waitStarted(final Activity from, final Class<?> target) {
        final Intent[] found = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent i = shadowOf(from).getNextStartedActivity();
                if (i != null && i.getComponent().getClassName().equals(target.getName())) {
                    found[0] = i;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Delivers the HomeActivity intent the screen started to the open singleTask HomeActivity. */
    private static void backHome(ActivityController<HomeActivity> home, Activity from) {
        home.newIntent(waitStarted(from, HomeActivity.class));
        ShadowLooper.idleMainLooper();
    }

    private static int tab(ActivityController<HomeActivity> home) {
        return ((ViewPager) home.get().findViewById(R.id.viewpager_home)).getCurrentItem();
    }

    /** Waits for a new dialog and returns its text. */
    private static String waitForDialog(final Dialog before) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d != before && d.isShowing();
            }
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString();
    }

    private static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Draws the cells (0..8, row * 3 + column) with the finger: down, moves, up. */
    protected static void draw(LockPatternView view, int... cells) {
        float size = view.getWidth() / 3f;
        assertTrue("lock view not laid out", size > 0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = (cells[i] % 3 + 0.5f) * size;
            float y = (cells[i] / 3 + 0.5f) * size;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10 + 5, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static Drawable image(Activity a, int id) {
        return ((ImageView) a.findViewById(id)).getDrawable();
    }

    // ---- J4: choose login or register

    @Test
    public void guideChooseOpensLoginOrRegisterWithTheTabsAction() {
        ActivityController<HomeActivity> home = home();
        click(home.get(), R.id.home_rb_own);
        assertEquals(0, tab(home));
        Activity choose = follow(home.get());
        assertTrue(choose instanceof GuideChooseActivity);
        click(choose, R.id.guide_choose_tv_login);
        assertTrue(choose.isFinishing());
        Intent login = shadowOf(choose).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("home_action", login.getAction());

        click(home.get(), R.id.home_rb_more);
        choose = follow(home.get());
        click(choose, R.id.guide_choose_tv_register);
        Intent register = shadowOf(choose).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("home_more_action", register.getAction());
        assertTrue(choose.isFinishing());
    }
}
