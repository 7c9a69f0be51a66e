package com.brarazo.android.investment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.user.AboutUsActivity;
import com.brarazo.android.investment.activity.user.PersonalCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubapi.ApiServer;
import stubapi.State;

/** About, update check (forced, normal, none) and sharing the app, from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void updateCheckAndShare() {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        centre.findViewById(R.id.personal_version_info_layout).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertEquals("钱秘书V1.0", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());

        // Seeded: 1.1 must be installed over version 1, so the newest (1.2) comes as a forced update.
        State.Version newest = api.state().versions.get(api.state().versions.size() - 1);
        AlertDialog forced = check(about);
        assertEquals("重大更新", ((TextView) forced.findViewById(R.id.uptit)).getText().toString());
        assertEquals(newest.content, ((TextView) forced.findViewById(R.id.updet)).getText().toString());
        forced.findViewById(R.id.doit).performClick();
        assertEquals("https://" + newest.downloadUrl, shadowOf(about).getNextStartedActivity().getDataString());
        forced.dismiss();

        State.Version must = null;
        for (State.Version v : api.state().versions) {
            must = v.isMust == 1 ? v : must;
        }
        must.isMust = 0;
        try {
            AlertDialog normal = check(about);
            assertEquals(newest.content, ((TextView) normal.findViewById(R.id.updet)).getText().toString());
            normal.findViewById(R.id.close).performClick();
            assertFalse(normal.isShowing());
        } finally {
            must.isMust = 1;
        }

        about.findViewById(R.id.rl_share_me).performClick();
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.investment.example/events/newversion/wxregist/index.html"));
    }

    private static AlertDialog check(AboutUsActivity about) {
        ShadowAlertDialog.reset();
        about.findViewById(R.id.rl_check_update).performClick();
        TestSupport.waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
