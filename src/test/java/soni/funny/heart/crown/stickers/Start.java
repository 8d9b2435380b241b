/*
 * Drives the real launch path step by step. The picked URI is served from memory by the shadow
 * content resolver, and the recorded picker request is answered by hand. The crop is then built
 * from the exact intent the launcher started, because Robolectric records started activities
 * without running them. Each screen is drawn from its decor view into a PNG.
 */
package soni.funny.heart.crown.stickers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import soni.funny.heart.crown.stickers.activity.CropActivity1;
import soni.funny.heart.crown.stickers.activity.MainActivity;

/**
 * Runs the app in its host here, Robolectric, as a phone would: launches MainActivity, answers
 * its picker with the file given as -Dimage, opens the CropActivity1 that follows and saves each
 * screen under target/screens/. Kept out of the default test run:
 * mvn -q test -Dtest=Start -Dimage=PATH
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Reads the file named by the image property. Without -Dimage, Paths.get receives null and
        // the run stops with a NullPointerException.
        final byte[] bytes = Files.readAllBytes(Paths.get(System.getProperty("image")));
        Uri picked = Uri.parse("content://picker/photo/1");
        // The supplier makes a fresh stream on every open, so each read of the URI starts at the
        // first byte.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(bytes));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        save(main, "1-main");
        main.findViewById(R.id.btn_pick).performClick();
        ShadowActivity shadow = shadowOf(main);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked));

        Intent next = shadow.getNextStartedActivity();
        CropActivity1 crop = Robolectric.buildActivity(CropActivity1.class, next).setup().get();
        // Running the main looper's queue lets the crop's posted loading and layout finish before
        // its screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        save(crop, "2-crop");
    }

    static void save(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a view with zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, normally the project root under Maven;
        // mkdirs does nothing when the folder already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
