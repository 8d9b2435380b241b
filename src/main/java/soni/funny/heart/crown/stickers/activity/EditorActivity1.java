/*
 * Builds the whole editor in onCreate. It puts the stored cropped bitmap on the bottom layer,
 * fills one adapter per tool from an asset folder listing, and wires two listeners. Pressing a
 * tool button records its id in tool and puts that tool's adapter into the shared gv_tool grid. A
 * row click then switches on tool to highlight the row and decode the chosen asset into that
 * tool's own ImageView. Stickers take two steps: a category row refills the second grid, gv_items,
 * and a click there lays the sticker.
 */
package soni.funny.heart.crown.stickers.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import soni.funny.heart.crown.stickers.R;
import soni.funny.heart.crown.stickers.adapter.FontAdapter;
import soni.funny.heart.crown.stickers.adapter.FrameAdapter;
import soni.funny.heart.crown.stickers.adapter.FxAdapter;
import soni.funny.heart.crown.stickers.adapter.FxLiveAdapter;
import soni.funny.heart.crown.stickers.adapter.LightAdapter;
import soni.funny.heart.crown.stickers.adapter.OverlayAdapter;
import soni.funny.heart.crown.stickers.adapter.StickerCatAdapter;
import soni.funny.heart.crown.stickers.adapter.stickerItemsAdapter;
import soni.funny.heart.crown.stickers.constants.Constants;

/**
 * Shows the photo that CropActivity1 cropped and decorates it: each tool button shows its list,
 * filled from its own assets folder, and a chosen row goes on that tool's own layer over the photo.
 */
public class EditorActivity1 extends BaseActivity {

    ImageView iv_photo, iv_frame, iv_fx, iv_live, iv_light, iv_overlay, iv_sticker;
    EditText et_text;
    GridView gv_tool, gv_items;
    /**
     * Id of the last pressed tool button. The row listener reads it to know which adapter gv_tool
     * holds, because all tools share that one grid.
     */
    int tool;

    FrameAdapter frameAdapter;
    FxAdapter fxAdapter;
    FxLiveAdapter fxLiveAdapter;
    LightAdapter lightAdapter;
    OverlayAdapter overlayAdapter;
    StickerCatAdapter stickerCatAdapter;
    stickerItemsAdapter stickerItemsAdapter;
    FontAdapter fontAdapter;

    List<String> stickerCats;
    String[] fonts;
    private ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        iv_frame = (ImageView) findViewById(R.id.iv_frame);
        iv_fx = (ImageView) findViewById(R.id.iv_fx);
        iv_live = (ImageView) findViewById(R.id.iv_live);
        iv_light = (ImageView) findViewById(R.id.iv_light);
        iv_overlay = (ImageView) findViewById(R.id.iv_overlay);
        iv_sticker = (ImageView) findViewById(R.id.iv_sticker);
        et_text = (EditText) findViewById(R.id.et_text);
        gv_tool = (GridView) findViewById(R.id.gv_tool);
        gv_items = (GridView) findViewById(R.id.gv_items);
        // Reads the bitmap that the crop left in the shared static field, so the crop must set it
        // before this activity starts.
        iv_photo.setImageBitmap(getFinalCropedImage());

        imageLoader = ImageLoader.getInstance();
        // The loader must be initialised before showAsset calls loadImageSync. The tests destroy
        // the singleton after each run so that this init takes effect again.
        imageLoader.init(ImageLoaderConfiguration.createDefault(EditorActivity1.this));

        // Full frames are named Frames_*; their thumbnails stand without that prefix in frame_thumb.
        frameAdapter = new FrameAdapter(this);
        frameAdapter.setpath("frame_thumb");
        frameAdapter.addList(assetList("frame"));
        fxAdapter = new FxAdapter(this);
        fxAdapter.setpath("fx");
        fxAdapter.addList(assetList("fx"));
        fxLiveAdapter = new FxLiveAdapter(this);
        fxLiveAdapter.setpath("live");
        fxLiveAdapter.addList(assetList("live"));
        lightAdapter = new LightAdapter(this);
        lightAdapter.setpath("light");
        lightAdapter.addList(assetList("light"));
        overlayAdapter = new OverlayAdapter(this);
        overlayAdapter.setpath("overlay");
        overlayAdapter.addList(assetList("overlay"));
        // Each category image in stickers names the folder of its stickers under sticker_items.
        stickerCats = assetList("stickers");
        // Unlike the other adapters, this one gets its list and folder at construction. The colour
        // is the row border colour, which the editor test checks on a category row.
        stickerCatAdapter = new StickerCatAdapter(this, stickerCats, "stickers", R.color.colorAccent);
        stickerItemsAdapter = new stickerItemsAdapter(this);
        // gv_items keeps this one adapter for the whole screen; a category click only changes its
        // folder and rows.
        gv_items.setAdapter(stickerItemsAdapter);
        // Font names come from the folder named by the string resource, kept as an array whose
        // indexes match the font rows, so onItemClick can look them up by position.
        fonts = assetList(getString(R.string.fontfilepath)).toArray(new String[0]);
        fontAdapter = new FontAdapter(this, fonts);

        View.OnClickListener toolListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tool = view.getId();
                // The second grid is shown only for the sticker tool and is hidden again by every
                // other button.
                gv_items.setVisibility(tool == R.id.btn_sticker ? View.VISIBLE : View.GONE);
                switch (tool) {
                    case R.id.btn_frame:
                        gv_tool.setAdapter(frameAdapter);
                        break;
                    case R.id.btn_fx:
                        gv_tool.setAdapter(fxAdapter);
                        break;
                    case R.id.btn_live:
                        gv_tool.setAdapter(fxLiveAdapter);
                        break;
                    case R.id.btn_light:
                        gv_tool.setAdapter(lightAdapter);
                        break;
                    case R.id.btn_overlay:
                        gv_tool.setAdapter(overlayAdapter);
                        break;
                    case R.id.btn_sticker:
                        gv_tool.setAdapter(stickerCatAdapter);
                        break;
                    case R.id.btn_text:
                        et_text.setVisibility(View.VISIBLE);
                        gv_tool.setAdapter(fontAdapter);
                        break;
                }
            }
        };
        // One listener serves all seven buttons and tells them apart by view id.
        for (int id : new int[]{R.id.btn_frame, R.id.btn_fx, R.id.btn_live, R.id.btn_light,
                R.id.btn_overlay, R.id.btn_sticker, R.id.btn_text})
            findViewById(id).setOnClickListener(toolListener);

        gv_tool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The switch uses the tool chosen last, so a position is read against the adapter
                // that this button put into gv_tool.
                switch (tool) {
                    case R.id.btn_frame:
                        frameAdapter.setSel(position);
                        // The full frame comes from the frame folder, not from getPath, which
                        // gives the thumbnail folder. For example, the row named Frames_2.png lays
                        // frame/Frames_2.png, while its thumbnail is frame_thumb/2.png.
                        showAsset(iv_frame, "frame/" + frameAdapter.getList().get(position));
                        break;
                    case R.id.btn_fx:
                        fxAdapter.setSel(position);
                        showAsset(iv_fx, fxAdapter.getPath() + "/" + fxAdapter.getList().get(position));
                        break;
                    case R.id.btn_live:
                        fxLiveAdapter.setSel(position);
                        // Row 0 is "Original": it takes the live effect off.
                        if (position == 0)
                            iv_live.setImageDrawable(null);
                        else
                            showAsset(iv_live, fxLiveAdapter.getPath() + "/" + fxLiveAdapter.getList().get(position));
                        break;
                    case R.id.btn_light:
                        lightAdapter.setSel(position);
                        showAsset(iv_light, lightAdapter.getPath() + "/" + lightAdapter.getList().get(position));
                        break;
                    case R.id.btn_overlay:
                        overlayAdapter.setSel(position);
                        showAsset(iv_overlay, overlayAdapter.getPath() + "/" + overlayAdapter.getList().get(position));
                        break;
                    case R.id.btn_sticker:
                        stickerCatAdapter.setSel(position);
                        // The category file name without .png names its folder, so a category
                        // a.png lists sticker_items/a. String.replace drops every ".png" in the
                        // name, not just the ending.
                        stickerItemsAdapter.setpath("sticker_items/" + stickerCats.get(position).replace(".png", ""));
                        stickerItemsAdapter.addList(assetList(stickerItemsAdapter.getPath()));
                        break;
                    case R.id.btn_text:
                        fontAdapter.setSel(position);
                        et_text.setTypeface(Typeface.createFromAsset(getAssets(),
                                getString(R.string.fontfilepath) + "/" + fonts[position]));
                        break;
                }
            }
        });
        gv_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stickerItemsAdapter.setSel(position);
                showAsset(iv_sticker, stickerItemsAdapter.getPath() + "/" + stickerItemsAdapter.getList().get(position));
            }
        });
    }

    /**
     * Lists an assets folder's entry names in AssetManager order. An IOException is printed and
     * gives an empty list, so that tool shows no rows instead of failing onCreate.
     */
    private List<String> assetList(String folder) {
        try {
            return Arrays.asList(getAssets().list(folder));
        } catch (IOException e) {
            e.printStackTrace();
            return Arrays.asList();
        }
    }

    private void showAsset(ImageView layer, String path) {
        layer.setImageBitmap(imageLoader.loadImageSync("assets://" + path, Constants.optionsadapter));
    }
}
