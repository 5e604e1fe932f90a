package com.gs.mami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.gs.mami.manager.BaseApplication;
import com.gs.mami.ui.activity.asset.AssetCashLogActivity;
import com.gs.mami.ui.activity.asset.AssetInvestLogActivity;
import com.gs.mami.ui.activity.asset.AssetInviteFriendActivity;
import com.gs.mami.ui.activity.asset.AssetMiBabyActivity;
import com.gs.mami.ui.activity.asset.AssetMyRewardActivity;
import com.gs.mami.ui.activity.asset.AssetShareRedActivity;
import com.gs.mami.ui.activity.asset.RevenueDetailActivity;
import com.gs.mami.ui.activity.asset.TotalAssetActivity;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.investment.BindCardFirstActivity;
import com.gs.mami.ui.activity.investment.RechargeActivity;
import com.gs.mami.ui.activity.investment.SetPayPasswordActivity;
import com.gs.mami.ui.activity.investment.WithDrawActivity;
import com.gs.mami.utils.AccountUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

import stub.server.StubServer;

/** The Own tab's jobs (my assets, records, rewards, invites, MiBaby) and the remaining More screens. */
public class AssetJobsTest extends AppTest {

    /** Logs in, opens the app's home and its Own tab, and waits for the assets to load. */
    private static HomeActivity ownTab(String phone) {
        login(phone, PASSWORD);
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.home_rb_own);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewpager_home)).getCurrentItem());
        return home;
    }

    private static double num(Map<String, Object> m, String key) {
        return m.get(key) == null ? 0 : ((Number) m.get(key)).doubleValue();
    }

    private static String money(double d) {
        return AccountUtil.DoubleToString(d);
    }

    /** The class the screen started last, taking it off the list. */
    private static String next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Taps the view until a dialog shows (taps before the assets load do nothing), then presses its right button. */
    private static String dialogRight(final Activity activity, final int id) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(activity, id);
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog d = ShadowDialog.getLatestDialog();
        String content = ((android.widget.TextView) d.findViewById(R.id.tv_dialog_content)).getText().toString();
        d.findViewById(R.id.btn2_dialog).performClick();
        return content;
    }

    // ---- 1. My assets

    @Test
    public void ownTabShowsAssetsAndOpensRecordsAndReadyAccountScreens() {
        HomeActivity home = ownTab(PHONE);
        Map<String, Object> u = StubServer.user(PHONE);
        waitForText(home, money(num(u, "availableCredit") + num(u, "frozenAmount") + num(u, "tendAmount")
                + num(u, "profitWait")));
        assertEquals(money(num(u, "profitAll")), text(home, R.id.tv_today_revenue));
        assertTrue(screenText(home).contains(money(num(u, "availableCredit"))));

        click(home, R.id.btn_asset_withdraw);
        assertEquals(WithDrawActivity.class.getName(), next(home));
        click(home, R.id.btn_asset_recharge);
        Intent recharge = shadowOf(home).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("home_action", recharge.getAction());

        click(home, R.id.item_invest_log);
        Intent invest = shadowOf(home).getNextStartedActivity();
        assertEquals(AssetInvestLogActivity.class.getName(), invest.getComponent().getClassName());
        Bundle b = invest.getBundleExtra("bundle");
        assertEquals(1L, b.getLong("userId"));
        assertEquals(num(u, "tendAmount"), b.getDouble("tendAmount"), 0.001);
        assertEquals(num(u, "profitWait"), b.getDouble("profitWait"), 0.001);
        click(home, R.id.item_cash_log);
        Intent cash = shadowOf(home).getNextStartedActivity();
        assertEquals(AssetCashLogActivity.class.getName(), cash.getComponent().getClassName());
        assertEquals("1", cash.getStringExtra("id"));
        click(home, R.id.item_my_reward);
        assertEquals(AssetMyRewardActivity.class.getName(), next(home));
        click(home, R.id.item_share_red_bag);
        assertEquals(AssetShareRedActivity.class.getName(), next(home));
        click(home, R.id.item_invite_friend);
        assertEquals(AssetInviteFriendActivity.class.getName(), next(home));
        click(home, R.id.ll_asset_total);
        assertEquals(TotalAssetActivity.class.getName(), next(home));
        click(home, R.id.ll_today_revenue);
        assertEquals(RevenueDetailActivity.class.getName(), next(home));
        click(home, R.id.rl_mi_baby);
        assertEquals(AssetMiBabyActivity.class.getName(), next(home));
    }

    @Test
    public void withdrawAndRechargeAskForPayPasswordOrCardFirst() {
        // 13900139000: no pay password (status 1).
        HomeActivity home = ownTab("13900139000");
        assertEquals("您尚未设置交易密码，\n无法进行提现", dialogRight(home, R.id.btn_asset_withdraw));
        Intent set = shadowOf(home).getNextStartedActivity();
        assertEquals(SetPayPasswordActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("home_action", set.getAction());
        assertEquals("您尚未设置交易密码，\n无法进行充值", dialogRight(home, R.id.btn_asset_recharge));
        assertEquals(SetPayPasswordActivity.class.getName(), next(home));
        home.finish();

        // 13700137000: pay password, no card (status 2).
        home = ownTab("13700137000");
        assertEquals("您尚未绑定银行卡，\n无法进行提现", dialogRight(home, R.id.btn_asset_withdraw));
        Intent bind = shadowOf(home).getNextStartedActivity();
        assertEquals(BindCardFirstActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("home_action", bind.getAction());
        assertEquals("您尚未绑定银行卡，\n无法进行充值", dialogRight(home, R.id.btn_asset_recharge));
        assertEquals(BindCardFirstActivity.class.getName(), next(home));
    }
}
