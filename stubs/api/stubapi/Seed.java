/*
 * Stands in for the backend's initial data: the bank list, a small product catalogue, banners,
 * platform notices, important notices, news (financial advisory), reports, hot activities,
 * pop notices and app versions. Image URLs are scheme-less as the app expects (it prepends https://).
 */
package stubapi;

final class Seed {

    private Seed() {
    }

    static final String IMG = "img.invest.example/";
    static final String WEB = "www.invest.example/";

    static void seed(State s) {
        long now = s.now();
        bank(s, "1", "工商银行", "icbc", 50000L, 50000L, 1500000L);
        bank(s, "2", "农业银行", "abc", 20000L, 20000L, 600000L);
        bank(s, "3", "建设银行", "ccb", 50000L, 100000L, null);
        bank(s, "4", "招商银行", "cmb", 5000L, 5000L, 150000L);
        bank(s, "5", "中国银行", "boc", 20000L, 50000L, 1000000L);

        State.Product p;
        p = product(s, "1", "新手专享7天", 8.0, 2.0, 7, 10000, 1000000, 50000000, now);
        p.fresh = true;
        p.cgcpType = "2";
        p.isUseTicket = "1";
        p.feature = "新手专享";
        p = product(s, "2", "稳盈宝30天", 8.5, 0.5, 30, 10000, 0, 100000000, now);
        p.cgcpType = "1";
        p.isRecommend = "1";
        p = product(s, "3", "稳盈宝90天", 9.5, 0.5, 90, 10000, 0, 200000000, now);
        p.isRecommend = "1";
        p = product(s, "4", "安心盈180天", 10.5, 0, 180, 100000, 0, 300000000, now);
        p = product(s, "5", "安心盈365天", 11.5, 0, 365, 100000, 50000000, 500000000, now);
        p = product(s, "6", "月月盈30天", 8.0, 0, 30, 10000, 0, 20000000, now - 20 * State.DAY);
        p.leftCopies = 0;
        p.productStatus = "1";

        item(s.banners, "11", "新手福利：注册即送6666元体验金", IMG + "banner/newcomer.png",
                WEB + "events/newcomer/index.html", now - 3 * State.DAY);
        item(s.banners, "12", "邀请好友，共享奖励", IMG + "banner/invite.png",
                WEB + "events/invite/index.html", now - 10 * State.DAY);
        item(s.banners, "13", "银行存管正式上线", IMG + "banner/bank.png",
                WEB + "events/bank/index.html", now - 20 * State.DAY);

        State.Item i;
        i = item(s.publicNotices, "101", "平台运营报告（上月）发布", IMG + "notice/101.png", WEB + "notice/101.html", now - 2 * State.DAY);
        i.content = "<p>上月平台累计成交额稳步增长，感谢各位用户的支持。</p>";
        i = item(s.publicNotices, "102", "春节期间充值提现安排", IMG + "notice/102.png", WEB + "notice/102.html", now - 35 * State.DAY);
        i.content = "<p>春节期间充值正常，提现将于节后第一个工作日到账。</p>";
        i = item(s.publicNotices, "103", "平台完成系统升级", IMG + "notice/103.png", WEB + "notice/103.html", now - 40 * State.DAY);
        i.content = "<p>系统升级已完成，交易速度进一步提升。</p>";
        i = item(s.publicNotices, "104", "新产品稳盈宝上线", IMG + "notice/104.png", WEB + "notice/104.html", now - 70 * State.DAY);
        i.content = "<p>稳盈宝系列产品正式上线，期限30天起。</p>";

        i = item(s.pushMessages, "201", "关于银行存管升级的公告", null, null, now - 1 * State.DAY);
        i.content = "<p>本周六凌晨0:00-6:00银行存管系统升级，期间暂停充值与提现。</p>";
        i = item(s.pushMessages, "202", "风险提示：谨防诈骗", null, null, now - 15 * State.DAY);
        i.content = "<p>平台工作人员不会索要您的密码与验证码。</p>";
        i = item(s.pushMessages, "203", "资金安全保障说明", null, null, now - 45 * State.DAY);
        i.content = "<p>用户资金由银行存管，平台无法挪用。</p>";

        String[][] newsRows = {
                {"301", "理财入门：什么是年化收益率", "年化收益率是把投资期内的收益换算成一年的收益率。"},
                {"302", "如何合理配置短期与长期理财", "短期产品流动性好，长期产品收益更高，可按资金用途组合。"},
                {"303", "读懂到期还本付息", "到期一次性归还本金和利息，期间不付息。"},
                {"304", "优惠券怎么用最划算", "送金宝抵扣本金，正息宝提高利率，助利宝增加本金。"},
                {"305", "风险评估为什么重要", "风险评估帮助您选择与承受能力相匹配的产品。"},
        };
        for (int k = 0; k < newsRows.length; k++) {
            i = item(s.news, newsRows[k][0], newsRows[k][1], IMG + "news/" + newsRows[k][0] + ".png",
                    WEB + "school/" + newsRows[k][0] + ".html", now - (k * 4 + 1) * State.DAY);
            i.content = newsRows[k][2];
            i.viewNum = 100 + 37 * k;
            i.type = "4";
        }

        item(s.reports, "401", "上月运营报告", IMG + "report/401.png", WEB + "report/401.html", now - 5 * State.DAY);
        item(s.reports, "402", "季度运营报告", IMG + "report/402.png", WEB + "report/402.html", now - 36 * State.DAY);
        item(s.reports, "403", "年度运营报告", IMG + "report/403.png", WEB + "report/403.html", now - 66 * State.DAY);

        item(s.hotActivities, "501", "投资赢好礼", IMG + "activity/501.png", WEB + "events/gift/index.html", now - 2 * State.DAY);
        item(s.hotActivities, "502", "邀请好友得奖励", IMG + "activity/502.png", WEB + "events/invite/index.html", now - 8 * State.DAY);
        item(s.hotActivities, "503", "VIP会员特权", IMG + "activity/503.png", WEB + "events/vip/index.html", now - 12 * State.DAY);

        i = item(s.popNotices, "601", "系统维护公告", IMG + "pop/601.png", WEB + "notice/601.html", now - State.DAY);
        i.type = "0";
        i.alwaysPop = "0";
        i.content = "<p>本周六凌晨0:00-6:00系统维护，期间暂停充值与提现。</p>";
        i = item(s.popNotices, "602", "新手福利", IMG + "pop/602.png", WEB + "events/newcomer/index.html", now - State.DAY);
        i.type = "1";
        i.alwaysPop = "0";
        i.content = "<p>注册即送6666元体验金。</p>";

        version(s, 1, 1, "1.0", "首个版本", 0, now - 200 * State.DAY);
        version(s, 2, 2, "1.1", "修复安全问题（必须更新）", 1, now - 100 * State.DAY);
        version(s, 3, 3, "1.2", "新增收益日历，优化体验", 0, now - 10 * State.DAY);
    }

    private static void bank(State s, String id, String name, String icon, Long single, Long day, Long month) {
        State.Bank b = new State.Bank();
        b.id = id;
        b.bankName = name;
        b.bankUri = IMG + "bank/" + icon + ".png";
        b.limitSingle = single;
        b.limitDay = day;
        b.limitMonth = month;
        s.banks.add(b);
    }

    private static State.Product product(State s, String id, String title, double base, double bonus, int days,
                                         long min, long max, long total, long insertTime) {
        State.Product p = new State.Product();
        p.id = id;
        p.title = title;
        p.baseEarnings = base;
        p.jiangLiEarnings = bonus;
        p.lcqx = days;
        p.atleastMoney = min;
        p.maxBuyNum = max;
        p.allCopies = total;
        p.leftCopies = total;
        p.insertTime = insertTime;
        p.endTime = insertTime + 30 * State.DAY;
        p.feature = days <= 30 ? "短期灵活" : "稳健收益";
        p.description = title + "：期限" + days + "天，到期还本付息，起投" + (min / 100) + "元。";
        p.productImageUrl = IMG + "product/" + id + "a.png;" + IMG + "product/" + id + "b.png";
        p.details.add(new String[]{"项目介绍", title + "为固定期限理财产品，资金用于优质企业短期周转。"});
        p.details.add(new String[]{"还款来源", "借款企业经营收入，第三方机构提供担保。"});
        p.details.add(new String[]{"风险控制", "资金由银行存管，专款专用。"});
        s.products.add(p);
        return p;
    }

    private static State.Item item(java.util.List<State.Item> list, String id, String title, String titleUrl,
                                   String hdUrl, long time) {
        State.Item i = new State.Item();
        i.id = id;
        i.title = title;
        i.titleUrl = titleUrl;
        i.hdUrl = hdUrl;
        i.insertTime = time;
        i.content = title;
        list.add(i);
        return i;
    }

    private static void version(State s, int id, int order, String name, String content, int isMust, long time) {
        State.Version v = new State.Version();
        v.id = id;
        v.versionOrder = order;
        v.versionsName = name;
        v.content = content;
        v.downloadUrl = WEB + "download/app-" + name + ".apk";
        v.isMust = isMust;
        v.insertTime = time;
        s.versions.add(v);
    }
}
