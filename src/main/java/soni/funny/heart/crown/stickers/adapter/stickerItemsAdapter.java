/*
 * Binds the sticker images of one asset folder to an adapter view, logging each URI it loads.
 * Callers set the folder with setpath and the names with addList; until addList runs, getCount
 * reports zero rows instead of reading a null list. getView re-binds recycled rows through a
 * ViewHolder in the row's tag and stores each row's name on its image view.
 */
package soni.funny.heart.crown.stickers.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import soni.funny.heart.crown.stickers.R;
import soni.funny.heart.crown.stickers.constants.Constants;

public class stickerItemsAdapter extends BaseAdapter {
    int pos;
    String path;
    private List<String> items;
    private LayoutInflater inflater;
    DisplayImageOptions options = Constants.optionsadapter;
    Context context;
    private ImageLoader imageLoader;

    public stickerItemsAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
    }

    public int getCount() {

        // Returns zero while items is null, so the view can be attached before addList is called.
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder {
        public ImageView image;
    }

    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder = null;
        View rowView = convertView;
        if (rowView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.sticker_item, null);
            holder.image = (ImageView) rowView.findViewById(R.id.ivSticker);
            rowView.setTag(holder);
        }
        // Logs the full URI at error level for every row bound, including recycled ones.
        Log.e("Shape Path",
                "assets://" + path + "/" + items.get(position));
        holder = (ViewHolder) rowView.getTag();
        // All four listener callbacks are empty, so what the row shows while loading, on failure
        // or on cancel comes only from the shared options.
        imageLoader.displayImage("assets://" + path + "/"
                        + items.get(position), holder.image,
                options, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String arg0, View v) {

                    }

                    @Override
                    public void onLoadingFailed(String arg0, View v,
                                                FailReason arg2) {

                    }

                    @Override
                    public void onLoadingComplete(String arg0, View v, Bitmap bitmap) {

                    }

                    @Override
                    public void onLoadingCancelled(String arg0, View v) {

                    }
                });
        // The tag carries the sticker's file name, such as "s3.png", for code that has only the
        // image view.
        holder.image.setTag(items.get(position));
        return rowView;
    }

    /**
     * Empties the list in place without a notify, so the view changes only on the next refresh.
     */
    public void clear() {
        if (items != null && items.size() > 0)
            items.clear();
    }

    public List<String> getList() {
        return items;
    }

    /**
     * A list with entries is cleared and refilled in place, so a reference from getList sees the
     * new names. A null or empty list is replaced with a new ArrayList, then all names are copied
     * in and the view redraws.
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
     * Only stores the index; it triggers no redraw.
     */
    public void setSel(int pos2) {
        pos = pos2;
    }
}
