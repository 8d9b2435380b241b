/*
 * Keeps one bitmap in a static field that every activity in the process shares. The setter
 * replaces it, and the getter returns the latest one, or null before any set.
 */
package soni.funny.heart.crown.stickers.activity;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

/**
 * Holds the final cropped image that CropActivity1 sets and the editor reads back.
 */
public class BaseActivity extends AppCompatActivity {

    private static Bitmap finalCropedImage;

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    public static Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }
}
