/*
 * Crop screen that loads the image path or URI passed as "imageuri" and scales it to fit the main
 * layout. It shows it in a CropImageView, and ratio buttons switch between fixed and free aspect
 * ratios. Save stores the cropped bitmap through BaseActivity for the editor and hands an editor
 * intent to the Ads helper. Any failure or close simply finishes the activity.
 */
package soni.funny.heart.crown.stickers.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;

import soni.funny.heart.crown.stickers.R;
import soni.funny.heart.crown.stickers.app.Ads;
import soni.funny.heart.crown.stickers.constants.Constants;

public class CropActivity1 extends AppCompatActivity {

    Bitmap origBitmap;

    CropImageView iv_cropimage;
    RelativeLayout main_layout;

    RelativeLayout rl_cropper_layout;

    ImageView btnClose;
    ImageView btnSave;
    private RelativeLayout ration_free;
    private RelativeLayout ration_1_1;
    private RelativeLayout ration_3_2;
    private RelativeLayout ration_16_9;
    private RelativeLayout ration_9_16;

    View.OnClickListener cropListener;

    RelativeLayout rl_cropresize;

    private ImageLoader imageLoader;
    private Ads ads;

    /**
     * Display options come from the shared Constants, so loading behaviour matches the rest of the
     * app.
     */
    public DisplayImageOptions options = Constants.options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_v2);
        // Must run first, because it binds every view and assigns imageLoader, and the lines below
        // use both.
        initCrop();
        ads = new Ads(getApplicationContext());
        imageLoader.init(ImageLoaderConfiguration.createDefault(CropActivity1.this));
        cropListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fixed ratio is switched on for every button, so the free case must turn it off
                // again after this line.
                iv_cropimage.setFixedAspectRatio(true);
                switch (view.getId()) {
                    case R.id.rl_ration_1_1:
                        iv_cropimage.setFixedAspectRatio(true);
                        iv_cropimage.setAspectRatio(1, 1);
                        break;
                    case R.id.rl_ration_3_2:
                        iv_cropimage.setAspectRatio(3, 2);
                        break;
                    case R.id.rl_ration_16_9:
                        iv_cropimage.setAspectRatio(16, 9);
                        break;
                    case R.id.rl_ration_9_16:
                        iv_cropimage.setAspectRatio(9, 16);
                        break;
                    case R.id.rl_ratio_free:
                        iv_cropimage.setFixedAspectRatio(false);
                        break;
                }
            }
        };
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing source or crop result leaves without opening the editor.
                if (origBitmap == null || iv_cropimage.getCroppedImage() == null) {
                    finish();
                    return;
                }
                try {
                    BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedImage());
                } catch (IllegalArgumentException e) {
                    finish();
                    return;
                }
                Intent i = new Intent(CropActivity1.this, EditorActivity1.class);
                // NEW_TASK lets the intent start an activity even when it is launched from a
                // non-activity context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The editor intent is passed to the Ads helper instead of being started here.
                ads.showInterstitial(i);
                finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ration_free.setOnClickListener(cropListener);
        ration_1_1.setOnClickListener(cropListener);
        ration_3_2.setOnClickListener(cropListener);
        ration_16_9.setOnClickListener(cropListener);
        ration_9_16.setOnClickListener(cropListener);
        String image = getIntent().getStringExtra("imageuri");
        if (image.contains("content"))
            origBitmap = imageLoader.loadImageSync(image, options);
        else
            origBitmap = imageLoader.loadImageSync("file://" + image, options);

        // A null bitmap means nothing is posted, and the cropper layout stays hidden.
        setCropLayout(origBitmap);
    }

    private void setCropLayout(final Bitmap bitmap) {
        if (bitmap != null) {
            // Posted so it runs after layout, because main_layout reports width and height as 0
            // before it is measured.
            main_layout.post(new Runnable() {
                @Override
                public void run() {
                    int fitW, fitH;

                    // Fit the bitmap inside the main layout while keeping its aspect ratio
                    if (main_layout.getWidth() * 1.0f / main_layout.getHeight() > bitmap.getWidth() * 1.0f / bitmap.getHeight()) {
                        fitH = main_layout.getHeight();

                        if (fitH == 0 || bitmap.getHeight() == 0 || bitmap.getWidth() == 0)
                           finish();

                        fitW = (fitH * bitmap.getWidth()) / bitmap.getHeight();
                    } else {
                        fitW = main_layout.getWidth();

                        if (fitW == 0 || bitmap.getHeight() == 0 || bitmap.getWidth() == 0)
                            finish();

                        fitH = (fitW * bitmap.getHeight()) / bitmap.getWidth();
                    }

                    // Integer division can round a very thin image down to 0 pixels. Returning
                    // here avoids scaling to a zero size.
                    if (fitW == 0 || fitH == 0) {
                       finish();
                       return;
                    }

                    // Scaling is done without filtering, so the displayed copy is
                    // nearest-neighbour. The cropped result comes from this smaller copy.
                    Bitmap temp = Bitmap.createScaledBitmap(bitmap, fitW, fitH, false);

                    // The resize container gets exactly the scaled size and is centred, so the
                    // crop view covers the image and no empty border.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(fitW, fitH);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    rl_cropresize.setLayoutParams(params);

                    iv_cropimage.setImageBitmap(temp);

                    // The cropper is revealed only once a scaled bitmap is in place.
                    rl_cropper_layout.setVisibility(View.VISIBLE);
                    rl_cropper_layout.bringToFront();
                }
            });
        }
    }

    public void initCrop() {
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = (CropImageView) findViewById(R.id.iv_cropview);

        main_layout = (RelativeLayout) findViewById(R.id.main_layout);

        rl_cropper_layout = (RelativeLayout) findViewById(R.id.rl_cropper_layout);

        btnClose = (ImageView) findViewById(R.id.closeBtn);
        btnSave = (ImageView) findViewById(R.id.saveBtn);

        ration_free = (RelativeLayout) findViewById(R.id.rl_ratio_free);
        ration_1_1 = (RelativeLayout) findViewById(R.id.rl_ration_1_1);
        ration_3_2 = (RelativeLayout) findViewById(R.id.rl_ration_3_2);
        ration_16_9 = (RelativeLayout) findViewById(R.id.rl_ration_16_9);
        ration_9_16 = (RelativeLayout) findViewById(R.id.rl_ration_9_16);

        rl_cropresize = (RelativeLayout) findViewById(R.id.rl_cropresize);
    }

    /**
     * Inserts the bitmap into MediaStore images under the title "Title" and parses the returned
     * string as a Uri. The JPEG stream filled first is not passed to the insert.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
}
