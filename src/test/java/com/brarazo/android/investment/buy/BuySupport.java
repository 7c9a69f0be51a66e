package com.brarazo.android.investment.buy;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.bean.Earnbean;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.JsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubapi.ApiServer;
import stubapi.State;

/**
 * Test set-up for the buying area: a registered user with a trade password, a bound card and money,
 * made through the endpoints the app's own screens call (AccountSupport for the account), then signed in
 * through LoginActivity.
 */
final class BuySupport {

    static final String PAY_PWD = "123456";
    private static final OkHttpClient HTTP = new OkHttpClient();

    private BuySupport() {
    }

    /** A new user with a trade password, signed in on the app; card bound and `yuan` charged when yuan > 0 (at most 100000 a day). */
    static State.User user(long yuan) {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        AccountSupport.setTradePassword(api, phone, PAY_PWD);
        State.User u = api.state().user(phone);
        if (yuan > 0) {
            String acc = call(api, "/pay/bindUserAccount", "username", phone, "authorization", u.token,
                    "phone", phone, "bankId", "3", "bankAccountName", "张三",
                    "idcard", "11010519491231002X", "bankAccount", "62220" + phone + "123")
                    .getAsJsonObject("account").get("id").getAsString();
            call(api, "/pay/bindUserAccountConf", "username", phone, "authorization", u.token,
                    "acc_no", acc, "sms_code", api.lastCode(acc));
            for (long left = yuan; left > 0; left -= 50000) {
                String cz = call(api, "/pay/user/charge", "username", phone, "authorization", u.token,
                        "acc_no", acc, "in_money", String.valueOf(Math.min(left, 50000) * 100))
                        .getAsJsonObject("czRecord").get("id").getAsString();
                call(api, "/pay/user/charge/conf", "username", phone, "authorization", u.token,
                        "czRecord", cz, "sms_code", api.lastCode(cz));
            }
        }
        signIn(phone);
        return u;
    }

    /**
     * A tap on a view. ButterKnife's click listeners drop a tap until a runnable they post has run;
     * a runnable left over from an earlier test never runs, so its flag is set back first.
     */
    static void click(android.view.View v) {
        try {
            java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    /** Signs in through the login screen, which writes the "qms" prefs the buying screens read. */
    static void signIn(String phone) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_number_text)).setText(phone);
        ((EditText) login.findViewById(R.id.account_password_text)).setText(AccountSupport.PASSWORD);
        click(login.findViewById(R.id.login_btn));
        TestSupport.waitFor("login", login::isFinishing);
    }

    /** Posts the app's wire format (form field "parameters") and returns the reply, failing on an error. */
    private static JsonObject call(ApiServer api, String path, String... kv) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        Request.Builder b = new Request.Builder().url(api.root() + path)
                .post(new FormBody.Builder().add("parameters", AppUtils.mapToString(map)).build());
        try (Response r = HTTP.newCall(b.build()).execute()) {
            String body = r.body().string();
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            assertTrue(path + ": " + body, !o.has("end") || "ok".equals(o.get("end").getAsString()));
            assertTrue(path + ": " + body, !o.has("code") || "success".equals(o.get("code").getAsString()));
            return o;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The product as /Views/fixedProducts lists it (the bean the list passes on). */
    static Earnbean.ProductBean product(String id) {
        Earnbean list = JsonUtils.fromJson(call(TestSupport.api(), "/Views/fixedProducts").toString(),
                Earnbean.class);
        for (Earnbean.ProductBean p : list.getFreshPros()) {
            if (p.getId().equals(id)) {
                return p;
            }
        }
        for (Earnbean.ProductBean p : list.getProduct()) {
            if (p.getId().equals(id)) {
                return p;
            }
        }
        throw new AssertionError("no product " + id);
    }

    /** Invests through /pay/fixpro as SnappedActivity sends it (no coupon). */
    static void invest(State.User u, String productId, long yuan) {
        call(TestSupport.api(), "/pay/fixpro", "username", u.phone, "authorization", u.token,
                "proId", productId, "money", String.valueOf(yuan * 100), "couponId", "", "couponType", "",
                "payPwd", PAY_PWD);
    }

    /** Types the trade password into the showing pay dialog (showpay_dialog) and confirms. */
    static void pay(String password) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.dialog_pwd_edit)).setText(password);
        d.findViewById(R.id.positiveButton).performClick();
    }
}
