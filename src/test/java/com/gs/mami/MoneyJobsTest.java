/*
 * Drives the app's money screens through Robolectric against StubServer: setting and resetting the
 * pay password, binding a bank card in three steps, recharging, listing bank limits and
 * withdrawing. Most tests log in, open a screen either by starting it directly or by clicking
 * through Home's tabs, then hop from screen to screen by waiting for the intent each click starts
 * and following it. Each flow is checked twice: by the texts, toasts and dialogs the screens show,
 * and by what StubServer recorded, such as the stored cash password, the bound card, the balance
 * and the cash log. Later tests also close a screen or stop StubServer while a request is still in
 * flight, then check that no stray screen opens.
 */
package com.gs.mami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.invest.InputPayWordActivity;
import com.gs.mami.ui.activity.invest.InvestmentDetailActivity;
import com.gs.mami.ui.activity.investment.BindCardFirstActivity;
import com.gs.mami.ui.activity.investment.BindCardSecondActivity;
import com.gs.mami.ui.activity.investment.BindCardThirdActivity;
import com.gs.mami.ui.activity.investment.LimitMoneyActivity;
import com.gs.mami.ui.activity.investment.RechargeActivity;
import com.gs.mami.ui.activity.investment.RechargeValidateActivity;
import com.gs.mami.ui.activity.investment.SetPayPasswordActivity;
import com.gs.mami.ui.activity.investment.WithDrawActivity;
import com.gs.mami.ui.activity.redBag.BindRedBagActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

/** Pay password, bank card, recharge, bank limits, withdraw and pay-password reset, driven through their screens. */
public class MoneyJobsTest extends AppTest {
    /**
     * Account with no bound card: from the loan detail its invest button leads to the first
     * bind-card screen.
     */
    private static final String NO_CARD = "13700137000";
    /**
     * Account with no pay password yet: More's pay-password row opens the set-password screen for
     * it instead of the reset flow.
     */
    private static final String NEW_USER = "13900139000";
    private static final String LOAN = "B20160801001";
    private static final String CARD = "6222021234567890125";

    /**
     * Clicks the view with the given id inside the dialog shown last, then idles the main looper
     * so the click's handlers and any dismissal run before the test goes on.
     */
    private static void clickDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Logs in, opens Home on a tab as the app does, and waits until the view shows there. */
    private static Activity homeTab(String phone, int tab, final int viewId) {
        login(phone, PASSWORD);
        final Activity home = start(HomeActivity.class);
        click(home, tab);
        // Tab content loads asynchronously, so the view can be absent or hidden right after the
        // tab click; polling for both keeps clicks on it from reaching a view that does not exist
        // yet.
        waitUntil(() -> home.findViewById(viewId) != null && home.findViewById(viewId).isShown());
        return home;
    }

    /** Home on the Own tab, once the account's assets have loaded. */
    private static Activity ownTab() {
        Activity home = homeTab(PHONE, R.id.home_rb_own, R.id.btn_asset_withdraw);
        // The assets figure appears only once the account request has answered, so waiting for it
        // means the Own tab's buttons act on loaded data.
        waitForText(home, "15,048.33");
        return home;
    }

    // ---- set the pay password

    @Test
    public void setPayPasswordTwiceThenBindCard() {
        // The More tab is opened as NEW_USER, whose pay-password row leads to the set-password
        // screen rather than to the reset screens.
        Activity home = homeTab(NEW_USER, R.id.home_rb_more, R.id.mrv_pay_word);
        click(home, R.id.mrv_pay_word);
        Activity a = follow(waitStarted(home, SetPayPasswordActivity.class));
        typePayPassword(a, "112233");
        click(a, R.id.pay_password_btn_next);
        assertEquals("确认交易密码", text(a, R.id.tv_title));
        // The second entry must match the first: 445566 does not, so the screen toasts the
        // mismatch and returns to its first step, and the whole pair is typed again.
        typePayPassword(a, "445566");
        click(a, R.id.pay_password_btn_next);
        assertEquals("两次密码输入不一致", toast());
        assertEquals("设置交易密码", text(a, R.id.tv_title));
        typePayPassword(a, "112233");
        click(a, R.id.pay_password_btn_next);
        typePayPassword(a, "112233");
        click(a, R.id.pay_password_btn_next);
        Intent next = waitStarted(a, BindCardFirstActivity.class);
        // The action given to the first screen travels on to the bind-card screen, and the
        // set-password screen finishes itself once the password is set.
        assertEquals("home_more_action", next.getAction());
        assertTrue(a.isFinishing());
        assertEquals("112233", StubServer.user(NEW_USER).get("cashPassword"));
    }

    @Test
    public void setPayPasswordRefusedStaysOnScreen() {
        login(PHONE, PASSWORD);
        // PHONE already has a pay password, so StubServer refuses the set request; the screen must
        // show the refusal's code and message and neither finish nor start another screen.
        Activity a = start(SetPayPasswordActivity.class,
                SetPayPasswordActivity.getReturnIntent(RuntimeEnvironment.getApplication(), "home_more_action"));
        typePayPassword(a, "112233");
        click(a, R.id.pay_password_btn_next);
        typePayPassword(a, "112233");
        assertEquals("1601交易密码已设置", clickForToast(a, R.id.pay_password_btn_next));
        assertTrue(!a.isFinishing());
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    // ---- bind a bank card in three steps, then the card's red bag

    /** Types the text key by key, as a soft keyboard commits it. */
    private static void typeKeys(Activity a, int id, String keys) {
        EditText et = (EditText) a.findViewById(id);
        et.requestFocus();
        // Text goes through an InputConnection, as a soft keyboard sends it, so the field's text
        // watchers run after every key.
        InputConnection ic = et.onCreateInputConnection(new EditorInfo());
        for (char c : keys.toCharArray()) {
            ic.commitText(String.valueOf(c), 1);
            // Idling after each character lets the watcher regroup the digits before the next key
            // arrives, which the grouped-text checks below rely on.
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Fills the three bind-card steps from the first screen, the card and phone numbers key by key,
     * and returns the red-bag screen.
     */
    private static Activity bindCard(Activity first, String mobile) {
        type(first, R.id.bind_card_first_et_name, "李四");
        type(first, R.id.bind_card_first_et_idCard, "110101199202023456");
        typeKeys(first, R.id.bind_card_first_et_cardNumber, CARD);
        // The 19-digit card number is shown in groups of four with the remainder last: 6222 0212
        // 3456 7890 125.
        assertEquals("6222 0212 3456 7890 125", text(first, R.id.bind_card_first_et_cardNumber));
        click(first, R.id.bind_card_first_btn_next);
        Activity second = follow(waitStarted(first, BindCardSecondActivity.class));
        assertEquals("中国工商银行", text(second, R.id.bind_card_second_tv_bankName));
        // The second screen names the bank and shows the card's last four digits, 0125 for CARD.
        assertEquals("尾号0125", text(second, R.id.bind_card_second_tv_bankNumber));
        typeKeys(second, R.id.bind_card_second_et_phoneNumber, mobile);
        // A phone number is shown split 3-4-4, e.g. 13700137000 becomes 137 0013 7000.
        assertEquals(mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7),
                text(second, R.id.bind_card_second_et_phoneNumber));
        click(second, R.id.bind_card_second_btn_next);
        Activity third = follow(waitStarted(second, BindCardThirdActivity.class));
        // The third screen masks the middle four digits, e.g. 13700137000 becomes 137****7000.
        assertEquals("短信验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7),
                text(third, R.id.bind_card_third_tv_receivedUsername));
        type(third, R.id.bind_card_third_et_verification, StubServer.bankSmsCode(mobile));
        click(third, R.id.bind_card_third_btn_commit);
        Intent redBag = waitStarted(third, BindRedBagActivity.class);
        // Reaching the red-bag screen must finish all three bind-card screens, so Back cannot
        // return into the finished flow.
        assertTrue(first.isFinishing() && second.isFinishing() && third.isFinishing());
        return follow(redBag);
    }

    @Test
    public void bindCardFromLoanDetailReturnsToThatLoan() {
        login(NO_CARD, PASSWORD);
        final Activity detail = start(InvestmentDetailActivity.class,
                InvestmentDetailActivity.getReturnIntent(RuntimeEnvironment.getApplication(), LOAN));
        waitForText(detail, "个人消费");
        click(detail, R.id.btn_Invest_Detail_Next);
        Intent i = waitStarted(detail, BindCardFirstActivity.class);
        // The loan number rides along the whole bind flow so that finishing the red-bag screen can
        // reopen this loan's detail.
        assertEquals(LOAN, i.getStringExtra("borrowNid"));
        Activity redBag = bindCard(follow(i), NO_CARD);
        assertTrue(screenText(redBag).contains("10.0元"));
        click(redBag, R.id.fragment_red_bag_second_tv_finish);
        Intent back = waitStarted(redBag, InvestmentDetailActivity.class);
        assertEquals(LOAN, back.getStringExtra("borrowNid"));
        assertTrue(redBag.isFinishing());
        // StubServer keeps the bound card as a map under "card"; its accNo must equal the number
        // typed key by key.
        Map<String, Object> card = (Map<String, Object>) StubServer.user(NO_CARD).get("card");
        assertEquals(CARD, card.get("accNo"));
    }

    @Test
    public void bindCardFromHomeChecksItsInputAndItsRedBagLeadsBackHome() {
        login(NEW_USER, PASSWORD);
        Activity first = start(BindCardFirstActivity.class,
                BindCardFirstActivity.getReturnIntent(RuntimeEnvironment.getApplication(), "home_action"));
        // Latin letters fail the name rule of two to ten Chinese characters, so a dialog opens
        // before any request is made.
        type(first, R.id.bind_card_first_et_name, "Li Si");
        type(first, R.id.bind_card_first_et_idCard, "110101199202023456");
        type(first, R.id.bind_card_first_et_cardNumber, CARD);
        click(first, R.id.bind_card_first_btn_next);
        assertTrue(waitForDialog().contains("持卡人姓名\n必须是2-10个汉字"));
        clickDialog(R.id.btn1_dialog);
        type(first, R.id.bind_card_first_et_name, "李四");
        // A 17-digit ID number is one short of the required 18 digits.
        type(first, R.id.bind_card_first_et_idCard, "11010119920202345");
        click(first, R.id.bind_card_first_btn_next);
        assertTrue(waitForDialog().contains("18位二代身份证号码"));
        clickDialog(R.id.btn1_dialog);
        type(first, R.id.bind_card_first_et_idCard, "110101199202023456");
        // This card number passes the local checks but is rejected only after an answer arrives,
        // hence the polling wait for the dialog.
        type(first, R.id.bind_card_first_et_cardNumber, "9999991234567890");
        click(first, R.id.bind_card_first_btn_next);
        waitUntil(() -> waitForDialog().contains("信息填写不正确"));
        clickDialog(R.id.btn1_dialog);
        type(first, R.id.bind_card_first_et_cardNumber, CARD);
        click(first, R.id.bind_card_first_btn_next);
        Activity second = follow(waitStarted(first, BindCardSecondActivity.class));
        // Four digits are not a valid mobile number, so next only toasts and no screen starts.
        type(second, R.id.bind_card_second_et_phoneNumber, "1234");
        assertEquals("请输入正确的手机号", clickForToast(second, R.id.bind_card_second_btn_next));
        type(second, R.id.bind_card_second_et_phoneNumber, NEW_USER);
        click(second, R.id.bind_card_second_btn_next);
        Activity third = follow(waitStarted(second, BindCardThirdActivity.class));
        // Picks a code sure to differ from the real one: if the real code is 000000, 111111 is
        // typed, otherwise 000000.
        type(third, R.id.bind_card_third_et_verification, "000000".equals(StubServer.bankSmsCode(NEW_USER)) ? "111111" : "000000");
        assertEquals("验证码错误", clickForToast(third, R.id.bind_card_third_btn_commit));
        // A wrong code must leave the account without a bound card.
        assertNull(StubServer.user(NEW_USER).get("card"));
        type(third, R.id.bind_card_third_et_verification, StubServer.bankSmsCode(NEW_USER));
        click(third, R.id.bind_card_third_btn_commit);
        Activity redBag = follow(waitStarted(third, BindRedBagActivity.class));
        click(redBag, R.id.fragment_red_bag_second_tv_finish);
        // Entered with home_action, the flow ends by starting Home with that same action.
        assertEquals("home_action", waitStarted(redBag, HomeActivity.class).getAction());
    }

    // ---- recharge with the bank's SMS code

    @Test
    public void rechargeFromOwnTabGrowsTheBalanceAndGoesHome() {
        Activity home = ownTab();
        click(home, R.id.btn_asset_recharge);
        Intent recharge = waitStarted(home, RechargeActivity.class);
        // The Own tab's recharge button tags the recharge screen with home_action, which decides
        // where the flow ends.
        assertEquals("home_action", recharge.getAction());
        Activity a = follow(recharge);
        waitForText(a, "该卡本次最多可充值50,000.00元");
        assertEquals("尾号0123", text(a, R.id.recharge_tv_bankNumber));
        type(a, R.id.recharge_et_money, "50");
        // 50 is below the 100 minimum, so next only toasts.
        assertEquals("请充值100元以上金额", clickForToast(a, R.id.recharge_btn_next));
        type(a, R.id.recharge_et_money, "60000");
        // 60000 is over the 50,000.00 per-time limit shown above; the toast comes from typing
        // alone, with no click, and next is disabled.
        assertEquals("充值金额超限", toast());
        assertTrue(!a.findViewById(R.id.recharge_btn_next).isEnabled());
        type(a, R.id.recharge_et_money, "200.5");
        click(a, R.id.recharge_btn_next);
        // A valid amount of 200.5 makes next start the validation screen, which follow opens.
        Activity v = follow(a);
        assertEquals("138****8000", text(v, R.id.recharge_validate_tv_phoneNumber));
        // The bank's SMS code exists only after the validation screen's request has reached
        // StubServer.
        waitUntil(() -> StubServer.bankSmsCode(PHONE) != null);
        type(v, R.id.recharge_validate_et_verification, StubServer.bankSmsCode(PHONE));
        assertEquals("充值成功", clickForToast(v, R.id.recharge_validate_btn_commit));
        assertEquals("home_action", waitStarted(v, HomeActivity.class).getAction());
        // 15,048.33 plus the 200.5 recharged gives 15,248.83.
        assertEquals(15248.83, StubServer.balance(PHONE), 0.001);
    }

    @Test
    public void rechargeValidateReturnsToTheLoanOrClosesOnTheBanksRefusal() {
        login(PHONE, PASSWORD);
        // Started straight away with the invest action, a card ending 0123 and LOAN, so after
        // success it must reopen that loan's detail.
        Activity v = start(RechargeValidateActivity.class, RechargeValidateActivity.getReturnIntent(
                RuntimeEnvironment.getApplication(), "InvestDetailAction", PHONE, "6222021234567890123", LOAN, "100"));
        waitUntil(() -> StubServer.bankSmsCode(PHONE) != null);
        type(v, R.id.recharge_validate_et_verification, StubServer.bankSmsCode(PHONE));
        click(v, R.id.recharge_validate_btn_commit);
        assertEquals(LOAN, waitStarted(v, InvestmentDetailActivity.class).getStringExtra("borrowNid"));
        assertTrue(v.isFinishing());
        // 15,048.33 plus 100 gives 15,148.33.
        assertEquals(15148.33, StubServer.balance(PHONE), 0.001);
        // StubServer refuses a card ending 0999; confirming the refusal dialog closes the
        // validation screen.
        Activity refused = start(RechargeValidateActivity.class, RechargeValidateActivity.getReturnIntent(
                RuntimeEnvironment.getApplication(), "home_action", PHONE, "6222021234567890999", null, "200"));
        assertTrue(waitForDialog().contains("银行卡信息有误"));
        clickDialog(R.id.btn1_dialog);
        assertTrue(refused.isFinishing());
    }

    // ---- bank limits

    @Test
    public void limitsListTheBoundCardAndTheOtherBanks() {
        login(PHONE, PASSWORD);
        Activity a = start(RechargeActivity.class,
                RechargeActivity.getReturnIntent(RuntimeEnvironment.getApplication(), "home_action"));
        click(a, R.id.recharge_tv_limitExplain);
        Activity l = follow(waitStarted(a, LimitMoneyActivity.class));
        waitForText(l, "中国建设银行");
        String s = screenText(l);
        // The bound card's bank comes before the other banks in the list, and the whole screen
        // text is passed as the failure message.
        assertTrue(s, s.indexOf("中国工商银行") < s.indexOf("中国建设银行"));
        assertTrue(s, s.contains("尾号") && s.contains("单日无限制") && s.contains("单日100,000.00"));
        assertTrue(s, s.contains("单笔20,000.00"));
    }

    // ---- withdraw with the pay password

    /** Opens the withdraw screen from Home's Own tab, once its balance and rule have loaded. */
    private static Activity openWithdraw(Activity home) {
        click(home, R.id.btn_asset_withdraw);
        final Activity w = follow(waitStarted(home, WithDrawActivity.class));
        waitForText(w, "15,048.33元");
        // The hint holding the free-withdraw amount can be filled after the balance text, so it
        // gets its own wait.
        waitUntil(() -> String.valueOf(((TextView) w.findViewById(R.id.withdraw_et_money)).getHint())
                .equals("可免费提现金额15,048.33元"));
        // The free-times line confirms the day's withdraw rule loaded before any amount is typed.
        assertEquals("今日可提现3次，本次免手续费", text(w, R.id.withdraw_tv_freeTimes));
        return w;
    }

    /**
     * Types the amount, clicks next, and opens the pay-password screen that the click starts.
     */
    private static Activity payScreen(Activity w, String amount) {
        type(w, R.id.withdraw_et_money, amount);
        click(w, R.id.withdraw_btn_next);
        return follow(waitStarted(w, InputPayWordActivity.class));
    }

    // Withdraw, with the pay-password reset's branch from the pay screen: "forgot", the reset ends
    // on Home's Own tab, and the new password withdraws.
    @Test
    public void withdrawAfterResettingTheForgottenPayPasswordShrinksTheBalance() {
        login(PHONE, PASSWORD);
        // Home is built through a controller, so that later it can be paused, handed a new intent
        // and resumed as one instance.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        click(home.get(), R.id.home_rb_own);
        waitForText(home.get(), "15,048.33");
        Activity p = payScreen(openWithdraw(home.get()), "200");
        click(p, R.id.tv_forget_pwd);
        // The forgot link starts its screen right away, so the intent is read with no wait.
        Intent forgot = started(p);
        assertEquals("home_action", forgot.getAction());
        Activity r = resetPayPassword(follow(forgot), "654321");
        // Hands Home the intent the reset ends with, as a running Home receives it; Home must then
        // show page index 2, the Own tab.
        home.pause().newIntent(waitStarted(r, HomeActivity.class)).resume();
        assertEquals(2, ((ViewPager) home.get().findViewById(R.id.viewpager_home)).getCurrentItem());
        final Activity p2 = payScreen(openWithdraw(home.get()), "200");
        // The pay screen echoes the amount with two decimals: 200 becomes 200.00.
        assertTrue(screenText(p2).contains("提现金额  200.00元"));
        typePayPassword(p2, "654321");
        waitUntil(() -> p2.findViewById(R.id.ll_fl_inputpwd_complete).getVisibility() == View.VISIBLE);
        assertEquals("提现成功", text(p2, R.id.inputPayWord_tv_completeText));
        // Moving two seconds forward on the main looper lets the delayed return to Home run after
        // the success view.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("home_action", waitStarted(p2, HomeActivity.class).getAction());
        // 15,048.33 minus 200 gives 14,848.33.
        assertEquals(14848.33, StubServer.balance(PHONE), 0.001);
        List<Map<String, Object>> log = StubServer.cashLog(PHONE);
        // The newest cash-log row records this withdraw, with type 6 and amount 200.
        Map<String, Object> row = log.get(log.size() - 1);
        assertEquals(6, ((Number) row.get("type")).intValue());
        assertEquals(200.0, ((Number) row.get("operationAmount")).doubleValue(), 0.001);
    }

    @Test
    public void withdrawChecksTheAmountAndAllowsThreePasswordTries() {
        Activity w = openWithdraw(ownTab());
        // With nothing typed the rule is not asked for again: "next" still reaches the checks.
        assertEquals("输入的金额有误", clickForToast(w, R.id.withdraw_btn_next));
        type(w, R.id.withdraw_et_money, "0");
        // Typing 0 gives a different toast from an empty field.
        assertEquals("请输入提现金额", clickForToast(w, R.id.withdraw_btn_next));
        type(w, R.id.withdraw_et_money, "50");
        assertEquals("提现金额需大于100.00元", clickForToast(w, R.id.withdraw_btn_next));
        type(w, R.id.withdraw_et_money, "20000");
        // 20000 is more than the 15,048.33 balance.
        assertEquals("提现金额已大于账户余额", clickForToast(w, R.id.withdraw_btn_next));
        Activity p = payScreen(w, "200");
        // Each wrong password counts down the tries left, 2 then 1, and clears the field before
        // the next try.
        for (int left = 2; left >= 1; left--) {
            typePayPassword(p, "111111");
            assertTrue(waitForDialog().contains("您还可以输入" + left + "次"));
            clickDialog(R.id.btn1_dialog);
            assertEquals("", text(p, R.id.view_pay_password_et));
        }
        typePayPassword(p, "111111");
        // The third wrong try in a row blocks the password for the day and closes the pay screen
        // once the dialog is confirmed.
        assertTrue(waitForDialog().contains("今日连续输错3次,无法再试"));
        clickDialog(R.id.btn1_dialog);
        assertTrue(p.isFinishing());
        // No try got through, so the balance is unchanged.
        assertEquals(15048.33, StubServer.balance(PHONE), 0.001);
    }

    // ---- reset the pay password

    /** On the validation screen: slides the check and asks for the SMS code, which the stand-in sends. */
    private static void requestResetCode(Activity v) {
        // The code button is enabled only after the slide check is done.
        slide(v, R.id.reset_pay_password_validate_seekbar_validate);
        assertTrue(v.findViewById(R.id.reset_pay_password_validate_tv_getVerification).isEnabled());
        click(v, R.id.reset_pay_password_validate_tv_getVerification);
        // Waits until StubServer.smsCode(PHONE, 3) returns a code, so the request has landed
        // before the code is read.
        waitUntil(() -> StubServer.smsCode(PHONE, 3) != null);
    }

    /** Asks for the SMS code, then drives the validation and reset screens with it and the new password. */
    private static Activity resetPayPassword(Activity v, String newPwd) {
        requestResetCode(v);
        return resetWithCode(v, newPwd);
    }

    /** With the SMS code already asked for: the validation screen, then the reset screen's new password. */
    private static Activity resetWithCode(Activity v, String newPwd) {
        type(v, R.id.reset_pay_password_validate_et_verification, StubServer.smsCode(PHONE, 3));
        click(v, R.id.reset_pay_password_validate_btn_commit);
        Activity r = follow(waitStarted(v, com.gs.mami.ui.activity.more.ResetPayPasswordActivity.class));
        typePayPassword(r, newPwd);
        assertEquals("交易密码修改成功", clickForToast(r, R.id.reset_pay_password_btn_next));
        // The new password must be what StubServer stored as cashPassword.
        assertEquals(newPwd, StubServer.user(PHONE).get("cashPassword"));
        return r;
    }

    @Test
    public void resetPayPasswordFromMoreGoesHome() {
        login(PHONE, PASSWORD);
        Activity home = start(HomeActivity.class);
        click(home, R.id.home_rb_more);
        waitUntil(() -> home.findViewById(R.id.mrv_pay_word) != null && home.findViewById(R.id.mrv_pay_word).isShown());
        click(home, R.id.mrv_pay_word);
        Intent i = waitStarted(home, com.gs.mami.ui.activity.more.ResetPayPasswordValidateActivity.class);
        assertEquals("home_more_action", i.getAction());
        Activity v = follow(i);
        // Committing before any code was requested is refused with a toast.
        assertEquals("请先获取验证码", clickForToast(v, R.id.reset_pay_password_validate_btn_commit));
        requestResetCode(v);
        // Types a code sure to differ from the one sent, as in the bind-card test.
        type(v, R.id.reset_pay_password_validate_et_verification, StubServer.smsCode(PHONE, 3).equals("000000") ? "111111" : "000000");
        assertEquals("验证码不正确", clickForToast(v, R.id.reset_pay_password_validate_btn_commit));
        Activity r = resetWithCode(v, "654321");
        assertEquals("home_more_action", waitStarted(r, HomeActivity.class).getAction());
    }

    @Test
    public void forgotPayPasswordWhileInvestingReturnsToTheInvestment() {
        login(PHONE, PASSWORD);
        Activity p = start(InputPayWordActivity.class, InputPayWordActivity.getReturnIntent(
                RuntimeEnvironment.getApplication(), LOAN, "1", 1000, 7.5, "", 0));
        click(p, R.id.tv_forget_pwd);
        Activity r = resetPayPassword(follow(p), "654321");
        // The reset ends on the confirm-invest screen, with the loan number and the confirm action
        // as extras.
        Intent back = waitStarted(r, com.gs.mami.ui.activity.invest.EnsureInvestActivity.class);
        assertEquals(LOAN, back.getStringExtra("borrowNid"));
        assertEquals("EnsureInvestAction", back.getStringExtra("action"));
        assertTrue(r.isFinishing());
    }

    // From More: the pay-password row's answer landing after Home is gone opens nothing.
    @Test
    public void payPasswordRowAnsweredAfterHomeIsGone() {
        login(NEW_USER, PASSWORD);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        click(home, R.id.home_rb_more);
        // Lets the tab's own requests finish, and the clear below drops what they started, so only
        // the row click's answer is judged.
        waitForRequests();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.mrv_pay_word).performClick();
        // Home is destroyed before the row's request can answer; when the answer lands, it must
        // start nothing.
        c.pause().stop().destroy();
        waitForRequests();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    // A withdraw answer after the pay screen closed is let go; with the stand-in down the check
    // started by next ends (the next test's reset starts the stand-in again).
    @Test
    public void withdrawSurvivesALateAnswerAndEndsItsCheckWithoutARule() {
        Activity w = openWithdraw(ownTab());
        type(w, R.id.withdraw_et_money, "200");
        click(w, R.id.withdraw_btn_next);
        Intent pay = waitStarted(w, InputPayWordActivity.class);

        ActivityController<InputPayWordActivity> p = Robolectric.buildActivity(InputPayWordActivity.class, pay).setup();
        ((TextView) p.get().findViewById(R.id.view_pay_password_et)).setText(PAY_PASSWORD);
        // The typed password sends the withdraw, but the screen is destroyed at once; the answer
        // still lands, and the balance falls by 200 to 14,848.33.
        p.pause().stop().destroy();
        waitForRequests();
        assertEquals(14848.33, StubServer.balance(PHONE), 0.001);

        // With StubServer stopped, next's request fails and shows the network toast.
        StubServer.stop();
        assertEquals("网络异常,请检查网络连接是否通畅", clickForToast(w, R.id.withdraw_btn_next));
        // Polls until no thread of a class nested in WithDrawActivity is left, so the check that
        // next started has ended.
        waitUntil(() -> {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getClass().getName().startsWith(WithDrawActivity.class.getName() + "$")) {
                    return false;
                }
            }
            return true;
        });
        // Drains every intent the withdraw screen started and checks that none opened another pay
        // screen.
        for (Intent i; (i = shadowOf(w).getNextStartedActivity()) != null; ) {
            assertTrue(!i.getComponent().getClassName().equals(InputPayWordActivity.class.getName()));
        }
    }
}
