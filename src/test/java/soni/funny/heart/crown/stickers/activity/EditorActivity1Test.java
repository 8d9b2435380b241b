/*
 * Checks each editor tool on an editor reached through a real crop and save of a 300 by 300 photo.
 * A tool button must put a list into gv_tool with one row per asset in its folder. A row click
 * must highlight that row and lay the matching asset bitmap, pixel for pixel, on the tool's layer.
 * Row views are built fresh from the adapter, so highlights and captions reflect the adapter's
 * state rather than views on screen.
 */
package soni.funny.heart.crown.stickers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import soni.funny.heart.crown.stickers.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivity1Test {

    EditorActivity1 editor;

    /** Reaches the editor as the app does: a picked photo, cropped and saved. */
    @Before
    public void openEditor() {
        // Going through the crop sets the shared cropped bitmap that the editor reads in onCreate.
        CropActivity1Test.cropOf(300, 300).findViewById(R.id.saveBtn).performClick();
        editor = Robolectric.buildActivity(EditorActivity1.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @After
    public void forgetLoader() {
        ImageLoader.getInstance().destroy();
    }

    /** Opens a tool, checks that its list holds its folder's rows and chooses one. */
    GridView choose(int button, String folder, int position) throws Exception {
        editor.findViewById(button).performClick();
        GridView list = (GridView) editor.findViewById(R.id.gv_tool);
        // Compares the adapter's count with the asset listing, which is the same call assetList
        // makes in the editor.
        assertEquals(editor.getAssets().list(folder).length, list.getAdapter().getCount());
        // A null view is enough, because the listener only uses the position.
        list.performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static boolean highlighted(GridView list, int position) {
        ImageView select = (ImageView) list.getAdapter().getView(position, null, list).findViewById(R.id.iv_back_select);
        // A row counts as highlighted when its selection image has a drawable, which the check
        // expects only on the row given to setSel.
        return select.getDrawable() != null;
    }

    void assertShows(String asset, int layer) throws Exception {
        Bitmap expected = BitmapFactory.decodeStream(editor.getAssets().open(asset));
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(layer)).getDrawable()).getBitmap();
        // sameAs compares size, config and every pixel, so the layer must hold an exact decode of
        // the asset.
        assertTrue(asset, expected.sameAs(shown));
    }

    /** Picks an image row of a tool and checks the highlight and the layer. */
    void assertImageTool(int button, String folder, int layer) throws Exception {
        // Takes the third name from the listing, in the same order the editor's list uses, so the
        // folder needs at least three entries.
        String last = editor.getAssets().list(folder)[2];
        GridView list = choose(button, folder, 2);
        assertTrue(highlighted(list, 2));
        assertFalse(highlighted(list, 0));
        assertShows(folder + "/" + last, layer);
    }

    @Test
    public void frameShowsThumbnailsAndLaysTheFullFrame() throws Exception {
        GridView list = choose(R.id.btn_frame, "frame", 1);
        assertTrue(highlighted(list, 1));
        // Row 1 must lay the full frame from frame/. Its thumbnail, checked below, comes from
        // frame_thumb with the Frames_ prefix dropped.
        assertShows("frame/Frames_2.png", R.id.iv_frame);

        ImageView thumb = (ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.iv_back_item);
        // The thumbnail loads asynchronously, so this polls up to 100 times with 20 ms sleeps,
        // about two seconds in all, running the main looper between tries.
        for (int i = 0; i < 100 && thumb.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap expected = BitmapFactory.decodeStream(editor.getAssets().open("frame_thumb/2.png"));
        assertTrue(expected.sameAs(((BitmapDrawable) thumb.getDrawable()).getBitmap()));
    }

    @Test
    public void fxCanChooseItsLastEffect() throws Exception {
        assertImageTool(R.id.btn_fx, "fx", R.id.iv_fx);
    }

    @Test
    public void lightLaysItsPicture() throws Exception {
        assertImageTool(R.id.btn_light, "light", R.id.iv_light);
    }

    @Test
    public void overlayLaysItsPicture() throws Exception {
        assertImageTool(R.id.btn_overlay, "overlay", R.id.iv_overlay);
    }

    @Test
    public void liveLaysAnEffectAndOriginalClearsIt() throws Exception {
        GridView list = choose(R.id.btn_live, "live", 2);
        assertShows("live/2.png", R.id.iv_live);
        TextView caption = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.iv_back_text);
        // Live rows carry a caption, and row 2 must read F2.
        assertEquals("F2", caption.getText().toString());
        list.performItemClick(null, 0, 0);
        // Row 0 must clear the layer rather than lay an image, and it still takes the highlight.
        assertNull(((ImageView) editor.findViewById(R.id.iv_live)).getDrawable());
        assertTrue(highlighted(list, 0));
    }

    @Test
    public void stickerCategoryFillsTheStickersAndAStickerIsLaid() throws Exception {
        GridView cats = choose(R.id.btn_sticker, "stickers", 1);
        CircleImageView cat = (CircleImageView) cats.getAdapter().getView(1, null, cats).findViewById(R.id.iv_back_item);
        assertEquals(editor.getColor(R.color.colorAccent), cat.getBorderColor());

        // Derives the sticker folder the same way the editor does, from the second category's file
        // name.
        String folder = "sticker_items/" + editor.getAssets().list("stickers")[1].replace(".png", "");
        GridView stickers = (GridView) editor.findViewById(R.id.gv_items);
        assertEquals(editor.getAssets().list(folder).length, stickers.getAdapter().getCount());
        stickers.performItemClick(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(folder + "/" + editor.getAssets().list(folder)[1], R.id.iv_sticker);
    }

    @Test
    public void textTakesTheChosenFont() throws Exception {
        String[] fonts = editor.getAssets().list(editor.getString(R.string.fontfilepath));
        // Choosing row 0 after row 1 can only change the text if there are at least two fonts; the
        // listing is printed on failure.
        assertTrue(Arrays.toString(fonts), fonts.length >= 2);
        TextView text = (TextView) editor.findViewById(R.id.et_text);
        // The count check inside choose reads the folder fonts directly, so it holds only while
        // the string resource names that folder.
        GridView list = choose(R.id.btn_text, "fonts", 1);
        TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.itemfont);
        Paint rowFont = new Paint(text.getPaint());
        rowFont.setTypeface(row.getTypeface());
        float width = text.getPaint().measureText("Wide words");
        // Equal widths for the same string, measured with the row's typeface and with the field's
        // paint, show the field took font 1. A different width after choosing row 0 shows the font
        // changed, which assumes the two fonts differ in width for this text.
        assertEquals(rowFont.measureText("Wide words"), width, 0.01f);

        list.performItemClick(null, 0, 0);
        assertNotNull(text.getTypeface());
        assertTrue(width != text.getPaint().measureText("Wide words"));
    }
}
