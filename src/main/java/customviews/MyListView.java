/*
 * Adds every adapter row as a child of a vertical LinearLayout and passes row clicks to the
 * listener. Rows appear only when notifyChange is called; setAdapter alone shows nothing.
 */
package customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A vertical list that lays out every row of its adapter, for use inside a ScrollView.
 */
public class MyListView extends LinearLayout {

	private BaseAdapter adapter;

	private MyOnItemClickListener onItemClickListener;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	public void setOnItemClickListener(MyOnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	/** Rebuilds the rows from the adapter. */
	public void notifyChange() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			// convertView is always null, so every row is built anew on each rebuild.
			final View view = adapter.getView(i, null, this);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so a listener set after notifyChange
					// still gets clicks.
					if (onItemClickListener != null) {
						// The item is also fetched at click time, from whatever adapter is set
						// then.
						onItemClickListener.onItemClick(MyListView.this, view, position,
								adapter.getItem(position));
					}
				}
			});
			addView(view);
		}
	}

	public interface MyOnItemClickListener {
		void onItemClick(ViewGroup parent, View view, int position, Object item);
	}
}
