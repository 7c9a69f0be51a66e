/*
 * Stands in for the backend's account endpoints: the image captcha (/common/authCode.do), SMS codes,
 * register/login/logout, passwords, avatar, risk appraisal, the user's coupons, investments,
 * profits, repayment calendar and personal messages (/User/...).
 */
package stubapi;

import stubapi.ApiServer.ApiError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubapi.ApiServer.grouped;
import static stubapi.ApiServer.obj;
import static stubapi.ApiServer.page;

final class UserApi {

    private UserApi() {
    }

    static final String PHONE = "1\\d{10}";

    static void register(ApiServer s) {
        final State st = s.state();

        s.route("/common/authCode.do", r -> {
            String sid = st.hex(24).toUpperCase();
            String code = st.digits(4);
            st.captchas.put(sid, code);
            st.code("captcha", code, sid, "captcha");
            r.replyHeaders.add("Set-Cookie", "JSESSIONID=" + sid + "; Path=/; HttpOnly");
            return new ApiServer.Raw("image/png", Captcha.png(code));
        });

        s.route("/User/getIdentifyingCode", r -> {
            String phone = r.s("username");
            String type = r.s("type");
            String sid = r.cookie("JSESSIONID");
            String expected = sid == null ? null : st.captchas.get(sid);
            if (expected == null || !expected.equalsIgnoreCase(r.s("authCode"))) {
                return fail("图形验证码错误");
            }
            if (!phone.matches(PHONE)) {
                return fail("手机号码格式不正确");
            }
            State.User u = st.user(phone);
            if ("1".equals(type) && u != null) {
                return fail("该手机号已注册");
            }
            if (!"1".equals(type) && u == null) {
                return fail("该手机号未注册");
            }
            String day = new SimpleDateFormat("yyyyMMdd").format(new Date(st.now()));
            Integer n = st.smsCount.get(phone + "|" + day);
            if (n != null && n >= 5) {
                return fail("一天只能发5条");
            }
            st.smsCount.put(phone + "|" + day, n == null ? 1 : n + 1);
            st.captchas.remove(sid);
            String code = st.digits(6);
            st.smsCodes.put(phone + "|" + type, code);
            st.code("SMS type " + type, code, phone);
            return ok("验证码已发送");
        });

        s.route("/User/checkIdentifyingCode", r -> {
            if (!smsOk(st, r.s("username"), r.s("type"), r.s("code"))) {
                return fail("验证码错误");
            }
            return ok("验证成功");
        });

        s.route("/User/register", r -> {
            String phone = r.s("username");
            String password = r.s("password");
            if (!phone.matches(PHONE)) {
                return fail("手机号码格式不正确");
            }
            if (st.user(phone) != null) {
                return fail("该手机号已注册");
            }
            if (!password.matches("[a-zA-Z\\d]{6,16}")) {
                return fail("密码须为6-16位字母或数字");
            }
            // The code was requested with type "1" (register); the app sends type "0" here.
            if (!smsOk(st, phone, "1", r.s("code"))) {
                return fail("短信验证码错误");
            }
            st.smsCodes.remove(phone + "|1");
            State.User u = new State.User();
            u.id = st.id();
            u.phone = phone;
            u.password = password;
            u.phoneId = r.s("phoneId");
            u.registPlatform = r.s("registPlatform");
            u.channel = r.s("channel");
            u.inviteId = r.s("inviteId");
            u.insertTime = st.now();
            u.token = st.hex(32);
            u.img = Seed.IMG + "avatar/default.png";
            st.users.add(u);
            // The new-user gifts: the 6666 trial card (buyFreshmanProduct "0") and three coupons.
            st.coupon(u, 1, 2000, 0, 100000, 30, 0, "新手送金宝 投资满1000元可用", 30);
            st.coupon(u, 2, 0, 1.0, 0, 0, 30, "新手正息宝 期限30天及以上可用", 30);
            st.coupon(u, 3, 50000, 0, 500000, 0, 90, "新手助利宝 投资满5000元可用", 30);
            st.message(u, "注册成功", "欢迎加入！6666元体验金和新手礼包已放入您的账户，请在我的卡券中查看。");
            // inviteId: the inviter's usersId (p= of the invitation link InviteGetGiftActivity shares), or a phone.
            State.User inviter = u.inviteId.matches("\\d{1,10}") ? st.userById(Long.parseLong(u.inviteId)) : st.user(u.inviteId);
            if (inviter != null) {
                State.Coupon c = st.coupon(inviter, 1, 1000, 0, 0, 0, 0, "邀请好友奖励送金宝", 30);
                c.fromId = u.id;
                st.message(inviter, "邀请奖励", "您邀请的好友" + hide(phone) + "已注册，奖励10元送金宝已到账。");
            }
            st.log("registered user " + phone + " id " + u.id);
            Map<String, Object> m = ok("注册成功");
            m.put("authorization", u.token);
            return m;
        });

        s.route("/User/login", r -> {
            State.User u = st.user(r.s("username"));
            if (u == null || !u.password.equals(r.s("password"))) {
                return fail("用户名或密码错误");
            }
            if (u.token == null) {
                u.token = st.hex(32);
            }
            Map<String, Object> m = ok("登录成功");
            m.put("authorization", u.token);
            m.put("img", u.img);
            m.put("users", users(u));
            m.put("usersInfo", usersInfo(st, u));
            if (u.address != null) {
                m.put("address", address(u.address));
            }
            return m;
        });

        s.route("/User/getUserInfo", r -> {
            State.User u = st.auth(r);
            List<List<Object>> kinds = couponsByKind(st, u, c -> "0".equals(c.status));
            return obj("usersInfo", usersInfo(st, u), "users", users(u), "coupons", kinds.get(0),
                    "couponInterests", kinds.get(1), "coupon_capital", kinds.get(2));
        });

        s.route("/User/resetPwd", r -> {
            String phone = r.s("username");
            State.User u = st.user(phone);
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!smsOk(st, phone, "2", r.s("code"))) {
                return fail("短信验证码错误");
            }
            if (!r.s("password").matches("[a-zA-Z\\d]{6,16}")) {
                return fail("密码须为6-16位字母或数字");
            }
            st.smsCodes.remove(phone + "|2");
            u.password = r.s("password");
            u.token = null;
            return ok("密码重置成功，请重新登录");
        });

        s.route("/User/resetPayPwd", r -> {
            String phone = r.s("username");
            State.User u = st.user(phone);
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!smsOk(st, phone, "3", r.s("code"))) {
                return fail("短信验证码错误");
            }
            if (!r.s("password").matches("\\d{6}")) {
                return fail("交易密码须为6位数字");
            }
            st.smsCodes.remove(phone + "|3");
            u.payPassword = r.s("password");
            return ok("交易密码设置成功");
        });

        s.route("/User/updatePwd", r -> {
            State.User u = st.auth(r);
            if (!u.password.equals(r.s("oldPwd"))) {
                return fail("原密码错误");
            }
            if (!r.s("newPwd").matches("[a-zA-Z\\d]{6,16}")) {
                return fail("密码须为6-16位字母或数字");
            }
            u.password = r.s("newPwd");
            u.token = null;
            return ok("密码修改成功，请重新登录");
        });

        s.route("/User/logout", r -> {
            State.User u = st.user(r.s("username"));
            if (u == null || u.token == null || !u.token.equals(r.s("authorization"))) {
                return fail("登录状态已失效");
            }
            u.token = null;
            return ok("退出成功");
        });

        s.route("/User/setImage", r -> {
            State.User u = st.auth(r);
            String file = r.s("file").replaceAll("\\s", "");
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(file);
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length == 0) {
                return fail("头像上传失败");
            }
            u.img = Seed.IMG + "avatar/" + u.id + "_" + st.id() + ".jpg";
            st.log("avatar of " + u.phone + ": " + bytes.length + " bytes (" + r.s("filename") + ") -> " + u.img);
            Map<String, Object> m = ok("头像上传成功");
            m.put("img", u.img);
            return m;
        });

        s.route("/User/riskEva", r -> {
            State.User u = st.auth(r);
            String answers = r.s("riskinfo").toUpperCase();
            if (!answers.matches("[A-D]{5}")) {
                throw new ApiError("请完成全部题目");
            }
            int score = 0;
            for (char c : answers.toCharArray()) {
                score += c - 'A' + 1;
            }
            String info = score <= 8 ? "保守型" : score <= 12 ? "稳健型" : score <= 16 ? "积极型" : "激进型";
            u.riskInfo = answers;
            u.riskType = info;
            return obj("info", info);
        });

        s.route("/User/getCoupons", r -> {
            State.User u = st.auth(r);
            String status = r.s("type").isEmpty() ? "0" : r.s("type");
            List<List<Object>> kinds = couponsByKind(st, u, c -> status.equals(c.status));
            return obj("buy_freshman_product", Integer.parseInt(u.buyFreshmanProduct),
                    "Coupon", page(kinds.get(0), r, 10), "CouponInterests", page(kinds.get(1), r, 10),
                    "coupon_capital", page(kinds.get(2), r, 10));
        });

        s.route("/User/getInvestors", r -> {
            State.User u = st.auth(r);
            String type = r.s("type");
            List<Object> l = new ArrayList<>();
            List<State.Investment> mine = st.investmentsOf(u.id);
            for (int k = mine.size() - 1; k >= 0; k--) {
                State.Investment i = mine.get(k);
                boolean holding = "1".equals(i.investorStatus);
                if ("1".equals(type) ? holding : "3".equals(type) ? !holding : true) {
                    l.add(investment(i));
                }
            }
            return obj("investors", page(l, r, 10));
        });

        s.route("/User/getInvestorProfits", r -> {
            State.User u = st.auth(r);
            List<Object> l = new ArrayList<>();
            List<State.Investment> mine = st.investmentsOf(u.id);
            for (int k = mine.size() - 1; k >= 0; k--) {
                State.Investment i = mine.get(k);
                // profit = clearMoney - inMoney: the money the user put in is what was paid.
                l.add(obj("id", i.id, "title", i.title, "clearTime", i.clearTime, "clearMoney", i.clearMoney,
                        "inMoney", i.paid, "investorStatus", i.investorStatus));
            }
            return obj("investorsOpens", page(l, r, 20));
        });

        s.route("/User/getInterestDetails", r -> {
            State.User u = st.auth(r);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(st.now());
            String[] ymd = r.s("date").split("-");
            if (ymd.length >= 2) {
                try {
                    cal.set(Integer.parseInt(ymd[0].trim()), Integer.parseInt(ymd[1].trim()) - 1, 1);
                } catch (NumberFormatException ignored) {
                    // today's month
                }
            }
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, List<Object>> days = new java.util.TreeMap<>();
            // The trial-money (experience project) investments are listed apart, as investorsExp orders.
            Map<String, List<Object>> expDays = new java.util.TreeMap<>();
            for (State.Investment i : st.investmentsOf(u.id)) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(i.clearTime);
                if (c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) == month) {
                    boolean trial = "-1".equals(i.productId);
                    Map<String, List<Object>> into = trial ? expDays : days;
                    into.computeIfAbsent(f.format(new Date(i.clearTime)), k -> new ArrayList<>()).add(trial ? obj("expectProjectSendOpen", trialOrder(st, u, i)) : investment(i));
                }
            }
            return obj("investorsExp", grouped(expDays, "yearMonthDay", "investorsOpens"),
                    "investorsFix", grouped(days, "yearMonthDay", "investorsOpens"));
        });

        s.route("/User/getUserMessage", r -> {
            State.User u = st.auth(r);
            List<Object> l = new ArrayList<>();
            for (State.Message m : st.messagesOf(u.id)) {
                l.add(obj("id", m.id, "userId", m.userId, "title", m.title, "description", m.description,
                        "content", m.content, "status", m.status, "insertTime", m.insertTime));
            }
            return obj("userMessages", page(l, r, 20));
        });

        s.route("/User/readUserMsg", r -> {
            State.User u = st.auth(r);
            for (State.Message m : st.messagesOf(u.id)) {
                if (String.valueOf(m.id).equals(r.s("id"))) {
                    m.status = "1";
                    return codeOk("已读");
                }
            }
            throw new ApiError("消息不存在");
        });

        s.route("/User/readAllUserMsg", r -> {
            State.User u = st.auth(r);
            for (State.Message m : st.messagesOf(u.id)) {
                m.status = "1";
            }
            return codeOk("全部已读");
        });
    }

    // ---- shared reply parts ----

    static boolean smsOk(State st, String phone, String type, String code) {
        String expected = st.smsCodes.get(phone + "|" + type);
        return expected != null && !code.isEmpty() && expected.equals(code);
    }

    /** The user's coupons that match, as three lists: cash, rate, capital. */
    static List<List<Object>> couponsByKind(State st, State.User u, Predicate<State.Coupon> which) {
        List<List<Object>> kinds = new ArrayList<>();
        for (int k = 0; k < 3; k++) {
            kinds.add(new ArrayList<>());
        }
        for (State.Coupon c : st.couponsOf(u.id)) {
            if (which.test(c)) {
                kinds.get(c.kind - 1).add(coupon(st, c));
            }
        }
        return kinds;
    }

    static Map<String, Object> ok(String message) {
        return obj("end", "ok", "message", message, "msg", message);
    }

    static Map<String, Object> fail(String message) {
        return obj("end", "error", "message", message, "msg", message);
    }

    static Map<String, Object> codeOk(String msg) {
        return obj("code", "success", "msg", msg);
    }

    static String hide(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    static Map<String, Object> users(State.User u) {
        Map<String, Object> m = obj("id", u.id, "username", u.phone, "buyFreshmanProduct", u.buyFreshmanProduct,
                "buyFreshmanProductPaid", u.buyFreshmanProductPaid,
                "payPassword", u.payPassword == null ? "" : u.payPassword, "insertTime", u.insertTime);
        if (u.riskInfo != null) {
            m.put("riskInfo", u.riskInfo);
        }
        return m;
    }

    /** The account snapshot (all money in cents). */
    static Map<String, Object> usersInfo(State st, State.User u) {
        u.level = st.levelFor(u);
        long held = st.heldPrincipal(u);
        long want = st.expectedProfit(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("usersId", u.id);
        m.put("level", u.level);
        m.put("insertTime", u.insertTime);
        m.put("birthday", u.birthday);
        m.put("isBindBank", st.boundAccount(u.id) != null ? "1" : "0");
        m.put("leftMoney", u.leftMoney);
        m.put("freezeMoney", held);
        m.put("freezeMoneyWant", want);
        m.put("totalMoney", u.leftMoney + held + want);
        m.put("totalInvest", u.totalInvest);
        m.put("totalInvestWant", held);
        m.put("totalProfit", u.totalProfit);
        m.put("totalProfitWant", want);
        return m;
    }

    static Map<String, Object> address(State.Address a) {
        return obj("id", a.id, "contractName", a.contractName, "phoneOpen", a.phoneOpen, "address", a.address,
                "addressDetail", a.addressDetail);
    }

    /** One coupon, with the keys of every coupon bean the app reads (user.*, CardBean.*, DrawGiftBean). */
    static Map<String, Object> coupon(State st, State.Coupon c) {
        State.User u = st.userById(c.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("type", c.kind);
        m.put("coupontype", c.kind);
        m.put("note", c.note);
        m.put("money", c.money);
        m.put("initMoney", c.money);
        m.put("interestrate", c.rate);
        m.put("invMoney", c.invMoney);
        m.put("invTerm", c.invTerm);
        m.put("invTermMin", c.invTermMin);
        m.put("status", c.status);
        m.put("couponstatus", Integer.parseInt(c.status));
        m.put("isAlways", c.isAlways);
        m.put("insertTime", c.insertTime);
        m.put("inserttime", c.insertTime);
        m.put("updateTime", c.useTime > 0 ? c.useTime : c.insertTime);
        m.put("useTime", c.useTime);
        m.put("overTime", c.overTime);
        m.put("usersId", c.userId);
        m.put("usersid", c.userId);
        m.put("fromId", c.fromId);
        m.put("fromid", c.fromId);
        m.put("username", u == null ? "" : u.phone);
        if (c.productId != null) {
            m.put("productId", c.productId);
            m.put("investorsId", c.investorsId);
        }
        return m;
    }

    /**
     * The order of a trial-money investment in the experience project (OrderDetailActivity's fields): the
     * recipient is the user's address when set, else the card holder and phone; orderstatus "0" while held,
     * "4" once settled; inv_money cents, inv_time the term (days), times epoch ms.
     */
    static Map<String, Object> trialOrder(State st, State.User u, State.Investment i) {
        State.BankAccount card = st.boundAccount(u.id);
        State.Address a = u.address;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("contract_name", a != null ? a.contractName : card != null ? card.bankAccountName : hide(u.phone));
        m.put("phone", a != null ? a.phoneOpen : u.phone);
        m.put("address", a != null ? a.address : "");
        m.put("address_detail", a != null ? a.addressDetail : "");
        m.put("orderid", "EXP" + i.id);
        m.put("insert_time", i.payTime);
        m.put("title", i.title);
        m.put("introduction", State.yuan(i.inMoney) + "元体验金投资新手体验标，到期收益" + State.yuan(i.clearMoney)
                + "元发放到账户余额");
        m.put("product_image_url", Seed.IMG + "product/exp.png");
        m.put("inv_money", i.inMoney);
        m.put("inv_time", String.valueOf(i.days));
        m.put("note", "到期付息");
        m.put("finish_time", i.finishTime);
        m.put("clear_time", i.clearTime);
        m.put("orderstatus", "1".equals(i.investorStatus) ? "0" : "4");
        m.put("express_company", "");
        m.put("express_code", "");
        m.put("invest_id", i.id);
        return m;
    }

    /** One investment as the earn-record, calendar and detail screens read it. */
    static Map<String, Object> investment(State.Investment i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i.id);
        m.put("productId", i.productId);
        m.put("fixedProductOpen", obj("title", i.title, "contractName", "JK" + i.productId + "-" + i.id));
        m.put("copies", i.inMoney);
        m.put("inMoney", i.inMoney);
        // Principal + interest: the screens show clearMoney - inMoney as the earnings (the trial money too).
        m.put("clearMoney", i.inMoney + i.interest);
        m.put("coupon", i.coupon);
        m.put("couponAnnualRate", i.couponAnnualRate);
        m.put("couponCapital", i.couponCapital);
        m.put("vipRate", i.vipRate);
        m.put("annualEarnings", i.annualEarnings);
        m.put("payTime", i.payTime);
        m.put("finishTime", i.finishTime);
        m.put("clearTime", i.clearTime);
        m.put("investorStatus", i.investorStatus);
        return m;
    }
}
