/*
 * Stands in for the backend's payment endpoints (/pay/...) and the bank gateway behind them: card
 * binding with an SMS confirmation, recharge with an SMS confirmation, withdrawal, investing in a
 * product (with coupons), the novice trial fund and the fund-record ledger. The bank side is a plain
 * stand-in: it "sends" its SMS by logging the code and accepts exactly that code.
 */
package stubapi;

import stubapi.ApiServer.ApiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubapi.ApiServer.obj;
import static stubapi.ApiServer.page;

final class PayApi {

    private PayApi() {
    }

    static void register(ApiServer s) {
        final State st = s.state();

        s.route("/pay/getUserAccount", r -> {
            State.User u = st.auth(r);
            State.BankAccount a = st.boundAccount(u.id);
            if (a == null) {
                throw new ApiError("未绑定银行卡");
            }
            return obj("code", "success", "info", account(st, a));
        });

        s.route("/pay/bindUserAccount", r -> {
            State.User u = st.auth(r);
            if (st.boundAccount(u.id) != null) {
                throw new ApiError("您已绑定银行卡");
            }
            String phone = r.s("phone");
            String card = r.s("bankAccount").replace(" ", "");
            State.Bank bank = st.bank(r.s("bankId"));
            if (bank == null) {
                throw new ApiError("请选择银行");
            }
            if (r.s("bankAccountName").isEmpty()) {
                throw new ApiError("请输入持卡人姓名");
            }
            if (!r.s("idcard").matches("\\d{15}|\\d{17}[\\dXx]")) {
                throw new ApiError("身份证号码格式不正确");
            }
            if (!card.matches("\\d{12,19}")) {
                throw new ApiError("银行卡号格式不正确");
            }
            if (!phone.matches(UserApi.PHONE)) {
                throw new ApiError("预留手机号格式不正确");
            }
            for (State.BankAccount other : st.accounts) {
                if (other.bound && other.cardNo.equals(card)) {
                    throw new ApiError("该银行卡已被绑定");
                }
            }
            State.BankAccount a = new State.BankAccount();
            a.id = "AC" + st.id();
            a.userId = u.id;
            a.bankId = bank.id;
            a.phone = phone;
            a.bankAccountName = r.s("bankAccountName");
            a.idcard = r.s("idcard");
            a.cardNo = card;
            a.insertTime = st.now();
            st.accounts.add(a);
            String code = st.digits(6);
            st.bankCodes.put(a.id, code);
            st.code("bank bind SMS", code, phone, a.id);
            return obj("code", "success", "msg", "验证码已发送", "account", obj("id", a.id));
        });

        s.route("/pay/bindUserAccountConf", r -> {
            State.User u = st.auth(r);
            State.BankAccount a = st.account(r.s("acc_no"));
            if (a == null || a.userId != u.id) {
                throw new ApiError("绑卡申请不存在");
            }
            if (a.bound) {
                throw new ApiError("该银行卡已绑定");
            }
            takeBankCode(st, a.id, r.s("sms_code"));
            a.bound = true;
            u.birthday = birthday(a.idcard);
            State.Bank bank = st.bank(a.bankId);
            st.message(u, "绑卡成功", "您已成功绑定" + bank.bankName + "尾号" + last4(a.cardNo) + "的银行卡。");
            return obj("resp_code", "0000", "resp_msg", "绑卡成功", "code", "success", "msg", "绑卡成功",
                    "bankAccountName", a.bankAccountName);
        });

        s.route("/pay/user/charge", r -> {
            State.User u = st.auth(r);
            State.BankAccount a = boundCard(st, u, r.s("acc_no"));
            long money = cents(r.s("in_money"));
            if (money < 100) {
                throw new ApiError("充值金额不能小于1元");
            }
            State.Bank bank = st.bank(a.bankId);
            if (bank.limitSingle != null && money > bank.limitSingle * 100) {
                throw new ApiError("超过银行单笔限额" + bank.limitSingle + "元");
            }
            long today = State.dayStart(st.now());
            long sum = 0;
            for (State.Charge c : st.charges) {
                if (c.done && c.userId == u.id && c.insertTime >= today) {
                    sum += c.money;
                }
            }
            if (bank.limitDay != null && sum + money > bank.limitDay * 100) {
                throw new ApiError("超过银行单日限额" + bank.limitDay + "元");
            }
            State.Charge c = new State.Charge();
            c.id = "CZ" + st.id();
            c.userId = u.id;
            c.accNo = a.id;
            c.money = money;
            c.insertTime = st.now();
            st.charges.add(c);
            String code = st.digits(6);
            st.bankCodes.put(c.id, code);
            st.code("bank charge SMS", code, a.phone, c.id);
            return obj("resp_code", "0000", "resp_msg", "验证码已发送", "czRecord", obj("id", c.id, "inMoney", money));
        });

        s.route("/pay/user/charge/conf", r -> {
            State.User u = st.auth(r);
            State.Charge c = null;
            for (State.Charge x : st.charges) {
                if (x.id.equals(r.s("czRecord"))) {
                    c = x;
                }
            }
            if (c == null || c.userId != u.id) {
                throw new ApiError("充值订单不存在");
            }
            if (c.done) {
                throw new ApiError("充值订单已处理");
            }
            takeBankCode(st, c.id, r.s("sms_code"));
            c.done = true;
            u.leftMoney += c.money;
            State.BankAccount a = st.account(c.accNo);
            State.Bank bank = st.bank(a.bankId);
            st.record(u, "cz", "0", c.money, "充值成功", "快捷充值", bank.bankName + "(" + last4(a.cardNo) + ")");
            return UserApi.codeOk("充值成功");
        });

        s.route("/pay/user/cash", r -> {
            State.User u = st.auth(r);
            checkPayPwd(u, r.s("paypwd"));
            State.BankAccount a = boundCard(st, u, r.s("account_no"));
            long money = cents(r.s("money"));
            if (money < 100) {
                throw new ApiError("提现金额不能小于1元");
            }
            if (money > u.leftMoney) {
                throw new ApiError("可用余额不足");
            }
            u.leftMoney -= money;
            State.Bank bank = st.bank(a.bankId);
            st.record(u, "tx", "1", money, "提现成功", "提现到银行卡", bank.bankName + "(" + last4(a.cardNo) + ")");
            return UserApi.codeOk("提现申请成功，资金将转入尾号" + last4(a.cardNo) + "的银行卡");
        });

        s.route("/pay/fixpro", r -> fixpro(st, r));

        s.route("/pay/freshpro", r -> {
            State.User u = st.auth(r);
            checkPayPwd(u, r.s("payPwd"));
            if (!"0".equals(u.buyFreshmanProduct)) {
                throw new ApiError("体验金已使用");
            }
            u.buyFreshmanProduct = "1";
            st.invest(u, "-1", "新手体验金", State.TRIAL_DAYS, 0, State.TRIAL_MONEY, 0, State.TRIAL_RATE, 0, 0);
            st.message(u, "体验金投资成功", "6666元体验金已投资成功，" + State.TRIAL_DAYS + "天后收益将发放到您的账户余额。");
            return payInfo("体验金投资成功", false, "", "", "", -1);
        });

        s.route("/pay/getFundRecord", r -> {
            State.User u = st.auth(r);
            String type = r.s("type");
            List<Object> l = new ArrayList<>();
            for (State.FundRecord f : st.recordsOf(u.id)) {
                if (type.isEmpty() || "all".equals(type) || type.equals(f.type)) {
                    l.add(obj("id", f.id, "flowId", f.flowId, "money", f.money, "status", f.status, "type", f.type,
                            "insertTime", f.insertTime, "usersId", f.userId, "usersCost", f.usersCost,
                            "note", f.note, "chargeTime", f.insertTime, "accountTime", f.insertTime,
                            "cashBank", f.cashBank, "invTime", f.insertTime, "backTime", f.insertTime,
                            "operateStatus", f.operateStatus));
                }
            }
            return obj("info", page(l, r, 10));
        });
    }

    private static Object fixpro(State st, ApiServer.Req r) {
        State.User u = st.auth(r);
        State.Product p = st.product(r.s("proId"));
        if (p == null || !"0".equals(p.productStatus)) {
            throw new ApiError("项目参数错误，该项目已下线");
        }
        checkPayPwd(u, r.s("payPwd"));
        if (st.boundAccount(u.id) == null) {
            throw new ApiError("请先绑定银行卡");
        }
        if (p.fresh && "1".equals(u.buyFreshmanProductPaid)) {
            throw new ApiError("新手专享产品仅限首次投资");
        }
        long paid = cents(r.s("money"));
        String couponType = r.s("couponType");
        State.Coupon coupon = null;
        if (!r.s("couponId").isEmpty()) {
            for (State.Coupon c : st.couponsOf(u.id)) {
                if (c.id.equals(r.s("couponId"))) {
                    coupon = c;
                }
            }
            if (coupon == null || !"0".equals(coupon.status) || !String.valueOf(coupon.kind).equals(couponType)) {
                throw new ApiError("优惠券不可用");
            }
            if ("1".equals(p.isUseTicket)) {
                throw new ApiError("该项目不可使用优惠券");
            }
            boolean termOk = coupon.kind == 1 ? coupon.invTerm <= p.lcqx
                    : (coupon.invTerm == 0 || coupon.invTerm >= p.lcqx) && (coupon.invTermMin == 0 || coupon.invTermMin <= p.lcqx);
            if (!termOk || paid < coupon.invMoney) {
                throw new ApiError("优惠券不满足使用条件");
            }
        }
        long cash = coupon != null && coupon.kind == 1 ? coupon.money : 0;
        long capital = coupon != null && coupon.kind == 3 ? coupon.money : 0;
        double rate = coupon != null && coupon.kind == 2 ? coupon.rate : 0;
        long amount = paid + cash + capital;
        if (amount <= 0) {
            throw new ApiError("投资金额不正确");
        }
        if (amount > p.leftCopies) {
            throw new ApiError("超出可投金额，剩余可投" + State.yuan(p.leftCopies) + "元");
        }
        if (amount < p.atleastMoney && amount != p.leftCopies) {
            throw new ApiError("投资金额不能低于" + State.yuan(p.atleastMoney) + "元");
        }
        if (p.maxBuyNum > 0) {
            long mine = 0;
            for (State.Investment i : st.investmentsOf(u.id)) {
                if (p.id.equals(i.productId)) {
                    mine += i.inMoney;
                }
            }
            if (mine + amount > p.maxBuyNum) {
                throw new ApiError("超出可投金额，该项目每人限投" + State.yuan(p.maxBuyNum) + "元");
            }
        }
        if (paid > u.leftMoney) {
            throw new ApiError("账户余额不足，请先充值");
        }
        String oldLevel = st.levelFor(u);
        boolean first = !"1".equals(u.buyFreshmanProductPaid);
        u.leftMoney -= paid;
        p.leftCopies -= amount;
        if (p.leftCopies == 0) {
            p.productStatus = "1";
        }
        double vipRate = State.VIP_RATE[Integer.parseInt(oldLevel)];
        State.Investment inv = st.invest(u, p.id, p.title, p.lcqx, paid, cash, capital, p.annual(), vipRate, rate);
        if (coupon != null) {
            coupon.status = "2";
            coupon.useTime = st.now();
            coupon.productId = p.id;
            coupon.investorsId = inv.id;
        }
        st.record(u, "tz", "1", paid, "投资成功", "投资" + p.title, null);
        u.buyFreshmanProductPaid = "1";
        // A user's first paid investment brings a treasure chest, offered on the home tab until opened.
        u.egg |= first;
        // First investment of 10000 yuan or more: the cash-coupon pack PaySuccessActivity announces.
        if (first && amount >= 1000000) {
            long pack = amount < 2800000 ? 100000 : amount < 6000000 ? 200000 : 800000;
            st.coupon(u, 1, pack, 0, pack * 20, 30, 0, "首投奖励送金宝", 30);
            st.message(u, "首投奖励", "恭喜完成首次投资，" + State.yuan(pack) + "元送金宝已放入您的卡券。");
        }
        String prompt = "";
        if (amount >= 5000000) {
            st.coupon(u, 2, 0, 0.5, 0, 0, 30, "大额投资奖励正息宝", 30);
            prompt = "恭喜您获得0.5%正息宝一张";
        }
        String newLevel = st.levelFor(u);
        u.level = newLevel;
        int toLevel = -1;
        if (!newLevel.equals(oldLevel)) {
            toLevel = Integer.parseInt(newLevel);
            // The upgrade gifts /privilege/list.do lists, one per level passed.
            for (int k = Integer.parseInt(oldLevel) + 1; k <= toLevel; k++) {
                st.coupon(u, 1, ViewsApi.UPGRADE_GIFT[k - 1], 0, 0, 0, 0, "VIP" + k + "升级礼包送金宝", 30);
            }
            st.message(u, "会员升级", "恭喜您升级为VIP" + newLevel + "会员，尊享加息特权。");
        }
        st.message(u, "投资成功", "您已成功投资" + p.title + " " + State.yuan(amount) + "元，预计收益"
                + State.yuan(inv.clearMoney - paid) + "元。");
        Map<String, Object> m = payInfo("投资成功", first, prompt, prompt.isEmpty() ? "" : "查看卡券",
                prompt.isEmpty() ? "" : "4", toLevel);
        m.put("investId", inv.id);
        return m;
    }

    static void checkPayPwd(State.User u, String given) {
        if (u.payPassword == null || !u.payPassword.equals(given)) {
            throw new ApiError("交易密码错误");
        }
    }

    /** The user's own bound card with that account id, else an ApiError. */
    static State.BankAccount boundCard(State st, State.User u, String id) {
        State.BankAccount a = st.account(id);
        if (a == null || a.userId != u.id || !a.bound) {
            throw new ApiError("银行卡不存在");
        }
        return a;
    }

    /** Accepts the bank SMS code logged for a card or charge id once, else an ApiError. */
    static void takeBankCode(State st, String id, String given) {
        String code = st.bankCodes.get(id);
        if (code == null || !code.equals(given)) {
            throw new ApiError("短信验证码校验失败");
        }
        st.bankCodes.remove(id);
    }

    static Map<String, Object> payInfo(String msg, boolean fresh, String promptText, String button, String buttonUrl,
                                       int toLevel) {
        Map<String, Object> m = obj("code", "success", "msg", msg, "isFresh", fresh ? "true" : "false",
                "promptText", promptText, "button", button, "buttonUrl", buttonUrl,
                "uplevel", toLevel >= 0 ? "true" : "false");
        if (toLevel >= 0) {
            m.put("toLevel", toLevel);
        }
        return m;
    }

    static Map<String, Object> account(State st, State.BankAccount a) {
        State.Bank b = st.bank(a.bankId);
        return obj("id", a.id, "phone", a.phone, "bankAccountName", a.bankAccountName,
                "cardTop", a.cardNo.substring(0, 4), "cardLast", last4(a.cardNo), "bankId", a.bankId,
                "bank", ViewsApi.bank(b));
    }

    static String last4(String card) {
        return card.substring(Math.max(0, card.length() - 4));
    }

    /** An amount in cents sent as an integer string (a decimal part is dropped). */
    static long cents(String v) {
        try {
            return new java.math.BigDecimal(v.trim()).longValue();
        } catch (NumberFormatException e) {
            throw new ApiError("金额格式不正确");
        }
    }

    /** The birth date an ID number carries (digits 7-14, or 7-12 of the old 15-digit form), local midnight. */
    static long birthday(String idcard) {
        String date = idcard.length() == 15 ? "19" + idcard.substring(6, 12) : idcard.substring(6, 14);
        return java.time.LocalDate.parse(date, java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
                .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
