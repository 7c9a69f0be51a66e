/*
 * Walks a registered, signed-in user from the home screen's settings icon into the personal
 * centre. There the user replaces the avatar twice, first from the album and then from the camera,
 * and finally logs out through a confirm dialog. The helper choose plays the user tapping through
 * the avatar popup and returns the Intent the activity launched. The helper crop plays the crop
 * app by returning a fixed bitmap. Each step is checked both on the stub server's user record and
 * in the "qms" preferences, so both must describe the same account.
 */
package com.brarazo.android.investment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.TestSupport;
import com.brarazo.android.investment.activity.index.MainActivity;
import com.brarazo.android.investment.activity.user.PersonalCenterActivity;
import com.brarazo.android.investment.application.BaseApplication;
import com.brarazo.android.investment.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubapi.ApiServer;

/** The personal centre from the home settings icon: avatar from album and camera, and log out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @Test
    public void avatarFromAlbumAndCameraThenLogOut() {
        ApiServer api = TestSupport.api();
        String phone = AccountSupport.register(api);
        AccountSupport.signIn(phone, AccountSupport.PASSWORD);
        // Storage and camera permissions are granted and storage is marked mounted before any
        // activity starts, because the avatar flows read and write image files and open the
        // camera.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_index_setting).performClick();
        // Robolectric only records started activities, so the intent is popped from the shadow
        // queue and the next screen is built by hand with it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), next.getComponent().getClassName());
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class, next).setup().get();
        // The phone is shown masked: the first three digits, four stars, then everything from
        // index 7, so 13812345678 shows as 138****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) centre.findViewById(R.id.personal_phone)).getText().toString());

        // The server's avatar before any upload is kept, so the inequality below proves the album
        // upload really replaced it.
        String seeded = api.state().user(phone).img;
        Intent pick = choose(centre, R.id.album_text);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album result is only a content Uri; the activity must follow it with a crop request,
        // which crop() then consumes.
        shadowOf(centre).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/7")));
        crop(centre);
        // The upload has not finished when receiveResult returns, so the success toast is polled
        // for.
        TestSupport.waitFor("album avatar uploaded", () -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String fromAlbum = api.state().user(phone).img;
        assertNotEquals(seeded, fromAlbum);
        assertEquals(fromAlbum, PrefsUtils.getString("qms", "img"));
        // The head image shows the cropped bitmap itself: width 250 is exactly what crop() hands
        // back.
        assertEquals(250, ((BitmapDrawable) ((ImageView) centre.findViewById(R.id.personal_head_img)).getDrawable())
                .getBitmap().getWidth());

        Intent camera = choose(centre, R.id.camera_text);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is told to write into a file named photo.jpg, which is why the camera result
        // below can come back with null data and still lead to a crop.
        assertTrue(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().endsWith("photo.jpg"));
        shadowOf(centre).receiveResult(camera, Activity.RESULT_OK, null);
        crop(centre);
        // The comparison is against the album value, not the seeded one, because the camera upload
        // must replace the album avatar.
        TestSupport.waitFor("camera avatar uploaded", () -> !fromAlbum.equals(api.state().user(phone).img));
        // The preferences copy of the image can lag behind the server, so it gets its own wait.
        TestSupport.waitFor("stored", () -> api.state().user(phone).img.equals(PrefsUtils.getString("qms", "img")));
        shadowOf(centre).receiveResult(choose(centre, R.id.camera_text), Activity.RESULT_CANCELED, null);
        // A cancelled capture must not start a crop, so nothing is queued after the result.
        assertNull("no photo taken, nothing to crop", shadowOf(centre).getNextStartedActivity());
        // Drains the main looper so work left over from the uploads runs before the logout checks.
        shadowOf(Looper.getMainLooper()).idle();

        centre.findViewById(R.id.exit_login_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确认退出", ((TextView) confirm.findViewById(R.id.txt_msg)).getText().toString());
        confirm.findViewById(R.id.btn_pos).performClick();
        // Finishing, the loggedIn flag and the cleared username are checked at once. The toast and
        // the server token arrive later, so they are waited on before they are asserted.
        assertTrue(centre.isFinishing());
        assertFalse(BaseApplication.loggedIn);
        assertEquals("", PrefsUtils.getString("qms", "username"));
        TestSupport.waitFor("logged out", () -> "成功退出账户".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(api.state().user(phone).token);
        // With a null default, the value reads "" only if the alias key is still present and set
        // to the empty string.
        assertEquals("", RuntimeEnvironment.application.getSharedPreferences("jpush", Context.MODE_PRIVATE)
                .getString("alias", null));
    }

    /** Opens the avatar popup and taps one of its choices; returns the Intent it started. */
    private static Intent choose(PersonalCenterActivity centre, int choice) {
        // The popup is found through the application shadow's latest popup window, not through the
        // activity.
        centre.findViewById(R.id.personal_head_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.application).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(choice).performClick();
        // Tapping a choice must also dismiss the popup before the chosen screen starts.
        assertFalse(popup.isShowing());
        return shadowOf(centre).getNextStartedActivity();
    }

    /** The crop screen answers with a 250x250 bitmap. */
    private static void crop(PersonalCenterActivity centre) {
        // Pops the next started intent, so crop() must run right after the result that triggers
        // the crop; called later, it would take whatever intent came next.
        Intent crop = shadowOf(centre).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The bitmap goes back inline under "data", the way the crop action returns its result
        // here; 250x250 is the size checked on the head image.
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888));
        shadowOf(centre).receiveResult(crop, Activity.RESULT_OK, result);
    }
}
