/*
 * Stands in for the backend's page-data endpoints (/Views/...): home page (public and logged in),
 * product list and investors, discover content, bank list, app versions, pop notices, the user's
 * collections (listed, saved and unsaved); plus /privilege/list.do (VIP tiers), /html5/message/info (bank-card tip) and
 * /html5/user/lucky_draw/log (invitation rewards).
 */
package stubapi;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubapi.ApiServer.obj;
import static stubapi.ApiServer.page;

final class ViewsApi {

    private ViewsApi() {
    }

    /** Cash coupon (cents) given on reaching VIP level 1..4. */
    static final long[] UPGRADE_GIFT = {1000, 5000, 20000, 50000};

    static void register(ApiServer s) {
        final State st = s.state();

        s.route("/Views/index", r -> {
            List<Object> banners = new ArrayList<>();
            for (State.Item i : st.banners) {
                banners.add(obj("id", i.id, "titleUrl", i.titleUrl, "hdUrl", i.hdUrl));
            }
            long invested = 0;
            for (State.Investment i : st.investments) {
                invested += i.paid;
            }
            Map<String, Object> system = obj("inMoney", (double) invested, "inMoneyOpen", String.valueOf(invested),
                    "inMoneyOpenStr", amountText(invested), "usernumber", (long) st.users.size(),
                    "usernumberOpenStr", st.users.size() + "人");
            long all = 0;
            long left = 0;
            for (State.Product p : st.products) {
                all += p.allCopies;
                left += p.leftCopies;
            }
            String progress = all == 0 ? "0" : String.valueOf((all - left) * 100 / all);
            return obj("bankProgress", progress, "notices", banners, "pushNotice", notices(st.pushMessages),
                    "systemInfo", system, "freshPros", products(st, true, true), "indexPros", products(st, false, true));
        });

        s.route("/Views/indexUser", r -> {
            State.User u = st.auth(r);
            Map<String, Object> m = obj("users", UserApi.users(u), "usersInfo", UserApi.usersInfo(st, u),
                    "img", u.img, "userMessageCount", st.unreadCount(u),
                    "eggInfoFlag", obj("eggInfoFlag", u.egg, "open", u.eggOpened));
            State.BankAccount a = st.boundAccount(u.id);
            if (a != null) {
                m.put("accounts", PayApi.account(st, a));
            }
            m.put("freshPros", "1".equals(u.buyFreshmanProductPaid) ? new ArrayList<>() : products(st, true, true));
            if (!st.publicNotices.isEmpty()) {
                m.put("platNoticeTop", listOf(notice(st.publicNotices.get(0))));
            }
            if (!st.pushMessages.isEmpty()) {
                m.put("pushMessageTop", listOf(notice(st.pushMessages.get(0))));
            }
            if (u.address != null) {
                m.put("address", UserApi.address(u.address));
            }
            return m;
        });

        s.route("/Views/fixedProducts", r -> {
            // On sale first, sold out after.
            List<Object> all = products(st, false, true);
            all.addAll(products(st, false, false));
            State.Item top = st.banners.get(0);
            Map<String, Object> m = obj("product", page(all, r, 8),
                    "topImg", obj("id", top.id, "titleUrl", top.titleUrl, "hdUrl", top.hdUrl));
            if (r.i("currentPage", 1) <= 1) {
                m.put("freshPros", products(st, true, true));
            }
            return m;
        });

        s.route("/Views/getProInvestors", r -> {
            String id = r.s("productid");
            List<Object> l = new ArrayList<>();
            for (int k = st.investments.size() - 1; k >= 0; k--) {
                State.Investment i = st.investments.get(k);
                if (i.productId.equals(id)) {
                    State.User u = st.userById(i.userId);
                    l.add(obj("id", i.id, "userPhoto", u.img, "copies", i.inMoney, "usernameHide", UserApi.hide(u.phone),
                            "insertTime", i.payTime, "vipRate", i.vipRate));
                }
            }
            return obj("count", l.size(), "investors", page(l, r, 10));
        });

        s.route("/Views/discover", r -> {
            List<Object> banners = new ArrayList<>();
            for (State.Item i : st.banners) {
                banners.add(obj("id", Long.parseLong(i.id), "title", i.title,
                        "description", i.title, "imgUrl", i.titleUrl, "hdUrl", i.hdUrl, "insertTime", i.insertTime,
                        "isChange", "0", "noticeId", i.id, "noticeUrl", i.hdUrl, "status", "1", "type", "0"));
            }
            List<Object> news = new ArrayList<>();
            for (State.Item i : st.news) {
                news.add(newsItem(i));
            }
            return obj("banners", banners, "financialAdvisorys", news, "publicNotice", notices(st.publicNotices),
                    "pushNotice", notices(st.pushMessages));
        });

        // The treasure-chest page WebViewEgg shows (u, a appended by WebViewActivity): loading it opens the user's egg.
        s.route("/html5/egg/index.html", r -> {
            State.User u = st.auth(r.s("u"), r.s("a"));
            String text = u.egg ? "百宝箱已打开" : "暂无百宝箱";
            u.eggOpened |= u.egg;
            return new ApiServer.Raw("text/html;charset=utf-8",
                    ("<html><body><p>" + text + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        s.route("/Views/getBankList", r -> {
            List<Object> l = new ArrayList<>();
            for (State.Bank b : st.banks) {
                l.add(bank(b));
            }
            return obj("banks", l);
        });

        s.route("/Views/fix/versions", r -> {
            int code = r.i("code", 0);
            State.Version latest = null;
            boolean must = false;
            for (State.Version v : st.versions) {
                if (v.versionOrder > code) {
                    must |= v.isMust == 1;
                    if (latest == null || v.versionOrder > latest.versionOrder) {
                        latest = v;
                    }
                }
            }
            if (latest == null) {
                return obj("code", "success", "msg", "已是最新版本");
            }
            return obj("versions", obj("id", latest.id, "versionOrder", latest.versionOrder,
                    "versionsName", latest.versionsName, "content", latest.content, "downloadUrl", latest.downloadUrl,
                    "isMust", must ? 1 : 0, "insertTime", latest.insertTime, "operateTime", latest.insertTime,
                    "operator", 1, "status", "1", "type", r.s("type").isEmpty() ? "0" : r.s("type"), "userAdminId", 1));
        });

        s.route("/Views/popNotice", r -> {
            List<Object> l = new ArrayList<>();
            for (State.Item i : st.popNotices) {
                l.add(obj("id", i.id, "type", i.type, "title", i.title, "content", i.content, "alwaysPop", i.alwaysPop,
                        "titleUrl", i.titleUrl, "hdUrl", i.hdUrl, "insertTime", i.insertTime));
            }
            return obj("popNotices", l);
        });

        s.route("/Views/listUserCollectionByPhone", r -> {
            State.User u = st.auth(r);
            List<Object> l = new ArrayList<>();
            List<String> ids = st.collections.get(u.phone);
            if (ids != null) {
                for (String id : ids) {
                    for (State.Item i : st.news) {
                        // With an "id", only that article, if saved (MessageDetailActivity's question).
                        if (i.id.equals(id) && (r.s("id").isEmpty() || id.equals(r.s("id")))) {
                            l.add(newsItem(i));
                        }
                    }
                }
            }
            return obj("financialAdvisorys", page(l, r, 10));
        });

        // Saving and unsaving an article (MessageDetailActivity): per user, by phone, as the list.
        s.route("/Views/addUserCollectionByPhone", r -> {
            List<String> ids = collection(st, r);
            if (ids.contains(r.s("id"))) {
                throw new ApiServer.ApiError("已收藏过该资讯");
            }
            ids.add(r.s("id"));
            return UserApi.ok("收藏成功");
        });

        s.route("/Views/deleteUserCollectionByPhone", r -> {
            if (!collection(st, r).remove(r.s("id"))) {
                throw new ApiServer.ApiError("未收藏该资讯");
            }
            return UserApi.ok("已取消收藏");
        });

        s.route("/privilege/list.do", r -> {
            String[] names = {"白银会员", "黄金会员", "铂金会员", "钻石会员"};
            String[] birthday = {"生日礼包", "生日礼包+0.2%正息宝", "生日礼包+0.5%正息宝", "生日礼包+1%正息宝"};
            List<Object> l = new ArrayList<>();
            for (int k = 0; k < 4; k++) {
                l.add(obj("id", k + 1, "userType", k + 1, "name", names[k],
                        "interestGift", "投资加息" + BigDecimal.valueOf(State.VIP_RATE[k + 1]).toPlainString() + "%",
                        "upgradeGift", State.yuan(UPGRADE_GIFT[k]).replace(".00", "") + "元送金宝", "birthdayGift", birthday[k],
                        "threshold", State.LEVELS[k]));
            }
            return obj("info", l);
        });

        s.route("/html5/message/info", r -> {
            StringBuilder b = new StringBuilder("支持银行及限额：");
            for (State.Bank bank : st.banks) {
                b.append(bank.bankName).append(" 单笔").append(limit(bank.limitSingle))
                        .append(" 单日").append(limit(bank.limitDay)).append("；");
            }
            return obj("message", b.toString());
        });

        s.route("/html5/user/lucky_draw/log", r -> {
            State.User u = st.auth(r);
            Set<Long> invited = new HashSet<>();
            for (State.Coupon c : st.couponsOf(u.id)) {
                if (c.fromId != 0) {
                    invited.add(c.fromId);
                }
            }
            List<List<Object>> kinds = UserApi.couponsByKind(st, u, c -> c.fromId != 0);
            return obj("coupons", page(kinds.get(0), r, 10), "couponInterests", page(kinds.get(1), r, 10),
                    "couponCapitals", page(kinds.get(2), r, 10), "allCount", (long) invited.size());
        });
    }

    static List<Object> listOf(Object o) {
        List<Object> l = new ArrayList<>();
        l.add(o);
        return l;
    }

    static String limit(Long yuan) {
        return yuan == null ? "无限额" : yuan >= 10000 ? (yuan / 10000) + "万" : yuan + "元";
    }

    static String amountText(long cents) {
        if (cents >= 1000000) {
            return BigDecimal.valueOf(cents).divide(BigDecimal.valueOf(1000000)).setScale(2, java.math.RoundingMode.DOWN) + "万元";
        }
        return State.yuan(cents) + "元";
    }

    static Map<String, Object> bank(State.Bank b) {
        return obj("id", b.id, "bankName", b.bankName, "bankUri", b.bankUri, "limitSingle", b.limitSingle,
                "limitDay", b.limitDay, "limitMonth", b.limitMonth);
    }

    /** The products of one kind (novice or not), on sale or sold out, in catalogue order. */
    static List<Object> products(State st, boolean fresh, boolean onSale) {
        List<Object> l = new ArrayList<>();
        for (State.Product p : st.products) {
            if (p.fresh == fresh && "0".equals(p.productStatus) == onSale) {
                l.add(product(st, p));
            }
        }
        return l;
    }

    static List<Object> notices(List<State.Item> items) {
        List<Object> l = new ArrayList<>();
        for (State.Item i : items) {
            l.add(notice(i));
        }
        return l;
    }

    static Map<String, Object> notice(State.Item i) {
        return obj("id", i.id, "title", i.title, "pushTitle", i.title, "insertTime", i.insertTime,
                "content", i.content, "connet", i.content, "hdUrl", i.hdUrl, "titleUrl", i.titleUrl);
    }

    /** The signed-in user's saved article ids; the id asked about must be a news item. */
    private static List<String> collection(State st, ApiServer.Req r) {
        State.User u = st.auth(r);
        boolean known = false;
        for (State.Item i : st.news) {
            known |= i.id.equals(r.s("id"));
        }
        if (!known) {
            throw new ApiServer.ApiError("资讯不存在");
        }
        return st.collections.computeIfAbsent(u.phone, k -> new ArrayList<>());
    }

    static Map<String, Object> newsItem(State.Item i) {
        return obj("id", i.id, "title", i.title, "titleUrl", i.titleUrl, "hdUrl", i.hdUrl, "content", i.content,
                "insertTime", i.insertTime, "viewNum", String.valueOf(i.viewNum), "type", i.type);
    }

    /** A product with the keys of Earnbean.ProductBean (money in cents, rates in percent). */
    static Map<String, Object> product(State st, State.Product p) {
        Set<Long> buyers = new HashSet<>();
        for (State.Investment i : st.investments) {
            if (i.productId.equals(p.id)) {
                buyers.add(i.userId);
            }
        }
        List<Object> details = new ArrayList<>();
        for (String[] d : p.details) {
            details.add(obj("title", d[0], "des", d[1]));
        }
        Map<String, Object> m = obj("id", p.id, "title", p.title,
                "actualEarnings", BigDecimal.valueOf(p.annual()).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(),
                "userCount", buyers.size(), "atleastMoney", p.atleastMoney, "lcqx", p.lcqx,
                "financingAmount", State.yuan(p.allCopies), "allCopies", p.allCopies,
                "hasCopies", p.allCopies - p.leftCopies, "leftCopies", p.leftCopies,
                "calcInterestWay", "1", "payInterestWay", "1", "endTime", p.endTime, "cgcpType", p.cgcpType,
                "feature", p.feature, "baseEarnings", p.baseEarnings, "annualEarnings", p.annual(),
                "jiangLiEarnings", p.jiangLiEarnings, "productStatus", p.productStatus, "isRecommend", p.isRecommend,
                "description", p.description, "productImageUrl", p.productImageUrl, "maxBuyNum", p.maxBuyNum,
                "isFreshPro", p.fresh ? "1" : "0", "isUseTicket", p.isUseTicket,
                "zjbz", Seed.WEB + "product/" + p.id + "/guarantee.html", "detailInfoList", details);
        return m;
    }
}
