/*
 * Binds a list of ImageItem entries to grid cells, loads thumbnails through a BitmapCache and
 * tracks which images the user has selected. getView tags each ImageView with its image path so
 * GridImageCallback can drop stale loads. It also attaches a GridItemClickListener that reads and
 * updates this adapter's selectedCount, selectedPaths, listener and mHandler. Selection is stored
 * in each ImageItem's isSelected flag, so a rebound row is redrawn from the data.
 */
package com.symevik.juhui.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.utils.BitmapCache;
import com.symevik.juhui.utils.ImageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter{

	final String tag = getClass().getSimpleName();
	
	Activity act;
	/**
	 * Keys and values are both image paths; a path is added when selected and removed when
	 * deselected.
	 */
	public Map<String, String> selectedPaths = new HashMap<String, String>();
	List<ImageItem> dataList;
	BitmapCache cache;
	Handler mHandler;

	/**
	 * Counts selections made through the click listener, starting at 0.
	 */
	int selectedCount = 0;

	BitmapCache.ImageCallback callback = new GridImageCallback(this);

	public ImageGridAdapter(Activity act, List<ImageItem> list, Handler mHandler) {
		this.act = act;
		dataList = list;
		cache = new BitmapCache();
		this.mHandler = mHandler;
	}

	public interface OnSelectionChangeListener {
		void onSelectionChanged(int selected);
	};

	OnSelectionChangeListener listener = null;

	public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
		this.listener = listener;
	};

	@Override
	public int getCount() {
		return (dataList != null) ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Callers get null here, not the ImageItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(act, R.layout.item_image_grid, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.isselected);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_image_grid_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ImageItem item = dataList.get(position);
		final String path = item.imagePath;
		// The tag must be set before displayBmp so the callback's path check compares against the
		// current path.
		holder.imageView.setTag(path);
		cache.displayBmp(holder.imageView, item.thumbnailPath, item.imagePath, callback);
		if (item.isSelected) {
			holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
			holder.titleView.setBackgroundResource(R.drawable.bgd_relatly_line);
		} else {
			holder.selectedIcon.setImageResource(-1);
			holder.titleView.setBackgroundColor(Color.TRANSPARENT);
		}
		holder.imageView.setOnClickListener(new GridItemClickListener(this, position, item, holder));

		return convertView;
	}

	class ViewHolder {
		private ImageView imageView;
		ImageView selectedIcon;
		TextView titleView;
	}
}
