/*
 * Shows one row per font file name, each drawing the same sample string in the font loaded from
 * the app's assets folder. getView reuses recycled rows through a ViewHolder kept in the row's
 * tag. The constructor stores the activity in a static field that every instance shares.
 */
package soni.funny.heart.crown.stickers.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import soni.funny.heart.crown.stickers.R;

public class FontAdapter extends BaseAdapter {
	int pos;
	private String[] items;
	private LayoutInflater inflater;
	static Activity context;

	static class ViewHolder {
		TextView txt;
	}

	public FontAdapter(Activity context, String[] data) {
		// Because the field is static, each new adapter replaces the activity that all existing
		// adapters use.
		FontAdapter.context = context;
		items = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public int getCount() {
		return items.length;
	}

	public Object getItem(int id) {
		return(null);
	}

	public long getItemId(int pos) {
		return(0);
	}
	public View getView(final int pos,View convertView,ViewGroup parent) {
		View rowView=convertView;
		ViewHolder holder=null;
		if(rowView == null) {
			rowView=inflater.inflate(R.layout.custom_font_view, null);
			holder=new ViewHolder();
			holder.txt=(TextView) rowView.findViewById(R.id.itemfont);
			rowView.setTag(holder);
		}
		holder=(ViewHolder) rowView.getTag();
		try {
			holder.txt.setText(context.getResources().getString(R.string.font));
			// The asset path is the fontfilepath string, then "/", then the file name at this row.
			holder.txt.setTypeface(Typeface.createFromAsset(context.getAssets(),context.getString(R.string.fontfilepath)+"/"+items[pos]));
			holder.txt.setTag(items[pos]);
		}catch (Exception e){
			e.printStackTrace();
		}
		return rowView;
	}
	public void setSel(int pos2) {
		pos=pos2;
	}
}
