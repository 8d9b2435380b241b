/*
 * Shows sticker category images as circular thumbnails from one asset folder and colours the
 * border of the selected one. The name list is passed in at construction and kept by reference,
 * not copied. setSel moves the border and refreshes the view, and getView binds each recycled row
 * to the name at its position.
 */
package soni.funny.heart.crown.stickers.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import soni.funny.heart.crown.stickers.R;
import soni.funny.heart.crown.stickers.constants.Constants;

public class StickerCatAdapter extends BaseAdapter {
    int pos;
    private List<String> list;
    private LayoutInflater inflater;
    DisplayImageOptions options = Constants.optionsadapter;

    Context context;
    private ImageLoader imageLoader;
    String[] text;
    String path,selFolderName;
    int selectedTextColor;

    public StickerCatAdapter(Context context, List<String> items, String selFolder,int selectedTextColor) {

        this.context = context;
        // The caller's list is stored as is, so clear() below also empties the caller's list, and
        // changes the caller makes show up in later getCount calls.
        list = items;
        this.selFolderName=selFolder;
        this.selectedTextColor =selectedTextColor;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        text = context.getResources().getStringArray(R.array.stickerText);
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder {
        public CircleImageView image;
    }

    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder = null;
        View rowView = convertView;
        if (rowView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_stickers_editor, null);
            holder.image = (CircleImageView) rowView.findViewById(R.id.iv_back_item);
            rowView.setTag(holder);
        }
        holder = (ViewHolder) rowView.getTag();
        imageLoader.displayImage("assets://" + selFolderName + "/" + list.get(position), holder.image,options);
        holder.image.setTag(list.get(position));
        // Selected rows get the accent border and all others a transparent one, which resets
        // borders on recycled rows.
        if (pos == position)
        {
            holder.image.setBorderColor(ContextCompat.getColor(context, R.color.colorAccent));

        }
        else {
            holder.image.setBorderColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
        return rowView;
    }

    /**
     * Clears the shared list without notifying, so the view keeps old rows until it is refreshed.
     */
    public void clear() {
        if (list != null && list.size() > 0)
            list.clear();
    }

    /**
     * Stores the index and redraws so the accent border moves to that row.
     */
    public void setSel(int pos2) {
        pos = pos2;
        notifyDataSetChanged();
    }
}
