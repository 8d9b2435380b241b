/*
 * Makes one round trip. The pick button sends a GET_CONTENT request for any image type under
 * request code PICK_IMAGE, and onActivityResult forwards the returned URI to the crop screen as a
 * string extra.
 */
package soni.funny.heart.crown.stickers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import soni.funny.heart.crown.stickers.Preferences.CameraSc;
import soni.funny.heart.crown.stickers.R;

/**
 * The launcher: picks a photo with the system picker and hands its URI to CropActivity1.
 */
public class MainActivity extends AppCompatActivity {

    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraSc.cameraAllowed(this);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("image/*");
                startActivityForResult(i, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI does nothing, so the
        // launcher stays open for another try.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent i = new Intent(this, CropActivity1.class);
            // Sent under the key imageuri, which the crop reads; the crop also accepts a plain
            // file path in that extra.
            i.putExtra("imageuri", data.getData().toString());
            startActivity(i);
        }
    }
}
