/*
 * Stands in for the backend's database: users and tokens, captcha sessions and SMS codes, products,
 * investments with their repayment, balances (cents), bank cards, charges, fund records, coupons,
 * messages and the seeded content (notices, news, reports, banks, activities, versions, privileges).
 * All access happens under the State's own lock (ApiServer synchronizes every request on it).
 */
package stubapi;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class State {

    static final long DAY = 24L * 3600 * 1000;
    /** The novice trial fund, in cents (6666 yuan). */
    public static final long TRIAL_MONEY = 666600;
    /** The trial fund's term in days and annual rate in percent. */
    public static final int TRIAL_DAYS = 3;
    public static final double TRIAL_RATE = 10.0;
    /** VIP level thresholds on total invested (cents): level n needs LEVELS[n-1]. */
    static final long[] LEVELS = {5000000L, 100000000L, 500000000L, 1200000000L};
    /** Extra annual rate (percent) per VIP level 0..4, as SnappedActivity shows it. */
    static final double[] VIP_RATE = {0, 0.2, 0.3, 0.4, 0.5};

    public static class User {
        public long id;
        public String phone;
        public String password;
        public String payPassword;
        public String token;
        public String img;
        public String level = "0";
        public String riskInfo;
        public String riskType;
        public String riskAnswers;
        public String phoneId;
        public String registPlatform;
        public String channel;
        public String inviteId;
        public long insertTime;
        public long birthday;
        public String buyFreshmanProduct = "0";
        public String buyFreshmanProductPaid = "0";
        /** Available balance, cents. */
        public long leftMoney;
        /** Principal of settled investments, cents. */
        public long totalInvest;
        /** Interest already repaid, cents. */
        public long totalProfit;
        public Address address;
        /** Has a treasure chest ("egg") to open, and whether its page was opened. */
        public boolean egg;
        public boolean eggOpened;
    }

    public static class Address {
        public long id;
        public String contractName;
        public String phoneOpen;
        public String address;
        public String addressDetail;
    }

    public static class Bank {
        public String id;
        public String bankName;
        public String bankUri;
        /** Limits in yuan; null = none. */
        public Long limitSingle;
        public Long limitDay;
        public Long limitMonth;
    }

    public static class BankAccount {
        public String id;
        public long userId;
        public String bankId;
        public String phone;
        public String bankAccountName;
        public String idcard;
        public String cardNo;
        public boolean bound;
        public long insertTime;
    }

    public static class Charge {
        public String id;
        public long userId;
        public String accNo;
        public long money;
        public boolean done;
        public long insertTime;
    }

    public static class FundRecord {
        public String id;
        public String flowId;
        public long userId;
        /** cz recharge, tx withdraw, tz invest, back repayment. */
        public String type;
        /** "0" income, "1" expense. */
        public String status;
        public long money;
        /** Balance after the movement, cents. */
        public long usersCost;
        public String operateStatus;
        public String note;
        public String cashBank;
        public long insertTime;
    }

    public static class Product {
        public String id;
        public String title;
        public double baseEarnings;
        public double jiangLiEarnings;
        public int lcqx;
        public long atleastMoney;
        public long maxBuyNum;
        public long allCopies;
        public long leftCopies;
        public String productStatus = "0";
        public boolean fresh;
        public String cgcpType = "0";
        public String isRecommend = "0";
        public String isUseTicket = "0";
        public String feature;
        public String description;
        public String productImageUrl;
        public long endTime;
        public long insertTime;
        public List<String[]> details = new ArrayList<>();

        public double annual() {
            return baseEarnings + jiangLiEarnings;
        }
    }

    public static class Investment {
        public String id;
        public long userId;
        /** "-1" for the trial fund. */
        public String productId;
        public String title;
        /** Principal earning interest (paid money + cash or capital coupon), cents. */
        public long inMoney;
        /** Money taken from the balance, cents. */
        public long paid;
        public double annualEarnings;
        public double vipRate;
        public double couponAnnualRate;
        public long coupon;
        public long couponCapital;
        public int days;
        public long payTime;
        public long finishTime;
        public long clearTime;
        public long interest;
        public long clearMoney;
        /** "1" holding, "3" settled. */
        public String investorStatus = "1";
    }

    public static class Coupon {
        public String id;
        public long userId;
        /** 1 cash (送金宝), 2 rate (正息宝), 3 capital (助利宝). */
        public int kind;
        public long money;
        public double rate;
        public long invMoney;
        public int invTerm;
        public int invTermMin;
        public String note;
        /** "0" unused, "2" used, "3" expired. */
        public String status = "0";
        public int isAlways;
        public long insertTime;
        public long overTime;
        public long useTime;
        public long fromId;
        public String productId;
        public String investorsId;
    }

    public static class Message {
        public long id;
        public long userId;
        public String title;
        public String description;
        public String content;
        public String status = "0";
        public long insertTime;
    }

    /** A piece of seeded content (notice, news item, report, banner, activity, pop notice). */
    public static class Item {
        public String id;
        public String title;
        public String content;
        public String titleUrl;
        public String hdUrl;
        public String type = "0";
        public String alwaysPop = "0";
        public long insertTime;
        public int viewNum;
    }

    public static class Version {
        public int id;
        public int versionOrder;
        public String versionsName;
        public String content;
        public String downloadUrl;
        public int isMust;
        public long insertTime;
    }

    public final List<User> users = new ArrayList<>();
    public final Map<String, String> captchas = new LinkedHashMap<>();
    /** phone|type → SMS code. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** phone|yyyymmdd → codes sent that day. */
    final Map<String, Integer> smsCount = new LinkedHashMap<>();
    /** card account id or charge id → bank SMS code. */
    public final Map<String, String> bankCodes = new LinkedHashMap<>();
    public final List<Bank> banks = new ArrayList<>();
    public final List<BankAccount> accounts = new ArrayList<>();
    public final List<Charge> charges = new ArrayList<>();
    public final List<FundRecord> records = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();
    public final List<Investment> investments = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Item> banners = new ArrayList<>();
    public final List<Item> publicNotices = new ArrayList<>();
    public final List<Item> pushMessages = new ArrayList<>();
    public final List<Item> news = new ArrayList<>();
    public final List<Item> reports = new ArrayList<>();
    public final List<Item> hotActivities = new ArrayList<>();
    public final List<Item> popNotices = new ArrayList<>();
    public final List<Version> versions = new ArrayList<>();
    /** phone → ids of bookmarked news items. */
    public final Map<String, List<String>> collections = new LinkedHashMap<>();

    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, String> lastCodes = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;
    private long clockOffset;

    public State() {
        Seed.seed(this);
    }

    // ---- clock, ids, codes, log ----

    /** Server time (epoch ms); advance() moves it forward so repayments fall due. */
    public synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    public synchronized void advance(long ms) {
        clockOffset += ms;
    }

    synchronized long id() {
        return nextId++;
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append((char) ('0' + random.nextInt(10)));
        }
        return b.toString();
    }

    String hex(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(Character.forDigit(random.nextInt(16), 16));
        }
        return b.toString();
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[stubapi] " + line);
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** Records a generated code under every given key and writes it to the log. */
    void code(String what, String code, String... keys) {
        for (String k : keys) {
            lastCodes.put(k, code);
        }
        log(what + " code " + code + " for " + String.join(",", keys));
    }

    public String lastCode(String key) {
        return lastCodes.get(key);
    }

    static long dayStart(long t) {
        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // ---- lookups ----

    public User user(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public User userById(long id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** The user whose phone and token match, else an ApiError. */
    User auth(String phone, String token) {
        User u = user(phone);
        if (u == null || u.token == null || token == null || !u.token.equals(token)) {
            throw new ApiServer.ApiError("登录已失效，请重新登录");
        }
        return u;
    }

    User auth(ApiServer.Req r) {
        String phone = r.s("username");
        if (phone.isEmpty()) {
            phone = r.s("phone");
        }
        return auth(phone, r.s("authorization"));
    }

    public Product product(String id) {
        for (Product p : products) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    public Bank bank(String id) {
        for (Bank b : banks) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        return null;
    }

    /** The user's bound card, or null. */
    public BankAccount boundAccount(long userId) {
        for (BankAccount a : accounts) {
            if (a.userId == userId && a.bound) {
                return a;
            }
        }
        return null;
    }

    public BankAccount account(String id) {
        for (BankAccount a : accounts) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    public List<Investment> investmentsOf(long userId) {
        List<Investment> l = new ArrayList<>();
        for (Investment i : investments) {
            if (i.userId == userId) {
                l.add(i);
            }
        }
        return l;
    }

    public List<Coupon> couponsOf(long userId) {
        List<Coupon> l = new ArrayList<>();
        for (Coupon c : coupons) {
            if (c.userId == userId) {
                l.add(c);
            }
        }
        return l;
    }

    public List<Message> messagesOf(long userId) {
        List<Message> l = new ArrayList<>();
        for (Message m : messages) {
            if (m.userId == userId) {
                l.add(m);
            }
        }
        Collections.reverse(l);
        return l;
    }

    public List<FundRecord> recordsOf(long userId) {
        List<FundRecord> l = new ArrayList<>();
        for (FundRecord f : records) {
            if (f.userId == userId) {
                l.add(f);
            }
        }
        Collections.reverse(l);
        return l;
    }

    // ---- derived balances ----

    /** Principal of investments still held (real money only), cents. */
    public long heldPrincipal(User u) {
        long s = 0;
        for (Investment i : investmentsOf(u.id)) {
            if ("1".equals(i.investorStatus) && !"-1".equals(i.productId)) {
                s += i.paid;
            }
        }
        return s;
    }

    /** Interest expected from investments still held, cents. */
    public long expectedProfit(User u) {
        long s = 0;
        for (Investment i : investmentsOf(u.id)) {
            if ("1".equals(i.investorStatus)) {
                s += i.clearMoney - i.paid;
            }
        }
        return s;
    }

    /** The VIP level ("0".."4") for the user's total investment. */
    String levelFor(User u) {
        long total = u.totalInvest + heldPrincipal(u);
        int level = 0;
        for (int i = 0; i < LEVELS.length; i++) {
            if (total >= LEVELS[i]) {
                level = i + 1;
            }
        }
        return String.valueOf(level);
    }

    public int unreadCount(User u) {
        int n = 0;
        for (Message m : messagesOf(u.id)) {
            if ("0".equals(m.status)) {
                n++;
            }
        }
        return n;
    }

    // ---- writes ----

    FundRecord record(User u, String type, String status, long money, String operateStatus, String note, String cashBank) {
        FundRecord f = new FundRecord();
        f.id = String.valueOf(id());
        f.flowId = type.toUpperCase() + (now() / 1000) + f.id;
        f.userId = u.id;
        f.type = type;
        f.status = status;
        f.money = money;
        f.usersCost = u.leftMoney;
        f.operateStatus = operateStatus;
        f.note = note;
        f.cashBank = cashBank;
        f.insertTime = now();
        records.add(f);
        return f;
    }

    Message message(User u, String title, String content) {
        Message m = new Message();
        m.id = id();
        m.userId = u.id;
        m.title = title;
        m.description = content.length() > 30 ? content.substring(0, 30) + "…" : content;
        m.content = content;
        m.insertTime = now();
        messages.add(m);
        return m;
    }

    Coupon coupon(User u, int kind, long money, double rate, long invMoney, int invTerm, int invTermMin, String note, int validDays) {
        Coupon c = new Coupon();
        c.id = String.valueOf(id());
        c.userId = u.id;
        c.kind = kind;
        c.money = money;
        c.rate = rate;
        c.invMoney = invMoney;
        c.invTerm = invTerm;
        c.invTermMin = invTermMin;
        c.note = note;
        c.insertTime = now();
        c.isAlways = validDays <= 0 ? 1 : 0;
        c.overTime = validDays <= 0 ? c.insertTime + 3650 * DAY : c.insertTime + validDays * DAY;
        coupons.add(c);
        return c;
    }

    /** Creates an investment with its single repayment (到期还本付息, interest from T+1). */
    Investment invest(User u, String productId, String title, int days, long paid, long coupon, long couponCapital,
                      double annual, double vipRate, double couponRate) {
        Investment i = new Investment();
        i.id = String.valueOf(id());
        i.userId = u.id;
        i.productId = productId;
        i.title = title;
        i.paid = paid;
        i.coupon = coupon;
        i.couponCapital = couponCapital;
        i.inMoney = paid + coupon + couponCapital;
        i.annualEarnings = annual + vipRate;
        i.vipRate = vipRate;
        i.couponAnnualRate = couponRate;
        i.days = days;
        i.payTime = now();
        i.clearTime = dayStart(i.payTime) + (days + 1) * DAY;
        i.finishTime = i.clearTime;
        i.interest = (long) Math.floor(i.inMoney * (annual + vipRate + couponRate) * days / 36500.0);
        // Coupon money is paid out with the principal; the trial fund's principal never is, only its interest.
        i.clearMoney = "-1".equals(productId) ? i.interest : i.inMoney + i.interest;
        investments.add(i);
        return i;
    }

    /** Repays every investment that fell due and expires old coupons; runs before each request. */
    void settle() {
        long t = now();
        for (Investment i : investments) {
            if ("1".equals(i.investorStatus) && i.clearTime <= t) {
                i.investorStatus = "3";
                User u = userById(i.userId);
                if (u == null) {
                    continue;
                }
                u.leftMoney += i.clearMoney;
                u.totalInvest += i.paid;
                u.totalProfit += i.clearMoney - i.paid;
                record(u, "back", "0", i.clearMoney, "回款成功", i.title + " 到期还本付息", null);
                message(u, "回款通知", "您投资的" + i.title + "已到期，本息共" + yuan(i.clearMoney) + "元已回到账户余额。");
            }
        }
        for (Coupon c : coupons) {
            if ("0".equals(c.status) && c.overTime <= t) {
                c.status = "3";
            }
        }
    }

    static String yuan(long cents) {
        return java.math.BigDecimal.valueOf(cents).movePointLeft(2).toPlainString();
    }
}
