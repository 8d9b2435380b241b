/*
 * Drives CropActivity1 the way the launcher starts it, with an imageuri extra holding either a
 * content URI served from memory or a file path. It then checks how the photo is fitted, the ratio
 * buttons, close and save. Photos are solid PNGs made on the fly, so their sizes and colour are
 * known exactly. The main looper is run empty after launch so loading has finished before any
 * check. The loader singleton is destroyed after each test because every activity initialises it
 * again.
 */
package soni.funny.heart.crown.stickers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import soni.funny.heart.crown.stickers.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivity1Test {

    @After
    public void forgetLoader() {
        ImageLoader.getInstance().destroy();
    }

    static byte[] photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The save test looks for this colour again at the centre of the editor's photo, which
        // ties the shown bitmap to this source.
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Opens the crop as the launcher does, on a picked photo of the given size. */
    static CropActivity1 cropOf(int width, int height) {
        final byte[] bytes = photo(width, height);
        Uri uri = Uri.parse("content://picker/photo/1");
        // A fresh stream per open lets the crop read the URI more than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return open(uri.toString());
    }

    static CropActivity1 open(String image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity1.class)
                .putExtra("imageuri", image);
        CropActivity1 crop = Robolectric.buildActivity(CropActivity1.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    static void assertRatio(float expected, Bitmap bitmap) {
        // Compares width over height within 0.05, because a crop rounds to whole pixels. For
        // example, a 16:9 crop of 320 by 181 gives 1.768 against 1.778 and passes.
        assertEquals(expected, bitmap.getWidth() * 1f / bitmap.getHeight(), 0.05f);
    }

    @Test
    public void loadsAContentUriFittedInTheLayout() {
        CropActivity1 crop = cropOf(400, 200);
        assertEquals(View.VISIBLE, crop.findViewById(R.id.rl_cropper_layout).getVisibility());
        View resize = crop.findViewById(R.id.rl_cropresize);
        View main = crop.findViewById(R.id.main_layout);
        // A 400 by 200 photo is fitted to the full layout width, with the height scaled by
        // 200/400, so a 480-pixel-wide layout gives 240.
        assertEquals(main.getWidth(), resize.getLayoutParams().width);
        assertEquals(main.getWidth() / 2, resize.getLayoutParams().height);
    }

    @Test
    public void loadsAFilePath() throws Exception {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(photo(200, 300));
        }
        CropActivity1 crop = open(file.getAbsolutePath());
        assertEquals(View.VISIBLE, crop.findViewById(R.id.rl_cropper_layout).getVisibility());
        // With no ratio pressed, the crop is expected to cover the whole 200 by 300 photo and keep
        // its 2:3 shape.
        assertRatio(2 / 3f, ((CropImageView) crop.findViewById(R.id.iv_cropview)).getCroppedImage());
    }

    @Test
    public void ratioButtonsFixTheCrop() {
        CropActivity1 crop = cropOf(400, 400);
        CropImageView cropper = (CropImageView) crop.findViewById(R.id.iv_cropview);
        crop.findViewById(R.id.rl_ration_16_9).performClick();
        assertRatio(16 / 9f, cropper.getCroppedImage());
        crop.findViewById(R.id.rl_ration_9_16).performClick();
        assertRatio(9 / 16f, cropper.getCroppedImage());
        // Free is pressed before 3:2 to check that a fixed ratio still applies after free mode.
        crop.findViewById(R.id.rl_ratio_free).performClick();
        crop.findViewById(R.id.rl_ration_3_2).performClick();
        assertRatio(3 / 2f, cropper.getCroppedImage());
    }

    @Test
    public void closeFinishes() {
        CropActivity1 crop = cropOf(300, 300);
        crop.findViewById(R.id.closeBtn).performClick();
        assertTrue(crop.isFinishing());
    }

    @Test
    public void saveOpensTheEditorOnTheCroppedPhoto() {
        CropActivity1 crop = cropOf(400, 400);
        // 1:1 on a square photo makes the saved crop square, so a ratio of 1 on the editor's
        // bitmap shows the editor received this crop.
        crop.findViewById(R.id.rl_ration_1_1).performClick();
        crop.findViewById(R.id.saveBtn).performClick();
        assertTrue(crop.isFinishing());

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditorActivity1.class.getName(), next.getComponent().getClassName());
        // The started editor is only recorded, so it is built here from the recorded intent and
        // reads the bitmap the crop left in BaseActivity.
        EditorActivity1 editor = Robolectric.buildActivity(EditorActivity1.class, next).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
        assertNotNull(shown);
        assertRatio(1f, shown);
        assertEquals(Color.rgb(200, 120, 40), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void saveWithoutAPhotoOpensNoEditor() {
        Uri uri = Uri.parse("content://picker/photo/2");
        // Bytes that decode to no image leave the crop without a photo; save must still finish the
        // screen but start nothing.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream("not an image".getBytes()));
        CropActivity1 crop = open(uri.toString());
        crop.findViewById(R.id.saveBtn).performClick();
        assertTrue(crop.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
