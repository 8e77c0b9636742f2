package cn.kiiwii.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for the kiiwii framework's pull-to-refresh list, over the framework ListView. It has a
 * header row (position 0): pulling the list down at its top and letting go refreshes. It has a
 * footer: scrolling to the end (or tapping it) loads more, until a page shorter than the page size
 * comes back (setResultSize). The listener, OnKwRefreshListener, hears onRefresh and onLoadMore.
 * The caller ends
 * each state with onRefreshComplete/stopRefresh/finishRefresh and
 * onLoadComplete/stopLoadMore/finishLoadMore.
 */
public class KwListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnKwRefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	private final TextView headerView;
	private final TextView footerView;
	private final int pullDistance;
	private OnKwRefreshListener refreshListener;
	private int pageSize = 10;
	private boolean refreshing;
	private boolean loading;
	private boolean hasMore = true;
	private float downY = -1;

	public KwListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		pullDistance = padding * 5;
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setPadding(padding, padding, padding, padding);
		headerView.setVisibility(View.GONE);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(padding, padding, padding, padding);
		footerView.setText("加载更多");
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		// The header sits in a container, which shrinks to nothing while the header is hidden.
		LinearLayout headerContainer = new LinearLayout(context);
		headerContainer.addView(headerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addHeaderView(headerContainer, null, false);
		addFooterView(footerView, null, false);
		setOnScrollListener(this);
	}

	public void setOnKwRefreshListener(OnKwRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * The size of the page just loaded: the page has arrived, so loading is over (some callers end
	 * no load-more state otherwise); a short page means there is no more to load.
	 */
	public void setResultSize(int size) {
		hasMore = size >= pageSize;
		onLoadComplete();
	}

	public void onRefreshComplete() {
		refreshing = false;
		headerView.setVisibility(View.GONE);
	}

	public void stopRefresh() {
		onRefreshComplete();
	}

	public void finishRefresh() {
		onRefreshComplete();
	}

	public void onLoadComplete() {
		loading = false;
		footerView.setText(hasMore ? "加载更多" : "没有更多了");
	}

	public void stopLoadMore() {
		onLoadComplete();
	}

	public void finishLoadMore() {
		onLoadComplete();
	}

	private void refresh() {
		refreshing = true;
		headerView.setText("正在刷新...");
		headerView.setVisibility(View.VISIBLE);
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	private void loadMore() {
		if (loading || refreshing || !hasMore) {
			return;
		}
		loading = true;
		footerView.setText("正在加载...");
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!refreshing) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = atTop() ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (downY < 0 && atTop()) {
					downY = ev.getY();
				}
				if (downY >= 0 && ev.getY() - downY > 0) {
					headerView.setText(ev.getY() - downY > pullDistance ? "松开刷新" : "下拉刷新");
					headerView.setVisibility(View.VISIBLE);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (downY >= 0 && ev.getY() - downY > pullDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
					refresh();
				} else {
					headerView.setVisibility(View.GONE);
				}
				downY = -1;
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && getCount() > getHeaderViewsCount() + getFooterViewsCount()
				&& getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
