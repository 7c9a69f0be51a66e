package com.brarazo.android.investment.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.http.HttpClient;
import com.brarazo.android.investment.utils.IdCardUtils;
import com.brarazo.android.investment.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the app rests on: ID numbers, the HTTP callback contract, per-user preferences. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void idCardNumbers() {
        assertTrue(IdCardUtils.isValidIdCard("11010519491231002X"));
        assertTrue(IdCardUtils.isValidIdCard("110105491231002"));
        assertFalse("wrong check digit", IdCardUtils.isValidIdCard("110105194912310021"));
        assertFalse("no such date", IdCardUtils.isValidIdCard("110105194902300020"));
        assertFalse("too short", IdCardUtils.isValidIdCard("1101051949123100"));
    }

    @Test
    public void replyGoesToOnResultAndFailureToOnFinished() {
        TestSupport.api();
        final String[] result = new String[1];
        final boolean[] finished = new boolean[2];
        HttpClient.getInstance().postParameters("/Views/getBankList", "", new HttpClient.ResultCallback() {
            @Override
            public void onResult(String body) {
                result[0] = body;
            }

            @Override
            public void onFinished() {
                finished[0] = true;
            }
        });
        HttpClient.getInstance().postParameters("/Views/noSuchPage", "", new HttpClient.ResultCallback() {
            @Override
            public void onResult(String body) {
                result[0] = "unexpected";
            }

            @Override
            public void onFinished() {
                finished[1] = true;
            }
        });
        TestSupport.waitFor("both replies", () -> result[0] != null && finished[1]);
        assertTrue(result[0].contains("banks"));
        assertFalse(finished[0]);
    }

    @Test
    public void valuesAreKeptPerUser() {
        TestSupport.api();
        PrefsUtils.putString("qms", "username", "13900000001");
        PrefsUtils.putString("qms", "leftmoney", "1500");
        PrefsUtils.putString("qms", "username", "13900000002");
        assertEquals("", PrefsUtils.getString("qms", "leftmoney"));
        PrefsUtils.putString("qms", "username", "13900000001");
        assertEquals("1500", PrefsUtils.getString("qms", "leftmoney"));
    }
}
