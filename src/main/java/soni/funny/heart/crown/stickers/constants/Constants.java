/*
 * Builds two option sets once, when the class loads, for all loader calls. options honours the
 * photo's EXIF orientation and decodes to full ARGB_8888; optionsadapter only adds memory caching.
 */
package soni.funny.heart.crown.stickers.constants;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Image loader options: options for the photo that the crop loads, optionsadapter for the
 * thumbnails of the editor's lists.
 */
public class Constants {
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build();
}
