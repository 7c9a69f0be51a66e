package com.brarazo.android.investment.coupons;

import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.user.MyCardActivity;
import com.brarazo.android.investment.utils.AppUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubapi.ApiServer;
import stubapi.State;

/**
 * Helpers for the coupon, VIP and invitation tests: a friend registered with an invitation, and money
 * put in through the endpoints the pay screens call (trade password, bank card, recharge, purchase).
 */
final class CouponsSupport {

    static final String PAY_PWD = "246810";
    private static final OkHttpClient HTTP = new OkHttpClient();

    private CouponsSupport() {
    }

    /** Registers a new phone as the invitation link's page does: inviteId is the inviter's usersId. */
    static String registerInvited(ApiServer api, long inviterId) {
        String phone = AccountSupport.newPhone();
        while (api.state().user(phone) != null) {
            phone = AccountSupport.newPhone();
        }
        String cookie;
        try (Response image = HTTP.newCall(new Request.Builder().url(api.root() + "/common/authCode.do").build()).execute()) {
            cookie = image.header("Set-Cookie").split(";")[0];
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        post(api, "/User/getIdentifyingCode", cookie, "username", phone, "type", "1",
                "authCode", api.lastCode(cookie.substring(cookie.indexOf('=') + 1)));
        post(api, "/User/register", null, "username", phone, "password", AccountSupport.PASSWORD, "code", api.lastCode(phone),
                "registPlatform", "2", "inviteId", String.valueOf(inviterId), "type", "0");
        return phone;
    }

    /** Sets the trade password, binds a card and recharges the given yuan. */
    static void fund(ApiServer api, String phone, long yuan) {
        AccountSupport.setTradePassword(api, phone, PAY_PWD);
        String acc = as(api, phone, "/pay/bindUserAccount", "phone", phone, "bankId", "3", "bankAccountName", "张三",
                "idcard", "110101199001011234", "bankAccount", "6222" + phone).replaceAll("(?s).*\"account\":\\{\"id\":\"([^\"]+)\".*", "$1");
        as(api, phone, "/pay/bindUserAccountConf", "acc_no", acc, "sms_code", api.lastCode(acc));
        String charge = as(api, phone, "/pay/user/charge", "acc_no", acc, "in_money", String.valueOf(yuan * 100))
                .replaceAll("(?s).*\"czRecord\":\\{\"id\":\"([^\"]+)\".*", "$1");
        as(api, phone, "/pay/user/charge/conf", "czRecord", charge, "sms_code", api.lastCode(charge));
    }

    /** Buys the product with the paid yuan, using the coupon when not null. */
    static void buy(ApiServer api, String phone, String proId, long yuan, State.Coupon coupon) {
        as(api, phone, "/pay/fixpro", "proId", proId, "payPwd", PAY_PWD, "money", String.valueOf(yuan * 100),
                "couponId", coupon == null ? "" : coupon.id, "couponType", coupon == null ? "" : String.valueOf(coupon.kind));
    }

    /** Invests the 6666 trial money. */
    static void useTrial(ApiServer api, String phone) {
        as(api, phone, "/pay/freshpro", "payPwd", PAY_PWD);
    }

    /** The user's coupon of the kind (1 cash, 2 rate, 3 capital) with the note's start. */
    static State.Coupon coupon(ApiServer api, String phone, int kind) {
        for (State.Coupon c : api.state().couponsOf(api.state().user(phone).id)) {
            if (c.kind == kind) {
                return c;
            }
        }
        throw new AssertionError("no coupon of kind " + kind);
    }

    /** The list of a MyCardActivity tab (tag 未使用, 已使用 or 已失效). */
    static RecyclerView tabList(MyCardActivity cards, String tag) {
        Fragment f = cards.getSupportFragmentManager().findFragmentByTag(tag);
        return ((EasyRecyclerView) f.getView()).getRecyclerView();
    }

    private static String as(ApiServer api, String phone, String path, String... kv) {
        String[] all = new String[kv.length + 4];
        all[0] = "username";
        all[1] = phone;
        all[2] = "authorization";
        all[3] = api.state().user(phone).token;
        System.arraycopy(kv, 0, all, 4, kv.length);
        return post(api, path, null, all);
    }

    private static String post(ApiServer api, String path, String cookie, String... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        Request.Builder b = new Request.Builder().url(api.root() + path)
                .post(new FormBody.Builder().add("parameters", AppUtils.mapToString(m)).build());
        if (cookie != null) {
            b.header("cookie", cookie);
        }
        try (Response r = HTTP.newCall(b.build()).execute()) {
            String body = r.body().string();
            assertFalse(path + " answered " + body, body.contains("\"error\""));
            return body;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
