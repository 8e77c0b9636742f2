/*
 * Toggles the selection of one grid image on tap, keeping images picked earlier in Bimp.paths plus
 * those selected here under the limit. Each toggle updates the item's isSelected flag, the cell's
 * icon and background, the adapter's selectedCount and selectedPaths, and tells the adapter's
 * listener. Once the limit is reached, a tap can still deselect, but a tap on an unselected image
 * sends message 0 to the adapter's handler instead.
 */
package com.symevik.juhui.adapters;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.symevik.juhui.R;
import com.symevik.juhui.utils.ImageItem;

import customviews.Bimp;

class GridItemClickListener implements View.OnClickListener {
	private final ImageItem item;
	private final ImageGridAdapter.ViewHolder holder;
	private final int position;
	final ImageGridAdapter adapter;

	GridItemClickListener(ImageGridAdapter adapter, final int position, final ImageItem item, final ImageGridAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		String path  = adapter.dataList.get(position).imagePath;
		// Bimp.paths holds images picked earlier; at most 9 in total
		if (Bimp.paths.size()+adapter.selectedCount < 9) {
			item.isSelected = !item.isSelected;
			if (item.isSelected == true) {
				holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
				holder.titleView.setBackgroundResource(R.drawable.bgd_relatly_line);
				adapter.selectedCount++;
				// The listener gets the new count before selectedPaths changes, so during the
				// callback it still sees the old map.
				if (adapter.listener != null) {
					adapter.listener.onSelectionChanged(adapter.selectedCount);
				}
				adapter.selectedPaths.put(path,path);
			} else if (item.isSelected == false) {
				holder.selectedIcon.setImageResource(-1);
				holder.titleView.setBackgroundColor(Color.TRANSPARENT);
				adapter.selectedCount--;
				if (adapter.listener != null) {
					adapter.listener.onSelectionChanged(adapter.selectedCount);
				}
				adapter.selectedPaths.remove(path);
			}
		} else if (Bimp.paths.size()+adapter.selectedCount >= 9) {
			if (item.isSelected == true) {
				item.isSelected = !item.isSelected;
				holder.selectedIcon.setImageResource(-1);
				holder.titleView.setBackgroundColor(Color.TRANSPARENT);
				adapter.selectedCount--;
				if (adapter.listener != null) {
					adapter.listener.onSelectionChanged(adapter.selectedCount);
				}
				adapter.selectedPaths.remove(path);
			} else {
				Message message = Message.obtain(adapter.mHandler, 0);
				message.sendToTarget();
			}
		}

	}
}
