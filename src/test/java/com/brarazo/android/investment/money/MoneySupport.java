/*
 * Shared steps for the money tests, built on AccountSupport and the stub ApiServer. signedInUser
 * registers and signs a user in, and the other helpers assume that session. requestCode opens the
 * SMS step of card binding and waits until the message is sent; bindCard reuses it and completes
 * binding with the code the server last issued. fromMineTab opens MainActivity on the wode tab and
 * returns the Intent an entry starts, and invest sets the trade password before buying.
 */
package com.brarazo.android.investment.money;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.BindCardGetCodeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubapi.ApiServer;

/** Helpers of the money tests: a signed-in user, the card-binding code step, money moved through the app's endpoints. */
final class MoneySupport {

    /**
     * BindBankCardTest's form accepts this value, unlike the number it tries first.
     */
    static final String ID_CARD = "11010519491231002X";
    /**
     * invest uses this value both to set the trade password and to pay, so its two steps always
     * match.
     */
    static final String PAY_PWD = "246810";

    private MoneySupport() {
    }

    /** A freshly registered user signed in through LoginActivity; returns the phone. */
    static String signedInUser(ApiServer api) {
        String phone = AccountSupport.register(api);
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        return phone;
    }

    /** Opens BindCardGetCodeActivity with the given Intent, asks for the bank's code and waits until it is sent. */
    static BindCardGetCodeActivity requestCode(Intent intent, String phone) {
        BindCardGetCodeActivity step = Robolectric.buildActivity(BindCardGetCodeActivity.class, intent).setup().get();
        ((EditText) step.findViewById(R.id.phone)).setText(phone);
        step.findViewById(R.id.code).performClick();
        TextView sent = (TextView) step.findViewById(R.id.send_phone_content);
        // send_phone_content stays empty until the send request returns, so non-empty text means
        // the code was sent and api.lastCode can be read.
        TestSupport.waitFor("bank SMS", () -> sent.getText().length() > 0);
        return step;
    }

    /** Binds a card for the signed-in user through BindCardGetCodeActivity, sent as a purchase ("tz") sends it. */
    static void bindCard(ApiServer api, String phone, String bankId, String card) {
        // The extras carry what the form would pass, with in set to tz. On success this helper
        // waits for the step to finish, whereas the personal-centre flow in BindBankCardTest opens
        // MyBankActivity.
        Intent intent = new Intent().putExtra("bankAccountName", "张三").putExtra("idcard", ID_CARD)
                .putExtra("bankAccount", card).putExtra("bankId", bankId).putExtra("icon", "").putExtra("in", "tz");
        BindCardGetCodeActivity step = requestCode(intent, phone);
        ((EditText) step.findViewById(R.id.co)).setText(api.lastCode(phone));
        step.findViewById(R.id.check).performClick();
        TestSupport.waitFor("card bound", step::isFinishing);
    }

    /** The signed-in user's mine tab; clicks an entry and returns the Intent it sends. */
    static Intent fromMineTab(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("wode");
        // The tab is chosen by tag rather than by the wby extra, and the entry is polled until
        // shown, since its content can appear after setup.
        TestSupport.waitFor("mine tab", () -> main.findViewById(entry) != null && main.findViewById(entry).isShown());
        main.findViewById(entry).performClick();
        // The Intent is read from the application shadow, so it is found whichever context started
        // the activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A first investment through /pay/fixpro with the parameters SnappedActivity sends, after setting a trade password. */
    static void invest(ApiServer api, String phone, String productId, long cents) {
        AccountSupport.setTradePassword(api, phone, PAY_PWD);
        // Empty coupon id and kind send the purchase without a coupon; cents pass through
        // unchanged, whereas CouponsSupport takes yuan and multiplies them by 100.
        AccountSupport.invest(api, phone, productId, cents, PAY_PWD, "", "");
    }

}
