/*
 * Drives the app's home page, loan list, loan detail, invest confirmation, pay password, trial and
 * web screens under Robolectric against StubServer, and checks both what the screens show and what
 * the stub's records hold afterwards. Static helpers build on the inherited start, click, wait and
 * follow helpers: detail opens a loan and waits for its figures, investGate and ensure press the
 * invest button and return where it led, and investDirect and rechargeDirect set up investments
 * and balances through the app's own engines without any screen. Money figures chain within a
 * test, so later asserts depend on the amounts invested, recharged and discounted before them.
 * Tests that stop the request queue or change the default locale undo it in a finally block.
 */
package com.gs.mami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.gs.mami.bean.bankPay.BankPayResponseBean;
import com.gs.mami.bean.bankPay.BankSmsResponseBean;
import com.gs.mami.bean.invest.InvestBean;
import com.gs.mami.bean.invest.NidBean;
import com.gs.mami.http.bankPay.BankPayEngin;
import com.gs.mami.http.borrow.BorrowEngin;
import com.gs.mami.http.impl.BaseEnginImpl;
import com.gs.mami.http.invest.InvestEngin;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.ui.activity.asset.AssetMyRewardActivity;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.invest.EnsureInvestActivity;
import com.gs.mami.ui.activity.invest.InputPayWordActivity;
import com.gs.mami.ui.activity.invest.InvestSuccessActivity;
import com.gs.mami.ui.activity.invest.InvestmentDetailActivity;
import com.gs.mami.ui.activity.invest.MiBabyDetailActivity;
import com.gs.mami.ui.activity.invest.TryInvestmentDetailActivity;
import com.gs.mami.ui.activity.investment.BindCardFirstActivity;
import com.gs.mami.ui.activity.investment.RechargeActivity;
import com.gs.mami.ui.activity.investment.SetPayPasswordActivity;
import com.gs.mami.ui.activity.login.LoginActivity;
import com.gs.mami.ui.activity.more.AboutUsActivity;
import com.gs.mami.ui.view.RotateBannerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nonobank.common.utils.PreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

/** Home page, loan list, loan detail and the invest flow, run against the stand-in backend. */
public class InvestJobsTest extends AppTest {
    /**
     * Loan numbers the tests reuse; the asserts below show OPEN taking investments, WEB showing
     * its details as a web page, SOON answering that the project has not started and FULL that it
     * is fully raised.
     */
    static final String OPEN = "B20160801001", WEB = "B20160801002", SOON = "B20160802001", FULL = "B20160715001";

    /** Setup: the seed user with a card (id 1) invests through the app's own engine (genNid, invest). */
    static void investDirect(String borrowNid, double amount) {
        // The engine comes from the inherited engine helper, so no screen is involved and the
        // stub's balance and loan remainder change as if the user had invested.
        InvestEngin e = engine(InvestEngin.class);
        Answer<NidBean> nid = new Answer<>();
        Answer<InvestBean> done = new Answer<>();
        // getNid must answer before invest is called, because nid.get() supplies the order number
        // that invest sends.
        e.getNid("1", nid);
        // The amount is passed both as the sum and as the amount actually paid, so no coupon
        // discount is applied; the empty string stands where coupon ids would go.
        e.invest(borrowNid, "1", amount, PAY_PASSWORD, amount, nid.get().getModel(), "", done);
        // Failing here stops the test at its setup, before any screen is checked.
        assertEquals("200", done.get().code);
    }

    /** Setup: the seed user with a card recharges 50000 through the app's bank engine (SMS, pay). */
    static void rechargeDirect() {
        BankPayEngin e = engine(BankPayEngin.class);
        Answer<BankSmsResponseBean> sms = new Answer<>();
        Answer<BankPayResponseBean> paid = new Answer<>();
        // The SMS step must come first: the code read back by StubServer.bankSmsCode is the one
        // this call made the stub issue for PHONE.
        e.acceptBanckSms(PHONE, "6222021234567890123", "04", "50000.00", sms);
        assertEquals("200", sms.get().code);
        // Each call adds 50000 to the balance, so investAmountChecksAndWrongPasswords calls it
        // five times to raise 250000.
        e.pay("50000.00", StubServer.bankSmsCode(PHONE), PHONE, "6222021234567890123", 1, paid);
        assertEquals("200", paid.get().code);
    }

    // Home: banners, recommended loans, trial card; a row opens its loan, a finished one toasts.
    @Test
    public void homePageShowsLoansBannersAndTrial() {
        login("13900139000", PASSWORD);
        HomeActivity home = start(HomeActivity.class);
        // The home list needs five rows before the indices that tapRow uses below exist.
        waitRows(home, R.id.lv_home_fragment, 5);
        // The trial card becomes visible only after its answer lands, so the wait comes before any
        // text is read.
        waitUntil(() -> home.findViewById(R.id.rl_home_try).getVisibility() == View.VISIBLE);
        assertTrue(screenText(home).contains("米月赚1601期"));
        assertEquals(PullToRefreshBase.Mode.DISABLED, ((PullToRefreshBase<?>) home.findViewById(R.id.investment_rec_lv)).getMode());
        // Clears launches made while loading, so startedClass and started see only the launch
        // caused by the next click.
        shadowOf(home).clearNextStartedActivities();

        RotateBannerView banner = (RotateBannerView) home.findViewById(R.id.home_banner);
        ((View) banner.getAdapter().instantiateItem(banner, 3000)).performClick();
        assertEquals(AssetMyRewardActivity.class.getName(), startedClass(home));

        // Row 3 of the home list is a finished loan: tapping it shows a toast and starts nothing.
        assertEquals("项目已完成，\n欢迎查看其它项目", toastAfter(new Runnable() {
            @Override
            public void run() {
                tapRow(home, R.id.lv_home_fragment, 3);
            }
        }));
        click(home, R.id.ll_home_top_new);
        Intent trial = started(home);
        assertEquals(TryInvestmentDetailActivity.class.getName(), trial.getComponent().getClassName());
        // The trial detail learns which loan to show from the borrowNid extra.
        assertEquals("B20160800001", trial.getStringExtra("borrowNid"));
    }

    // Loan list: first page sorted by status, pull-up at the end, pull-down reload, row taps.
    @Test
    public void loanListPagesAndOpensLoans() {
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.home_rb_investment);
        waitRows(home, R.id.investment_fragment_plist, 5);
        // A pull-up at the end of the first page fetches nothing more and only toasts.
        assertEquals("没有更多数据了", toastAfter(new Runnable() {
            @Override
            public void run() {
                pull(home, R.id.investment_fragment_plist, true);
            }
        }));
        // A pull-down reloads the first page, so the list is back to five rows instead of
        // appending.
        pull(home, R.id.investment_fragment_plist, false);
        waitRows(home, R.id.investment_fragment_plist, 5);
        shadowOf(home).clearNextStartedActivities();
        // Row 1 is the loan that has not started yet, which matches the list being sorted by
        // status rather than by loan number.
        tapRow(home, R.id.investment_fragment_plist, 1);
        // A not-yet-open loan still opens its detail, carrying its number as borrowNid.
        assertEquals(SOON, started(home).getStringExtra("borrowNid"));
        assertEquals("项目已完成，欢迎查看其它项目", toastAfter(new Runnable() {
            @Override
            public void run() {
                tapRow(home, R.id.investment_fragment_plist, 5);
            }
        }));
    }

    /**
     * Opens the detail screen for one loan and returns only once the remaining-amount label is on
     * screen, which shows the loan's answer has been drawn.
     */
    static InvestmentDetailActivity detail(String borrowNid) {
        InvestmentDetailActivity d = start(InvestmentDetailActivity.class,
                InvestmentDetailActivity.getReturnIntent(RuntimeEnvironment.getApplication(), borrowNid));
        // Without this wait the figures could be read before the answer lands.
        waitForText(d, "剩余可投额度");
        return d;
    }

    /**
     * Presses the invest button on a fresh detail and reports the outcome as either the started
     * screen's class name or the latest toast's text, so one assert covers both kinds of refusal.
     */
    static String investGate(String borrowNid) {
        InvestmentDetailActivity d = detail(borrowNid);
        shadowOf(d).clearNextStartedActivities();
        // The toast count is taken before the click, so a toast left over from earlier steps is
        // not mistaken for this click's answer.
        int before = ShadowToast.shownToastCount();
        click(d, R.id.btn_Invest_Detail_Next);
        // Stops at whichever comes first, a new toast or a started activity; peek leaves the
        // launch in place for the get below.
        waitUntil(() -> ShadowToast.shownToastCount() > before || shadowOf(d).peekNextStartedActivity() != null);
        Intent i = shadowOf(d).getNextStartedActivity();
        return i != null ? i.getComponent().getClassName() : ShadowToast.getTextOfLatestToast();
    }

    // A home row opens the detail with the stand-in answering at once; its figures, a drag
    // up to its second page, and the invest button's checks in the code's order.
    @Test
    public void detailShowsLoanAndGatesInvesting() {
        HomeActivity home = start(HomeActivity.class);
        waitRows(home, R.id.lv_home_fragment, 5);
        shadowOf(home).clearNextStartedActivities();
        tapRow(home, R.id.lv_home_fragment, 0);
        // follow starts the screen the home row launched, so the detail gets the row's intent as a
        // real tap would pass it.
        InvestmentDetailActivity d = (InvestmentDetailActivity) follow(home);
        waitForText(d, "剩余可投额度");
        // Runs the progress animation to its end before the text, including the 25% figure, is
        // read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        String s = screenText(d);
        // 25% is the share already raised: 200000 financed with 150000 still open leaves 50000, a
        // quarter.
        assertTrue(s, s.contains("米月赚1601期") && s.contains("融资金额20万元") && s.contains("剩余可投额度15万元")
                && s.contains("距离截止日") && s.contains("25%"));
        ViewPager pager = (ViewPager) d.findViewById(R.id.vertical_pager_detail);
        // Drags straight up from three quarters to three eighths of the pager's height, a move of
        // three eighths of its height, which turns the vertical pager to its second page.
        drag(pager, pager.getWidth() / 2f, pager.getHeight() * 3 / 4f, pager.getWidth() / 2f, pager.getHeight() * 3 / 8f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        // The calls run in the order the invest button checks them: a loan that has not started
        // and a full loan are refused before any login check.
        assertEquals("项目未开始", investGate(SOON));
        assertEquals("很遗憾,下手慢了\n项目已募集成功", investGate(FULL));
        // With nobody logged in, an open loan sends the user to login.
        assertEquals(LoginActivity.class.getName(), investGate(OPEN));
        login("13900139000", PASSWORD);
        // This user has no pay password yet, so that screen comes next.
        assertEquals(SetPayPasswordActivity.class.getName(), investGate(OPEN));
        login("13700137000", PASSWORD);
        // This user has a pay password but no bank card.
        assertEquals(BindCardFirstActivity.class.getName(), investGate(OPEN));
        login(PHONE, PASSWORD);
        // The seed user passes every check and reaches the confirmation screen.
        assertEquals(EnsureInvestActivity.class.getName(), investGate(OPEN));
        investDirect(OPEN, 15000);
        // After 15000 of the seed user's balance is invested, the same press goes to recharge
        // instead, so the balance is checked last.
        assertEquals(RechargeActivity.class.getName(), investGate(OPEN));
    }

    // Project sections, borrower images, investment records page by page.
    @Test
    public void projectInfoImagesAndRecords() {
        login(PHONE, PASSWORD);
        // Eleven investments of 100 make the records run past one page of ten, so a second page
        // can be loaded.
        for (int i = 0; i < 11; i++) {
            investDirect(OPEN, 100);
        }
        InvestmentDetailActivity d = detail(OPEN);
        waitForText(d, "个人消费借款,用于家庭装修");
        // The founding-date section shows only after the tv_head3 header is clicked.
        assertTrue(!screenText(d).contains("2012年05月"));
        click(d, R.id.tv_head3);
        assertTrue(screenText(d).contains("2012年05月"));
        click(d, R.id.tv_head4);
        GridView grid = (GridView) d.findViewById(R.id.gridview4);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The adapter is set once the borrower images' answer lands, hence the wait for two items.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Clicking image 1 opens the viewer at that same index, as the pager's current item shows.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Activity images = follow(d);
        ViewPager vp = (ViewPager) images.findViewById(R.id.vp_images);
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals(1, vp.getCurrentItem());
        ((View) vp.getAdapter().instantiateItem(vp, 1)).performClick();
        assertTrue(images.isFinishing());

        click(d, R.id.tv_project_record);
        waitRows(d, R.id.investment_rec_lv, 10);
        ListView lv = list(d, R.id.investment_rec_lv);
        // getHeaderViewsCount() skips the list's header rows, so this builds the first record's
        // row; its name is shown masked.
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("张*", ((TextView) row.findViewById(R.id.investemnt_rec_tv1)).getText().toString());
        assertEquals("100.00元", ((TextView) row.findViewById(R.id.investemnt_rec_tv2)).getText().toString());
        // The pull-up loads the second page, adding the eleventh record.
        pull(d, R.id.investment_rec_lv, true);
        waitRows(d, R.id.investment_rec_lv, 11);
        click(d, R.id.tv_project_info);
        // Switching to the info tab and back reloads records from the first page, so the list is
        // back to ten.
        click(d, R.id.tv_project_record);
        waitRows(d, R.id.investment_rec_lv, 10);
        // Lets any answer still pending land, so the count of ten shows that nothing was appended
        // to the reloaded page.
        settle();
        assertEquals(10, rows(d, R.id.investment_rec_lv));

        // This loan's details are a web page: the WebView is shown, the native scroll view is
        // hidden, and the URL ends with the loan number.
        InvestmentDetailActivity web = detail(WEB);
        WebView wv = (WebView) web.findViewById(R.id.web_project);
        waitUntil(() -> wv.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, web.findViewById(R.id.project_scrollview).getVisibility());
        assertEquals("https://m.lender.example/borrow/selectBorrowInfoDetailById/borrowNid=" + WEB, shadowOf(wv).getLastLoadedUrl());
    }

    // A company with no founding date on record still shows its details.
    @Test
    public void projectInfoWithoutFoundingDate() {
        InvestmentDetailActivity d = detail("B20160701001");
        waitForText(d, "个人消费借款");
        click(d, R.id.tv_head3);
        // The company section still renders its name when the founding date is missing.
        assertTrue(screenText(d).contains("某某信息咨询有限公司"));
    }

    // The project info's and the records' answers come (held back till then) after the
    // user has left the detail.
    @Test
    public void detailAnswersAfterLeaving() {
        // Stopping this queue holds back requests put on it until start is called, so the detail's
        // answers can only arrive after the screen is destroyed.
        RequestQueue queue = ((BaseEnginImpl) engine(BorrowEngin.class)).getRequestQueue();
        queue.stop();
        try {
            ActivityController<InvestmentDetailActivity> c = Robolectric.buildActivity(InvestmentDetailActivity.class,
                    InvestmentDetailActivity.getReturnIntent(RuntimeEnvironment.getApplication(), OPEN)).setup();
            click(c.get(), R.id.tv_project_record);
            // The screen goes through pause, stop and destroy while its requests are still held.
            c.pause().stop().destroy();
        } finally {
            // Restarting in finally keeps later tests from hanging even if this block throws.
            queue.start();
        }
        // Lets the held answers land on the destroyed screen; the test passes if nothing throws.
        waitForRequests();
    }

    // A detail opened again on top (as after a recharge) gives the one beneath, whose progress
    // animation has ended, the new figures.
    @Test
    public void detailBeneathTakesNewFigures() {
        login(PHONE, PASSWORD);
        InvestmentDetailActivity d = detail(OPEN);
        // The progress animation of the first detail must end before the new figures come, the
        // condition the test's name describes.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        investDirect(OPEN, 15000);
        detail(OPEN);
        // 150000 minus the 15000 just invested leaves 135000, shown as 13.50 in units of ten
        // thousand, on the screen underneath.
        assertTrue(screenText(d).contains("剩余可投额度13.50万元"));
    }

    // The lower page's view made again, as a FragmentPagerAdapter does with a page out of
    // reach and back: the detail's two tabs and Mi Baby's four pictures, once each.
    @Test
    public void lowerPageMadeAgain() {
        InvestmentDetailActivity d = detail(OPEN);
        waitForRequests();
        // lets the progress animation end: one running when a test ends stalls the next test's
        // (its frame messages go with this test's looper)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        FragmentActivity baby = start(MiBabyDetailActivity.class);
        for (FragmentActivity a : new FragmentActivity[]{d, baby}) {
            FragmentManager fm = a.getSupportFragmentManager();
            // Index 1 is taken as the lower page of the two fragments each screen holds.
            Fragment lower = fm.getFragments().get(1);
            // Detaching and attaching with commitNow destroys the fragment's view and builds it
            // again at once, so its view-creating code runs a second time.
            fm.beginTransaction().detach(lower).commitNow();
            fm.beginTransaction().attach(lower).commitNow();
        }
        // Two tabs and four pictures, the counts before the rebuild, show the second run appended
        // nothing.
        assertEquals(2, ((ViewPager) d.findViewById(R.id.vp_main_show)).getAdapter().getCount());
        waitForText(d, "个人消费借款,用于家庭装修");
        assertEquals(4, list(baby, R.id.lv_baby).getAdapter().getCount());
    }

    // Share a loan to WeChat (login first on the detail; none needed on the trial detail).
    @Test
    public void shareLoanToWeChat() {
        InvestmentDetailActivity d = detail(OPEN);
        shadowOf(d).clearNextStartedActivities();
        // Sharing from the detail needs a login: logged out it toasts and launches login.
        assertEquals("请登录", clickForToast(d, R.id.iv_share));
        Intent login = started(d);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login receives the loan number, so it can come back to the same loan.
        assertEquals(OPEN, login.getStringExtra("borrowNid"));

        login(PHONE, PASSWORD);
        // A fresh detail is opened so the screen reads the logged-in state.
        d = detail(OPEN);
        String phone = PreferencesUtils.getString(d, "last_phone_number");
        String code = PreferencesUtils.getString(d, "inviteCode");
        assertEquals("分享成功", clickForToast(d, R.id.iv_share));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared.platform);
        // The WeChat link is built from the saved phone number and invite code.
        assertEquals("http://m.share.example/newUser_register?phoneNum=" + phone + "&inviteCode=" + code,
                ShareAction.lastShared.targetUrl);
        assertTrue(d.isFinishing());

        // Cleared so the next assert can only see the trial detail's share.
        ShareAction.lastShared = null;
        // Logging out shows that the trial detail shares with no login check, to a different host.
        BaseApplication.mLoginState = false;
        Activity t = start(TryInvestmentDetailActivity.class,
                TryInvestmentDetailActivity.getReturnIntent(d, "B20160800001"));
        assertEquals("分享成功", clickForToast(t, R.id.iv_share));
        assertTrue(ShareAction.lastShared.targetUrl.startsWith("http://m.invest.example/newUser_register?phoneNum="));
        assertTrue(t.isFinishing());
    }

    /** Clicks the view showing this text in the dialog shown last. */
    static void clickInDialog(String text) {
        // Only the most recent dialog is searched, so a dialog still open from an earlier step is
        // ignored once a newer one appears.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View v = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", v);
        v.performClick();
        // Runs the work the click posted, such as closing the dialog or starting a screen, before
        // the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first TextView, buttons included, whose whole text
     * equals the given text, or null when none does; partial matches do not count.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so only its own
        // text is checked.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Opens a loan's detail, presses invest, starts the confirmation screen it launches and waits
     * for that screen's own requests, so the caller gets a fully loaded confirmation screen; the
     * user must already pass every invest check.
     */
    static EnsureInvestActivity ensure(String borrowNid) {
        InvestmentDetailActivity d = detail(borrowNid);
        shadowOf(d).clearNextStartedActivities();
        click(d, R.id.btn_Invest_Detail_Next);
        // waitStarted fails the test if the press led to a toast instead of a screen.
        EnsureInvestActivity e = (EnsureInvestActivity) follow(waitStarted(d));
        waitForRequests();
        return e;
    }

    static void tick(Activity a, int row) {
        ListView lv = list(a, R.id.lv_discount);
        // Clicks the checkbox in a view the adapter builds afresh for that row, not the one on
        // screen; the selecting is done by the handler the adapter attaches.
        lv.getAdapter().getView(row, null, lv).findViewById(R.id.ck_preferential).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void typeAmount(Activity e, String amount) {
        // The field is clicked before typing, as a user would tap it.
        click(e, R.id.et_preferential);
        type(e, R.id.et_preferential, amount);
    }

    /**
     * Finds the stub's coupon for PHONE with this id; ids are compared as long values through
     * Number, whatever numeric type the stub stores, and a missing id fails the test.
     */
    static Map<String, Object> coupon(long id) {
        for (Map<String, Object> c : StubServer.coupons(PHONE)) {
            if (((Number) c.get("id")).longValue() == id) {
                return c;
            }
        }
        throw new AssertionError("no coupon " + id);
    }

    // The filled-in amount, coupons, contract, pay password, result, red bag.
    @Test
    public void investWithCouponAndPayPassword() {
        login(PHONE, PASSWORD);
        EnsureInvestActivity e = ensure(OPEN);
        // The amount filled in is the whole balance, 15048.33, which is below the loan's 150000
        // remainder.
        assertEquals("15048.33", text(e, R.id.et_preferential));
        assertEquals("15161.19", text(e, R.id.tv_forward_account));
        assertEquals("最多可优惠20.00元", text(e, R.id.tv_discount_max));
        click(e, R.id.rl_discount);
        waitRows(e, R.id.lv_discount, 2);
        tick(e, 0);
        tick(e, 1);
        // Row 0 is worth 5 and row 1 is worth 10, as the steps below show: both give 15, the total
        // to pay is 15048.33 minus 15 = 15033.33, and row 1 alone gives 15038.33.
        assertEquals("-15.0元", text(e, R.id.tv_max_discount));
        assertEquals("￥15,033.33", text(e, R.id.tv_true_pay));
        click(e, R.id.rl_discount);
        // Reopening the coupon panel closes it and drops the selection, so the full amount is due
        // again.
        assertEquals("￥15,048.33", text(e, R.id.tv_true_pay));
        click(e, R.id.rl_discount);
        tick(e, 0);
        // Ticking a row twice unselects it, leaving a zero discount.
        tick(e, 0);
        assertEquals("-0.00元", text(e, R.id.tv_max_discount));
        assertEquals("￥15,048.33", text(e, R.id.tv_true_pay));
        tick(e, 1);
        assertEquals("￥15,038.33", text(e, R.id.tv_true_pay));

        click(e, R.id.tv_contract);
        Activity contract = follow(e);
        assertTrue(screenText(contract).contains("应收账款转让及回购合同"));
        assertEquals("http://m.lender.example/contractBefore?type=1",
                shadowOf((WebView) contract.findViewById(R.id.web_ensure)).getLastLoadedUrl());

        // This press with a valid amount launches the pay screen; its intent is kept for later
        // while the amount checks are tried.
        click(e, R.id.ensure_investment_btn);
        Intent pay = started(e);
        typeAmount(e, "50");
        assertEquals("投资金额不能小于最低投资额度", clickForToast(e, R.id.ensure_investment_btn));
        typeAmount(e, "20000");
        click(e, R.id.ensure_investment_btn);
        // 20000 exceeds the balance of 15048.33, so a dialog offers recharge or a new amount.
        assertEquals("账户可用余额不足\n是否立即充值\n重新输入\n充值\n", dialogText());
        clickInDialog("充值");
        Intent recharge = started(e);
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge screen gets the confirmation screen's action, which marks where it was
        // started from.
        assertEquals(EnsureInvestActivity.ENSUREACTION, recharge.getAction());

        Activity p = start(InputPayWordActivity.class, pay);
        assertTrue(screenText(p).contains("您需要支付15,038.33元"));
        // The pay screen asks for its order number on opening; settle lets that answer land before
        // a password is sent.
        settle();
        typePayPassword(p, "111111");
        // The first wrong password leaves two tries.
        waitUntil(() -> dialogText().contains("支付密码不正确\n您还可以输入2次"));
        clickInDialog("重新输入");
        typePayPassword(p, PAY_PASSWORD);
        waitForText(p, "投资成功");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(p.isFinishing());
        Intent successIntent = started(p);

        // The user paid 15048.33 minus the 10 coupon = 15038.33, leaving 10.00 of the 15048.33
        // balance.
        assertEquals(10.00, StubServer.balance(PHONE), 0.001);
        // The loan's remainder falls by the full amount, coupon included: 150000 minus 15048.33 =
        // 134951.67.
        assertEquals(134951.67, ((Number) StubServer.loan(OPEN).get("remainAmount")).doubleValue(), 0.001);
        // Coupon 301, the one worth 10, is marked used (status 2) while 302 stays at 1.
        assertEquals(2, ((Number) coupon(301).get("status")).intValue());
        assertEquals(1, ((Number) coupon(302).get("status")).intValue());
        Map<String, Object> made = null;
        // Keeps the last investment on OPEN, so made is the one just created.
        for (Map<String, Object> i : StubServer.investments(PHONE)) {
            made = OPEN.equals(i.get("borrowNid")) ? i : made;
        }
        assertEquals(15048.33, ((Number) made.get("tendAllAcount")).doubleValue(), 0.001);
        assertEquals("301", made.get("couponIds"));

        Activity success = start(InvestSuccessActivity.class, successIntent);
        assertTrue(screenText(success).contains("成功投资15,048.33元"));
        ShareAction.lastShared = null;
        // The red bag dialog on the success screen shares and then closes it; the stub then
        // records a share time on the user's first bonus.
        ShadowDialog.getLatestDialog().findViewById(R.id.register_red_bag_btn_getMore).performClick();
        waitUntil(() -> ShareAction.lastShared != null);
        assertTrue(ShareAction.lastShared.targetUrl.startsWith("http://m.redbag-share.example/redBag?bonusId="));
        waitUntil(success::isFinishing);
        assertTrue(((Number) StubServer.bonuses(PHONE).get(0).get("shareTime")).longValue() > 0);

        // A second success screen from the same intent checks the menu and continue buttons.
        success = start(InvestSuccessActivity.class, successIntent);
        shadowOf(success).clearNextStartedActivities();
        click(success, R.id.tv_menu);
        assertEquals("home_action", started(success).getAction());
        click(success, R.id.btn_continue);
        Intent again = started(success);
        assertEquals(EnsureInvestActivity.class.getName(), again.getComponent().getClassName());
        // Continue opens a new confirmation for the same loan and closes the success screen.
        assertEquals(OPEN, again.getStringExtra("borrowNid"));
        assertTrue(success.isFinishing());
    }

    /** Lets the screen's pending answers (genNid) arrive. */
    static void settle() {
        // About half a second of idling in 20 ms steps, giving answers from the network thread
        // time to be posted to the main looper and run.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    // Amount and pay-password rules: the amount cap on the fill-in, maximum and remaining checks,
    // revenue by term unit, and three wrong pay passwords.
    @Test
    public void investAmountChecksAndWrongPasswords() {
        assertEquals("1004.61", EnsureInvestActivity.calcExpectedRevenue(new BigDecimal(1000), 12, 2, 2).toString());
        // The expected figures match 1000 plus 12% of 1000 over two years (240) for unit 4 and
        // over three months (30) for unit 3.
        assertEquals("1240.00", EnsureInvestActivity.calcExpectedRevenue(new BigDecimal(1000), 12, 4, 2).toString());
        assertEquals("1030.00", EnsureInvestActivity.calcExpectedRevenue(new BigDecimal(1000), 12, 3, 3).toString());
        login(PHONE, PASSWORD);
        for (int i = 0; i < 5; i++) {
            rechargeDirect();
        }
        // Five recharges of 50000 raise the balance to 265048.33; these three investments take
        // 110000 of it and of the loan, leaving the loan 40000.
        investDirect(OPEN, 50000);
        investDirect(OPEN, 50000);
        investDirect(OPEN, 10000);
        EnsureInvestActivity e = ensure(OPEN);
        // The fill-in is now the loan's remainder of 40000, below the balance of 155048.33, where
        // investWithCouponAndPayPassword filled in the smaller balance: the smaller of the two is
        // taken.
        assertEquals("40000.0", text(e, R.id.et_preferential));
        typeAmount(e, "60000");
        // 60000 is above the single-investment limit, checked before the loan's remainder.
        assertEquals("投资金额不能超过于单笔投资额度", clickForToast(e, R.id.ensure_investment_btn));
        typeAmount(e, "45000");
        click(e, R.id.ensure_investment_btn);
        // 45000 passes the limit but exceeds the 40000 left, so a dialog names the remainder.
        assertEquals("标的剩余额度只剩40000.0元\n赶紧抢购！\n知道了\n", dialogText());
        clickInDialog("知道了");
        typeAmount(e, "40000");
        click(e, R.id.ensure_investment_btn);
        Activity p = follow(e);
        settle();
        // Counts the tries left down from 2 to 1, building each expected message from i.
        for (int i = 2; i >= 1; i--) {
            typePayPassword(p, "111111");
            String left = "支付密码不正确\n您还可以输入" + i + "次";
            waitUntil(() -> dialogText().contains(left));
            clickInDialog("重新输入");
        }
        typePayPassword(p, "111111");
        // The third wrong password ends the tries for the day.
        waitUntil(() -> dialogText().contains("今日连续输错3次,无法再试"));
        clickInDialog("确定");
        // Confirming closes both the pay and the confirmation screens and returns to the loan's
        // detail.
        assertTrue(p.isFinishing() && e.isFinishing());
        Intent back = started(p);
        assertEquals(InvestmentDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(OPEN, back.getStringExtra("borrowNid"));
        // Nothing was charged: 265048.33 minus 110000 = 155048.33.
        assertEquals(155048.33, StubServer.balance(PHONE), 0.001);
    }

    // Trial mode: trial detail -> experienceInvest -> success screen; the home card's
    // direct trial invest then finds no ticket left.
    @Test
    public void trialInvestment() {
        login("13900139000", PASSWORD);
        HomeActivity home = start(HomeActivity.class);
        waitUntil(() -> home.findViewById(R.id.rl_home_try).getVisibility() == View.VISIBLE);
        shadowOf(home).clearNextStartedActivities();
        click(home, R.id.ll_home_top_new);
        Activity t = follow(home);
        // The detail's rate appears only after its answer lands.
        waitUntil(() -> text(t, R.id.tv_investment_rate).contains("10"));
        click(t, R.id.btn_Invest_Detail_Next);
        Intent ok = waitStarted(t);
        // The trial invest goes straight to the success screen, marked by the experience action,
        // with no pay password.
        assertEquals(InvestSuccessActivity.ACTIONEXPERIENCE, ok.getAction());
        Activity success = start(InvestSuccessActivity.class, ok);
        String s = screenText(success);
        assertTrue(s, s.contains("成功投资10,000.00元") && s.contains("预计收益8.22元到账时间"));
        for (Map<String, Object> c : StubServer.coupons("13900139000")) {
            // Only the type 3 coupons are used (status 2); the others stay at 1.
            assertEquals(((Number) c.get("type")).intValue() == 3 ? 2 : 1, ((Number) c.get("status")).intValue());
        }
        click(success, R.id.btn_continue);
        assertEquals("home_invest_action", started(success).getAction());
        // The same user's trial ticket is spent, so the home card's direct trial invest only
        // toasts.
        assertEquals("1801没有可用的体验券", clickForToast(home, R.id.tv_home_bottom_new));
    }

    // The Mi Baby detail from the home header, its two pages, share and close.
    @Test
    public void miBabyDetail() {
        HomeActivity home = start(HomeActivity.class);
        // This header button toasts and starts nothing.
        assertEquals("妈咪包转入", clickForToast(home, R.id.tv_home_bottom));
        shadowOf(home).clearNextStartedActivities();
        click(home, R.id.ll_home_top);
        Activity baby = follow(home);
        // Gives the screen's pending posts 100 ms to run before the title is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("米宝贝", text(baby, R.id.tv_title));
        assertEquals(4, list(baby, R.id.lv_baby).getAdapter().getCount());
        assertEquals("分享到微信", clickForToast(baby, R.id.iv_share));
        click(baby, R.id.iv_finish);
        assertTrue(baby.isFinishing());
    }

    /**
     * Builds a JsResult through reflection, because its constructor takes the nested
     * ResultReceiver interface; a proxy implements that interface and, on any call, reads
     * getResult from the JsResult passed as its first argument and stores it in answer[0].
     */
    static JsResult jsResult(Boolean[] answer) throws Exception {
        Class<?> rr = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object receiver = Proxy.newProxyInstance(rr.getClassLoader(), new Class<?>[]{rr}, (proxy, m, args) -> {
            answer[0] = (Boolean) JsResult.class.getMethod("getResult").invoke(args[0]);
            return null;
        });
        // setAccessible is needed because the constructor is not public.
        Constructor<JsResult> c = JsResult.class.getDeclaredConstructor(rr);
        c.setAccessible(true);
        return c.newInstance(receiver);
    }

    // A web page from "about us": its url, the page title, JS alert/confirm dialogs, close.
    @Test
    public void webPage() throws Exception {
        Activity about = start(AboutUsActivity.class);
        click(about, R.id.more_fragment_rel_explain);
        Activity web = follow(about);
        WebView wv = (WebView) web.findViewById(R.id.bridgeWebView);
        assertEquals("http://m.company.example/briefIntroduction?type=1", shadowOf(wv).getLastLoadedUrl());
        WebChromeClient chrome = shadowOf(wv).getWebChromeClient();
        chrome.onReceivedTitle(wv, "公司简介");
        assertEquals("公司简介", text(web, R.id.tv_title));
        // A blank title makes the screen fall back to its own default title.
        chrome.onReceivedTitle(wv, " ");
        assertEquals("蚂米", text(web, R.id.tv_title));
        Boolean[] answer = new Boolean[1];
        assertTrue(chrome.onJsAlert(wv, "", "hello", jsResult(answer)));
        assertTrue(dialogText().contains("hello"));
        clickInDialog("确定");
        // Confirming the alert completes the JsResult with true, which the proxy stored.
        assertEquals(Boolean.TRUE, answer[0]);
        JsResult confirm = jsResult(answer);
        assertTrue(chrome.onJsConfirm(wv, "", "sure?", confirm));
        assertTrue(dialogText().contains("sure?"));
        clickInDialog("取消");
        assertTrue(shadowOf(confirm).wasCancelled());
        shadowOf(wv).setCanGoBack(true);
        // While the page can go back, closing goes back in the page history instead of finishing.
        click(web, R.id.iv_finish);
        assertEquals(1, shadowOf(wv).getGoBackInvocations());
        assertTrue(!web.isFinishing());
        shadowOf(wv).setCanGoBack(false);
        click(web, R.id.iv_finish);
        assertTrue(web.isFinishing());
    }

    // The trial card goes when the user has no coupon left (both new-user coupons expired).
    @Test
    public void homeTrialCardGoesWithTheLastCoupon() {
        login("13900139000", PASSWORD);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        waitUntil(() -> home.findViewById(R.id.rl_home_try).getVisibility() == View.VISIBLE);
        // Moves the stub's clock 21 days ahead (21 × 24 × 3600 seconds), past the end of both
        // new-user coupons.
        StubServer.advance(21 * 24 * 3600);
        // Pause and resume make the home screen reload and see that no coupon is left.
        c.pause().resume();
        waitForRequests();
        assertEquals(View.GONE, home.findViewById(R.id.rl_home_try).getVisibility());
    }

    // Home left before the trial invest's answer and the list's reload (a logged-in
    // user's list answer reads the saved user id) land.
    @Test
    public void homeLeftBeforeItsAnswersLand() {
        login("13900139000", PASSWORD);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        waitForRequests();
        // Sends the trial invest, then the resume reloads the list, and the screen is destroyed
        // before either answer lands.
        c.get().findViewById(R.id.tv_home_bottom_new).performClick();
        c.pause().resume();
        c.pause().stop().destroy();
        // The held answers land on the destroyed screen; the test passes if nothing throws.
        waitForRequests();
    }

    // A pull on the list while the stand-in is down ends with its toast and the spinner
    // stopped (the next test's reset starts the stand-in again).
    @Test
    public void loanListPullEndsWhenTheRequestFails() {
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.home_rb_investment);
        waitRows(home, R.id.investment_fragment_plist, 5);
        PullToRefreshBase<?> pl = (PullToRefreshBase<?>) home.findViewById(R.id.investment_fragment_plist);
        StubServer.stop();
        assertEquals("访问失败，请检查你的网络！", toastAfter(() ->
                drag(pl, pl.getWidth() / 2f, 20, pl.getWidth() / 2f, pl.getHeight() * 0.8f)));
        // The failed answer must end the refresh, or the spinner would stay on.
        assertTrue(!pl.isRefreshing());
    }

    // A coupon over the cap is not kept, an emptied amount is not invested, and a wrong
    // password's answer that comes after the pay screen closed is let go.
    @Test
    public void couponOverTheCapEmptiedAmountAndClosedPayScreen() {
        login(PHONE, PASSWORD);
        EnsureInvestActivity e = ensure(OPEN);
        typeAmount(e, "3000");
        click(e, R.id.rl_discount);
        // At 3000 the coupon limit drops to 10.00.
        assertEquals("最多可优惠10.00元", text(e, R.id.tv_discount_max));
        waitRows(e, R.id.lv_discount, 2);
        tick(e, 1);
        // Row 0 (5) on top of row 1 (10) would make 15, over the limit of 10, so it is refused and
        // left unticked.
        assertEquals("优惠金额不能大于10.0", toastAfter(() -> tick(e, 0)));
        ListView lv = list(e, R.id.lv_discount);
        assertTrue(!((CheckBox) lv.getAdapter().getView(0, null, lv).findViewById(R.id.ck_preferential)).isChecked());
        tick(e, 1);
        assertEquals("-0.00元", text(e, R.id.tv_max_discount));
        tick(e, 0);
        // Only the 5 coupon is left ticked.
        assertEquals("-5.0元", text(e, R.id.tv_max_discount));
        click(e, R.id.ensure_investment_btn);
        Intent pay = started(e);
        // The pay screen gets the selected coupon id and the discount as extras.
        assertEquals("302", pay.getStringExtra("ids"));
        assertEquals(5.0, pay.getDoubleExtra("discount", 0), 0.001);
        // An emptied amount is treated as below the minimum.
        typeAmount(e, "");
        assertEquals("投资金额不能小于最低投资额度", clickForToast(e, R.id.ensure_investment_btn));

        ActivityController<InputPayWordActivity> p = Robolectric.buildActivity(InputPayWordActivity.class, pay).setup();
        settle();
        ((TextView) p.get().findViewById(R.id.view_pay_password_et)).setText("111111");
        p.pause().stop().destroy();
        waitForRequests();
    }

    // Entering the amount where the decimal mark is a comma: the screen opens and reckons the revenue.
    @Test
    public void investRevenueUnderACommaLocale() {
        Locale before = Locale.getDefault();
        // The German locale writes decimals with a comma, so the amount's text is read under a
        // different number format.
        Locale.setDefault(Locale.GERMANY);
        try {
            login(PHONE, PASSWORD);
            // The expected revenue is the same 15161.19 as under the default locale.
            assertEquals("15161.19", text(ensure(OPEN), R.id.tv_forward_account));
        } finally {
            // Restoring in finally keeps the changed locale from reaching later tests.
            Locale.setDefault(before);
        }
    }
}
