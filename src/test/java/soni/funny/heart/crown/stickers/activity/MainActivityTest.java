/*
 * Checks the launcher's round trip through the picker, using Robolectric's record of started
 * activities instead of real ones. It also checks that the launcher finishes itself when its
 * reported package name is not the app's own.
 */
package soni.funny.heart.crown.stickers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import soni.funny.heart.crown.stickers.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The same launcher, seen under a package other than the app's. */
    public static class Copied extends MainActivity {
        @Override
        public String getPackageName() {
            return "com.example.copied.stickers.app";
        }
    }

    @Test
    public void pickedPhotoGoesToTheCrop() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_pick).performClick();

        ShadowActivity shadow = shadowOf(activity);
        // The picker request is recorded, not run, so its intent can be checked and answered by
        // hand.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());

        Uri photo = Uri.parse("content://picker/photo/7");
        // receiveResult calls onActivityResult with the request code of the recorded request, here
        // PICK_IMAGE, as a real picker's answer would.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropActivity1.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo.toString(), crop.getStringExtra("imageuri"));
    }

    @Test
    public void finishesUnderAnotherPackage() {
        // setup runs create through resume, so finishing must already have begun by the time it
        // returns.
        assertTrue(Robolectric.buildActivity(Copied.class).setup().get().isFinishing());
    }
}
