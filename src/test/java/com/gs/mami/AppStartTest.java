package com.gs.mami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gs.mami.manager.BaseApplication;
import com.gs.mami.ui.activity.guide.GuideActivity;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.login.GuideChooseActivity;
import com.gs.mami.ui.activity.login.LoginActivity;
import com.gs.mami.ui.activity.login.RegisterActivity;
import com.gs.mami.ui.activity.redBag.BindRedBagActivity;
import com.gs.mami.ui.view.dialog.DialogHaveTitleOneButton;
import com.nonobank.common.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Opening the app: splash, guide, Home and its tabs, and the MainActivity entry. */
public class AppStartTest extends AppTest {

    @Test
    public void firstStartShowsGuideWhoseRegisterOpensRegisterAboveHome() {
        GuideActivity guide = start(GuideActivity.class);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_iv_background).getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        click(guide, R.id.view_guide_btn_register);
        // Started last, Register sits above Home.
        Intent register = started(guide);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("home_first_action", register.getAction());
        assertEquals(HomeActivity.class.getName(), startedClass(guide));
        assertTrue(guide.isFinishing());
        assertFalse(PreferencesUtils.getBoolean(guide, "is_first_start", true));
    }

    @Test
    public void guideOtherButtonOpensHome() {
        GuideActivity guide = start(GuideActivity.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        click(guide, R.id.view_guide_btn_experience);
        Intent home = started(guide);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("from_guide_test", home.getAction());
    }

    @Test
    public void laterStartRestoresSavedLoginAndGoesStraightHome() {
        login(PHONE, PASSWORD);
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first_start", false);
        // A new process: the static login state is gone, the preferences stay.
        BaseApplication.mLoginState = false;
        BaseApplication.mUserName = "";
        GuideActivity guide = start(GuideActivity.class);
        assertTrue(BaseApplication.mLoginState);
        assertEquals(PHONE, BaseApplication.mUserName);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), startedClass(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void homeTabsSwitchAndOwnAndMoreNeedLogin() {
        HomeActivity home = start(HomeActivity.class);
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager_home);
        // The version check and the home page answer; the stand-in serves the app's own version,
        // so no update dialog blocks the screen.
        waitForText(home, "米月赚1601期");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof DialogHaveTitleOneButton);
        }

        click(home, R.id.home_rb_investment);
        assertEquals(1, pager.getCurrentItem());
        // Logged out, never logged in: Own leads to the login-or-register choice and the tab stays.
        click(home, R.id.home_rb_own);
        Intent choose = started(home);
        assertEquals(GuideChooseActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(HomeActivity.HOME_ACTION, choose.getAction());
        assertEquals(1, pager.getCurrentItem());

        // Logged in before, now logged out: More leads to login with its action.
        login(PHONE, PASSWORD);
        BaseApplication.mLoginState = false;
        click(home, R.id.home_rb_more);
        Intent login = started(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(HomeActivity.HOME_MORE_ACTION, login.getAction());
        assertEquals("请先登录", toast());

        BaseApplication.mLoginState = true;
        click(home, R.id.home_rb_own);
        assertEquals(2, pager.getCurrentItem());
        click(home, R.id.home_rb_more);
        assertEquals(3, pager.getCurrentItem());
        click(home, R.id.home_rb_main);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void mainActivityGestureTextOpensBindCardRedBag() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tv_text_gesture);
        assertEquals(BindRedBagActivity.class.getName(), startedClass(main));
    }
}
