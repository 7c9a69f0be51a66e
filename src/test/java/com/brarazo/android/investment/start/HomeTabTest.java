package com.brarazo.android.investment.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.account.AccountSupport;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.activity.user.PersonalCenterActivity;
import com.brarazo.android.investment.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import stubapi.ApiServer;
import stubapi.State;

/** The home tab signed out and signed in: the settings icon's target and the user's own figures. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void signedOutSettingsAsksToSignIn() {
        TestSupport.api();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_index_setting).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInHomeShowsUsersFigures() {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        final State.User user = api.state().user(phone);

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor("user's home data", () -> PrefsUtils.getString("qms", "userMessageCount").length() > 0);
        int unread = api.state().unreadCount(user);
        assertEquals(String.valueOf(unread), PrefsUtils.getString("qms", "userMessageCount"));
        TextView badge = (TextView) main.findViewById(R.id.tv_index_msg);
        if (unread > 0) {
            assertEquals(String.valueOf(unread), badge.getText().toString());
        } else {
            assertTrue(badge.getVisibility() != View.VISIBLE);
        }
        assertEquals(user.level, PrefsUtils.getString("qms", "level"));

        main.findViewById(R.id.rl_index_setting).performClick();
        assertEquals(PersonalCenterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
