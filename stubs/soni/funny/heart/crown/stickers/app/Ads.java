package soni.funny.heart.crown.stickers.app;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad and starts the intent
 * that the ad would lead on to.
 */
public class Ads {
    private final Context context;

    public Ads(Context context) {
        this.context = context;
    }

    public void showInterstitial(Intent intent) {
        context.startActivity(intent);
    }
}
