/*
 * Keeps a folder named "aisPreferece" under the app's external files directory, where each key
 * maps to a file "<key>.txt", and converts bitmaps to and from PNG bytes. The one shared instance
 * is reached through getInstance, and the context and folder are static. As a result, every
 * getInstance call repoints them to the latest context. The folder is created again on each call.
 */
package soni.funny.heart.crown.stickers.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {
    private static Context context;
    static File prefFile;
    static AISPreference aisPreference;

    public AISPreference(Context context) {
        // Writes the static context, so creating an instance also changes what getInstance-based
        // callers see.
        this.context = context;

        prefFile = new File(this.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
    }

    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (aisPreference == null)
            aisPreference = new AISPreference(context);

        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();


        return aisPreference;
    }

    public byte[] serializeBitmap(Bitmap bitmap) {

        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, b);

        return b.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] bytes) {
        // A null byte array yields a null bitmap rather than an exception.
        Bitmap outBmp = null;
        if (bytes != null)
            outBmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return outBmp;
    }

    public void remove(String... key) {

        // Each key is looked up as "<key>.txt" inside the folder, and keys with no file are
        // skipped.
        for (int i = 0; i < key.length; i++) {
            File file = new File(prefFile, key[i] + ".txt");
            if (file.exists()) {
                file.delete();
            }
        }

    }

    public void clear() {

        File[] files = prefFile.listFiles();
        // Deletes each entry directly inside the folder.
        for (File file : files) {
            file.delete();
        }
    }

}
