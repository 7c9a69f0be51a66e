/*
 * Stands in for the backend's content endpoints (/Notice/...): important notices (push messages),
 * platform news (public notices), the financial-advisory school, operation reports, hot activities,
 * and the 8-question risk survey answers.
 */
package stubapi;

import stubapi.ApiServer.ApiError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubapi.ApiServer.grouped;
import static stubapi.ApiServer.obj;
import static stubapi.ApiServer.page;

final class NoticeApi {

    private NoticeApi() {
    }

    static void register(ApiServer s) {
        final State st = s.state();

        s.route("/Notice/getPushMessage", r -> {
            List<State.Item> items = page(st.pushMessages, r, 20);
            Map<String, List<Object>> months = new LinkedHashMap<>();
            for (State.Item i : items) {
                month(months, i.insertTime).add(obj("id", Long.parseLong(i.id), "title", i.title,
                        "insertTime", i.insertTime, "connet", i.content));
            }
            return obj("info", grouped(months, "yearMonth", "pushMessageOpenList"));
        });

        s.route("/Notice/getPublicNotice", r -> {
            List<State.Item> items = page(st.publicNotices, r, 20);
            Map<String, List<Object>> months = new LinkedHashMap<>();
            for (State.Item i : items) {
                month(months, i.insertTime).add(obj("id", i.id, "title", i.title, "insertTime", i.insertTime,
                        "content", i.content, "hdUrl", i.hdUrl, "titleUrl", i.titleUrl));
            }
            return obj("info", grouped(months, "yearMonth", "publicNoticeOpenList"));
        });

        s.route("/Notice/getFinancialAdvisory", r -> {
            List<Object> l = new ArrayList<>();
            for (State.Item i : st.news) {
                if (r.s("type").isEmpty() || r.s("type").equals(i.type)) {
                    l.add(ViewsApi.newsItem(i));
                }
            }
            return obj("info", page(l, r, 10));
        });

        s.route("/Notice/getYunyingbaogao", r -> {
            List<Object> l = new ArrayList<>();
            for (State.Item i : st.reports) {
                l.add(obj("id", i.id, "title", i.title, "titleUrl", i.titleUrl, "hdUrl", i.hdUrl, "insertTime", i.insertTime));
            }
            return obj("info", page(l, r, 10));
        });

        s.route("/Notice/getHotActivity", r -> {
            List<Object> l = new ArrayList<>();
            for (State.Item i : st.hotActivities) {
                l.add(obj("id", i.id, "title", i.title, "titleUrl", i.titleUrl, "hdUrl", i.hdUrl, "insertTime", i.insertTime));
            }
            return obj("info", page(l, r, 20));
        });

        s.route("/Notice/addUserAnswer", r -> {
            State.User u;
            try {
                u = st.auth(r.s("phone"), r.s("authorization"));
            } catch (ApiError e) {
                return obj("code", 1, "msg", e.getMessage());
            }
            String[] keys = {"one", "two", "three", "four", "five", "six", "seven", "eight"};
            StringBuilder answers = new StringBuilder();
            for (String k : keys) {
                if (r.s(k).isEmpty()) {
                    return obj("code", 2, "msg", "请完成全部题目");
                }
                answers.append(r.s(k)).append(',');
            }
            String[] types = {"保守型", "稳健型", "积极型"};
            int type = r.i("type", -1);
            if (type < 0 || type > 2) {
                return obj("code", 3, "msg", "评测类型错误");
            }
            u.riskAnswers = answers.substring(0, answers.length() - 1);
            u.riskType = types[type];
            if (u.riskInfo == null) {
                u.riskInfo = types[type];
            }
            return obj("code", 0, "msg", "提交成功", "type", type);
        });
    }

    private static List<Object> month(Map<String, List<Object>> months, long time) {
        return months.computeIfAbsent(new SimpleDateFormat("yyyy-MM").format(new Date(time)), k -> new ArrayList<>());
    }
}
