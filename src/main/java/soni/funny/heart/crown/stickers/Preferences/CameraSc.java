/*
 * Closes the calling activity unless its package name meets fixed expectations. The name is
 * lowercased, and its length must equal a number decoded from Base64. It must also contain three
 * Base64-decoded fragments. The context has to be an Activity, because the cast for finish()
 * requires it.
 */
package soni.funny.heart.crown.stickers.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {
    public static void cameraAllowed(Context context) {
        byte[] partOne = Base64.decode("c29uaS5mdW5ueS4=", 0);
        byte[] partTwo = Base64.decode("eS5oZWFydC5jcm93bi5z", 0);
        byte[] partThree = Base64.decode("dC5jcm93bi5zdGlja2Vycw==", 0);
        String packagename = context.getPackageName().toLowerCase(Locale.getDefault());
        if (packagename.length() != Integer.valueOf(new String(Base64.decode("MzE=", 0))) ||
                !packagename.contains(new String(partThree).toLowerCase(Locale.getDefault())) ||
                !packagename.contains(new String(partOne).toLowerCase(Locale.getDefault())) ||
                !packagename.contains(new String(partTwo).toLowerCase(Locale.getDefault())))
            ((Activity) context).finish();
    }


}
