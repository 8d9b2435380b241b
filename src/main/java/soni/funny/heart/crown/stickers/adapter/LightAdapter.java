/*
 * Lists light-effect thumbnails read from an asset folder and draws a highlight over the row at
 * pos. The caller gives the folder through setpath and the names through addList, and addList must
 * come first because getCount reads the list it creates. setSel and setDrawableId change what the
 * highlight shows or where, then refresh the view so getView re-binds each recycled row.
 */
package soni.funny.heart.crown.stickers.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import soni.funny.heart.crown.stickers.R;
import soni.funny.heart.crown.stickers.constants.Constants;

public class LightAdapter extends BaseAdapter {
    /**
     * Zero means the first light is highlighted until setSel is called.
     */
    int pos=0;
    private List<String> items;
    String path;
    DisplayImageOptions options = Constants.optionsadapter;
    private LayoutInflater inflater;
    Context context;
    private ImageLoader imageLoader;
    int drawableId;

    public LightAdapter(Context context) {

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        drawableId = R.drawable.bg_fx_live;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder {
        public ImageView image;
        public ImageView select;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder = null;
        View rowView = convertView;
        if (rowView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_texture_editor, null);
            holder.image = (ImageView) rowView.findViewById(R.id.iv_back_item);
            holder.select = (ImageView) rowView.findViewById(R.id.iv_back_select);
            rowView.setTag(holder);
        }
        holder = (ViewHolder) rowView.getTag();
        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image,options);
        // The image view's tag carries the row's file name for code that only has the view.
        holder.image.setTag(items.get(position));
        // The select layer is always assigned, with the drawable or null, so recycled rows do not
        // keep a stale highlight.
        if (pos == position)
            holder.select.setImageDrawable(ContextCompat.getDrawable(context, drawableId));
        else
            holder.select.setImageDrawable(null);
        return rowView;
    }

    /**
     * Does not notify the view, so the old rows remain visible until something triggers a redraw.
     */
    public void clear() {
        if (items != null && items.size() > 0)
            items.clear();
    }

    public List<String> getList() {
        return items;
    }

    public void setDrawableId(int id){
        this.drawableId =id;
        notifyDataSetChanged();
    }
    /**
     * Replacing two names with six leaves six rows. A list that already has entries is cleared in
     * place rather than replaced, and a null or empty list gets a new ArrayList.
     */
    public void addList(List<String> urls) {
        if (items != null && items.size() > 0)
            items.clear();
        else
            items = new ArrayList<String>();
        items.addAll(urls);
        notifyDataSetChanged();
    }

    public void setpath(String string) {
        path = string;
    }

    public String getPath() {
        return path;
    }

    /**
     * Stores the chosen index and redraws, moving the highlight to that row.
     */
    public void setSel(int pos2) {
        pos = pos2;
        notifyDataSetChanged();
    }
}
