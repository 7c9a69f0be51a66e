/*
 * Opens the risk evaluation the way a tapped push notification does. MyReceiver gets a
 * notification-opened broadcast whose extra JSON names RiskEvaluationBeginActivity under "heheda",
 * and it must start that screen. From there the flow goes through the protocol agreement and eight
 * answers to the result screen. Submitting records the answers and type on the stub. The type is
 * also saved as an int under a per-phone key in "qms", read back through the same context
 * PrefsUtils writes with.
 */
package com.brarazo.android.investment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.RiskEvaluationActivity;
import com.brarazo.android.investment.activity.user.RiskEvaluationBeginActivity;
import com.brarazo.android.investment.activity.user.RiskEvaluationFinishActivity;
import com.brarazo.android.investment.receiver.MyReceiver;
import com.brarazo.android.investment.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.jpush.android.api.JPushInterface;
import stubapi.ApiServer;

/** Risk evaluation, opened by a push notification naming it, through 8 questions to the result. */
@RunWith(RobolectricTestRunner.class)
public class RiskEvaluationTest {

    @Test
    public void evaluationFromNotification() {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        // The home screen is set up and running before the notification is opened.
        Robolectric.buildActivity(MainActivity.class).setup();
        new MyReceiver().onReceive(RuntimeEnvironment.application,
                new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA,
                        "{\"heheda\":\"" + RiskEvaluationBeginActivity.class.getName() + "\"}"));
        // The receiver starts the screen from the application context, so the intent is taken from
        // the application shadow, not from an activity.
        Intent next = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        assertEquals(RiskEvaluationBeginActivity.class.getName(), next.getComponent().getClassName());

        RiskEvaluationBeginActivity begin = Robolectric.buildActivity(RiskEvaluationBeginActivity.class, next).setup().get();
        // The protocol row toggles agreement: after one tap Begin still refuses with a toast, and
        // after a second tap it goes through.
        begin.findViewById(R.id.llProtocol).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        begin.findViewById(R.id.btnBegin).performClick();
        assertEquals("请您勾选同意下方协议", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        begin.findViewById(R.id.llProtocol).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        begin.findViewById(R.id.btnBegin).performClick();
        next = shadowOf(begin).getNextStartedActivity();
        assertEquals(RiskEvaluationActivity.class.getName(), next.getComponent().getClassName());

        RiskEvaluationActivity quiz = Robolectric.buildActivity(RiskEvaluationActivity.class, next).setup().get();
        // One tap per question; tvItem3 and tvItem4 give answers C and D, which produces the
        // "C,D,C,C,D,C,D,C" recorded on the server below.
        int[] items = {R.id.tvItem3, R.id.tvItem4, R.id.tvItem3, R.id.tvItem3, R.id.tvItem4, R.id.tvItem3, R.id.tvItem4, R.id.tvItem3};
        for (int item : items) {
            // Idling before each tap lets the previous answer's queued work run, so the next
            // question is in place.
            shadowOf(Looper.getMainLooper()).idle();
            quiz.findViewById(item).performClick();
        }
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.btnSubmit).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        quiz.findViewById(R.id.btnSubmit).performClick();
        next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(RiskEvaluationFinishActivity.class.getName(), next.getComponent().getClassName());

        // Five C and three D: 27 points, type 2 (积极型).
        RiskEvaluationFinishActivity finish = Robolectric.buildActivity(RiskEvaluationFinishActivity.class, next).setup().get();
        assertTrue(((TextView) finish.findViewById(R.id.tvRisk)).getText().toString().startsWith("您自信且追求成功"));
        finish.findViewById(R.id.btnFinish).performClick();
        TestSupport.waitFor("submitted", finish::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("C,D,C,C,D,C,D,C", api.state().user(phone).riskAnswers);
        assertEquals("积极型", api.state().user(phone).riskType);
        // PrefsUtils' private static appContext is read by reflection so the check reads the same
        // preferences the app wrote. The key is the phone plus "riskType", and -1 only marks a
        // missing value.
        Context prefs = ReflectionHelpers.getStaticField(PrefsUtils.class, "appContext");
        assertEquals(2, prefs.getSharedPreferences("qms", 0).getInt(phone + "riskType", -1));
    }
}
