/*
 * Drives the app's Own tab, its record and account screens and the remaining More screens through
 * Robolectric, against StubServer's seeded backend. Most expectations are read from StubServer's
 * records (user totals, investments, coupons, bonuses, cash log) and formatted the way the app
 * formats them, instead of being written out. Helpers first put the backend into a state, by
 * logging in and by calling the app's engines directly (invest, inviteeInvests), and tests then
 * click through screens, following each started intent in turn. Within a test, calls must keep
 * their order, because started and follow take intents off the screen's list of started
 * activities; AppTest's reset runs before each test, so tests share no backend or login state.
 */
package com.gs.mami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.gs.mami.bean.bankPay.BankPayResponseBean;
import com.gs.mami.bean.bankPay.BankSmsResponseBean;
import com.gs.mami.bean.bankPay.BindCardResponseBean;
import com.gs.mami.bean.invest.InvestBean;
import com.gs.mami.bean.invest.NidBean;
import com.gs.mami.bean.user.SetCashPasswordBean;
import com.gs.mami.http.bankPay.BankPayEngin;
import com.gs.mami.http.impl.BaseEnginImpl;
import com.gs.mami.http.invest.InvestEngin;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.ui.activity.asset.AssetInvestLogActivity;
import com.gs.mami.ui.activity.asset.AssetInviteLog;
import com.gs.mami.ui.activity.asset.AssetMiBabyActivity;
import com.gs.mami.ui.activity.asset.RevenueDetailActivity;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.investment.BindCardFirstActivity;
import com.gs.mami.ui.activity.investment.SetPayPasswordActivity;
import com.gs.mami.ui.activity.more.MoreExplainActivity;
import com.gs.mami.ui.activity.webview.WebViewBaseActivity;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.DateUtils;
import com.nonobank.common.utils.PreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.server.StubServer;

/** The Own tab's jobs (my assets, records, rewards, invites, MiBaby) and the remaining More screens. */
public class AssetJobsTest extends AppTest {

    /** Logs in, opens the app's home and its Own tab (its assets load on resume). */
    private static HomeActivity ownTab(String phone) {
        // The login is saved before HomeActivity starts, so Home comes up as the logged-in user
        // and its Own tab can load that user's assets.
        login(phone, PASSWORD);
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.home_rb_own);
        // Page 2 of the home pager is the Own tab; this fails early if the radio button did not
        // switch the pager.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewpager_home)).getCurrentItem());
        // Home's own start (the set-gesture prompt after a first login) is not what the tests follow.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /**
     * A key missing from a StubServer record counts as 0, so sums of fields never hit a null;
     * values go through Number because JSON numbers may come back as Integer, Long or Double.
     */
    private static double num(Map<String, Object> m, String key) {
        return m.get(key) == null ? 0 : ((Number) m.get(key)).doubleValue();
    }

    /**
     * Expected money goes through the app's own formatter, so a sum such as 14048.33 + 6000 +
     * 42.92 compares as "20,091.25", exactly as the screen shows it.
     */
    private static String money(double d) {
        return AccountUtil.DoubleToString(d);
    }

    /** The top (0) or bottom (1) text of a VeticalDoubleTextView. */
    private static String vdt(Activity a, int id, int which) {
        // Child 0 is the top text and child 1 the bottom one; any other index is out of range for
        // the view's children.
        return ((TextView) ((ViewGroup) a.findViewById(id)).getChildAt(which)).getText().toString();
    }

    /** Taps the view until a dialog shows (taps before the assets load do nothing), then presses its right button. */
    private static String dialogRight(final Activity activity, final int id) {
        // Each poll clicks again and stops once a message dialog is showing, so a click that lands
        // while the assets are still loading is simply repeated about 20 ms later.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(activity, id);
                return messageDialog() != null;
            }
        });
        String content = waitForDialog();
        // btn2 is the right-hand button; its click starts the follow-up screen that callers then
        // take with started().
        messageDialog().findViewById(R.id.btn2_dialog).performClick();
        return content;
    }

    /** Invests through the app's invest engine, as the pay-password screen does (couponIds: "" for none). */
    private static void invest(String phone, String borrowNid, double amount, String couponIds) {
        // The user id is StubServer's numeric id for the phone, sent as a decimal string, which is
        // the form both engine calls take.
        String userId = "" + ((Number) StubServer.user(phone).get("id")).longValue();
        Answer<NidBean> nid = new Answer<>();
        // getNid must be answered before invest is called: nid.ok() blocks until its answer comes
        // with code 200, and its model is passed on as an argument of the investment.
        engine(InvestEngin.class).getNid(userId, nid);
        Answer<InvestBean> done = new Answer<>();
        engine(InvestEngin.class).invest(borrowNid, userId, amount, PAY_PASSWORD, 0, nid.ok().getModel(), couponIds, done);
        // Fails the test unless the backend answers the investment with code 200.
        done.ok();
    }

    /**
     * 13900139000, invited by 13800138000, sets a pay password, binds a card, recharges and makes a first investment
     * with the card's coupon (10 off from 3000).
     */
    private static void inviteeInvests() {
        String mobile = "13900139000", acc = "6222020000000000002";
        Answer<SetCashPasswordBean> set = new Answer<>();
        // The pay password is set before the card is bound, and the card is bound before the
        // recharge, since each step is asserted with ok() before the next one is sent.
        engine(UserEngin.class).setCashPassword(2, PAY_PASSWORD, set);
        set.ok();
        Answer<BankSmsResponseBean> sms = new Answer<>();
        // Each bank SMS request comes before the call that uses its code: StubServer.bankSmsCode
        // is read only after sms.ok() confirms that the code was issued.
        engine(BankPayEngin.class).acceptBanckSms(mobile, acc, "01", "", sms);
        sms.ok();
        Answer<BindCardResponseBean> bind = new Answer<>();
        engine(BankPayEngin.class).bindCard(mobile, acc, "110101199201011234", "李四", "ICBC",
                StubServer.bankSmsCode(mobile), "中国工商银行", 2, bind);
        bind.ok();
        sms = new Answer<>();
        engine(BankPayEngin.class).acceptBanckSms(mobile, acc, "04", "3000", sms);
        sms.ok();
        Answer<BankPayResponseBean> pay = new Answer<>();
        engine(BankPayEngin.class).pay("3000", StubServer.bankSmsCode(mobile), mobile, acc, 2, pay);
        pay.ok();
        // Of the coupons whose sourceFrom is 4, the last one in StubServer's list is kept; when
        // there is none, coupon stays "" and the investment is made without a coupon.
        String coupon = "";
        for (Map<String, Object> c : StubServer.coupons(mobile)) {
            coupon = ((Number) c.get("sourceFrom")).intValue() == 4 ? "" + ((Number) c.get("id")).longValue() : coupon;
        }
        invest(mobile, "B20160801001", 3000, coupon);
    }

    /** Texts of a list's rows, each row's texts joined by spaces. */
    private static List<String> rowTexts(Activity a, int id) {
        // Positions before getHeaderViewsCount() and after count minus getFooterViewsCount() are
        // skipped, so index 0 of the result is the first data row; getView with a null convertView
        // builds a fresh row view each time.
        ListView lv = list(a, id);
        List<String> out = new ArrayList<>();
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            StringBuilder sb = new StringBuilder();
            collect(lv.getAdapter().getView(i, null, lv), sb, ' ');
            // collect ends every text with a space, so trim drops the trailing one.
            out.add(sb.toString().trim());
        }
        return out;
    }

    /** Taps a child view of a dialog's RecyclerView cell (laid out when the dialog shows). */
    private static void tapCell(Dialog d, int recyclerId, int position, int cellId) {
        // A RecyclerView binds no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null. The width is fixed at 1080 and the height
        // may grow up to 1920.
        RecyclerView rv = (RecyclerView) d.findViewById(recyclerId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(cellId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks a day in the cash-log calendar dialog: pages to its month, then taps its cell. */
    private static void pickDay(Dialog d, String yyyyMMdd) {
        // The date is parsed by position as yyyy-MM-dd, with the month turned zero-based to match
        // Calendar.
        int y = Integer.parseInt(yyyyMMdd.substring(0, 4)), m = Integer.parseInt(yyyyMMdd.substring(5, 7)) - 1;
        int day = Integer.parseInt(yyyyMMdd.substring(8, 10));
        TextView shownYear = (TextView) d.findViewById(R.id.tv_year), shownMonth = (TextView) d.findViewById(R.id.tv_month);
        // The year and month the dialog shows are read back from their labels and turned into a
        // month count (year * 12 + month - 1), so the distance to the target is one subtraction.
        int shown = Integer.parseInt(shownYear.getText().toString().replace("年", "")) * 12
                + Integer.parseInt(shownMonth.getText().toString().replace("月", "")) - 1;
        // A positive distance means the target month is earlier, so the left arrow is pressed;
        // each press moves i one step toward 0. With month index 5 shown and 3 wanted in the same
        // year, i goes 2, 1, 0 and the left arrow is pressed twice.
        for (int i = shown - (y * 12 + m); i != 0; i -= Integer.signum(i)) {
            d.findViewById(i > 0 ? R.id.iv_left : R.id.iv_right).performClick();
        }
        // Checks that the paging landed on the target month before any cell is tapped.
        assertEquals(y + "年", ((TextView) d.findViewById(R.id.tv_year)).getText().toString());
        assertEquals((m + 1) + "月", ((TextView) d.findViewById(R.id.tv_month)).getText().toString());
        // With the calendar cleared and set to the 1st, DAY_OF_WEEK (Sunday = 1) gives the blank
        // cells before day 1 in a Sunday-first grid. If the 1st is a Wednesday (4) and the day is
        // 10, cell = 3 + 9 = 12.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, 1);
        int cell = c.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        View month = d.findViewById(R.id.monthDateView);
        // Laying the view out at 700 by 600 makes each of the 7 columns 100 px wide and each row
        // 100 px high, so the centre of cell 12 (row 1, column 5) is at x = 550, y = 150.
        month.layout(0, 0, 700, 600);
        float x = 100 * (cell % 7) + 50, yy = 100 * (cell / 7) + 50;
        // A DOWN and an UP at the same point make a tap on that cell.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, yy, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, yy, 0));
        ShadowLooper.idleMainLooper();
    }

    // ---- 1. My assets

    @Test
    public void ownTabShowsTotalRevenueAndAvailableAssets() {
        // The headline total is the sum of availableCredit, frozenAmount, tendAmount and
        // profitWait from the user's record; waitForText holds the test until the assets have
        // loaded.
        HomeActivity home = ownTab(PHONE);
        Map<String, Object> u = StubServer.user(PHONE);
        waitForText(home, money(num(u, "availableCredit") + num(u, "frozenAmount") + num(u, "tendAmount")
                + num(u, "profitWait")));
        // The today-revenue field is expected to show the record's profitAll value.
        assertEquals(money(num(u, "profitAll")), text(home, R.id.tv_today_revenue));
        assertEquals(money(num(u, "availableCredit")), vdt(home, R.id.tv_asset_availble, 1));
        // Each record and account screen opens from here in its own test (withdraw and recharge: MoneyJobsTest).
    }

    @Test
    public void withdrawAndRechargeAskForPayPasswordOrCardFirst() {
        // 13900139000: no pay password (status 1).
        HomeActivity home = ownTab("13900139000");
        // dialogRight returns the dialog's message and presses its right button, which is expected
        // to start SetPayPasswordActivity with the "home_action" action.
        assertEquals("您尚未设置交易密码，\n无法进行提现", dialogRight(home, R.id.btn_asset_withdraw));
        Intent set = started(home);
        assertEquals(SetPayPasswordActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("home_action", set.getAction());
        assertEquals("您尚未设置交易密码，\n无法进行充值", dialogRight(home, R.id.btn_asset_recharge));
        assertEquals(SetPayPasswordActivity.class.getName(), startedClass(home));
        // The first Home is finished before ownTab logs in as the second user and starts a new
        // Home.
        home.finish();

        // 13700137000: pay password, no card (status 2).
        home = ownTab("13700137000");
        assertEquals("您尚未绑定银行卡，\n无法进行提现", dialogRight(home, R.id.btn_asset_withdraw));
        Intent bind = started(home);
        assertEquals(BindCardFirstActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("home_action", bind.getAction());
        assertEquals("您尚未绑定银行卡，\n无法进行充值", dialogRight(home, R.id.btn_asset_recharge));
        assertEquals(BindCardFirstActivity.class.getName(), startedClass(home));
    }

    // ---- 2. Cash log

    @Test
    public void cashLogPagesAndFiltersByTypeAndDate() {
        HomeActivity home = ownTab(PHONE);
        click(home, R.id.item_cash_log);
        Activity cash = follow(home);
        // Five rows for the seeded user; the first row starts with revenue and ends with the
        // available balance after it.
        waitRows(cash, R.id.lv_cash_log, 5);
        List<String> all = rowTexts(cash, R.id.lv_cash_log);
        assertTrue(all.get(0), all.get(0).startsWith("收益 +33.33 米月赚1507期"));
        assertTrue(all.get(0), all.get(0).endsWith("可用余额 15,048.33"));
        assertTrue(all.get(4), all.get(4).startsWith("充值"));
        // Only one page: the next one is empty.
        assertEquals("没有更多数据了", toastAfter(new Runnable() {
            @Override
            public void run() {
                pull(cash, R.id.lv_cash_log, true);
            }
        }));
        // The empty next page leaves the rows already shown in place.
        assertEquals(5, rows(cash, R.id.lv_cash_log));

        // The type filter: "收益" shows the revenue rows (type 3) only.
        click(cash, R.id.iv_selected);
        Dialog types = ShadowDialog.getLatestDialog();
        assertTrue(types.isShowing());
        // The tap closes the type dialog and reloads the list with only the chosen type; the later
        // tap on cell 0 restores all five rows.
        tapCell(types, R.id.rcl_view, 5, R.id.item_cash_log_index);
        assertTrue(!types.isShowing());
        waitRows(cash, R.id.lv_cash_log, 1);
        assertTrue(rowTexts(cash, R.id.lv_cash_log).get(0).startsWith("收益 +33.33 米月赚1507期"));
        click(cash, R.id.iv_selected);
        tapCell(types, R.id.rcl_view, 0, R.id.item_cash_log_index);
        waitRows(cash, R.id.lv_cash_log, 5);

        // The date filter: the day of the repayment has its two rows.
        String day = null;
        // The date of the last type-5 row is kept as its first ten characters, the yyyy-MM-dd form
        // pickDay parses.
        for (Map<String, Object> row : StubServer.cashLog(PHONE)) {
            day = ((Number) row.get("type")).intValue() == 5 ? ((String) row.get("addTime")).substring(0, 10) : day;
        }
        click(cash, R.id.iv_calender);
        Dialog dates = ShadowDialog.getLatestDialog();
        pickDay(dates, day);
        assertTrue(!dates.isShowing());
        waitRows(cash, R.id.lv_cash_log, 2);
        assertTrue(rowTexts(cash, R.id.lv_cash_log).get(1).startsWith("本金回款"));
        // A day without rows: the list hides, and with a filter on a toast shows instead of the empty view.
        click(cash, R.id.iv_calender);
        assertEquals("没有更多数据了", toastAfter(new Runnable() {
            @Override
            public void run() {
                // Today's date is picked as a day with no rows in the cash log.
                pickDay(ShadowDialog.getLatestDialog(), new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            }
        }));
        // With a filter on, both the list and its empty view are hidden, and only the toast
        // reports the empty result.
        assertEquals(View.GONE, cash.findViewById(R.id.lv_cash_log).getVisibility());
        assertEquals(View.GONE, cash.findViewById(R.id.empty_cash_log).getVisibility());
        // A pull the stand-in does not answer ends with the toast.
        assertEquals("网络连接异常", pullUnanswered(cash, R.id.lv_cash_log));
    }

    // ---- 3. Investment log, detail, repay plan, contract

    @Test
    public void investLogCountsTabsAndOpensDetailRepayPlanAndContract() {
        // The investment in the open loan is made first, so the log's counts and its 投资中 tab
        // include it.
        invest(PHONE, "B20160801001", 1000, "");
        HomeActivity home = ownTab(PHONE);
        final Map<String, Object> u = StubServer.user(PHONE);
        waitForText(home, money(num(u, "profitAll")));
        click(home, R.id.item_invest_log);
        Activity log = follow(home);
        assertEquals(money(num(u, "tendAmount")), vdt(log, R.id.tv_asset_invest_log_amount, 0));
        assertEquals(money(num(u, "profitWait")), vdt(log, R.id.tv_asset_invest_log_wait, 0));
        // The tab labels carry counts from the backend, so they are waited for rather than read at
        // once.
        waitForText(log, "已投资(2)");
        waitForText(log, "已还款(1)");
        // 投资中 (the open loan): no plan or contract yet.
        waitRows(log, R.id.lv_asset_have_invest, 1);
        tapRow(log, R.id.lv_asset_have_invest, 0);
        Activity raising = follow(log);
        waitForText(raising, "米月赚1601期");
        // A loan that is still raising has no repay plan or contract, so both entries are disabled
        // and the notice shows.
        assertTrue(!raising.findViewById(R.id.tv_repay_plan).isEnabled());
        assertTrue(!raising.findViewById(R.id.tv_look_contract).isEnabled());
        assertEquals(View.VISIBLE, raising.findViewById(R.id.tv_temp_not).getVisibility());

        // 计息中: the detail, its repay plan and its contract.
        Map<String, Object> running = null;
        // The last investment in StubServer with this borrowNid is the running one whose values
        // the detail screen must show.
        for (Map<String, Object> i : StubServer.investments(PHONE)) {
            running = "B20160715001".equals(i.get("borrowNid")) ? i : running;
        }
        waitRows(log, R.id.lv_asset_have_interest, 1);
        tapRow(log, R.id.lv_asset_have_interest, 0);
        Activity detail = follow(log);
        waitForText(detail, "米月赚1511期");
        assertEquals("8.5%", text(detail, R.id.tv_rate_invest_detail));
        assertEquals("1月", text(detail, R.id.tv_day_invest_detail));
        String screen = screenText(detail);
        assertTrue(screen, screen.contains("投资金额\n5,000.00") && screen.contains("待收收益\n" + money(num(running, "profitWait"))));
        assertTrue(screen, screen.contains("还款日\n" + DateUtils.getFormatDate((long) num(running, "repaymentDate"))));
        click(detail, R.id.tv_repay_plan);
        Activity plan = follow(detail);
        // The plan's total is principal plus waiting profit: 5000 plus the record's profitWait.
        waitForText(plan, money(5000 + num(running, "profitWait")));
        assertEquals(money(5000), text(plan, R.id.tv_rclw));
        assertEquals(money(num(running, "profitWait")), text(plan, R.id.tv_irw));
        assertEquals(money(5000), text(plan, R.id.tv_rcp));
        assertEquals(money(5000), text(plan, R.id.tv_rcp1));
        assertEquals(DateUtils.getFormatDate((long) num(running, "repaymentDate")), text(plan, R.id.tv_repay_date));
        // The contract opens from the detail screen, not from the plan; its URL carries the
        // investment's id from the record.
        click(detail, R.id.tv_look_contract);
        Activity contract = follow(detail);
        assertEquals("http://m.shareapp.example/contractAfter?investId=" + ((Number) running.get("id")).longValue()
                        + "&borrowNid=B20160715001&userId=1&type=2",
                shadowOf((WebView) contract.findViewById(R.id.asset_web)).getLastLoadedUrl());

        // 已还款: the repaid one shows what it brought in.
        click(log, R.id.tv_have_repay);
        waitRows(log, R.id.lv_asset_have_repay, 1);
        // Position 1 is the first data row, since the position counts the pull-to-refresh header.
        tapRow(log, R.id.lv_asset_have_repay, 1);
        Activity repaid = follow(log);
        waitForText(repaid, "米月赚1507期");
        assertTrue(screenText(repaid).contains("已收收益"));
        // A pull the stand-in does not answer ends with the toast.
        assertEquals("访问失败，请检查你的网络！", pullUnanswered(log, R.id.lv_asset_have_repay));
    }

    // ---- 4. My rewards

    @Test
    public void myRewardsPageCouponsAndTrialCouponRunsTheTrialInvestmentOnce() {
        // This user holds a trial coupon and a red-bag coupon; only the trial coupon offers
        // immediate use.
        HomeActivity home = ownTab("13900139000");
        click(home, R.id.item_my_reward);
        Activity rewards = follow(home);
        waitRows(rewards, R.id.lv_red, 2);
        List<String> rows = rowTexts(rewards, R.id.lv_red);
        assertTrue(rows.toString(), rows.get(0).contains("体验券") && rows.get(0).contains("新手专享")
                && rows.get(0).contains("立即使用"));
        assertTrue(rows.toString(), rows.get(1).contains("红包券") && rows.get(1).contains("新用户注册专享")
                && rows.get(1).contains("单笔投资满10000元可用") && !rows.get(1).contains("立即使用"));
        assertEquals("没有更多数据了", toastAfter(new Runnable() {
            @Override
            public void run() {
                pull(rewards, R.id.lv_red, true);
            }
        }));

        ListView lv = list(rewards, R.id.lv_red);
        // Position 1 is the first data row after the header, the trial coupon row.
        View trial = lv.getAdapter().getView(1, null, lv);
        trial.findViewById(R.id.tv_use_immediate).performClick();
        // waitStarted is used because the success screen starts only after the backend answers the
        // trial investment.
        Activity success = follow(waitStarted(rewards));
        assertEquals("actionTry", success.getIntent().getAction());
        Map<String, Object> tried = null;
        // The last of this user's investments with type 2 is the trial investment whose waiting
        // profit the success screen shows.
        for (Map<String, Object> i : StubServer.investments("13900139000")) {
            tried = ((Number) i.get("type")).intValue() == 2 ? i : tried;
        }
        waitForText(success, "预计收益" + money(num(tried, "profitWait")) + "元到账时间");
        assertTrue(screenText(success).contains("成功投资10,000.00元"));
        // After the trial, the coupon of type 3 has status 2 and every other coupon still has
        // status 1.
        for (Map<String, Object> c : StubServer.coupons("13900139000")) {
            assertEquals(((Number) c.get("type")).intValue() == 3 ? 2 : 1, ((Number) c.get("status")).intValue());
        }
        // The coupon is spent: a second tap shows the backend's refusal.
        assertEquals("1801没有可用的体验券", toastAfter(new Runnable() {
            @Override
            public void run() {
                trial.findViewById(R.id.tv_use_immediate).performClick();
            }
        }));
    }

    @Test
    public void usedCouponsRowReusedForTheTrialCouponKeepsItsUseButton() {
        // inviteeInvests spends the card coupon, so the list has three rows: the spent coupon
        // among them.
        inviteeInvests();
        HomeActivity home = ownTab("13900139000");
        click(home, R.id.item_my_reward);
        Activity rewards = follow(home);
        waitRows(rewards, R.id.lv_red, 3);
        // Row 1 is the spent card coupon; the list reuses its view for row 2, the trial coupon.
        ListView lv = list(rewards, R.id.lv_red);
        View used = lv.getAdapter().getView(1, null, lv);
        assertTrue(screenText(used).contains("使用时间："));
        // Passing the spent row's view as convertView makes the adapter rebind a view that had no
        // use button showing, and the test checks that the trial row gets its enabled button back.
        View trial = lv.getAdapter().getView(2, used, lv);
        assertTrue(screenText(trial).contains("体验券") && screenText(trial).contains("立即使用"));
        assertTrue(trial.findViewById(R.id.tv_use_immediate).isEnabled());
    }

    // ---- 5. Share red bags

    @Test
    public void shareRedBagsListAndShareableOneOpensItsPage() {
        // Each investment adds a bonus to StubServer; the ids are read before the list opens so
        // the one the tapped row opens can be checked.
        invest(PHONE, "B20160801001", 1000, "");
        invest(PHONE, "B20160801001", 1000, "");
        List<Map<String, Object>> bonuses = StubServer.bonuses(PHONE);
        long older = ((Number) bonuses.get(0).get("id")).longValue(), newer = ((Number) bonuses.get(1).get("id")).longValue();
        HomeActivity home = ownTab(PHONE);
        click(home, R.id.item_share_red_bag);
        final Activity share = follow(home);
        waitRows(share, R.id.lv_share, 2);
        String row = rowTexts(share, R.id.lv_share).get(0);
        assertTrue(row, row.contains("红包10.0元") && row.contains("10人抢") && row.contains("有效期至："));
        assertEquals("没有更多数据了", toastAfter(new Runnable() {
            @Override
            public void run() {
                pull(share, R.id.lv_share, true);
            }
        }));

        tapRow(share, R.id.lv_share, 1);
        Intent page = waitStarted(share);
        assertEquals(WebViewBaseActivity.class.getName(), page.getComponent().getClassName());
        // Tapping data row 1 opens the page of the newer bonus and marks it with status 2, so the
        // list shows the newer bonus first.
        assertEquals("http://m.shareapp.example/redBag?bonusId=" + newer, page.getStringExtra("url"));
        assertEquals(2, ((Number) StubServer.bonuses(PHONE).get(1).get("status")).intValue());

        // Opened again, the shared one no longer shares.
        click(home, R.id.item_share_red_bag);
        Activity again = follow(home);
        waitRows(again, R.id.lv_share, 2);
        tapRow(again, R.id.lv_share, 1);
        // Idling with a one-second step lets delayed work on the main looper run, so the absence
        // of a started activity is checked only after it.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(null, shadowOf(again).getNextStartedActivity());
        assertEquals(older, ((Number) StubServer.bonuses(PHONE).get(0).get("id")).longValue());
        // The older bonus is still first in StubServer's list and still has status 1.
        assertEquals(1, ((Number) StubServer.bonuses(PHONE).get(0).get("status")).intValue());
    }

    // ---- 6. Invite friends and the invite log

    @Test
    public void inviteFriendShowsCodeAndShortLinkAndSharesToWeChat() {
        HomeActivity home = ownTab(PHONE);
        click(home, R.id.item_invite_friend);
        Activity invite = follow(home);
        assertEquals("F00001", text(invite, R.id.tv_invite_code));
        waitForText(invite, "分享链接：http://m.share.example/s/");
        click(invite, R.id.tv_menu);
        assertEquals(AssetInviteLog.class.getName(), startedClass(invite));

        assertEquals("分享成功", clickForToast(invite, R.id.weixin_icon));
        // ShareAction.lastShared holds the platform and target URL of the last share.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared.platform);
        // The target URL carries the phone saved under "last_phone_number" and the invite code
        // shown on the screen.
        assertEquals("http://m.app-host.example/newUser_register?phoneNum="
                + PreferencesUtils.getString(invite, "last_phone_number") + "&inviteCode=F00001", ShareAction.lastShared.targetUrl);
        // After a successful share the invite screen finishes itself.
        assertTrue(invite.isFinishing());
    }

    @Test
    public void inviteLogShowsRegisteredFriendsAndInviteRewardsWithTotals() {
        // inviteeInvests gives the seed user one registered friend who has invested and a 5.0
        // invite reward.
        inviteeInvests();
        HomeActivity home = ownTab(PHONE);
        click(home, R.id.item_invite_friend);
        Activity invite = follow(home);
        click(invite, R.id.tv_menu);
        Activity log = follow(invite);
        assertEquals("邀请记录", text(log, R.id.tv_title));
        // Page 0 (registered friends) is the selected, darker tab.
        assertEquals(Color.parseColor("#333333"), ((TextView) log.findViewById(R.id.tv_have_regist)).getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), ((TextView) log.findViewById(R.id.tv_have_invest)).getCurrentTextColor());
        waitRows(log, R.id.lv_invite_regist, 1);
        String friend = rowTexts(log, R.id.lv_invite_regist).get(0);
        assertTrue(friend, friend.contains("139****9000") && friend.contains("已投资"));
        waitRows(log, R.id.lv_invite_invest, 1);
        String reward = rowTexts(log, R.id.lv_invite_invest).get(0);
        assertTrue(reward, reward.contains("139****9000") && reward.contains("5.0元"));
        assertEquals("1", vdt(log, R.id.tv_asset_invite_people, 0));
        assertEquals("5.0", vdt(log, R.id.tv_asset_invite_return, 0));

        click(log, R.id.tv_have_invest);
        assertEquals(1, ((ViewPager) log.findViewById(R.id.vp_invite_log)).getCurrentItem());
        assertEquals(Color.parseColor("#666666"), ((TextView) log.findViewById(R.id.tv_have_regist)).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) log.findViewById(R.id.tv_have_invest)).getCurrentTextColor());
    }

    @Test
    public void investAndInviteLogsClosedBeforeTheirAnswersCloseQuietly() {
        HomeActivity home = ownTab(PHONE);
        click(home, R.id.item_invest_log);
        // The invest log's intent is taken but not started here; it is started with the stopped
        // queue below.
        Intent investLog = started(home);
        click(home, R.id.item_invite_friend);
        Activity invite = follow(home);
        click(invite, R.id.tv_menu);
        // The Own tab's and the invite screen's requests are answered first, so only the two log
        // screens' requests are held by the stopped queue.
        waitForRequests();
        // The app's queue holds the lists' requests until both screens are gone; their answers land after.
        RequestQueue queue = ((BaseEnginImpl) engine(UserEngin.class)).getRequestQueue();
        // While the queue is stopped, the requests the two log screens send as they set up stay
        // queued; each screen is destroyed before queue.start() lets their answers reach the
        // listeners, and waitForRequests passes once every one has run.
        queue.stop();
        Robolectric.buildActivity(AssetInvestLogActivity.class, investLog).setup().destroy();
        Robolectric.buildActivity(AssetInviteLog.class, started(invite)).setup().destroy();
        queue.start();
        waitForRequests();
    }

    // ---- 7. MiBaby, revenue and total assets

    @Test
    public void miBabyRevenueAndTotalScreensOpenFromOwnTabAndGoBack() {
        // Each follow starts the last intent the given screen started, so every click is followed
        // before the next click on the same screen.
        HomeActivity home = ownTab(PHONE);
        click(home, R.id.rl_mi_baby);
        Activity baby = follow(home);
        assertEquals("米宝贝", text(baby, R.id.tv_title));
        click(baby, R.id.tv_menu);
        assertEquals("余额明细", text(follow(baby), R.id.tv_title));
        click(baby, R.id.vdt_availble);
        assertEquals("余额明细", text(follow(baby), R.id.tv_title));
        click(baby, R.id.vdt_revenue);
        Activity revenue = follow(baby);
        assertEquals(AssetMiBabyActivity.revenueAction, revenue.getIntent().getAction());
        assertEquals("收益明细", text(revenue, R.id.tv_title));
        click(revenue, R.id.iv_finish);
        assertTrue(revenue.isFinishing());
        click(baby, R.id.tv_mibaby_out);
        assertTrue(screenText(follow(baby)).contains("米宝贝转出"));
        click(baby, R.id.tv_mibay_in);
        assertTrue(screenText(follow(baby)).contains("米宝贝转入"));
        click(baby, R.id.iv_finish);
        assertTrue(baby.isFinishing());

        click(home, R.id.ll_today_revenue);
        Activity detail = follow(home);
        assertEquals(RevenueDetailActivity.class, detail.getClass());
        click(detail, R.id.iv_finish);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void totalAssetShowsTheOwnTabsTotalAndItsParts() {
        login(PHONE, PASSWORD);
        // The 1000 investment in InvestJobsTest.OPEN is made before the Own tab opens, so the
        // loaded totals include it.
        InvestJobsTest.investDirect(InvestJobsTest.OPEN, 1000);
        HomeActivity home = ownTab(PHONE);
        waitForText(home, "14,048.33");
        // 14,048.33 available plus 6,000.00 invested plus 42.92 waiting profit gives the 20,091.25
        // total.
        assertEquals("20,091.25", text(home, R.id.tv_total_asset));
        click(home, R.id.ll_asset_total);
        Activity total = follow(home);
        waitForText(total, "14,048.33");
        assertEquals("20,091.25", text(total, R.id.tv_total_asset));
        String s = screenText(total);
        assertTrue(s, s.contains("投资金额(元)\n6,000.00\n待收收益(元)\n42.92\n累计收益(元)\n33.33"));
        click(total, R.id.iv_finish);
        assertTrue(total.isFinishing());
    }

    // ---- 8. More: help centre, about us, message centre; MoreExplainActivity

    @Test
    public void moreTabOpensHelpCentreAboutUsAndMessageCentre() {
        login(PHONE, PASSWORD);
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.home_rb_more);
        // Drops what Home started by itself, so the follow below takes the intent from the help
        // centre click.
        shadowOf(home).clearNextStartedActivities();
        click(home, R.id.mrv_help_center);
        Activity help = follow(home);
        assertEquals("400-000-0000", text(help, R.id.help_center_tv_servicePhone));
        click(help, R.id.help_center_rel_question);
        assertEquals("http://m.company.example/question?type=1", started(help).getStringExtra("url"));
        // Without the CALL_PHONE permission the tap only toasts and starts nothing; once it is
        // granted, the same tap starts ACTION_CALL with the number's digits only.
        assertEquals("您未开启拨打电话的权限没有插入SIM卡", clickForToast(help, R.id.help_center_rel_service));
        assertEquals(null, shadowOf(help).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(help, R.id.help_center_rel_service);
        Intent call = started(help);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        click(home, R.id.mrv_about_us);
        Activity about = follow(home);
        // The version text is polled with textIs rather than read at once.
        waitUntil(textIs(about, R.id.tv_version, "v1.2.0"));
        click(about, R.id.more_fragment_rel_explain);
        assertEquals("http://m.company.example/briefIntroduction?type=1", started(about).getStringExtra("url"));
        click(about, R.id.more_fragment_rel_culture);
        assertEquals("企业文化", text(follow(about), R.id.tv_title));

        click(home, R.id.mrv_info_center);
        Activity messages = follow(home);
        assertEquals("消息中心", text(messages, R.id.tv_title));
        click(messages, R.id.iv_finish);
        assertTrue(messages.isFinishing());
    }

    @Test
    public void moreExplainIsDeclaredAndOpensWithItsIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreExplainActivity.class);
        // A non-null resolveActivity shows the app's manifest declares MoreExplainActivity, so an
        // intent to it resolves.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) != null);
        Activity explain = start(MoreExplainActivity.class, intent);
        assertEquals("公司简介", text(explain, R.id.tv_title));
        assertEquals(View.VISIBLE, explain.findViewById(R.id.iv_finish).getVisibility());
        click(explain, R.id.iv_finish);
        assertTrue(explain.isFinishing());
    }

    /**
     * Builds a waitUntil condition that holds once the view's text equals the expected string; it
     * reads the text anew on every poll.
     */
    private static Callable<Boolean> textIs(final Activity a, final int id, final String expected) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(a, id));
            }
        };
    }
}
