// Stand-in for the app's backend: the state and the logic of the 44 endpoints the app
// calls, answered as JSON envelopes {code, msg, model, ...} whose keys are the app's bean fields.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Backend {

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static final int SMS_TTL = 300, SMS_GAP = 60, SMS_PER_DAY = 5;
    static final int FAILS_FOR_CAPTCHA = 2, FAILS_TO_FREEZE = 5, WITHDRAWALS_PER_DAY = 3, PAGE = 10;
    static final List<String> TIME_KEYS = Arrays.asList("startInverstTime", "expiryDate", "interestDay", "repaymentDate",
            "expireDay", "startTime", "endTime", "useTime", "createTime", "shareTime");

    // ---- entities; field names are the JSON keys the app reads

    static class User {
        long id, inviterId;
        String mobile, password, cashPassword, inviteCode, realName, idCard, createTime;
        double availableCredit, frozenAmount, tendAmount, profitWait, profitYes, profitAll;
        double rechargeHold; // recharged money not yet invested: not free to withdraw
        Card card;
        String failDay, withdrawDay;
        int fails, withdrawals;
    }

    static class Card {
        String mobile, accNo, bankName, bankCode, mapUrl;
    }

    static class Bank {
        String bin, bankName, bankCode, mapUrl, singerMaxAmount, singerDayAmount;
    }

    static class Borrow {
        long id, borrowAmount, borrowType, termTime, timeType, earlyRepay, status, type, isRecommend, borrowFull, version;
        long startInverstTime, expiryDate, interestDay, repaymentDate, expireDay, curDate;
        String borrowName, borrowNid, label, labels, introduction, security, addTime;
        double remainAmount, investProgress, rate, minInvestAmount, maxInvestAmount;
    }

    static class BorrowInfo {
        long id;
        String borrowNid, prdCode, introduction, capitalSource, repaySource, companyName, industry, companyEsTime,
                mainBussiness, enterpriceScale, security;
    }

    static class Image {
        String borrowNid, imageUrl, imageName;
    }

    static class Banner {
        long id;
        String url;
    }

    static class Coupon {
        long id, mamiUserId, type, status, startTime, endTime, useTime, createTime, sourceFrom, fromMamiUserId;
        double discountValue, minPrice;
        String fromMobile, mobile;
    }

    /** A coupon or share-bonus template: what registration, card binding, invitees and investing give. */
    static class Tpl {
        long type, sourceFrom, users, days;
        double discountValue, minPrice, total;
    }

    static class Bonus {
        long id, mamiUserId, status, srcFrom, users, startTime, endTime, shareTime;
        double total;
    }

    static class CashLog {
        long id, userId, type, operateUse, version;
        double operationAmount, operationBefore, operationAfter, availableCreditBefore, availableCreditAfter, tendAllAcount;
        String addTime, borrowName, borrowNid, remark;
    }

    /** An investment; type 1 regular, 2 trial (体验金); status 1 holding, 3 repaid. */
    static class Invest {
        long id, userId, interestDay, expireDay, repaymentDate, termTime, timeType, status, type, discountType, version;
        String borrowNid, borrowName, nid, inverstTime, createTime, couponIds;
        double tendAllAcount, delAmount, rate, profitWait, profitYes;
    }

    static class Plan {
        long id, period, borrowInvestId, userId, status, version;
        String borrowNid, recoverTimedate, addTime, actualRecoverTime;
        double principalReceveWait, receiveCapitalWait, interestReceiveWait, remainCapital, remainInterest, remainCountAll,
                receveInterestYes, receveCaptialYes, receveAmountYes;
    }

    static class Sms {
        String code, day, amount;
        long sentAt;
        int sends;
    }

    static class Seed {
        Map<String, String> version;
        List<User> users;
        List<Borrow> loans;
        List<BorrowInfo> borrowInfos;
        List<Image> images;
        List<Bank> banks;
        List<Banner> banners;
        List<Coupon> coupons;
        List<Invest> investments;
        List<CashLog> cashLogs;
        List<Tpl> newUserCoupons;
        Tpl bindCardCoupon, inviteRewardCoupon, shareBonus;
    }

    /** A business error: answered as {code, msg} with HTTP 200. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final String seedPath;
    private final Random random = new Random();
    private Seed seed;
    private List<User> users;
    private List<Borrow> loans;
    private List<Coupon> coupons;
    private List<Invest> invests;
    private List<CashLog> cashLogs;
    private List<Plan> plans = new ArrayList<>();
    private List<Bonus> bonuses = new ArrayList<>();
    private Map<String, Sms> sms = new HashMap<>();
    private Map<String, String> captchas = new HashMap<>();
    private Map<String, Long> nids = new HashMap<>();
    private Map<String, String> shortUrls = new HashMap<>();
    private List<String> outbox = new ArrayList<>();
    private long seq, offset;

    Backend(String seedPath) {
        this.seedPath = seedPath;
        reset();
    }

    // ---- state

    /** Back to the seed data; seed times given in days are taken relative to now. */
    synchronized void reset() {
        offset = 0;
        seq = 10000;
        JsonElement tree;
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(seedPath), "UTF-8")) {
            tree = JsonParser.parseReader(in);
        } catch (IOException e) {
            throw new IllegalStateException("seed " + seedPath, e);
        }
        relative(tree);
        seed = GSON.fromJson(tree, Seed.class);
        users = seed.users;
        loans = seed.loans;
        coupons = seed.coupons;
        invests = seed.investments;
        cashLogs = seed.cashLogs;
        plans = new ArrayList<>();
        bonuses = new ArrayList<>();
        sms = new HashMap<>();
        captchas = new HashMap<>();
        nids = new HashMap<>();
        shortUrls = new HashMap<>();
        outbox = new ArrayList<>();
        for (CashLog c : cashLogs) {
            c.availableCreditBefore = c.operationBefore;
            c.availableCreditAfter = c.operationAfter;
        }
        for (Invest i : invests) {
            Borrow b = loan(i.borrowNid);
            User u = user(i.userId);
            fill(i, b);
            if (i.status == 3) {
                i.profitYes = i.profitWait;
                u.profitYes = round(u.profitYes + i.profitWait);
                u.profitAll = round(u.profitAll + i.profitWait);
            } else {
                u.tendAmount = round(u.tendAmount + i.tendAllAcount);
                u.profitWait = round(u.profitWait + i.profitWait);
            }
            plan(i, b);
        }
    }

    private void relative(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                relative(c);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && TIME_KEYS.contains(en.getKey())) {
                    double days = v.getAsDouble();
                    if (days != 0 && Math.abs(days) < 1e9) {
                        en.setValue(new JsonPrimitive(now() + Math.round(days * 86400)));
                    }
                } else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("@")) {
                    en.setValue(new JsonPrimitive(time(now() + Math.round(Double.parseDouble(v.getAsString().substring(1)) * 86400))));
                } else {
                    relative(v);
                }
            }
        }
    }

    /** Seconds; read through Date, since Robolectric rewrites System.currentTimeMillis() in the classes it loads. */
    long now() {
        return new Date().getTime() / 1000 + offset;
    }

    static String time(long s) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(s * 1000));
    }

    private String today() {
        return time(now()).substring(0, 10);
    }

    private long id() {
        return ++seq;
    }

    static double round(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double d) {
        return d == 0 ? "0" : String.format("%.2f", d);
    }

    private String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private void deliver(String line) {
        outbox.add(line);
        System.out.println("[stub-server outbox] " + line);
    }

    // ---- lookups

    private User user(long id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        throw new Fail("1501", "账号不存在");
    }

    private User user(String id) {
        return user(num(id));
    }

    private User byMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private User mobile(String mobile) {
        User u = byMobile(mobile);
        if (u == null) {
            throw new Fail("1501", "账号不存在");
        }
        return u;
    }

    private Borrow loan(String nid) {
        for (Borrow b : loans) {
            if (b.borrowNid.equals(nid)) {
                b.curDate = now();
                return b;
            }
        }
        throw new Fail("1201", "项目不存在");
    }

    private Borrow trialLoan() {
        for (Borrow b : loans) {
            if (b.type == 2) {
                return b;
            }
        }
        throw new Fail("1802", "暂无体验项目");
    }

    private Bank bank(String cardNo) {
        for (Bank b : seed.banks) {
            if (cardNo.startsWith(b.bin)) {
                return b;
            }
        }
        throw new Fail("1301", "暂不支持该银行卡");
    }

    private Card card(User u) {
        if (u.card == null) {
            throw new Fail("1303", "未绑定银行卡");
        }
        return u.card;
    }

    private Invest invest(String id) {
        for (Invest i : invests) {
            if (i.id == num(id)) {
                return i;
            }
        }
        throw new Fail("1203", "投资记录不存在");
    }

    static long num(String s) {
        try {
            return (long) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static double amount(String s) {
        try {
            return round(Double.parseDouble(s));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static <T> List<T> page(List<T> all, String pageNumber) {
        if (pageNumber == null || pageNumber.isEmpty() || pageNumber.equals("-1")) {
            return all;
        }
        int from = (int) Math.max(0, (num(pageNumber) - 1) * PAGE);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> l = new ArrayList<>(list);
        Collections.reverse(l);
        return l;
    }

    // ---- derived state

    /** Interest of an investment: rate is yearly percent, the term in days, weeks, months or years. */
    static double interest(double amount, double rate, long termTime, long timeType) {
        double years = timeType == 1 ? termTime / 365.0 : timeType == 2 ? termTime * 7 / 365.0
                : timeType == 3 ? termTime / 12.0 : termTime;
        return round(amount * rate / 100 * years);
    }

    static long days(long termTime, long timeType) {
        return timeType == 1 ? termTime : timeType == 2 ? termTime * 7 : timeType == 3 ? termTime * 30 : termTime * 365;
    }

    /** Status of a raising borrow by time and remaining amount: 3 not started, 4 open, 6 full or closed. */
    private void refresh(Borrow b) {
        if (b.status <= 5) {
            if (b.remainAmount <= 0 || now() > b.expiryDate) {
                b.status = 6;
                b.borrowFull = 1;
            } else {
                b.status = now() < b.startInverstTime ? 3 : 4;
            }
        }
        if (b.status == 6 && now() >= b.interestDay) {
            b.status = 7;
        }
        if (b.status == 7 && now() >= b.repaymentDate) {
            b.status = 8;
        }
        b.investProgress = round((b.borrowAmount - b.remainAmount) * 100 / b.borrowAmount);
    }

    /** Time passes: borrows move on, coupons and bonuses expire, matured investments pay back. */
    private void settle() {
        for (Borrow b : loans) {
            refresh(b);
        }
        for (Coupon c : coupons) {
            if (c.status == 1 && now() > c.endTime) {
                c.status = 3;
                c.useTime = c.endTime;
            }
        }
        for (Bonus b : bonuses) {
            if (b.status <= 2 && now() > b.endTime) {
                b.status = 4;
            }
        }
        for (Invest i : new ArrayList<>(invests)) {
            if (i.status == 1 && now() >= i.repaymentDate) {
                User u = user(i.userId);
                Borrow b = loan(i.borrowNid);
                i.status = 3;
                i.profitYes = i.profitWait;
                if (i.type == 1) {
                    u.tendAmount = round(u.tendAmount - i.tendAllAcount);
                    log(u, 5, i.tendAllAcount, b, "本金回款");
                }
                u.profitWait = round(u.profitWait - i.profitWait);
                u.profitYes = round(u.profitYes + i.profitWait);
                u.profitAll = round(u.profitAll + i.profitWait);
                log(u, 3, i.profitWait, b, "收益");
                for (Plan p : plans) {
                    if (p.borrowInvestId == i.id) {
                        p.status = 1;
                        p.actualRecoverTime = time(now());
                        p.receveCaptialYes = p.receiveCapitalWait;
                        p.receveInterestYes = p.interestReceiveWait;
                        p.receveAmountYes = p.principalReceveWait;
                    }
                }
            }
        }
    }

    /** Moves money in or out of the available balance and writes the cash-log row (type 1..6). */
    private void log(User u, int type, double delta, Borrow b, String remark) {
        CashLog c = new CashLog();
        c.id = id();
        c.userId = u.id;
        c.type = type;
        c.operateUse = delta >= 0 ? 1 : 2;
        c.operationAmount = round(Math.abs(delta));
        c.operationBefore = c.availableCreditBefore = u.availableCredit;
        u.availableCredit = round(u.availableCredit + delta);
        c.operationAfter = c.availableCreditAfter = u.availableCredit;
        c.tendAllAcount = u.tendAmount;
        c.addTime = time(now());
        c.borrowName = b == null ? "" : b.borrowName;
        c.borrowNid = b == null ? "" : b.borrowNid;
        c.remark = remark;
        cashLogs.add(c);
    }

    private void fill(Invest i, Borrow b) {
        i.borrowName = b.borrowName;
        i.rate = b.rate;
        i.termTime = b.termTime;
        i.timeType = b.timeType;
        i.interestDay = b.interestDay;
        i.expireDay = b.expireDay;
        i.repaymentDate = b.repaymentDate;
        i.profitWait = interest(i.tendAllAcount, i.rate, i.termTime, i.timeType);
        if (i.createTime == null) {
            i.createTime = i.inverstTime;
        }
    }

    /** Repay plan: monthly interest and the principal at the end for instalment loans, else one period. */
    private void plan(Invest i, Borrow b) {
        int periods = b.borrowType == 2 && b.timeType == 3 ? (int) b.termTime : 1;
        double paid = 0;
        for (int n = 1; n <= periods; n++) {
            Plan p = new Plan();
            p.id = id();
            p.period = n;
            p.borrowInvestId = i.id;
            p.userId = i.userId;
            p.borrowNid = i.borrowNid;
            p.status = i.status == 3 ? 1 : 0;
            p.interestReceiveWait = n == periods ? round(i.profitWait - paid) : round(i.profitWait / periods);
            paid += p.interestReceiveWait;
            p.receiveCapitalWait = n == periods ? i.tendAllAcount : 0;
            p.principalReceveWait = round(p.receiveCapitalWait + p.interestReceiveWait);
            p.remainCapital = i.tendAllAcount;
            p.remainInterest = round(i.profitWait - paid);
            p.remainCountAll = periods - n;
            long due = n == periods ? i.repaymentDate : i.interestDay + n * 30L * 86400;
            p.recoverTimedate = time(due);
            p.addTime = i.inverstTime;
            plans.add(p);
        }
    }

    private static double cap(double amount) {
        return amount >= 10000 ? 20 : amount >= 5000 ? 15 : amount >= 3000 ? 10 : amount >= 1000 ? 6 : amount >= 500 ? 3
                : amount >= 100 ? 1 : 0;
    }

    private Coupon coupon(User u, Tpl t) {
        Coupon c = new Coupon();
        c.id = id();
        c.mamiUserId = u.id;
        c.mobile = u.mobile;
        c.type = t.type;
        c.status = 1;
        c.sourceFrom = t.sourceFrom;
        c.discountValue = t.discountValue;
        c.minPrice = t.minPrice;
        c.startTime = c.createTime = now();
        c.endTime = now() + t.days * 86400;
        coupons.add(c);
        return c;
    }

    private int withdrawalsToday(User u) {
        return today().equals(u.withdrawDay) ? u.withdrawals : 0;
    }

    private double free(User u) {
        return round(Math.max(0, u.availableCredit - u.rechargeHold));
    }

    /** The withdraw fee rule: first withdrawal of the day has no counter fee, 0.2% on the part above the free amount. */
    private Map<String, Object> cashRule(User u, double amount) {
        int carry = WITHDRAWALS_PER_DAY - withdrawalsToday(u);
        double counter = carry == WITHDRAWALS_PER_DAY ? 0 : 2;
        double service = round(0.002 * Math.max(0, amount - free(u)));
        return map("freeAcount", money(free(u)), "counterFee", money(counter),
                "serviceFee", money(service), "carryTime", String.valueOf(carry),
                "totalFee", money(counter + service));
    }

    private Map<String, Object> account(User u, long status) {
        return map("id", u.id, "userId", u.id, "version", 0, "availableCredit", u.availableCredit,
                "frozenAmount", u.frozenAmount, "tendAmount", u.tendAmount, "profitYes", u.profitYes,
                "profitWait", u.profitWait, "profitAll", u.profitAll, "status", status, "tendReturnAmount", 0,
                "cashWait", 0,
                "totalAmount", round(u.availableCredit + u.frozenAmount + u.tendAmount + u.profitWait),
                "cashPassword", u.cashPassword == null ? null : "******", "demandAmount", 0, "interestAmount", 0,
                "freeCash", free(u));
    }

    // ---- SMS

    private void send(String key, String phone, String what, String amount) {
        Sms s = sms.get(key);
        if (s == null || !today().equals(s.day)) {
            s = new Sms();
            s.day = today();
            sms.put(key, s);
        }
        s.code = code(6);
        s.sentAt = now();
        s.sends++;
        s.amount = amount;
        deliver(phone + " " + what + "验证码 " + s.code);
    }

    /** Checks an SMS code without using it up (1535 wrong, 1539 expired). */
    private void check(String key, String code, String wrong, String expired) {
        Sms s = sms.get(key);
        if (s == null || !s.code.equals(code)) {
            throw new Fail(wrong, "验证码错误");
        }
        if (now() - s.sentAt > SMS_TTL) {
            throw new Fail(expired, "验证码已过期");
        }
    }

    private static String smsKey(String phone, String operationType) {
        return phone + "/" + operationType;
    }

    private static String bankKey(String mobile, String accNo, String type) {
        return "bank/" + mobile + "/" + accNo + "/" + type;
    }

    // ---- HTTP entry points

    synchronized String api(String action, Map<String, String> p) {
        Map<String, Object> r;
        try {
            settle();
            r = call(action, p);
        } catch (Fail f) {
            r = res(f.code, f.getMessage());
        }
        return GSON.toJson(r);
    }

    synchronized String newCaptcha(String phone) {
        String c = code(4);
        captchas.put(phone, c);
        return c;
    }

    synchronized String shortUrl(String key) {
        return shortUrls.get(key);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> res(String code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> ok(String msg, Object model) {
        Map<String, Object> r = res("200", msg);
        r.put("model", model);
        return r;
    }

    private static Map<String, Object> ok(Object model) {
        return ok("成功", model);
    }

    private Map<String, Object> call(String action, Map<String, String> p) {
        switch (action) {
            case "user/login":
                return login(p.get("phone_num"), p.get("password"), p.get("validate_code"));
            case "user/register":
                return register(p.get("phone_num"), p.get("validate_code"), p.get("password"), p.get("inviteCode"));
            case "user/resetPassword": {
                User u = mobile(p.get("phone_num"));
                check(smsKey(u.mobile, "2"), p.get("validate_code"), "1535", "1539");
                sms.remove(smsKey(u.mobile, "2"));
                u.password = p.get("password");
                u.fails = 0;
                return ok("密码重置成功", null);
            }
            case "user/getstatusByname":
                mobile(p.get("phone_num"));
                return ok("账号已注册", null);
            case "user/requestValidateCode": {
                String phone = p.get("phone_num"), op = p.get("operationType");
                if (!phone.matches("1\\d{10}")) {
                    throw new Fail("1540", "手机号格式不正确");
                }
                if (op.equals("1") && byMobile(phone) != null) {
                    throw new Fail("1538", "该手机号已注册");
                }
                if (!op.equals("1")) {
                    mobile(phone);
                }
                Sms s = sms.get(smsKey(phone, op));
                if (s != null && today().equals(s.day) && now() - s.sentAt < SMS_GAP) {
                    throw new Fail("1536", "验证码发送过于频繁,请" + SMS_GAP + "秒后再试");
                }
                if (s != null && today().equals(s.day) && s.sends >= SMS_PER_DAY) {
                    throw new Fail("1537", "今日发送次数已超过" + SMS_PER_DAY + "次");
                }
                String what = op.equals("1") ? "注册" : op.equals("2") ? "找回密码" : "重置交易密码";
                send(smsKey(phone, op), phone, (p.get("type").equals("2") ? "语音" : "短信") + what, null);
                return ok("验证码已发送", null);
            }
            case "user/updateRealUser":
                user(p.get("mamiUserId")).realName = p.get("cashPassword");
                return ok(null);
            case "user/resetPasswordInMore": {
                User u = mobile(p.get("phone_num"));
                if (!u.password.equals(p.get("password"))) {
                    throw new Fail("1502", "原登录密码错误");
                }
                if (!p.get("newPassword").equals(p.get("newPassword2"))) {
                    throw new Fail("1503", "两次输入的新密码不一致");
                }
                u.password = p.get("newPassword");
                return ok("登录密码修改成功", null);
            }
            case "user/setCashPassword": {
                User u = user(p.get("mamiUserId"));
                if (u.cashPassword != null) {
                    throw new Fail("1601", "交易密码已设置");
                }
                if (!p.get("cashPassword").matches("\\d{6}")) {
                    throw new Fail("1602", "交易密码须为6位数字");
                }
                u.cashPassword = p.get("cashPassword");
                return ok("交易密码设置成功", null);
            }
            case "user/resetCashPasswordInMore": {
                User u = mobile(p.get("phone_num"));
                check(smsKey(u.mobile, "3"), p.get("validate_code"), "1535", "1539");
                if (!p.get("cashPassword").matches("\\d{6}")) {
                    throw new Fail("1602", "交易密码须为6位数字");
                }
                sms.remove(smsKey(u.mobile, "3"));
                u.cashPassword = p.get("cashPassword");
                return ok("交易密码修改成功", null);
            }
            case "user/verificationLoginPwd":
                if (!user(p.get("id")).password.equals(p.get("password"))) {
                    throw new Fail("1505", "登录密码不正确");
                }
                return ok(null);
            case "user/valiRestPWDSMSCode":
                check(smsKey(p.get("phone_num"), "2"), p.get("validate_code"), "1535", "1539");
                return ok("验证码正确", null);
            case "user/validateTradePWDCodeInMore":
                check(smsKey(p.get("phone_num"), "3"), p.get("validate_code"), "1535", "1539");
                return ok("验证码正确", null);
            case "user/selectInviteUser": {
                User me = user(p.get("recommendCode"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (User u : newestFirst(users)) {
                    if (u.inviterId == me.id) {
                        Map<String, Object> m = map("createTime", u.createTime, "mobile", u.mobile);
                        double tend = 0;
                        for (Invest i : invests) {
                            tend += i.userId == u.id && i.type == 1 ? i.tendAllAcount : 0;
                        }
                        m.put("tendAmount", round(tend));
                        list.add(m);
                    }
                }
                Map<String, Object> r = ok(page(list, p.get("pageNumber")));
                r.put("count", list.size());
                return r;
            }
            case "user/appVersion":
                return ok(seed.version);

            case "bankPay/selectBankName": {
                Bank b = bank(p.get("bankVerification"));
                return ok(map("bankName", b.bankName, "bankCode", b.bankCode, "mapUrl", b.mapUrl));
            }
            case "bankPay/acceptBanckSms":
                return bankSms(p.get("mobile"), p.get("accNo"), p.get("type"), p.get("txnAmt"));
            case "bankPay/BindCard":
                return bindCard(p);
            case "bankPay/selectCardById": {
                User u = user(p.get("mamiUserId"));
                Card c = card(u);
                return ok(map("userAcount", account(u, 4), "mapUrl", c.mapUrl, "bankName", c.bankName,
                        "toAccNo", c.accNo));
            }
            case "bankPay/pay": {
                User u = user(p.get("userId"));
                Card c = card(u);
                String key = bankKey(p.get("mobile"), p.get("accNo"), "04");
                Sms s = sms.get(key);
                double amt = amount(p.get("txn_amt"));
                if (!c.accNo.equals(p.get("accNo")) || s == null || amt != amount(s.amount)) {
                    throw new Fail("1513", "验证码输入错误或已失效");
                }
                check(key, p.get("sms_code"), "1513", "1513");
                sms.remove(key);
                log(u, 4, amt, null, "充值");
                u.rechargeHold = round(u.rechargeHold + amt);
                return ok("充值成功", null);
            }
            case "bankPay/selectBankList": {
                User u = user(p.get("userId"));
                List<Map<String, Object>> yibang = new ArrayList<>(), weibang = new ArrayList<>();
                for (Bank b : seed.banks) {
                    boolean mine = u.card != null && u.card.bankCode.equals(b.bankCode);
                    (mine ? yibang : weibang).add(map("toAccNo", mine ? u.card.accNo : "", "mapUrl", b.mapUrl,
                            "bankName", b.bankName, "singerDayAmount", b.singerDayAmount,
                            "singerMaxAmount", b.singerMaxAmount));
                }
                return ok(map("yibang", yibang, "weibang", weibang));
            }
            case "bankPay/getCashRule":
                return ok(cashRule(user(p.get("mamiUserId")), Math.max(0, amount(p.get("cashAcount")))));
            case "bankPay/repay":
                return withdraw(user(p.get("userId")), amount(p.get("txn_amt")), p.get("cashPassword"));
            case "bankPay/selectCardInfo": {
                User u = user(p.get("userId"));
                Card c = card(u);
                return ok(map("mobile", c.mobile, "toAccName", u.realName, "bankName", c.bankName,
                        "toAccNo", c.accNo, "mapUrl", c.mapUrl, "singerMaxAmount", bank(c.accNo).singerMaxAmount));
            }

            case "bonus/list": {
                User u = user(p.get("userId"));
                List<Bonus> list = new ArrayList<>();
                for (Bonus b : newestFirst(bonuses)) {
                    if (b.mamiUserId == u.id) {
                        list.add(b);
                    }
                }
                return ok(page(list, p.get("pageNumber")));
            }
            case "bonus/shareBonusById":
                for (Bonus b : bonuses) {
                    if (b.id == num(p.get("bonusId"))) {
                        if (b.status > 2) {
                            throw new Fail("1402", "红包已过期");
                        }
                        b.status = 2;
                        b.shareTime = now();
                        return ok("分享成功", null);
                    }
                }
                throw new Fail("1401", "红包不存在");

            case "borrow/borrowLists":
            case "borrow/selectBorrowListIndex": {
                List<Borrow> list = new ArrayList<>();
                for (Borrow b : loans) {
                    if (b.type != 2 || action.equals("borrow/selectBorrowListIndex")) {
                        b.curDate = now();
                        list.add(b);
                    }
                }
                return ok(page(list, p.get("page_num")));
            }
            case "borrow/selectBorrowInfoById":
                for (BorrowInfo i : seed.borrowInfos) {
                    if (i.borrowNid.equals(p.get("borrowNid"))) {
                        return ok(Collections.singletonList(i));
                    }
                }
                throw new Fail("1201", "项目不存在");
            case "borrow/selectBorrowInfoImagesById": {
                List<Image> list = new ArrayList<>();
                for (Image i : seed.images) {
                    if (i.borrowNid.equals(p.get("borrowNid"))) {
                        list.add(i);
                    }
                }
                return ok(list);
            }
            case "borrow/selectListByBorrowNid": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Invest i : newestFirst(invests)) {
                    if (i.borrowNid.equals(p.get("borrowNid"))) {
                        User u = user(i.userId);
                        list.add(map(
                                "realUser", Collections.singletonMap("realName", u.realName != null ? u.realName : u.mobile),
                                "tendAllAcount", i.tendAllAcount, "inverstTime", i.inverstTime));
                    }
                }
                return ok(page(list, num(p.get("page_num")) <= 0 ? "1" : p.get("page_num")));
            }
            case "borrow/selectBorrowById":
                return ok(loan(p.get("borrowNid")));
            case "borrow/selectBannerList":
                return ok(seed.banners);

            case "borrowRecoverPlan/getUserRecoverPlan": {
                Invest i = invest(p.get("investId"));
                List<Plan> list = new ArrayList<>();
                for (Plan pl : plans) {
                    if (pl.borrowInvestId == i.id) {
                        list.add(pl);
                    }
                }
                if (list.isEmpty()) {
                    throw new Fail("1204", "暂无回款计划");
                }
                return ok(list);
            }

            case "coupon/selectCouponByUserId": {
                User u = user(p.get("userId"));
                List<Coupon> list = new ArrayList<>();
                for (Coupon c : newestFirst(coupons)) {
                    if (c.mamiUserId == u.id && (p.get("status").isEmpty() || c.status == num(p.get("status")))) {
                        list.add(c);
                    }
                }
                return ok(page(list, p.get("pageNumber")));
            }
            case "coupon/inviteFirendCoupon": {
                User u = user(p.get("userId"));
                List<Map<String, Object>> list = new ArrayList<>();
                double total = 0;
                for (Coupon c : newestFirst(coupons)) {
                    if (c.mamiUserId == u.id && c.fromMamiUserId != 0 && c.sourceFrom == seed.inviteRewardCoupon.sourceFrom
                            && (p.get("status").isEmpty() || c.status == num(p.get("status")))) {
                        // Here mobile is the invitee's, the one the invite log shows.
                        Map<String, Object> m = GSON.fromJson(GSON.toJson(c), new TypeToken<LinkedHashMap<String, Object>>() {
                        }.getType());
                        m.put("mobile", c.fromMobile);
                        list.add(m);
                        total += c.discountValue;
                    }
                }
                Map<String, Object> r = ok(page(list, p.get("pageNumber")));
                r.put("count", list.size());
                r.put("totalAmount", round(total));
                return r;
            }

            case "invest/genNid": {
                User u = user(p.get("userId"));
                String nid = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now() * 1000)) + id();
                nids.put(nid, u.id);
                return ok(nid);
            }
            case "invest/invest":
                return invest(p);
            case "invest/info": {
                Invest i = invest(p.get("investId"));
                Map<String, Object> m = GSON.fromJson(GSON.toJson(i), new TypeToken<LinkedHashMap<String, Object>>() {
                }.getType());
                m.put("borrow", map("borrowNid", i.borrowNid, "borrowName", i.borrowName, "termTime", i.termTime,
                        "timeType", i.timeType));
                return ok(m);
            }
            case "invest/experienceInvest":
                return experienceInvest(user(p.get("userId")));

            case "userAcount/selectUserAcount": {
                User u = user(p.get("id"));
                return ok(u.cashPassword == null ? null : account(u, u.card != null ? 4 : 5));
            }
            case "userAcount/ziJinJiLu": {
                User u = user(p.get("userId"));
                List<CashLog> list = new ArrayList<>();
                for (CashLog c : newestFirst(cashLogs)) {
                    if (c.userId == u.id && (p.get("types").isEmpty() || c.type == num(p.get("types")))
                            && c.addTime.startsWith(p.get("date"))) {
                        list.add(c);
                    }
                }
                return ok(page(list, p.get("pageNumber")));
            }
            case "userAcount/touZiJiLu": {
                User u = user(p.get("userId"));
                List<Invest> list = new ArrayList<>();
                for (Invest i : newestFirst(invests)) {
                    if (i.userId == u.id && kind(i) == num(p.get("type"))) {
                        list.add(i);
                    }
                }
                Map<String, Object> r = ok(page(list, p.get("pageNumber")));
                r.put("count", list.size());
                return r;
            }
            case "userAcount/selectMyAssetsIndexUserAcount": {
                User u = user(p.get("userId"));
                return ok(account(u, u.cashPassword == null ? 1 : u.card == null ? 2 : 3));
            }

            case "weixin/shortUrl": {
                String key = Long.toString(id(), 36);
                shortUrls.put(key, p.get("url"));
                return ok(Collections.singletonMap("shortUrl", "http://m.share.example/s/" + key));
            }
            default:
                throw new Fail("404", "接口不存在: " + action);
        }
    }

    /** Investment record kinds of touZiJiLu: 1 raising, 2 interest-bearing (and trial), 3 repaid. */
    private long kind(Invest i) {
        if (i.status == 3) {
            return 3;
        }
        if (i.type == 2) {
            return 2;
        }
        return loan(i.borrowNid).status <= 5 ? 1 : 2;
    }

    // ---- the longer endpoints

    private Map<String, Object> login(String phone, String password, String validateCode) {
        User u = mobile(phone);
        if (!today().equals(u.failDay)) {
            u.failDay = today();
            u.fails = 0;
        }
        if (u.fails >= FAILS_TO_FREEZE) {
            throw new Fail("1507", "今日连续输错" + FAILS_TO_FREEZE + "次,账号已冻结");
        }
        if (u.fails >= FAILS_FOR_CAPTCHA) {
            String c = captchas.get(u.mobile);
            if (c == null || !c.equalsIgnoreCase(validateCode)) {
                throw new Fail("1506", "图形验证码错误");
            }
            captchas.remove(u.mobile);
        }
        if (!u.password.equals(password)) {
            u.fails++;
            if (u.fails >= FAILS_TO_FREEZE) {
                throw new Fail("1507", "今日连续输错" + FAILS_TO_FREEZE + "次,账号已冻结");
            }
            if (u.fails >= FAILS_FOR_CAPTCHA) {
                throw new Fail("1505", String.valueOf(FAILS_TO_FREEZE - u.fails));
            }
            throw new Fail("1502", "密码错误");
        }
        u.fails = 0;
        return ok("登录成功", map("id", u.id, "userName", u.mobile, "mobile", u.mobile, "inviteCode", u.inviteCode,
                "status", 1));
    }

    private Map<String, Object> register(String phone, String code, String password, String inviteCode) {
        if (byMobile(phone) != null) {
            throw new Fail("1538", "该手机号已注册");
        }
        check(smsKey(phone, "1"), code, "1535", "1539");
        User inviter = null;
        if (!inviteCode.isEmpty()) {
            for (User u : users) {
                inviter = u.inviteCode.equalsIgnoreCase(inviteCode) ? u : inviter;
            }
            if (inviter == null) {
                throw new Fail("1540", "邀请码不存在");
            }
        }
        sms.remove(smsKey(phone, "1"));
        User u = new User();
        u.id = id();
        u.mobile = phone;
        u.password = password;
        u.inviteCode = String.format("F%05d", u.id % 100000);
        u.inviterId = inviter == null ? 0 : inviter.id;
        u.createTime = time(now());
        users.add(u);
        double bag = 0, trial = 0;
        for (Tpl t : seed.newUserCoupons) {
            Coupon c = coupon(u, t);
            if (c.type == 3) {
                trial += c.discountValue;
            } else {
                bag += c.discountValue;
            }
        }
        return ok("注册成功", map("key1", (long) bag + "元", "key2", (long) trial + "元", "key3", "领取更多",
                "borrowNid", trialLoan().borrowNid));
    }

    private Map<String, Object> bankSms(String mobile, String accNo, String type, String txnAmt) {
        if (type.equals("04")) {
            User owner = null;
            for (User u : users) {
                owner = u.card != null && u.card.accNo.equals(accNo) && u.card.mobile.equals(mobile) ? u : owner;
            }
            double amt = amount(txnAmt), max = amount(bank(accNo).singerMaxAmount);
            if (owner == null) {
                throw new Fail("1514", "银行卡信息有误");
            }
            if (amt <= 0 || (max >= 0 && amt > max)) {
                throw new Fail("1514", "充值金额超出银行单笔限额");
            }
        } else {
            bank(accNo);
        }
        send(bankKey(mobile, accNo, type), mobile, "银行" + (type.equals("04") ? "充值" + txnAmt + "元" : "绑卡"), txnAmt);
        return ok("短信已发送", null);
    }

    private Map<String, Object> bindCard(Map<String, String> p) {
        User u = user(p.get("userId"));
        if (u.card != null) {
            throw new Fail("1302", "已绑定银行卡");
        }
        Bank b = bank(p.get("accNo"));
        if (!b.bankCode.equals(p.get("pay_code"))) {
            throw new Fail("1301", "银行卡与所选银行不符");
        }
        String key = bankKey(p.get("mobile"), p.get("accNo"), "01");
        check(key, p.get("sms_code"), "1513", "1513");
        sms.remove(key);
        Card c = new Card();
        c.mobile = p.get("mobile");
        c.accNo = p.get("accNo");
        c.bankName = b.bankName;
        c.bankCode = b.bankCode;
        c.mapUrl = b.mapUrl;
        u.card = c;
        u.realName = p.get("id_holder");
        u.idCard = p.get("id_card");
        Map<String, Object> r = ok("绑卡成功", null);
        r.put("coupon", coupon(u, seed.bindCardCoupon));
        return r;
    }

    private Map<String, Object> withdraw(User u, double amount, String cashPassword) {
        if (u.cashPassword == null) {
            throw new Fail("1702", "请先设置交易密码");
        }
        card(u);
        if (!u.cashPassword.equals(cashPassword)) {
            throw new Fail("1701", "交易密码错误");
        }
        if (amount <= 0 || amount > u.availableCredit) {
            throw new Fail("1703", "可用余额不足");
        }
        if (withdrawalsToday(u) >= WITHDRAWALS_PER_DAY) {
            throw new Fail("1704", "今日已无剩余提现次数");
        }
        String fee = (String) cashRule(u, amount).get("totalFee");
        u.rechargeHold = round(Math.max(0, u.rechargeHold - Math.max(0, amount - free(u))));
        u.withdrawals = withdrawalsToday(u) + 1;
        u.withdrawDay = today();
        log(u, 6, -amount, null, "提现,手续费" + fee + "元");
        return ok("提现申请成功", null);
    }

    private Map<String, Object> invest(Map<String, String> p) {
        User u = user(p.get("userId"));
        if (u.cashPassword == null) {
            throw new Fail("1707", "请先设置交易密码");
        }
        if (!u.cashPassword.equals(p.get("cashPassword"))) {
            throw new Fail("1708", "支付密码错误");
        }
        Borrow b = loan(p.get("borrowNid"));
        if (b.type == 2) {
            throw new Fail("1709", "体验标只能使用体验券投资");
        }
        if (b.status != 4) {
            throw new Fail("1709", b.status < 4 ? "项目未开始" : "项目已募集结束");
        }
        double amount = amount(p.get("amount"));
        if (amount <= 0 || (amount < b.minInvestAmount && amount != b.remainAmount)) {
            throw new Fail("1710", "投资金额低于起投金额");
        }
        if (amount > b.maxInvestAmount || amount > b.remainAmount) {
            throw new Fail("1710", "超过可投金额");
        }
        Long owner = nids.get(p.get("nid"));
        if (owner == null || owner != u.id) {
            throw new Fail("1713", "订单号无效或已使用");
        }
        List<Coupon> used = new ArrayList<>();
        double discount = 0;
        for (String id : p.get("couponIds").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Coupon found = null;
            for (Coupon c : coupons) {
                found = c.id == num(id.trim()) ? c : found;
            }
            if (found == null || found.mamiUserId != u.id || found.status != 1 || found.type == 3 || found.minPrice > amount) {
                throw new Fail("1712", "优惠券不可用");
            }
            used.add(found);
            discount = round(discount + found.discountValue);
        }
        if (discount > cap(amount)) {
            throw new Fail("1712", "优惠金额不能大于" + (long) cap(amount) + "元");
        }
        double pay = round(amount - discount);
        if (pay > u.availableCredit) {
            throw new Fail("1711", "可用余额不足");
        }
        boolean first = true;
        for (Invest i : invests) {
            first &= !(i.userId == u.id && i.type == 1);
        }
        Invest i = new Invest();
        i.id = id();
        i.userId = u.id;
        i.borrowNid = b.borrowNid;
        i.nid = p.get("nid");
        i.tendAllAcount = amount;
        i.delAmount = discount;
        i.discountType = used.isEmpty() ? 0 : used.get(0).type;
        i.couponIds = p.get("couponIds");
        i.inverstTime = time(now());
        i.status = 1;
        i.type = 1;
        fill(i, b);
        invests.add(i);
        nids.remove(i.nid);
        plan(i, b);
        log(u, 1, -pay, b, "投资" + b.borrowName);
        u.rechargeHold = round(Math.max(0, u.rechargeHold - pay));
        u.tendAmount = round(u.tendAmount + amount);
        u.profitWait = round(u.profitWait + i.profitWait);
        b.remainAmount = round(b.remainAmount - amount);
        refresh(b);
        for (Coupon c : used) {
            c.status = 2;
            c.useTime = now();
        }
        if (first && u.inviterId != 0) {
            Coupon c = coupon(user(u.inviterId), seed.inviteRewardCoupon);
            c.fromMamiUserId = u.id;
            c.fromMobile = u.mobile;
        }
        Bonus bonus = new Bonus();
        bonus.id = id();
        bonus.mamiUserId = u.id;
        bonus.status = 1;
        bonus.srcFrom = 1;
        bonus.total = seed.shareBonus.total;
        bonus.users = seed.shareBonus.users;
        bonus.startTime = now();
        bonus.endTime = now() + seed.shareBonus.days * 86400;
        bonuses.add(bonus);
        Map<String, Object> m = map("borrowNid", b.borrowNid, "userId", u.id, "nid", i.nid, "tendAllAcount", amount,
                "inverstTime", now() * 1000, "inverstSuccessAmount", amount, "rate", i.rate,
                "profitWait", i.profitWait, "interestDay", i.interestDay, "repaymentDate", i.repaymentDate,
                "expiryDate", b.expiryDate, "delAmount", discount, "discountType", i.discountType,
                "status", i.status, "addip", "127.0.0.1");
        Map<String, Object> r = ok("投资成功", m);
        r.put("bonus", bonus);
        return r;
    }

    private Map<String, Object> experienceInvest(User u) {
        Coupon ticket = null;
        for (Coupon c : coupons) {
            ticket = ticket == null && c.mamiUserId == u.id && c.type == 3 && c.status == 1 ? c : ticket;
        }
        if (ticket == null) {
            throw new Fail("1801", "没有可用的体验券");
        }
        Borrow b = trialLoan();
        ticket.status = 2;
        ticket.useTime = now();
        Invest i = new Invest();
        i.id = id();
        i.userId = u.id;
        i.borrowNid = b.borrowNid;
        i.tendAllAcount = ticket.discountValue;
        i.discountType = 3;
        i.couponIds = String.valueOf(ticket.id);
        i.inverstTime = time(now());
        i.status = 1;
        i.type = 2;
        fill(i, b);
        i.interestDay = now();
        i.expireDay = i.repaymentDate = now() + days(b.termTime, b.timeType) * 86400;
        invests.add(i);
        u.profitWait = round(u.profitWait + i.profitWait);
        return ok("体验成功", map("repaymentDate", i.repaymentDate, "cer", i.profitWait));
    }

    // ---- reads for tests (plain JDK types, so a copy of this class in another class loader can use them)

    synchronized Object read(String what, Object[] a) {
        settle();
        switch (what) {
            case "reset":
                reset();
                return null;
            case "advance":
                offset += (Long) a[0];
                settle();
                return null;
            case "balance":
                return mobile((String) a[0]).availableCredit;
            case "smsCode": {
                Sms s = sms.get(smsKey((String) a[0], String.valueOf(a[1])));
                return s == null ? null : s.code;
            }
            case "bankSmsCode": {
                Sms last = null;
                for (Map.Entry<String, Sms> e : sms.entrySet()) {
                    if (e.getKey().startsWith("bank/" + a[0] + "/") && (last == null || e.getValue().sentAt >= last.sentAt)) {
                        last = e.getValue();
                    }
                }
                return last == null ? null : last.code;
            }
            case "captcha": {
                String c = captchas.get((String) a[0]);
                return c != null ? c : newCaptcha((String) a[0]);
            }
            case "outbox":
                return new ArrayList<>(outbox);
            case "user":
                return byMobile((String) a[0]) == null ? null : plain(byMobile((String) a[0]));
            case "loan":
                return plain(loan((String) a[0]));
            case "loans":
                return plain(loans);
        }
        long id = mobile((String) a[0]).id;
        List<Object> list = new ArrayList<>();
        for (Object o : what.equals("cashLog") ? cashLogs : what.equals("coupons") ? coupons
                : what.equals("investments") ? invests : bonuses) {
            if (((Map<?, ?>) plain(o)).get(what.equals("coupons") || what.equals("bonuses") ? "mamiUserId" : "userId")
                    .equals(id)) {
                list.add(plain(o));
            }
        }
        return list;
    }

    private static Object plain(Object o) {
        return GSON.fromJson(GSON.toJson(o), Object.class);
    }
}
