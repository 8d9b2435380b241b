/*
 * Checks AISPreference against real files. Before each test the singleton must already have made
 * its aisPreferece folder under the external files directory. Three empty files named after the
 * keys, with a .txt ending, are then created there for the removal and clearing checks.
 */
package soni.funny.heart.crown.stickers.Preferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AISPreferenceTest {

    AISPreference preference;
    File folder;

    @Before
    public void open() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        preference = AISPreference.getInstance(context);
        folder = new File(context.getExternalFilesDir(null), "aisPreferece");
        assertTrue(folder.isDirectory());
        // createNewFile returns false for a file that already exists, so setup fails unless each
        // test starts without these key files.
        for (String key : new String[]{"photo", "frame", "text"})
            assertTrue(new File(folder, key + ".txt").createNewFile());
    }

    @Test
    public void bitmapComesBackFromItsPngBytes() {
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(2, 1, Color.GREEN);
        byte[] bytes = preference.serializeBitmap(bitmap);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(bytes, 4));

        Bitmap back = preference.deserializeBitmap(bytes);
        assertEquals(3, back.getWidth());
        assertEquals(2, back.getHeight());
        // Two corners differ from the blue fill, so a flipped or shifted decode fails, and the
        // exact colours show the PNG round trip loses nothing.
        assertEquals(Color.RED, back.getPixel(0, 0));
        assertEquals(Color.GREEN, back.getPixel(2, 1));
        assertEquals(Color.BLUE, back.getPixel(1, 0));
        // A null byte array must give null rather than throw.
        assertNull(preference.deserializeBitmap(null));
    }

    @Test
    public void removeDeletesTheNamedKeysOnly() {
        // "missing" has no file, so remove must pass over it without failing and still delete the
        // key after it.
        preference.remove("photo", "missing", "text");
        assertFalse(new File(folder, "photo.txt").exists());
        assertFalse(new File(folder, "text.txt").exists());
        assertTrue(new File(folder, "frame.txt").exists());
    }

    @Test
    public void clearEmptiesTheFolder() {
        preference.clear();
        // A zero-length listing also proves the folder itself survives clear, because list() on a
        // deleted folder returns null.
        assertEquals(0, folder.list().length);
    }
}
