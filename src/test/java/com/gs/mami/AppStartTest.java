/*
 * Tests the app's start-up screens under Robolectric: the guide and its splash delay, Home and its
 * tabs, and the MainActivity gesture text. Each test builds an activity, advances the main looper
 * to run delayed work, then checks which intents were started and whether the activity is
 * finishing. Two pieces of shared state steer the guide: the "is_first_start" preference and the
 * static login fields of BaseApplication. Tests set both before starting the guide, because the
 * guide reads them when it starts.
 */
package com.gs.mami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gs.mami.manager.BaseApplication;
import com.gs.mami.ui.activity.asset.AssetMyRewardActivity;
import com.gs.mami.ui.activity.guide.GuideActivity;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.login.RegisterActivity;
import com.gs.mami.ui.view.dialog.DialogHaveTitleOneButton;
import com.nonobank.common.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Opening the app: splash, guide, Home and its tabs, and the MainActivity entry. */
public class AppStartTest extends AppTest {

    @Test
    public void firstStartShowsGuideWhoseRegisterOpensRegisterAboveHome() {
        GuideActivity guide = start(GuideActivity.class);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_iv_background).getVisibility());
        // Advancing two seconds lets the splash delay run, so the pager takes over from the
        // background image.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        // This jumps to the last of the three pages without a smooth scroll, and idling runs any
        // work the page change posted before the click.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        click(guide, R.id.view_guide_btn_register);
        // Started last, Register sits above Home.
        Intent register = started(guide);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("home_first_action", register.getAction());
        // Home was started as well as Register. The guide then finishes and clears the first-start
        // flag.
        assertEquals(HomeActivity.class.getName(), startedClass(guide));
        assertTrue(guide.isFinishing());
        // The default is true, so a false result proves the flag was written and is not just
        // absent.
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
        // The action string separates this path from the register path, which reaches Home with no
        // distinct action checked.
        assertEquals("from_guide_test", home.getAction());
    }

    @Test
    public void laterStartRestoresSavedLoginAndGoesStraightHome() {
        login(PHONE, PASSWORD);
        // A false flag sends the guide down the later-start path and skips the pager.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first_start", false);
        // A new process: the static login state is gone, the preferences stay.
        BaseApplication.mLoginState = false;
        BaseApplication.mUserName = "";
        GuideActivity guide = start(GuideActivity.class);
        // The saved login is restored while the guide starts, so it is checked before the delay is
        // idled away.
        assertTrue(BaseApplication.mLoginState);
        assertEquals(PHONE, BaseApplication.mUserName);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), startedClass(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void homeShowsNoUpdateForItsOwnVersionAndTabsSwitchWhenLoggedIn() {
        // The login gate of Own and More: AccountJobsTest (choose, log in, log out).
        login(PHONE, PASSWORD);
        HomeActivity home = start(HomeActivity.class);
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager_home);
        // The version check and the home page answer; the stand-in serves the app's own version,
        // so no update dialog blocks the screen.
        waitForText(home, "米月赚1601期");
        // A DialogHaveTitleOneButton on screen here would be an update prompt covering Home.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof DialogHaveTitleOneButton);
        }
        int[] tabs = {R.id.home_rb_main, R.id.home_rb_investment, R.id.home_rb_own, R.id.home_rb_more};
        // The tabs are clicked from last to first, so every click moves the pager. The array index
        // is the expected page: main 0, investment 1, own 2, more 3.
        for (int i = 3; i >= 0; i--) {
            click(home, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
        }
    }

    @Test
    public void mainActivityGestureTextOpensBindCardRedBag() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tv_text_gesture);
        Intent redBag = started(main);
        // The same red-bag intent is followed twice, giving a fresh screen for each of its two
        // buttons.
        Activity bag = follow(redBag);
        assertTrue(screenText(bag).contains("10.0元"));
        click(bag, R.id.fragment_red_bag_second_tv_finish);
        // The finish button opens Home with HOME_ACTION, and the test waits for that start to
        // happen.
        assertEquals(HomeActivity.HOME_ACTION, waitStarted(bag, HomeActivity.class).getAction());
        bag = follow(redBag);
        click(bag, R.id.fragment_red_bag_second_btn_check);
        assertEquals(AssetMyRewardActivity.class.getName(), startedClass(bag));
        assertTrue(bag.isFinishing());
    }

    @Test
    public void splashLeftDuringItsDelayOpensNothing() {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first_start", false);
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        // Back is pressed and the guide is destroyed inside the delay window. Idling past the
        // delay must then start nothing, so the pending hand-off has to be dropped when the guide
        // leaves.
        guide.get().onBackPressed();
        guide.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(Shadows.shadowOf(guide.get()).getNextStartedActivity());
    }

    @Test
    public void homeComingBackKeepsTheTabLastChosen() {
        login(PHONE, PASSWORD);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // More then Investment leaves page 1 selected. The restart cycle below must keep that page
        // rather than reset to the first tab.
        click(home.get(), R.id.home_rb_more);
        click(home.get(), R.id.home_rb_investment);
        // Another screen opens above Home and closes.
        home.pause().stop().restart().resume();
        assertEquals(1, ((ViewPager) home.get().findViewById(R.id.viewpager_home)).getCurrentItem());
    }
}
