/*
 * Shared set-up for the buy tests. user builds an account through AccountSupport against the
 * ApiServer and then signs in. product fetches a product bean from the list endpoint. invest makes
 * a purchase straight through the endpoint, and pay makes one through the pay dialog on screen.
 * The tests then read the same State through TestSupport.api() to check the results.
 */
package com.brarazo.android.investment.buy;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.bean.Earnbean;
import com.brarazo.android.investment.utils.JsonUtils;

import org.robolectric.shadows.ShadowDialog;

import stubapi.ApiServer;
import stubapi.State;

/**
 * Test set-up for the buying area: a registered user with a trade password, a bound card and money,
 * made through the endpoints the app's own screens call (AccountSupport for the account), then signed in
 * through LoginActivity.
 */
final class BuySupport {

    /**
     * The trade password given to every user made here. pay and invest treat it as the right
     * password.
     */
    static final String PAY_PWD = "123456";

    private BuySupport() {
    }

    /** A new user with a trade password, signed in on the app; card bound and `yuan` charged when yuan > 0 (at most 100000 a day). */
    static State.User user(long yuan) {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        AccountSupport.setTradePassword(api, phone, PAY_PWD);
        State.User u = api.state().user(phone);
        if (yuan > 0) {
            AccountSupport.bindCard(api, phone);
            // Charges in steps of at most 50000 yuan, each sent as yuan * 100. For example, 60000
            // yuan goes as 50000 and then 10000 (5000000 and 1000000).
            for (long left = yuan; left > 0; left -= 50000) {
                AccountSupport.recharge(api, phone, Math.min(left, 50000) * 100);
            }
        }
        // Signing in comes last, so the app's session belongs to this newest user.
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        return u;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The product as /Views/fixedProducts lists it (the bean the list passes on). */
    static Earnbean.ProductBean product(String id) {
        // Posts the standard params with no extra argument and parses the reply as Earnbean.
        Earnbean list = JsonUtils.fromJson(AccountSupport.post(TestSupport.api(), "/Views/fixedProducts",
                AccountSupport.params(), null), Earnbean.class);
        // Fresh products are searched before the regular list, and the first matching id wins.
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
        // The amount is sent as yuan * 100, so 1000 yuan goes as 100000. The two empty strings
        // leave the coupon fields blank.
        AccountSupport.invest(TestSupport.api(), u.phone, productId, yuan * 100, PAY_PWD, "", "");
    }

    /** Types the trade password into the showing pay dialog (showpay_dialog) and confirms. */
    static void pay(String password) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails at once if the pay dialog has already closed.
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.dialog_pwd_edit)).setText(password);
        d.findViewById(R.id.positiveButton).performClick();
    }
}
