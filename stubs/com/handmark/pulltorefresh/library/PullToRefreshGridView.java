package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Stand-in for the handmark pull-to-refresh grid: {@link PullToRefreshBase} around a framework
 * GridView, which takes the layout's grid attributes (e.g. numColumns); setAdapter and
 * setOnItemClickListener hand on to the grid.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		// Returns a plain GridView, unlike the library, which builds its own internal grid
		// subclass with over-scroll support and gives it a generated id.
		return new GridView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullStart() {
		GridView grid = getRefreshableView();
		return grid.getCount() == 0 || grid.getFirstVisiblePosition() == 0
				&& (grid.getChildCount() == 0 || grid.getChildAt(0).getTop() >= grid.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		GridView grid = getRefreshableView();
		int last = grid.getChildCount() - 1;
		return grid.getCount() == 0 || grid.getLastVisiblePosition() == grid.getCount() - 1
				&& (last < 0 || grid.getChildAt(last).getBottom() <= grid.getHeight() - grid.getPaddingBottom());
	}
}
