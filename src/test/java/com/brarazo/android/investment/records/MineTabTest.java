package com.brarazo.android.investment.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.trade.DealRecordActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubapi.State;

/** The mine tab: inline login, the account overview from /Views/indexUser, hiding amounts, an entry, the hotline. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void overviewShowsTheUsersMoney() {
        String phone = RecordsSupport.newUser();
        RecordsSupport.recharge(phone, 3000);
        RecordsSupport.invest(phone, "2", 1000);
        RecordsSupport.withdraw(phone, 500);
        BaseApplication.loggedIn = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("wode");
        TestSupport.waitFor("tab", () -> main.findViewById(R.id.login_btn) != null);
        ((EditText) main.findViewById(R.id.account_number_text)).setText(phone);
        ((EditText) main.findViewById(R.id.account_password_text)).setText("wrong123");
        main.findViewById(R.id.login_btn).performClick();
        TestSupport.waitFor("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) main.findViewById(R.id.account_password_text)).setText(AccountSupport.PASSWORD);
        main.findViewById(R.id.login_btn).performClick();

        State.User u = TestSupport.api().state().user(phone);
        long want = TestSupport.api().state().expectedProfit(u);
        final TextView total = (TextView) main.findViewById(R.id.tv_totalcash);
        String expected = yuan(150000 + 100000 + want);
        TestSupport.waitFor("total assets", () -> expected.equals(total.getText().toString()));
        assertEquals("1500.00", ((TextView) main.findViewById(R.id.tv_usercash)).getText().toString());
        assertEquals(yuan(want), ((TextView) main.findViewById(R.id.tv_totalearn)).getText().toString());
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_one)).getText().toString());

        main.findViewById(R.id.ib_moneysee).performClick();
        assertEquals("****", total.getText().toString());
        assertFalse(PrefsUtils.getBooleanWithDefault("qms", "moneycansee", true));

        main.findViewById(R.id.ll_jymx).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DealRecordActivity.class.getName(), next.getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.rl_test).performClick();
        String dialog = TestSupport.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog, dialog.contains("客服热线") && dialog.contains("400-0123-456"));
        assertEquals("客服热线：400-0123-456", ((TextView) main.findViewById(R.id.coordinator)).getText().toString());
    }

    static String yuan(long cents) {
        return java.math.BigDecimal.valueOf(cents).movePointLeft(2).toPlainString();
    }
}
