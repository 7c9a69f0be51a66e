package com.brarazo.android.investment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.GestureVerifyActivity;
import com.brarazo.android.investment.activity.user.LoginActivity;
import com.brarazo.android.investment.activity.user.PersonalCenterActivity;
import com.brarazo.android.investment.activity.user.SetGesturePwdActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.utils.PrefsUtils;
import com.brarazo.android.investment.view.UISwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Set a gesture lock from the personal centre, and verify it after five minutes away. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    /** Through the personal centre's switch: drawn twice, stored in the "qms" prefs. */
    static void setGesture(String code) {
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        UISwitchButton gestureSwitch = (UISwitchButton) centre.findViewById(R.id.gesture_switch_btn);
        assertFalse(gestureSwitch.isChecked());
        gestureSwitch.performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(SetGesturePwdActivity.class.getName(), next.getComponent().getClassName());

        SetGesturePwdActivity set = Robolectric.buildActivity(SetGesturePwdActivity.class, next).setup().get();
        ViewGroup container = (ViewGroup) set.findViewById(R.id.gesture_container);
        TextView tip = (TextView) set.findViewById(R.id.text_tip);
        AccountSupport.drawGesture(container, "123");
        assertEquals("最少连接4个点, 请重新输入", tip.getText().toString());
        AccountSupport.drawGesture(container, code);
        assertEquals(set.getString(R.string.setup_gesture_pattern_again), tip.getText().toString());
        AccountSupport.drawGesture(container, "1478");
        assertEquals("设置失败，请重新绘制", tip.getText().toString());
        AccountSupport.drawGesture(container, code);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        assertTrue(PrefsUtils.getBoolean("qms", "isSet"));
        assertEquals(code, PrefsUtils.getString("qms", "PARAM_INTENT_CODE"));
    }

    @Test
    public void setGestureFromPersonalCentre() {
        String phone = AccountSupport.register(TestSupport.api());
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        setGesture("12369");
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        UISwitchButton gestureSwitch = (UISwitchButton) centre.findViewById(R.id.gesture_switch_btn);
        assertTrue(gestureSwitch.isChecked());
        assertNull("showing the stored lock opens nothing", shadowOf(centre).getNextStartedActivity());
        gestureSwitch.performClick();
        assertFalse(PrefsUtils.getBoolean("qms", "isSet"));
    }

    @Test
    public void gestureAskedAfterFiveMinutesAway() {
        String phone = AccountSupport.register(TestSupport.api());
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        setGesture("7415963");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        GestureVerifyActivity verify = awayAndBack(main);
        ViewGroup container = (ViewGroup) verify.findViewById(R.id.gesture_container);
        AccountSupport.drawGesture(container, "74159");
        assertEquals("密码错误", ((TextView) verify.findViewById(R.id.state_text)).getText().toString());
        assertFalse(verify.isFinishing());
        BaseApplication.loggedIn = false;
        AccountSupport.drawGesture(container, "7415963");
        assertTrue(verify.isFinishing());
        assertTrue(BaseApplication.loggedIn);
        assertTrue(BaseApplication.gesturePassed);

        verify = awayAndBack(main);
        verify.findViewById(R.id.text_forget_gesture).performClick();
        Intent login = shadowOf(verify).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(phone, login.getStringExtra("username"));
        assertFalse(BaseApplication.loggedIn);
    }

    /** The app goes to the background for more than five minutes and comes back. */
    private static GestureVerifyActivity awayAndBack(ActivityController<MainActivity> main) {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.application.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.application.getPackageName(), android.os.Process.myPid(), null);
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(am).setProcesses(Collections.singletonList(app));
        main.pause().stop();
        BaseActivity.timeMap.put(BaseActivity.APP_GOTOBACK_TIME,
                BaseActivity.timeMap.get(BaseActivity.APP_GOTOBACK_TIME) - BaseActivity.APP_BACKGROUND_OUT_TIME - 1000);
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        main.restart().start().resume();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(GestureVerifyActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(GestureVerifyActivity.class, next).setup().get();
    }
}
