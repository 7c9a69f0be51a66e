/*
 * Walks through the whole card binding from the personal centre. The form is filled, and a bad id
 * number must be rejected with a toast. The bank is then picked in BankListActivity, and its
 * result is handed back to the form by hand. Submitting opens BindCardGetCodeActivity, where a
 * wrong SMS code must fail and the real one must bind the card. The test then checks the
 * preference flag, the server's account (spaces stripped, bank id 3) and the screen text.
 */
package com.brarazo.android.investment.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.user.BankListActivity;
import com.brarazo.android.investment.activity.user.BindBankCardActivity;
import com.brarazo.android.investment.activity.user.BindCardGetCodeActivity;
import com.brarazo.android.investment.activity.user.MyBankActivity;
import com.brarazo.android.investment.activity.user.PersonalCenterActivity;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubapi.ApiServer;
import stubapi.State;

/** Binding a card from the personal centre: the form, the bank list, the bank's SMS code, then MyBankActivity. */
@RunWith(RobolectricTestRunner.class)
public class BindBankCardTest {

    @Test
    public void bindsCardFromPersonalCentre() {
        ApiServer api = TestSupport.api();
        String phone = MoneySupport.signedInUser(api);
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        centre.findViewById(R.id.personal_bank_layout).performClick();
        Intent toForm = shadowOf(centre).getNextStartedActivity();
        assertEquals("grzx", toForm.getStringExtra("ha"));

        final BindBankCardActivity form = Robolectric.buildActivity(BindBankCardActivity.class, toForm).setup().get();
        final TextView tip = (TextView) form.findViewById(R.id.tvMessage);
        // The tip is filled from the server asynchronously, so the form is filled in only once the
        // tip has arrived.
        TestSupport.waitFor("tip", () -> tip.getText().toString().startsWith("支持银行及限额"));
        ((EditText) form.findViewById(R.id.bank_user_name)).setText("张三");
        ((EditText) form.findViewById(R.id.bank_user_id_number)).setText("110105194912310021");
        form.findViewById(R.id.bank_perfect).performClick();
        // The first id number must be refused with this toast; ID_CARD is the value the form then
        // accepts.
        assertEquals("身份证号码不合格", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.bank_user_id_number)).setText(MoneySupport.ID_CARD);

        form.findViewById(R.id.bank_user_bank).performClick();
        Intent toBanks = shadowOf(form).getNextStartedActivity();
        assertEquals("10", toBanks.getStringExtra("hehe"));
        final BankListActivity banks = Robolectric.buildActivity(BankListActivity.class, toBanks).setup().get();
        final RecyclerView list = ((EasyRecyclerView) banks.findViewById(R.id.bank_list)).getRecyclerView();
        TestSupport.waitFor("banks", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getAdapter().getItemCount() == api.state().banks.size() && list.getChildCount() > 2;
        });
        // Child 2 is the third bank row; the next assertions expect it to be 建设银行, stored on the
        // server with bankId "3".
        list.getChildAt(2).performClick();
        // The two activities are built separately, so nothing delivers the result: the list's
        // result code and Intent are fed to the form through receiveResult, along with the request
        // Intent.
        assertEquals(211, shadowOf(banks).getResultCode());
        shadowOf(form).receiveResult(toBanks, 211, shadowOf(banks).getResultIntent());
        assertEquals("建设银行", ((EditText) form.findViewById(R.id.bank_user_bank)).getText().toString());

        ((EditText) form.findViewById(R.id.bank_user_card_number)).setText("6217 0000 1234 5678");
        form.findViewById(R.id.bank_perfect).performClick();
        Intent toCode = shadowOf(form).getNextStartedActivity();
        assertEquals(BindCardGetCodeActivity.class.getName(), toCode.getComponent().getClassName());

        BindCardGetCodeActivity step = MoneySupport.requestCode(toCode, phone);
        ((EditText) step.findViewById(R.id.co)).setText("000000".equals(api.lastCode(phone)) ? "111111" : "000000");
        // The wrong code typed above is whichever of 000000 and 111111 differs from the real one,
        // so the failure case never sends the valid code by chance.
        step.findViewById(R.id.check).performClick();
        // The check request answers asynchronously, so the test first waits for any toast starting
        // with 失败: and then compares the exact message.
        TestSupport.waitFor("wrong code", () -> ShadowToast.getTextOfLatestToast().startsWith("失败:"));
        assertEquals("失败:短信验证码校验失败", ShadowToast.getTextOfLatestToast());

        ((EditText) step.findViewById(R.id.co)).setText(api.lastCode(phone));
        step.findViewById(R.id.check).performClick();
        TestSupport.waitFor("bound", () -> "成功绑卡".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MyBankActivity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());
        // A successful binding is recorded in the client's qms preferences as well as on the
        // server.
        assertEquals("1", PrefsUtils.getString("qms", "isbank"));
        State.BankAccount card = api.state().boundAccount(api.state().user(phone).id);
        // The card number was typed with spaces, and the server's copy must have none; the last
        // line checks that the screen still shows the spaced form.
        assertEquals("6217000012345678", card.cardNo);
        assertEquals("3", card.bankId);
        assertTrue(TestSupport.visibleText(step.getWindow().getDecorView()).contains("6217 0000 1234 5678"));
    }
}
