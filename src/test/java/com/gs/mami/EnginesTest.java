package com.gs.mami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.android.volley.Response;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.gs.mami.bean.bankPay.BankPayCheckCardResponseBean;
import com.gs.mami.bean.bankPay.BankPayResponseBean;
import com.gs.mami.bean.bankPay.BankSmsResponseBean;
import com.gs.mami.bean.bankPay.BindCardResponseBean;
import com.gs.mami.bean.bankPay.GetCashRuleBean;
import com.gs.mami.bean.bankPay.RepayBean;
import com.gs.mami.bean.bankPay.SelectBankListBean;
import com.gs.mami.bean.bankPay.SelectCardByIdResponseBean;
import com.gs.mami.bean.bankPay.SelectCardInfoBean;
import com.gs.mami.bean.base.BaseResponseBean;
import com.gs.mami.bean.bonus.BonusListBean;
import com.gs.mami.bean.bonus.ShareBonusByIdBean;
import com.gs.mami.bean.borrow.BorrowInfoImagesResponse;
import com.gs.mami.bean.borrow.BorrowInfoResponse;
import com.gs.mami.bean.borrow.BorrowInfoTendLogResponse;
import com.gs.mami.bean.borrow.BorrowInvestmentListBean;
import com.gs.mami.bean.borrow.BorrowListIndexBean;
import com.gs.mami.bean.borrow.BorrowSelectBannerList;
import com.gs.mami.bean.borrow.BorrowSelectByIdBean;
import com.gs.mami.bean.coupon.CouponByUserIdBean;
import com.gs.mami.bean.invest.ExperienceInvestBean;
import com.gs.mami.bean.invest.InvestBean;
import com.gs.mami.bean.invest.InvestLogDetail;
import com.gs.mami.bean.invest.NidBean;
import com.gs.mami.bean.invest.RepayPlanBean;
import com.gs.mami.bean.login.GetstatusBynameResponseBean;
import com.gs.mami.bean.login.LoginResponseBean;
import com.gs.mami.bean.login.RegisterResponseBean;
import com.gs.mami.bean.login.RequestValidateCodeResponseBean;
import com.gs.mami.bean.login.ResetPasswordResponseBean;
import com.gs.mami.bean.user.AppVersionBean;
import com.gs.mami.bean.user.CashLogBean;
import com.gs.mami.bean.user.InvestLogBean;
import com.gs.mami.bean.user.ResetPasswordBean;
import com.gs.mami.bean.user.SelectInviteUserBean;
import com.gs.mami.bean.user.VerificationLoginPwdBean;
import com.gs.mami.bean.userAcount.SelectMyAssetsIndexUserAcountBean;
import com.gs.mami.bean.userAcount.SelectUserAcountBean;
import com.gs.mami.bean.weixin.WxShortUrl;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.bankPay.BankPayEngin;
import com.gs.mami.http.bonus.BonusEngin;
import com.gs.mami.http.borrow.BorrowEngin;
import com.gs.mami.http.borrowRecoverPlan.BorrowRecoverPlanEngin;
import com.gs.mami.http.coupon.CouponEngin;
import com.gs.mami.http.impl.BaseEnginImpl;
import com.gs.mami.http.invest.InvestEngin;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.http.userAccount.UserAcountEngin;
import com.gs.mami.http.weixin.WeixinEngin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stub.server.StubServer;

/**
 * The network layer against the stand-in backend: each engine through BeanFactory, called as the screens
 * call it, the fields the screens read, the codes they branch on, and null for a failed request.
 */
public class EnginesTest extends AppTest {

    private static final String NEW_PHONE = "13500135000";
    // 13700137000: pay password 123456, no card yet.
    private static final String PHONE3 = "13700137000";
    private static final String CARD3 = "6217001234567890123";
    // The seed user's bound card; its bank SMS goes to PHONE.
    private static final String CARD1 = "6222021234567890123";

    private static <T> Answer<T> answer() {
        return new Answer<T>();
    }

    private static String other(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    /** GETs one of the app's image URLs as the image loader does (hosts file, URL-encoded) and decodes it. */
    private static BufferedImage image(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Uri.encode(url, "@#&=*+-_.,:!?()/~'%")).openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("image/png", c.getContentType());
        try (InputStream in = c.getInputStream()) {
            return ImageIO.read(in);
        }
    }

    // ---- each engine's main call

    @Test
    public void userEnginRegistersAndLogsIn() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UserEngin user = BeanFactory.getImpl(UserEngin.class, screen);
        Answer<GetstatusBynameResponseBean> status = answer();
        user.getstatusByname(NEW_PHONE, status);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("1501", status.get().code);
        assertFalse(progress.isShowing());

        Answer<RequestValidateCodeResponseBean> sent = answer();
        user.requestValidateCode(NEW_PHONE, "1", "1", sent);
        assertEquals("200", sent.get().code);
        String code = StubServer.smsCode(NEW_PHONE, 1);
        assertTrue(StubServer.outbox().get(0).contains(code));
        Answer<RegisterResponseBean> registered = answer();
        user.register(NEW_PHONE, code, "pass1234", "F00001", registered);
        RegisterResponseBean.Model gift = registered.get().getModel();
        assertEquals("20元", gift.getKey1());
        assertEquals("10000元", gift.getKey2());
        assertNotNull(gift.getKey3());
        assertEquals("B20160800001", gift.getBorrowNid());

        Answer<LoginResponseBean> login = answer();
        user.login(NEW_PHONE, "pass1234", "", login);
        LoginResponseBean.Model model = login.get().getModel();
        assertEquals("200", login.get().code);
        assertEquals(NEW_PHONE, model.getUserName());
        assertEquals(StubServer.user(NEW_PHONE).get("id"), model.getId());
        assertEquals(StubServer.user(NEW_PHONE).get("inviteCode"), model.getInviteCode());

        Answer<SelectInviteUserBean> invitees = answer();
        user.selectInviteUser(1, 1, invitees);
        assertEquals(2, invitees.get().getCount());
        assertEquals(NEW_PHONE, invitees.get().getModel().get(0).getMobile());
        assertEquals(19, invitees.get().getModel().get(0).getCreateTime().length());

        Answer<AppVersionBean> version = answer();
        user.appVersion(version);
        assertEquals("1.2.0", version.get().getModel().getVersion());
    }

    @Test
    public void userAcountEnginReadsBalancesStatusAndRecords() {
        UserAcountEngin account = engine(UserAcountEngin.class);
        Answer<SelectUserAcountBean> a1 = answer(), a2 = answer(), a3 = answer();
        account.selectUserAcount(1, a1);
        account.selectUserAcount(2, a2);
        account.selectUserAcount(3, a3);
        assertEquals(4, a1.get().getModel().getStatus());
        assertNotNull(a1.get().getModel().getCashPassword());
        assertEquals(15048.33, a1.get().getModel().getAvailableCredit(), 0.001);
        assertNull(a2.get().getModel());
        assertEquals(5, a3.get().getModel().getStatus());

        int[] statuses = {3, 1, 2};
        for (int id = 1; id <= 3; id++) {
            Answer<SelectMyAssetsIndexUserAcountBean> own = answer();
            account.selectMyAssetsIndexUserAcount(id, own);
            assertEquals(statuses[id - 1], own.get().getModel().getStatus());
        }
        Answer<SelectMyAssetsIndexUserAcountBean> own = answer();
        account.selectMyAssetsIndexUserAcount(1, own);
        SelectMyAssetsIndexUserAcountBean.Model m = own.get().getModel();
        assertEquals(5000, m.getTendAmount(), 0.001);
        assertEquals(35.42, m.getProfitWait(), 0.001);
        assertEquals(33.33, m.getProfitAll(), 0.001);
        assertEquals(15048.33 + 5000 + 35.42, m.getTotalAmount(), 0.001);

        // AssetHaveInvestFragment: kinds 1 and 2 unpaged; AssetHaveRepayFragment: kind 3 paged.
        long[] counts = {0, 1, 1};
        for (int kind = 1; kind <= 3; kind++) {
            Answer<InvestLogBean> log = answer();
            account.touziJiLu(1, kind, kind == 3 ? 1 : -1, log);
            assertEquals(counts[kind - 1], log.get().getCount());
            assertEquals(counts[kind - 1], log.get().getModel().size());
        }
        Answer<InvestLogBean> repaid = answer();
        account.touziJiLu(1, 3, 1, repaid);
        InvestLogBean.ModelBean r = repaid.get().getModel().get(0);
        assertEquals("B20160701001", r.getBorrowNid());
        assertEquals(33.33, r.getProfitWait(), 0.001);
        assertTrue(r.getInverstTime().length() >= 10);

        // AssetCashLogActivity: all rows, then the chip 充值 (types "4") on the seed row's day.
        Answer<CashLogBean> all = answer();
        account.ziJinJiLu("1", 1, "", "" + 0, all);
        assertEquals(5, all.get().getModel().size());
        assertEquals(15048.33, all.get().getModel().get(0).getOperationAfter(), 0.001);
        String day = all.get().getModel().get(4).getAddTime().substring(0, 10);
        Answer<CashLogBean> recharges = answer();
        account.ziJinJiLu("1", 1, day, "4", recharges);
        assertEquals(1, recharges.get().getModel().size());
        assertEquals(1, recharges.get().getModel().get(0).getOperateUse());
        assertEquals(20000, recharges.get().getModel().get(0).getOperationAmount(), 0.001);
    }

    @Test
    public void bankPayEnginBindsRechargesAndWithdraws() {
        BankPayEngin bank = engine(BankPayEngin.class);
        // BindCardFirst/Second/Third
        Answer<BankPayCheckCardResponseBean> found = answer();
        bank.selectBankName(CARD3.substring(0, 6), found);
        BankPayCheckCardResponseBean.Model b = found.get().getModel();
        assertEquals("中国建设银行", b.getBankName());
        assertEquals("CCB", b.getBankCode());
        assertTrue(b.getMapUrl().startsWith("http://"));
        Answer<BankSmsResponseBean> sms = answer();
        bank.acceptBanckSms(PHONE3, CARD3, "01", "", sms);
        assertEquals("200", sms.get().code);
        Answer<BindCardResponseBean> bound = answer();
        bank.bindCard(PHONE3, CARD3, "110101199202021234", "李四", b.getBankCode(), StubServer.bankSmsCode(PHONE3),
                b.getBankName(), 3, bound);
        assertEquals("200", bound.get().code);
        assertEquals(10, bound.get().getCoupon().getDiscountValue(), 0.001);

        // RechargeActivity, RechargeValidateActivity
        Answer<SelectCardInfoBean> info = answer();
        bank.selectCardInfo(3, info);
        SelectCardInfoBean.Model card = info.get().getModel();
        assertEquals(PHONE3, card.getMobile());
        assertEquals("李四", card.getToAccName());
        assertEquals(CARD3, card.getToAccNo());
        assertEquals(50000, Double.parseDouble(card.getSingerMaxAmount()), 0.001);
        Answer<BankSmsResponseBean> paySms = answer();
        bank.acceptBanckSms(card.getMobile(), card.getToAccNo(), "04", "500", paySms);
        assertEquals("200", paySms.get().code);
        Answer<BankPayResponseBean> paid = answer();
        bank.pay("500", StubServer.bankSmsCode(PHONE3), card.getMobile(), card.getToAccNo(), 3, paid);
        assertEquals("200", paid.get().code);
        assertEquals(500, StubServer.balance(PHONE3), 0.001);

        // WithDrawActivity, then InputPayWordActivity in withdraw mode
        Answer<SelectCardByIdResponseBean> header = answer();
        bank.selectCardById(3, header);
        assertEquals(500, header.get().getModel().getUserAcount().getAvailableCredit(), 0.001);
        assertEquals(CARD3, header.get().getModel().getToAccNo());
        Answer<GetCashRuleBean> rule = answer();
        bank.getCashRule(3, "100", rule);
        GetCashRuleBean.Model fee = rule.get().getModel();
        assertEquals(0, Double.parseDouble(fee.getFreeAcount()), 0.001);
        assertEquals(3, Double.parseDouble(fee.getCarryTime()), 0.001);
        assertEquals(0.2, Double.parseDouble(fee.getServiceFee()), 0.001);
        assertEquals(0.2, Double.parseDouble(fee.getTotalFee()), 0.001);
        Answer<RepayBean> out = answer();
        bank.repay(3, "100", PAY_PASSWORD, out);
        assertEquals("200", out.get().code);
        assertEquals(400, StubServer.balance(PHONE3), 0.001);

        // LimitMoneyActivity
        Answer<SelectBankListBean> limits = answer();
        bank.selectBankList(3, limits);
        assertEquals(1, limits.get().getModel().getYibang().size());
        assertEquals(CARD3, limits.get().getModel().getYibang().get(0).getToAccNo());
        assertEquals(4, limits.get().getModel().getWeibang().size());
    }

    @Test
    public void borrowEnginListsAndDetails() {
        BorrowEngin borrow = engine(BorrowEngin.class);
        Answer<BorrowInvestmentListBean> list = answer();
        borrow.borrowLists(1, "3", list);
        assertEquals(5, list.get().getModel().size());
        for (BorrowInvestmentListBean.ListBean l : list.get().getModel()) {
            assertTrue(l.getType() != 2);
        }
        Answer<BorrowListIndexBean> index = answer();
        borrow.selectBorrowListIndex(1, "", index);
        boolean trial = false;
        for (BorrowListIndexBean.Data d : index.get().getModel()) {
            assertNotNull(d.getLabels());
            trial |= d.getType() == 2;
        }
        assertTrue(trial);

        Answer<BorrowSelectByIdBean> byId = answer();
        borrow.selectBorrowById("B20160801001", byId);
        BorrowSelectByIdBean.Model m = byId.get().getModel();
        assertEquals(4, m.getStatus());
        assertEquals(25, m.getInvestProgress(), 0.001);
        assertEquals(150000, m.getRemainAmount(), 0.001);
        assertTrue(Long.parseLong(m.getStartInverstTime()) < m.getCurDate());
        assertTrue(m.getCurDate() < m.getExpiryDate());

        Answer<BorrowInfoResponse> info = answer();
        borrow.selectBorrowInfoById("B20160801001", info);
        assertEquals("2012-05-01", info.get().getModel().get(0).getCompanyEsTime());
        Answer<BorrowInfoImagesResponse> images = answer();
        borrow.selectBorrowInfoImagesById("B20160801001", images);
        assertEquals(2, images.get().getModel().size());
        assertEquals("身份证明", images.get().getModel().get(0).getImageName());
        Answer<BorrowInfoTendLogResponse> tends = answer();
        borrow.selectListByBorrowNid(1, "B20160715001", tends);
        assertEquals("张三", tends.get().getModel().get(0).getRealUser().getRealName());
        assertEquals(5000, tends.get().getModel().get(0).getTendAllAcount(), 0.001);
        Answer<BorrowSelectBannerList> banners = answer();
        borrow.selectBannerList(1, banners);
        assertEquals(3, banners.get().getModel().size());
        assertEquals(1, banners.get().getModel().get(0).getId());
    }

    /** Invests 1000 in the open loan with coupon 302 (5 yuan) as InputPayWordActivity does; returns the answer. */
    private static InvestBean invest() {
        InvestEngin invest = engine(InvestEngin.class);
        Answer<NidBean> nid = answer();
        invest.getNid("1", nid);
        Answer<InvestBean> done = answer();
        invest.invest("B20160801001", "1", 1000.0, PAY_PASSWORD, 1007.5, nid.get().getModel(), "302", done);
        return done.get();
    }

    @Test
    public void investEnginInvestsAndShowsTheInvestment() {
        InvestBean r = invest();
        assertEquals("200", r.code);
        assertEquals(1000, r.getModel().getTendAllAcount(), 0.001);
        assertEquals(5, r.getModel().getDelAmount(), 0.001);
        assertEquals(7.5, r.getModel().getProfitWait(), 0.001);
        assertTrue(r.getModel().getInverstTime() > 1000000000000L);
        assertEquals(1, r.getBonus().getStatus());
        assertEquals(15048.33 - 995, StubServer.balance(PHONE), 0.001);
        assertEquals(149000, ((Number) StubServer.loan("B20160801001").get("remainAmount")).doubleValue(), 0.001);

        List<Map<String, Object>> mine = StubServer.investments(PHONE);
        String investId = String.valueOf(((Number) mine.get(mine.size() - 1).get("id")).longValue());
        Answer<InvestLogDetail> detail = answer();
        engine(InvestEngin.class).info(investId, detail);
        InvestLogDetail.ModelBean d = detail.get().getModel();
        assertEquals("B20160801001", d.getBorrow().getBorrowNid());
        assertEquals(3, d.getBorrow().getTimeType());
        assertEquals(1000, d.getTendAllAcount(), 0.001);
        assertTrue(d.getInverstTime().substring(0, 10).matches("\\d{4}-\\d\\d-\\d\\d"));

        // The trial: 13900139000 holds a 体验券.
        Answer<ExperienceInvestBean> trial = answer();
        engine(InvestEngin.class).experienceInvest(2, trial);
        assertEquals("200", trial.get().code);
        assertEquals(8.22, trial.get().getModel().getCer(), 0.001);
        assertTrue(trial.get().getModel().getRepaymentDate() > System.currentTimeMillis() / 1000);
    }

    @Test
    public void couponEnginListsAllAndUsableCoupons() {
        CouponEngin coupon = engine(CouponEngin.class);
        Answer<CouponByUserIdBean> all = answer(), usable = answer();
        coupon.selectCouponByUserId(1, 1, 0, all);
        coupon.selectCouponByUserId(1, -1, 1, usable);
        assertEquals(4, all.get().getModel().size());
        assertEquals(2, usable.get().getModel().size());
        for (CouponByUserIdBean.ModelBean c : usable.get().getModel()) {
            assertEquals(1, c.getStatus());
        }
        CouponByUserIdBean.ModelBean shared = usable.get().getModel().get(0);
        assertEquals(302, shared.getId());
        assertEquals(5, shared.getSourceFrom());
        assertEquals("13600136000", shared.getFromMobile());
        assertEquals(1000, shared.getMinPrice(), 0.001);
        assertTrue(shared.getEndTime() > System.currentTimeMillis() / 1000);
    }

    @Test
    public void bonusEnginListsAndSharesTheInvestmentsRedBag() {
        int id = invest().getBonus().getId();
        BonusEngin bonus = engine(BonusEngin.class);
        Answer<BonusListBean> list = answer();
        bonus.list(1, 1, list);
        BonusListBean.ModelBean b = list.get().getModel().get(0);
        assertEquals(id, b.getId());
        assertEquals(1, b.getStatus());
        assertEquals(10, b.getTotal(), 0.001);
        assertEquals(10, b.getUsers());
        Answer<ShareBonusByIdBean> shared = answer();
        bonus.shareBonusById(id, shared);
        assertEquals("200", shared.get().code);
        assertEquals(2, ((Number) StubServer.bonuses(PHONE).get(0).get("status")).intValue());
    }

    @Test
    public void weixinEnginShortensTheInviteLinkAndTheQrImageCarriesIt() throws Exception {
        String surl = "http://m.app-host.example/newUser_register?phoneNum=" + PHONE + "&inviteCode=F00001";
        Answer<WxShortUrl> shortUrl = answer();
        engine(WeixinEngin.class).shortUrl(surl, shortUrl);
        HttpURLConnection c = (HttpURLConnection) new URL(shortUrl.get().getModel().getShortUrl()).openConnection();
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        assertEquals(surl, c.getHeaderField("Location"));

        // AssetInviteFriendActivity's QR image URL
        String imgUrl = "http://m.app-host.example/user/recommandCode?content= "
                + Base64.encodeToString(surl.getBytes(), Base64.DEFAULT);
        BufferedImage qr = image(imgUrl);
        int w = qr.getWidth(), h = qr.getHeight();
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, qr.getRGB(0, 0, w, h, null, 0, w))))).getText();
        assertEquals(surl, text);
    }

    @Test
    public void borrowRecoverPlanEnginGivesTheRepayPlan() {
        Answer<RepayPlanBean> plan = answer();
        engine(BorrowRecoverPlanEngin.class).borrowRecoverPlan(1, "B20160715001", "102", plan);
        RepayPlanBean.ModelBean p = plan.get().getModel().get(0);
        assertEquals(5000, p.getReceiveCapitalWait(), 0.001);
        assertEquals(35.42, p.getInterestReceiveWait(), 0.001);
        assertEquals(5035.42, p.getPrincipalReceveWait(), 0.001);
        assertEquals(5000, p.getRemainCapital(), 0.001);
        assertTrue(p.getRecoverTimedate().substring(0, 10).matches("\\d{4}-\\d\\d-\\d\\d"));
    }

    // ---- the codes the screens branch on

    private static String login(UserEngin user, String phone, String password, String captcha) {
        Answer<LoginResponseBean> a = answer();
        user.login(phone, password, captcha, a);
        return a.get().code + (a.get().code.equals("1505") ? "/" + a.get().msg : "");
    }

    @Test
    public void userEnginLoginCodesAndCaptcha() throws Exception {
        UserEngin user = engine(UserEngin.class);
        Answer<GetstatusBynameResponseBean> unknown = answer();
        user.getstatusByname(NEW_PHONE, unknown);
        assertEquals("1501", unknown.get().code);
        assertEquals("1501", login(user, NEW_PHONE, PASSWORD, "-1"));

        assertEquals("1502", login(user, PHONE, "wrong123", "-1"));
        assertEquals("1505/3", login(user, PHONE, "wrong123", "-1"));
        assertEquals("1506", login(user, PHONE, PASSWORD, "-1"));
        // LoginActivity loads the captcha image; the code drawn in it is what login checks.
        BufferedImage png = image("http://captcha.example/kaptcha?phone_num=" + PHONE);
        assertTrue(png.getWidth() > png.getHeight());
        assertEquals("1506", login(user, PHONE, PASSWORD, other(StubServer.captcha(PHONE))));
        image("http://captcha.example/kaptcha?phone_num=" + PHONE);
        assertEquals("1505/2", login(user, PHONE, "wrong123", StubServer.captcha(PHONE)));
        // RegisterLoginActivity's captcha host
        image("http://m.app-server.example/kaptcha?phone_num=" + PHONE);
        assertEquals("1505/1", login(user, PHONE, "wrong123", StubServer.captcha(PHONE)));
        image("http://captcha.example/kaptcha?phone_num=" + PHONE);
        assertEquals("1507", login(user, PHONE, "wrong123", StubServer.captcha(PHONE)));
        image("http://captcha.example/kaptcha?phone_num=" + PHONE);
        assertEquals("1507", login(user, PHONE, PASSWORD, StubServer.captcha(PHONE)));
        StubServer.advance(86400);
        assertEquals("200", login(user, PHONE, PASSWORD, "-1"));

        Answer<VerificationLoginPwdBean> gesture = answer();
        user.verificationLoginPwd(1, "wrong123", gesture);
        assertEquals("1505", gesture.get().code);
        Answer<ResetPasswordBean> change = answer();
        user.resetPasswordInMore(PHONE, "wrong123", "new12345", "new12345", change);
        assertEquals("1502", change.get().code);
        assertEquals(PASSWORD, StubServer.user(PHONE).get("password"));
    }

    @Test
    public void userEnginSmsCodes() {
        UserEngin user = engine(UserEngin.class);
        Answer<RequestValidateCodeResponseBean> taken = answer();
        user.requestValidateCode(PHONE, "1", "1", taken);
        assertEquals("1538", taken.get().code);
        Answer<RegisterResponseBean> again = answer();
        user.register(PHONE, "123456", PASSWORD, "", again);
        assertEquals("1538", again.get().code);

        Answer<RequestValidateCodeResponseBean> sent = answer();
        user.requestValidateCode(NEW_PHONE, "1", "1", sent);
        assertEquals("200", sent.get().code);
        String code = StubServer.smsCode(NEW_PHONE, 1);
        Answer<RegisterResponseBean> wrong = answer(), expired = answer();
        user.register(NEW_PHONE, other(code), PASSWORD, "", wrong);
        assertEquals("1535", wrong.get().code);
        StubServer.advance(301);
        user.register(NEW_PHONE, code, PASSWORD, "", expired);
        assertEquals("1539", expired.get().code);
        assertNull(StubServer.user(NEW_PHONE));

        // Four more sends a minute apart, then the sixth of the day.
        for (int i = 2; i <= 6; i++) {
            StubServer.advance(61);
            Answer<RequestValidateCodeResponseBean> next = answer();
            user.requestValidateCode(NEW_PHONE, "2", "1", next);
            assertEquals(i <= 5 ? "200" : "1537", next.get().code);
        }

        Answer<ResetPasswordResponseBean> reset = answer(), noUser = answer();
        user.resetPassword(PHONE, "000000", "new12345", reset);
        assertEquals("1535", reset.get().code);
        user.resetPassword(NEW_PHONE, "000000", "new12345", noUser);
        assertEquals("1501", noUser.get().code);
    }

    @Test
    public void bankPayEnginWrongSmsCode1513AndWrongPayPassword1701() {
        BankPayEngin bank = engine(BankPayEngin.class);
        Answer<BankSmsResponseBean> sms = answer();
        bank.acceptBanckSms(PHONE, CARD1, "04", "500", sms);
        assertEquals("200", sms.get().code);
        String code = StubServer.bankSmsCode(PHONE);
        Answer<BankPayResponseBean> wrong = answer(), expired = answer();
        bank.pay("500", other(code), PHONE, CARD1, 1, wrong);
        assertEquals("1513", wrong.get().code);
        StubServer.advance(301);
        bank.pay("500", code, PHONE, CARD1, 1, expired);
        assertEquals("1513", expired.get().code);
        assertEquals(15048.33, StubServer.balance(PHONE), 0.001);

        Answer<RepayBean> out = answer();
        bank.repay(1, "100", "654321", out);
        assertEquals("1701", out.get().code);
        assertEquals(15048.33, StubServer.balance(PHONE), 0.001);
        assertEquals(5, StubServer.cashLog(PHONE).size());
    }

    @Test
    public void investEnginWrongPayPassword1708KeepsTheOrderAndNullNidStillReachesTheServer() {
        InvestEngin invest = engine(InvestEngin.class);
        Answer<NidBean> nid = answer();
        invest.getNid("1", nid);
        Answer<InvestBean> wrong = answer(), right = answer(), noNid = answer();
        invest.invest("B20160801001", "1", 1000.0, "654321", 1007.5, nid.get().getModel(), "", wrong);
        assertEquals("1708", wrong.get().code);
        assertEquals(15048.33, StubServer.balance(PHONE), 0.001);
        assertEquals(2, StubServer.investments(PHONE).size());
        // InputPayWordActivity lets the user type again with the same order number.
        invest.invest("B20160801001", "1", 1000.0, PAY_PASSWORD, 1007.5, nid.get().getModel(), "", right);
        assertEquals("200", right.get().code);
        // genNid not answered yet: nid is null, and the request goes without it.
        invest.invest("B20160801001", "1", 1000.0, PAY_PASSWORD, 1007.5, null, "", noNid);
        assertNotNull(noNid.get());
        assertFalse("200".equals(noNid.get().code));
        assertEquals(15048.33 - 1000, StubServer.balance(PHONE), 0.001);
    }

    // ---- a failed request

    /** An engine posting to any URL, as the app's engines do. */
    private static class AnyEngin extends BaseEnginImpl {
        AnyEngin(Context context) {
            super(context);
        }

        void post(String url, Response.Listener<BaseResponseBean> listener) {
            postRequestDefalut(url, new HashMap<String, String>(), BaseResponseBean.class, listener);
        }
    }

    @Test
    public void failedRequestReachesTheListenerAsNull() {
        AnyEngin engin = new AnyEngin(RuntimeEnvironment.getApplication());
        // HTTP 404 on the app's API host
        Answer<BaseResponseBean> notFound = answer();
        engin.post("https://api.lendhub.example/api/v2/user/login", notFound);
        assertNull(notFound.get());
        // HTTP 200 with a body that is no JSON (the captcha host's PNG)
        Answer<BaseResponseBean> png = answer();
        engin.post("http://captcha.example/kaptcha?phone_num=" + PHONE, png);
        assertNull(png.get());
        // the same engine still works
        Answer<BaseResponseBean> ok = answer();
        engin.post("https://api.lendhub.example/api/v1/api/user/appVersion", ok);
        assertEquals("200", ok.get().code);
    }
}
