/*
 * Runs the account and gesture-lock screens end to end under Robolectric. Each test opens screens
 * through their getReturnIntent intents or by following the intent a previous screen started,
 * fills fields and taps through AppTest helpers. It then checks toasts, dialog texts, started
 * intents, BaseApplication's static login fields and the PreferencesUtils store. StubServer
 * answers the app's requests, and tests read its users, SMS outbox and captcha codes and move its
 * clock. HomeActivity is kept as an ActivityController, so returning screens can deliver their
 * intent to it and its tab can be read afterwards.
 */
package com.gs.mami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gs.mami.manager.BaseApplication;
import com.gs.mami.ui.activity.asset.AssetInviteFriendActivity;
import com.gs.mami.ui.activity.asset.AssetMyRewardActivity;
import com.gs.mami.ui.activity.gesture.LockActivity;
import com.gs.mami.ui.activity.gesture.SetGestureActivity;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.login.ForgetPasswordActivity;
import com.gs.mami.ui.activity.login.ForgetPasswordValidateActivity;
import com.gs.mami.ui.activity.login.GuideChooseActivity;
import com.gs.mami.ui.activity.login.LoginActivity;
import com.gs.mami.ui.activity.investment.SetPayPasswordActivity;
import com.gs.mami.ui.activity.login.RegisterActivity;
import com.gs.mami.ui.activity.login.RegisterLoginActivity;
import com.gs.mami.ui.activity.login.RegisterValidateActivity;
import com.gs.mami.ui.activity.login.SetPasswordActivity;
import com.gs.mami.ui.activity.more.ChangeGestureActivity;
import com.gs.mami.ui.activity.more.LoginValidateActivity;
import com.gs.mami.ui.activity.more.UpdatePasswordActivity;
import com.gs.mami.ui.view.LockPatternView;
import com.nonobank.common.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

/** Account and gesture-lock jobs: choose, log in, register, reset, gestures, password, log out. */
public class AccountJobsTest extends AppTest {
    /**
     * Both gesture keys end with the phone, so each account's gesture and its on-flag are stored
     * apart; the tests seed and read them for PHONE.
     */
    private static final String GESTURE = "gesture_string" + PHONE, HAS_GESTURE = "is_existence_gesture" + PHONE;
    /**
     * Used wherever a password must be refused for PHONE.
     */
    private static final String WRONG = "abc99999";

    // ---- helpers

    private static Context app() {
        // All the helpers read preferences through this context, which is the same store the app
        // writes.
        return RuntimeEnvironment.getApplication();
    }

    /**
     * str, flag and num read PreferencesUtils directly, so assertions see what the app stored
     * rather than what a screen shows.
     */
    private static String str(String key) {
        return PreferencesUtils.getString(app(), key);
    }

    private static boolean flag(String key) {
        return PreferencesUtils.getBoolean(app(), key);
    }

    private static long num(String key) {
        return PreferencesUtils.getLong(app(), key);
    }

    /** What the app keeps for a gesture: the SHA-256 of its cell digits, in hex. */
    private static String hash(String cells) {
        try {
            // Signum 1 keeps the 32-byte digest positive. %064x puts back the leading zeros that
            // BigInteger drops, so a digest starting with a zero byte still yields 64 hex digits.
            return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(cells.getBytes("UTF-8"))));
        } catch (Exception e) {
            // Checked exceptions from getInstance and getBytes become test failures.
            throw new AssertionError(e);
        }
    }

    /** Starts the activity of the class the screen starts (waiting for it). */
    private static <T extends Activity> T open(Activity from, Class<T> c) {
        // Following the exact intent the screen started keeps its action and extras, so the test
        // runs through the app's own routing.
        return start(c, waitStarted(from, c));
    }

    /** HomeActivity as GuideActivity opens it. */
    private static ActivityController<HomeActivity> home() {
        // setup runs create, start and resume. Idling the main looper then runs the work Home
        // posted while starting.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app(), HomeActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    /** Delivers the HomeActivity intent the screen started to the open singleTask HomeActivity. */
    private static void backHome(ActivityController<HomeActivity> home, Activity from) {
        // The idle runs what onNewIntent and onResume posted, so tab and login state can be
        // asserted right after this call.
        home.pause().newIntent(waitStarted(from, HomeActivity.class)).resume();
        ShadowLooper.idleMainLooper();
    }

    private static int tab(ActivityController<HomeActivity> home) {
        // The tab indexes seen in these tests are 0 for the first tab, 2 for Own and 3 for More.
        return ((ViewPager) home.get().findViewById(R.id.viewpager_home)).getCurrentItem();
    }

    /** Waits for a message dialog, closes it and returns its text. */
    private static String answer() {
        String text = waitForDialog();
        // cancel closes the dialog without clicking a button, so neither button's handler runs.
        messageDialog().cancel();
        return text;
    }

    /** Draws the cells (0..8, row * 3 + column) with the finger: down, moves, up. */
    protected static void draw(LockPatternView view, int... cells) {
        // Each cell is one third of the width. For example, cell 5 is row 1, column 2, so on a 300
        // px view it is touched at (250, 150).
        float size = view.getWidth() / 3f;
        // A view that is not laid out has width 0, and every touch would land at the origin.
        assertTrue("lock view not laid out", size > 0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Only the first event is a down. Each later cell is one move 10 ms after the previous
            // one, and the up follows the last move by 5 ms at the same point.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = (cells[i] % 3 + 0.5f) * size;
            float y = (cells[i] / 3 + 0.5f) * size;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10 + 5, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Lets the view and the screen handle the finished pattern before the caller checks toasts
        // or texts.
        ShadowLooper.idleMainLooper();
    }

    private static boolean shown(Activity a, int id) {
        // INVISIBLE and GONE both count as not shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** LoginActivity as the Own tab opens it. */
    private static Activity loginScreen() {
        // Uses the action that the Own tab's route carries, as the first test checks.
        return start(LoginActivity.class, LoginActivity.getReturnIntent(app(), "home_action"));
    }

    /** Fills the login form and commits it. */
    private static void logIn(Activity login, String phone, String password) {
        type(login, R.id.login_et_username, phone);
        enter(login, R.id.login_et_password, password, R.id.login_btn_commit);
    }

    /** Types the text into the field and taps the button. */
    private static void enter(Activity a, int field, String text, int button) {
        type(a, field, text);
        click(a, button);
    }

    private static Drawable image(Activity a, int id) {
        // newCaptcha compares this drawable by identity, so callers get the very object the view
        // holds.
        return ((ImageView) a.findViewById(id)).getDrawable();
    }

    // ---- choose login or register

    @Test
    public void guideChooseOpensLoginOrRegisterWithTheTabsAction() {
        ActivityController<HomeActivity> home = home();
        // Logged out, and without is_first_login set here, the Own tab leaves the pager on tab 0
        // and opens GuideChooseActivity.
        click(home.get(), R.id.home_rb_own);
        assertEquals(0, tab(home));
        Activity choose = follow(home.get());
        assertTrue(choose instanceof GuideChooseActivity);
        click(choose, R.id.guide_choose_tv_login);
        // Choosing finishes the chooser and passes the tab's action on to the next screen.
        assertTrue(choose.isFinishing());
        assertEquals("home_action", waitStarted(choose, LoginActivity.class).getAction());

        // The More tab routes the same way, but with home_more_action.
        click(home.get(), R.id.home_rb_more);
        choose = follow(home.get());
        click(choose, R.id.guide_choose_tv_register);
        assertEquals("home_more_action", waitStarted(choose, RegisterActivity.class).getAction());
        assertTrue(choose.isFinishing());
    }

    // ---- log in

    @Test
    public void loginFromOwnTabSavesTheLoginAndReturnsToOwnTab() {
        ActivityController<HomeActivity> home = home();
        // With is_first_login set, the Own tab shows a toast and opens LoginActivity directly.
        PreferencesUtils.putBoolean(home.get(), "is_first_login", true);
        click(home.get(), R.id.home_rb_own);
        assertEquals("请先登录", toast());
        Activity login = follow(home.get());
        logIn(login, PHONE, PASSWORD);
        backHome(home, login);
        // Home comes back on the tab that asked for the login: Own, at index 2.
        assertEquals(2, tab(home));
        assertTrue(BaseApplication.mLoginState);
        assertEquals(PHONE, BaseApplication.mUserName);
        assertEquals(PHONE, str("last_phone_number"));
        // The stored userId matches the id StubServer holds for the account.
        assertEquals(((Number) StubServer.user(PHONE).get("id")).longValue(), num("userId"));
    }

    @Test
    public void loginRoutesByItsAction() {
        // The first StubServer loan supplies the borrowNid that a return intent can carry.
        String nid = (String) StubServer.loans().get(0).get("borrowNid");
        // actions[i] must lead to targets[i]. Only the invest-detail route is also checked for its
        // extras.
        String[] actions = {"InvestDetailAction", "invite", "redbag"};
        Class<?>[] targets = {SetGestureActivity.class, AssetInviteFriendActivity.class, AssetMyRewardActivity.class};
        for (int i = 0; i < actions.length; i++) {
            // The four-argument getReturnIntent carries the loan id, an empty second value and the
            // action.
            Activity login = start(LoginActivity.class, LoginActivity.getReturnIntent(app(), nid, "", actions[i]));
            logIn(login, PHONE, PASSWORD);
            Intent next = waitStarted(login, targets[i]);
            assertTrue(login.isFinishing());
            if (i == 0) {
                assertEquals(nid, next.getStringExtra("borrowNid"));
                assertEquals(PHONE, next.getStringExtra("phone_number"));
            }
        }
    }

    /**
     * Holds the captcha drawable shown at the last submit, so newCaptcha can tell when the view
     * has a new one.
     */
    private Drawable captchaImage;

    /** Types and submits the login form, returns the text of the dialog that answers, and closes it. */
    private String submit(Activity login, String phone, String password, String captcha) {
        type(login, R.id.login_et_username, phone);
        type(login, R.id.login_et_password, password);
        type(login, R.id.login_et_validate, captcha);
        // Captured before the click, so an image replaced while the answer arrives counts as new.
        captchaImage = image(login, R.id.login_iv_validate);
        click(login, R.id.login_btn_commit);
        return answer();
    }

    /** Waits for the new captcha image from the captcha host and returns its code. */
    private String newCaptcha(final Activity login, String phone) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Drawable d = image(login, R.id.login_iv_validate);
                // A new image must be a different object, and a BitmapDrawable with a decoded
                // bitmap.
                return d != captchaImage && d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null;
            }
        });
        assertTrue(shown(login, R.id.login_rel_validateCode));
        // StubServer.captcha gives the code of the captcha it holds for that phone, which the test
        // types next.
        return StubServer.captcha(phone);
    }

    private static String left(int tries) {
        // The text of the wrong-password dialog, with the given number of tries left.
        return "密码错误,今日还有" + tries + "次机会\n请重新输入或找回密码";
    }

    @Test
    public void loginErrorsCaptchaAndFreeze() {
        Activity login = loginScreen();
        // Refreshing the captcha checks the phone first: empty input and then ten-digit input are
        // refused with toasts.
        click(login, R.id.login_iv_refresh_validate);
        assertEquals("请输入手机号", toast());
        enter(login, R.id.login_et_username, "1380013800", R.id.login_iv_refresh_validate);
        assertEquals("请输入正确的手机号", toast());

        // the phone record list opens and closes with its arrow
        ListView records = (ListView) login.findViewById(R.id.login_lv_phoneNumberList);
        // The arrow toggles the phone record list, and its icon flips to arrow_up while the list
        // is open.
        click(login, R.id.login_iv_username_record);
        assertEquals(View.VISIBLE, records.getVisibility());
        assertEquals(R.mipmap.arrow_up, shadowOf(image(login, R.id.login_iv_username_record)).getCreatedFromResId());
        records.performItemClick(null, 0, 0);
        // The field formats the phone with spaces, so they are stripped before comparing.
        assertEquals("13000000000", text(login, R.id.login_et_username).replace(" ", ""));
        click(login, R.id.login_iv_username_record);
        assertEquals(View.GONE, records.getVisibility());

        // An unregistered phone.
        assertEquals("账号不存在\n请重新输入或注册新账号", submit(login, "13600136000", PASSWORD, ""));
        // First miss: a plain wrong-password dialog, and no captcha row yet.
        assertEquals("密码错误\n请重新输入或找回密码", submit(login, PHONE, WRONG, ""));
        assertFalse(shown(login, R.id.login_rel_validateCode));
        // Second miss: three tries left, and the captcha row appears.
        assertEquals(left(3), submit(login, PHONE, WRONG, ""));
        newCaptcha(login, PHONE);
        // Once the captcha is required, an empty code is refused before any request is sent.
        enter(login, R.id.login_et_validate, "", R.id.login_btn_commit);
        assertEquals("请输入验证码", toast());
        // A wrong captcha with the right password does not spend a try: the next miss still
        // reports two left.
        assertEquals("图形验证码错误\n重新输入", submit(login, PHONE, PASSWORD, "z!z"));
        // Every answered submit loads a new captcha, so the code is fetched again before each try.
        String code = newCaptcha(login, PHONE);
        assertEquals(left(2), submit(login, PHONE, WRONG, code));
        code = newCaptcha(login, PHONE);
        assertEquals(left(1), submit(login, PHONE, WRONG, code));
        code = newCaptcha(login, PHONE);
        // The fifth consecutive miss freezes the account and leaves it logged out.
        assertEquals("今日连续输错5次,账号已冻结\n如有问题,联系客服400-000-0000", submit(login, PHONE, WRONG, code));
        assertFalse(BaseApplication.mLoginState);

        // the right captcha and password log in after failures
        Activity other = loginScreen();
        submit(other, "13700137000", WRONG, "");
        submit(other, "13700137000", WRONG, "");
        // Two misses are enough to require the captcha for this phone as well.
        code = newCaptcha(other, "13700137000");
        type(other, R.id.login_et_validate, code);
        // The captcha is typed before the password, because enter taps commit right after typing.
        enter(other, R.id.login_et_password, PASSWORD, R.id.login_btn_commit);
        waitStarted(other, HomeActivity.class);
        assertEquals("13700137000", BaseApplication.mUserName);
    }

    // ---- register

    private static final String NEW_PHONE = "13500135000";

    /** Fills the register form and commits it. */
    private static void fillRegister(Activity register, String phone, String password, String invite) {
        type(register, R.id.register_et_username, phone);
        type(register, R.id.register_et_password, password);
        // The invite code goes last, because enter commits after typing it.
        enter(register, R.id.register_et_invitation, invite, R.id.register_btn_commit);
    }

    /** Opens RegisterValidateActivity for the new phone from the register screen. */
    private static Activity toValidate(Activity register, String phone, String invite) {
        fillRegister(register, phone, PASSWORD, invite);
        // A valid form with a new phone opens RegisterValidateActivity.
        Activity validate = open(register, RegisterValidateActivity.class);
        // The slide check comes before any code request; the reset-flow test shows its code button
        // disabled until the slide.
        slide(validate, R.id.register_validate_seekbar_validate);
        return validate;
    }

    @Test
    public void registerNewPhoneLogsInAndShowsTheRedBag() {
        ActivityController<HomeActivity> home = home();
        Activity register = start(RegisterActivity.class,
                RegisterActivity.getReturnIntent(app(), "home_first_action"));
        Activity validate = toValidate(register, NEW_PHONE, "F00001");
        assertFalse(shown(validate, R.id.register_validate_frame_validate));
        requestCode(validate, R.id.register_validate_tv_getVerification, true);
        // The newest outbox entry is the SMS. It starts with the phone and the register label and
        // ends with the six-digit code.
        String sms = StubServer.outbox().get(StubServer.outbox().size() - 1);
        assertTrue(sms, sms.startsWith(NEW_PHONE + " 短信注册验证码 "));
        enter(validate, R.id.register_validate_et_verification, sms.substring(sms.length() - 6), R.id.register_validate_btn_commit);
        backHome(home, validate);
        assertEquals(NEW_PHONE, BaseApplication.mUserName);
        // The invite code links the new user to inviter id 1 in StubServer.
        assertEquals(1L, ((Number) StubServer.user(NEW_PHONE).get("inviterId")).longValue());
        // The red-bag dialog shows the amount from registerResponseBean.getKey1().
        Dialog bag = dialogWith(R.id.register_red_bag_tv_bagMoney);
        assertEquals(BaseApplication.registerResponseBean.getKey1(),
                ((TextView) bag.findViewById(R.id.register_red_bag_tv_bagMoney)).getText().toString());
        bag.findViewById(R.id.register_red_bag_btn_getMore).performClick();
        // The dialog's button opens SetPayPasswordActivity, and the registered flag is cleared
        // afterwards.
        waitStarted(home.get(), SetPayPasswordActivity.class);
        assertFalse(BaseApplication.isRegisterSucceed);
    }

    @Test
    public void registerKnownPhoneLogsInOnRegisterLogin() {
        ActivityController<HomeActivity> home = home();
        Activity register = start(RegisterActivity.class, RegisterActivity.getReturnIntent(app(), "home_more_action"));
        fillRegister(register, PHONE, PASSWORD, "");
        // A phone that is already registered is routed to RegisterLoginActivity, which shows it
        // masked as the first three digits, four stars and the last four.
        final Activity known = open(register, RegisterLoginActivity.class);
        assertTrue(screenText(known).contains("138****8000"));
        enter(known, R.id.register_login_et_password, WRONG, R.id.register_login_btn_commit);
        assertEquals("密码错误\n请重新输入或找回密码", answer());
        // After one miss no captcha is asked yet, the same counting as on the login screen.
        assertFalse(shown(known, R.id.register_login_rel_validateCode));
        // the second miss asks for the captcha of this screen's own host
        enter(known, R.id.register_login_et_password, WRONG, R.id.register_login_btn_commit);
        assertEquals(left(3), answer());
        assertTrue(shown(known, R.id.register_login_rel_validateCode));
        // Waits until the screen's captcha image has loaded before its code is read.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image(known, R.id.register_login_iv_validate) instanceof BitmapDrawable;
            }
        });
        type(known, R.id.register_login_et_validate, StubServer.captcha(PHONE));
        enter(known, R.id.register_login_et_password, PASSWORD, R.id.register_login_btn_commit);
        backHome(home, known);
        // Home opens the More tab, index 3, for home_more_action.
        assertEquals(3, tab(home));
        assertEquals(PHONE, BaseApplication.mUserName);
    }

    /** Taps an enabled code button; when a code is to be sent, waits until the stand-in sent it. */
    private static void requestCode(Activity validate, int id, boolean sent) {
        // The button must be enabled before the tap. The outbox size is noted first, so a new
        // entry can be awaited.
        assertTrue(validate.findViewById(id).isEnabled());
        final int before = StubServer.outbox().size();
        click(validate, id);
        // With sent false, the helper returns right after the tap and leaves the toast or dialog
        // for the caller.
        if (sent) {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return StubServer.outbox().size() > before;
                }
            });
        }
    }

    @Test
    public void registerChecksAndCodeErrors() {
        Activity register = start(RegisterActivity.class,
                RegisterActivity.getReturnIntent(app(), "home_first_action"));
        // An unknown invite code is refused by a toast.
        fillRegister(register, NEW_PHONE, PASSWORD, "G00001");
        assertEquals("邀请码输入有误,请重新输入", toast());
        // Clicking the agreement box toggles it; between the two clicks, a submit is refused for
        // the agreement.
        click(register, R.id.register_cb_agreement);
        fillRegister(register, NEW_PHONE, PASSWORD, "");
        assertEquals("请同意《蚂米用户服务协议》", toast());
        click(register, R.id.register_cb_agreement);
        fillRegister(register, "12345678901", PASSWORD, "");
        assertEquals("手机号码错误重新输入", waitForDialog());
        // The dialog's btn1 button clears the rejected phone from the field.
        messageDialog().findViewById(R.id.btn1_dialog).performClick();
        assertEquals("", text(register, R.id.register_et_username));
        // A letters-only password breaks the rule of at least two kinds of characters.
        fillRegister(register, NEW_PHONE, "abcdefgh", "");
        assertEquals("密码格式错误、请输入6-20位\n数字、英文、符号\n至少两种以上组合", answer());

        Activity validate = toValidate(register, NEW_PHONE, "");
        // A commit before requesting a code, and then a commit with an empty code, each give their
        // own toast.
        click(validate, R.id.register_validate_btn_commit);
        assertEquals("请先获取短信验证码", toast());
        requestCode(validate, R.id.register_validate_tv_getVerification, true);
        click(validate, R.id.register_validate_btn_commit);
        assertEquals("请输入短信验证码", toast());
        // The second argument picks the code type: 1 in the register flow, 2 in the reset flow
        // below.
        String code = StubServer.smsCode(NEW_PHONE, 1);
        // A six-digit guess that is sure to differ from the real code.
        enter(validate, R.id.register_validate_et_verification, code.equals("000000") ? "111111" : "000000", R.id.register_validate_btn_commit);
        assertEquals("短信验证码错误重新输入", answer());
        // Moving StubServer's clock 301 seconds ahead makes the real code count as expired.
        StubServer.advance(301);
        enter(validate, R.id.register_validate_et_verification, code, R.id.register_validate_btn_commit);
        assertEquals("您的短信验证码已经失效\n请重新获取", answer());

        // the code may be asked again once a minute, five times a day
        Activity again = toValidate(register, NEW_PHONE, "");
        // The voice button sends a code too, and its outbox entry carries the voice label.
        requestCode(again, R.id.register_validate_tv_getVoiceVerification, true);
        assertTrue(StubServer.outbox().get(StubServer.outbox().size() - 1).startsWith(NEW_PHONE + " 语音注册验证码 "));
        Activity third = toValidate(register, NEW_PHONE, "");
        // A third request inside the same minute is refused. toastAfter runs the action and
        // returns the toast it shows.
        assertEquals("验证码发送过于频繁,请60秒后再试", toastAfter(new Runnable() {
            @Override
            public void run() {
                requestCode(third, R.id.register_validate_tv_getVerification, false);
            }
        }));
        // Each round moves both StubServer's clock and the main looper 61 seconds, so the request
        // is allowed and the button's delayed work runs before the enabled check. With the first
        // SMS and the voice code, this makes five sends.
        for (int i = 0; i < 3; i++) {
            StubServer.advance(61);
            ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
            requestCode(third, R.id.register_validate_tv_getVerification, true);
        }
        StubServer.advance(61);
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        // The sixth request is refused for the day.
        requestCode(third, R.id.register_validate_tv_getVerification, false);
        assertEquals("今日连续发送超过5次,无法再试\n如有问题,请联系客服400-000-0000", answer());

        // a phone registered meanwhile
        code = StubServer.smsCode(NEW_PHONE, 1);
        enter(third, R.id.register_validate_et_verification, code, R.id.register_validate_btn_commit);
        waitStarted(third, HomeActivity.class);
        enter(again, R.id.register_validate_et_verification, code, R.id.register_validate_btn_commit);
        assertEquals("用户已注册", waitForDialog());
    }

    // ---- reset a forgotten password

    @Test
    public void forgottenPasswordIsResetAndLogsIn() {
        // A stored gesture for PHONE, which the completed reset must turn off.
        PreferencesUtils.putBoolean(app(), HAS_GESTURE, true);
        PreferencesUtils.putString(app(), GESTURE, "0124");
        Activity login = loginScreen();
        click(login, R.id.login_tv_forgetPassword);
        Activity forget = follow(login);
        enter(forget, R.id.forget_password_et_username, PHONE, R.id.forget_password_btn_next);
        Activity validate = open(forget, ForgetPasswordValidateActivity.class);
        // The phone screen finishes once validation opens.
        assertTrue(forget.isFinishing());
        slide(validate, R.id.forget_password_validate_seekbar_validate);
        requestCode(validate, R.id.forget_password_validate_tv_getVerification, true);
        // Type 2 is the reset code.
        enter(validate, R.id.forget_password_validate_et_verification, StubServer.smsCode(PHONE, 2), R.id.forget_password_validate_btn_commit);
        Activity set = open(validate, SetPasswordActivity.class);
        enter(set, R.id.set_password_et_password, "new12345", R.id.set_password_btn_commit);
        Activity again = open(set, LoginActivity.class);
        // StubServer now holds the new password.
        assertEquals("new12345", StubServer.user(PHONE).get("password"));
        assertFalse(flag(HAS_GESTURE));
        // The login screen comes back with the phone filled in, spaced 3-4-4.
        assertEquals("138 0013 8000", text(again, R.id.login_et_username));
        enter(again, R.id.login_et_password, "new12345", R.id.login_btn_commit);
        waitStarted(again, HomeActivity.class);
        assertEquals(PHONE, BaseApplication.mUserName);
    }

    @Test
    public void forgottenPasswordChecks() {
        Activity forget = start(ForgetPasswordActivity.class,
                ForgetPasswordActivity.getReturnIntent(app(), "home_action"));
        click(forget, R.id.forget_password_btn_next);
        assertEquals("请输入手机号", toast());
        enter(forget, R.id.forget_password_et_username, "13600136000", R.id.forget_password_btn_next);
        // An unregistered phone is answered by a dialog rather than a toast.
        assertEquals("账号不存在\n请重新输入或注册账号", answer());

        Activity validate = start(ForgetPasswordValidateActivity.class,
                ForgetPasswordValidateActivity.getReturnIntent(forget, PHONE, "home_action"));
        // Started directly, the code button stays disabled until the slide check is done.
        assertFalse(validate.findViewById(R.id.forget_password_validate_tv_getVerification).isEnabled());
        click(validate, R.id.forget_password_validate_btn_commit);
        assertEquals("请先获取验证码", toast());
        slide(validate, R.id.forget_password_validate_seekbar_validate);
        requestCode(validate, R.id.forget_password_validate_tv_getVoiceVerification, true);
        click(validate, R.id.forget_password_validate_btn_commit);
        assertEquals("请输入验证码", toast());
        assertEquals("验证码不正确", toastAfter(new Runnable() {
            @Override
            public void run() {
                // A wrong five-digit code is refused by a toast.
                enter(validate, R.id.forget_password_validate_et_verification, "00000", R.id.forget_password_validate_btn_commit);
            }
        }));

        // a code that no longer holds when the password is set
        final Activity set = start(SetPasswordActivity.class,
                SetPasswordActivity.getReturnIntent(validate, PHONE, "00000", "home_action"));
        click(set, R.id.set_password_btn_commit);
        assertEquals("请输入新密码", toast());
        // SetPasswordActivity checks the format itself first. Then StubServer refuses the stale
        // code, the screen stays open and the password is unchanged.
        enter(set, R.id.set_password_et_password, "ab12", R.id.set_password_btn_commit);
        assertEquals("密码格式错误、请输入6-20位\n数字、英文、符号\n至少两种以上组合", answer());
        assertEquals("验证码错误", toastAfter(new Runnable() {
            @Override
            public void run() {
                enter(set, R.id.set_password_et_password, "new12345", R.id.set_password_btn_commit);
            }
        }));
        assertFalse(set.isFinishing());
        assertEquals(PASSWORD, StubServer.user(PHONE).get("password"));
    }

    // ---- set a gesture after login

    @Test
    public void setGestureAfterLoginWithTwoMatchingDraws() {
        login(PHONE, PASSWORD);
        ActivityController<HomeActivity> home = home();
        Activity set = open(home.get(), SetGestureActivity.class);
        LockPatternView lock = (LockPatternView) set.findViewById(R.id.set_gesture_view_lock);
        // Three cells are refused, because a pattern needs at least four.
        draw(lock, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", toast());
        draw(lock, 0, 2, 5, 8);
        // Runs the 500 ms of delayed work after the first pattern before the confirm prompt is
        // checked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("请再次输入密码", toast());
        assertEquals("再次绘制解锁图案", text(set, R.id.set_gesture_tv_explain));
        // A different confirm draw is refused, and the first pattern is kept.
        draw(lock, 0, 1, 2, 4);
        assertEquals("两次图案不同,请重新绘制", toast());
        // The first draw's touches went straight from cell 0 to cell 2, yet this five-cell draw
        // matches it and the stored hash is of 01258, so the view counts a cell that is passed
        // over.
        draw(lock, 0, 1, 2, 5, 8);
        assertEquals("设置成功", toast());
        assertTrue(flag(HAS_GESTURE));
        assertEquals(hash("01258"), str(GESTURE));
        assertTrue(set.isFinishing());
        backHome(home, set);
        assertEquals(0, tab(home));
        // Home comes back on tab 0 and starts nothing further.
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    // ---- unlock with the gesture

    /** Logged in with the gesture 0-1-2-5 set, as the app is when it comes back. */
    private static void loggedInWithGesture() {
        login(PHONE, PASSWORD);
        // gesture_wrong holds the tries left for PHONE; 5 is the full count the lock screen starts
        // from.
        PreferencesUtils.putLong(app(), "gesture_wrong" + PHONE, 5);
        PreferencesUtils.putBoolean(app(), HAS_GESTURE, true);
        PreferencesUtils.putString(app(), GESTURE, hash("0125"));
    }

    @Test
    public void homeAsksForTheGestureWhenItComesBackAndTheRightOneUnlocks() {
        loggedInWithGesture();
        // With isNeedGesture false, the first start opens no lock screen.
        BaseApplication.isNeedGesture = false;
        ActivityController<HomeActivity> home = home();
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        home.pause().stop();
        // Coming back after a stop opens LockActivity.
        home.restart().resume();
        Activity lock = open(home.get(), LockActivity.class);
        assertFalse(BaseApplication.isNeedGesture);
        assertTrue(screenText(lock).contains("您好! 用户  138****8000"));
        LockPatternView view = (LockPatternView) lock.findViewById(R.id.lock_view_lock);
        draw(view, 0, 1, 2, 4);
        assertEquals("密码错误，还可以输入4次", text(lock, R.id.lock_tv_gestureWrong));
        draw(view, 0, 1, 2, 5);
        backHome(home, lock);
        assertTrue(BaseApplication.mLoginState);
        // A right pattern restores the tries to 5.
        assertEquals(5, num("gesture_wrong" + PHONE));
        assertEquals(0, tab(home));
    }

    @Test
    public void lockCountsDownToLoginAndForgotOrOtherAccountLogOut() {
        loggedInWithGesture();
        Activity lock = start(LockActivity.class, LockActivity.getReturnIntent(app(), "home_first_action"));
        LockPatternView view = (LockPatternView) lock.findViewById(R.id.lock_view_lock);
        // Too few cells give a toast and do not spend a try, as the next miss still reports four
        // left.
        draw(view, 0, 1, 2);
        assertEquals("至少连接4个点，请重试", toast());
        for (int i = 4; i >= 1; i--) {
            draw(view, 8, 7, 6, 3);
            assertEquals("密码错误，还可以输入" + i + "次", text(lock, R.id.lock_tv_gestureWrong));
        }
        // The fifth miss logs out and clears the saved phone and the gesture flag. LoginActivity
        // then gets home_action rather than the lock's own action.
        draw(view, 8, 7, 6, 3);
        assertEquals("home_action", waitStarted(lock, LoginActivity.class).getAction());
        assertTrue(lock.isFinishing());
        assertFalse(BaseApplication.mLoginState);
        assertEquals("", str("last_phone_number"));
        assertFalse(flag(HAS_GESTURE));

        // forgot the gesture (other account runs the same lines)
        loggedInWithGesture();
        lock = start(LockActivity.class, LockActivity.getReturnIntent(app(), "home_first_action"));
        // Forgetting the gesture also logs out, but here LoginActivity keeps the lock's action.
        click(lock, R.id.lock_tv_reset);
        assertEquals("home_first_action", waitStarted(lock, LoginActivity.class).getAction());
        assertFalse(BaseApplication.mLoginState);
        assertEquals("", BaseApplication.mUserName);
        assertEquals("", str(GESTURE));
    }

    // ---- manage the gesture from More

    /** Logs in and opens the More tab of a new HomeActivity. */
    private static ActivityController<HomeActivity> moreTab() {
        login(PHONE, PASSWORD);
        ActivityController<HomeActivity> home = home();
        click(home.get(), R.id.home_rb_more);
        assertEquals(3, tab(home));
        return home;
    }

    /** Draws the same new pattern twice on SetUpdateGestureActivity. */
    private static void setUpdateGesture(Activity set, int... cells) {
        LockPatternView view = (LockPatternView) set.findViewById(R.id.set_update_gesture_view_lock);
        draw(view, cells);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("请再次输入密码", toast());
        draw(view, cells);
        assertEquals("设置成功", toast());
        assertTrue(set.isFinishing());
    }

    /** Types the login password into the dialog and confirms. */
    private static void enter(Dialog pwd, String password) {
        ((TextView) pwd.findViewById(R.id.dialog_et_password)).setText(password);
        // The password was put in with setText, because type works on an Activity; the confirm
        // button then submits it.
        pwd.findViewById(R.id.dialog_tv_confirm).performClick();
    }

    @Test
    public void gestureIsTurnedOnChangedAndTurnedOffFromMore() {
        ActivityController<HomeActivity> home = moreTab();
        click(home.get(), R.id.mrv_guesture_word);
        // Building a controller from the started intent lets the test pause and resume the screen
        // and later deliver a new intent to it.
        ActivityController<ChangeGestureActivity> change = Robolectric.buildActivity(ChangeGestureActivity.class,
                waitStarted(home.get(), ChangeGestureActivity.class)).setup();
        Activity c = change.get();
        // The change row stays hidden while no gesture is on.
        assertFalse(shown(c, R.id.change_gesture_rel_update));

        // turn on
        click(c, R.id.change_gesture_switch);
        // Switching the gesture on opens the set screen directly.
        setUpdateGesture(follow(c), 0, 3, 6, 7);
        assertEquals(hash("0367"), str(GESTURE));
        // After a pause and resume, the switch reads checked and the change row shows.
        change.pause().resume();
        assertTrue(((CompoundButton) c.findViewById(R.id.change_gesture_switch)).isChecked());
        assertTrue(shown(c, R.id.change_gesture_rel_update));

        // change with the old gesture
        click(c, R.id.change_gesture_rel_update);
        Activity old = follow(c);
        LockPatternView view = (LockPatternView) old.findViewById(R.id.old_gesture_view_lock);
        // A pattern other than the current one keeps the old-gesture screen open; the current one
        // finishes it and opens the set screen.
        draw(view, 0, 1, 2, 5);
        assertFalse(old.isFinishing());
        draw(view, 0, 3, 6, 7);
        assertTrue(old.isFinishing());
        setUpdateGesture(follow(old), 2, 4, 6, 7);
        assertEquals(hash("2467"), str(GESTURE));

        // turn off with the login password
        click(c, R.id.change_gesture_switch);
        old = follow(c);
        // Switching off goes through the old-gesture screen with close_gesture_action.
        assertEquals("close_gesture_action", old.getIntent().getAction());
        click(old, R.id.old_gesture_tv_goLogin);
        Dialog pwd = dialogWith(R.id.dialog_et_password);
        assertEquals("蚂米账号: " + PHONE, ((TextView) pwd.findViewById(R.id.dialog_tv_title)).getText().toString());
        // A wrong login password gives a toast and leaves the gesture on. The test keeps using the
        // Dialog it found first.
        assertEquals("登录密码不正确", toastAfter(new Runnable() {
            @Override
            public void run() {
                enter(pwd, WRONG);
            }
        }));
        assertTrue(flag(HAS_GESTURE));
        click(old, R.id.old_gesture_tv_goLogin);
        enter(pwd, PASSWORD);
        Intent back = waitStarted(old, ChangeGestureActivity.class);
        // The right password returns to ChangeGestureActivity with CLEAR_TOP, finishes this screen
        // and clears the gesture.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(old.isFinishing());
        assertFalse(flag(HAS_GESTURE));
        assertEquals("", str(GESTURE));
        // Delivering that intent hides the change row again.
        change.pause().newIntent(back).resume();
        assertFalse(shown(c, R.id.change_gesture_rel_update));
    }

    // ---- change the login password

    private static void fillPasswords(Activity update, String old, String fresh, String confirm) {
        type(update, R.id.update_password_et_oldPassword, old);
        type(update, R.id.update_password_et_newPassword, fresh);
        enter(update, R.id.update_password_et_confirm, confirm, R.id.update_password_btn_confirm);
    }

    @Test
    public void loginPasswordIsChangedFromMore() {
        ActivityController<HomeActivity> home = moreTab();
        click(home.get(), R.id.mrv_password);
        Activity update = open(home.get(), UpdatePasswordActivity.class);
        // The More row passes home_more_action on to the screen.
        assertEquals("home_more_action", update.getIntent().getAction());
        assertEquals("登录密码修改成功", toastAfter(new Runnable() {
            @Override
            public void run() {
                fillPasswords(update, PASSWORD, "new12345", "new12345");
            }
        }));
        // Success finishes the screen, and StubServer holds the new password.
        assertTrue(update.isFinishing());
        assertEquals("new12345", StubServer.user(PHONE).get("password"));
    }

    @Test
    public void loginPasswordChangeChecksAndWrongCurrentPassword() {
        login(PHONE, PASSWORD);
        Activity update = start(UpdatePasswordActivity.class,
                UpdatePasswordActivity.getReturnIntent(app(), "home_more_action"));
        fillPasswords(update, PASSWORD, "12345678", "12345678");
        // A digits-only password breaks the two-kinds rule.
        assertEquals("新密码格式错误，请输入6-20位\n数字、英文、符号\n至少两种以上组合", answer());
        fillPasswords(update, PASSWORD, "new12345", "new12346");
        assertEquals("新密码两次输入不一致，\n请重新输入", answer());
        fillPasswords(update, WRONG, "new12345", "new12345");
        // The current password is checked by StubServer, only after the local checks pass.
        assertEquals("当前密码错误，请重新输入", waitForDialog());
        assertFalse(update.isFinishing());
        assertEquals(PASSWORD, StubServer.user(PHONE).get("password"));
    }

    // ---- log out

    @Test
    public void logOutFromMoreClearsTheLoginAndGoesHome() {
        ActivityController<HomeActivity> home = moreTab();
        PreferencesUtils.putBoolean(home.get(), HAS_GESTURE, true);
        PreferencesUtils.putString(home.get(), GESTURE, "0125");
        click(home.get(), R.id.exitLogin);
        assertEquals("退出登录", toast());
        // Logout starts Home itself, so Home's own started intent is delivered back to it.
        backHome(home, home.get());
        assertEquals(0, tab(home));
        assertFalse(BaseApplication.mLoginState);
        assertEquals("", BaseApplication.mUserName);
        assertNull(BaseApplication.loginResponseBean);
        assertEquals("", str("last_phone_number"));
        // Every piece of login state is cleared: the static fields, the saved phone, the userId,
        // the gesture flag and the gesture.
        assertEquals(-1, num("userId"));
        assertFalse(flag(HAS_GESTURE));
        assertEquals("", str(GESTURE));
        // Logged out, the More tab stays on tab 0 and opens LoginActivity with home_more_action.
        click(home.get(), R.id.home_rb_more);
        assertEquals(0, tab(home));
        assertEquals("home_more_action", waitStarted(home.get(), LoginActivity.class).getAction());
    }

    // ---- LoginValidateActivity (started only by its getReturnIntent)

    @Test
    public void loginValidateLogsInWithPasswordAndCaptcha() {
        final Activity v = start(LoginValidateActivity.class,
                LoginValidateActivity.getReturnIntent(app(), PHONE, "home_action"));
        // The account is shown masked as the first three digits, four stars and the last four.
        assertTrue(screenText(v).contains("登录账号:138****8000"));
        // gesture_wrong is not yet set to 5, so even the right password is answered by a request
        // for the captcha.
        enter(v, R.id.login_validate_et_password, PASSWORD, R.id.login_validate_btn_commit);
        assertEquals("请输入验证码", toast());
        assertTrue(shown(v, R.id.login_validate_rel_validateCode));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image(v, R.id.login_validate_iv_validate) instanceof BitmapDrawable;
            }
        });
        enter(v, R.id.login_validate_et_validate, StubServer.captcha(PHONE), R.id.login_validate_btn_commit);
        // The right password and captcha start Home with the action given at start.
        assertEquals("home_action", waitStarted(v, HomeActivity.class).getAction());
        assertTrue(BaseApplication.mLoginState);
        assertEquals(PHONE, str("last_phone_number"));

        // with tries left no captcha is asked; without an action Home is started once, plain
        PreferencesUtils.putLong(app(), "gesture_wrong" + PHONE, 5);
        Activity plain = start(LoginValidateActivity.class, LoginValidateActivity.getReturnIntent(app(), PHONE, null));
        enter(plain, R.id.login_validate_et_password, PASSWORD, R.id.login_validate_btn_commit);
        assertNull(waitStarted(plain, HomeActivity.class).getAction());
        assertNull(shadowOf(plain).getNextStartedActivity());
    }
}
