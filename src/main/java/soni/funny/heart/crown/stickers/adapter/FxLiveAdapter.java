/*
 * Drives an adapter view of live-effect thumbnails, each labelled under its image, with the chosen
 * row getting a highlight, a coloured label and, for any row but the first, an extra icon. Names
 * come from addList and the asset folder from setpath. Both must be set before the view is shown,
 * because getCount reads items and items is null until addList runs. setSel and setDrawableId
 * store the state and refresh the view, and getView applies it to each recycled row.
 */
package soni.funny.heart.crown.stickers.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import soni.funny.heart.crown.stickers.R;
import soni.funny.heart.crown.stickers.constants.Constants;

public class FxLiveAdapter extends BaseAdapter {
    int pos;
    private List<String> items;
    String path;
    DisplayImageOptions options = Constants.optionsadapter;
    private LayoutInflater inflater;
    Context context;
    private ImageLoader imageLoader;
    int drawableId;

    public FxLiveAdapter(Context context) {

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
        public ImageView select,icon;
        public TextView text;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder = null;
        View rowView = convertView;
        if (rowView == null) {
            holder = new ViewHolder();
            // Besides the image and select layers, each row holds an icon and a text label, all
            // looked up once and cached in the holder.
            rowView = inflater.inflate(R.layout.item_fx_live, null);
            holder.image = (ImageView) rowView.findViewById(R.id.iv_back_item);
            holder.select = (ImageView) rowView.findViewById(R.id.iv_back_select);
            holder.icon = (ImageView) rowView.findViewById(R.id.iv_back_icon);
            holder.text = (TextView) rowView.findViewById(R.id.iv_back_text);
            rowView.setTag(holder);
        }
        holder = (ViewHolder) rowView.getTag();
        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image, options);
        holder.image.setTag(items.get(position));
        // Labels come from the position, not the name: row 0 reads "Original" and row 3 reads
        // "F3".
        if(position==0)
            holder.text.setText("Original");
        else
            holder.text.setText("F"+position);
        // Every field of the row is reset in both branches, so icon, label colour and highlight
        // never carry over when a row is recycled.
        if (pos == position)
        {
            // The icon appears only when a row other than the first is selected; selecting row 0
            // leaves it hidden.
            if(position==0)
                holder.icon.setVisibility(View.GONE);
            else
                holder.icon.setVisibility(View.VISIBLE);
            // The selected label turns the accent colour, and unselected labels are set back to
            // white below.
            holder.text.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            holder.select.setImageDrawable(ContextCompat.getDrawable(context, drawableId));
        }
        else {
            holder.select.setImageDrawable(null);
            holder.icon.setVisibility(View.GONE);
            holder.text.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        return rowView;
    }

    /**
     * Empties the list in place without calling notifyDataSetChanged, so visible rows stay until
     * another call refreshes the view.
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
     * When the list already has entries it is cleared and refilled, so a reference from getList
     * sees the new names. Otherwise a fresh list is made. Either way the view redraws once.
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
     * Redraws the view so the row at pos2 shows the accent label, highlight and icon.
     */
    public void setSel(int pos2) {
        pos = pos2;
        notifyDataSetChanged();
    }
}
