package soni.funny.heart.crown.stickers.activity;

import android.os.Bundle;
import android.widget.ImageView;

import soni.funny.heart.crown.stickers.R;

/**
 * Shows the photo that CropActivity1 cropped.
 */
public class EditorActivity1 extends BaseActivity {

    ImageView iv_photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        iv_photo.setImageBitmap(getFinalCropedImage());
    }
}
