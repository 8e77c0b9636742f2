package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the handmark pull-to-refresh base, over framework views: a vertical layout with a
 * header, the refreshable view T (getRefreshableView) and a footer. Pulling T down at its top and
 * letting go calls the listener's onPullDownToRefresh; pulling it up at its end calls
 * onPullUpToRefresh (next page). onRefreshComplete() ends the refreshing state.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements View.OnTouchListener {

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final TextView headerView;
	private final TextView footerView;
	private final int pullDistance;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private boolean pullStart;
	private boolean pullEnd;
	private float downY;

	/**
	 * Both pull directions are always armed here. The handmark base arms only pull-from-start
	 * unless a mode is set, and this stub has no mode setting.
	 */
	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		pullDistance = padding * 5;
		headerView = hint(context, padding);
		footerView = hint(context, padding);
		refreshableView = createRefreshableView(context, attrs);
		refreshableView.setId(View.NO_ID);
		refreshableView.setOnTouchListener(this);
		addView(headerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	private static TextView hint(Context context, int padding) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(padding, padding, padding, padding);
		view.setVisibility(View.GONE);
		return view;
	}

	/** Creates the view that scrolls inside (it is given the layout's attributes). */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	/** Ends the refreshing state. */
	public void onRefreshComplete() {
		refreshing = false;
		headerView.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
	}

	/**
	 * Returning false leaves the gesture to the inner view, so it keeps scrolling as usual and
	 * only the hint text appears. The library instead takes over the gesture and slides the header
	 * or footer into view.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (refreshing) {
			return false;
		}
		float dy = ev.getY() - downY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pullStart = isReadyForPullStart();
			pullEnd = isReadyForPullEnd();
			break;
		case MotionEvent.ACTION_MOVE:
			if (pullStart && dy > 0) {
				show(headerView, dy > pullDistance ? "松开刷新" : "下拉刷新");
			} else if (pullEnd && dy < 0) {
				show(footerView, -dy > pullDistance ? "松开加载" : "上拉加载");
			}
			break;
		case MotionEvent.ACTION_UP:
			if (pullStart && dy > pullDistance) {
				refreshing = true;
				show(headerView, "正在刷新...");
				if (listener != null) {
					listener.onPullDownToRefresh(this);
				}
			} else if (pullEnd && -dy > pullDistance) {
				refreshing = true;
				show(footerView, "正在加载...");
				if (listener != null) {
					listener.onPullUpToRefresh(this);
				}
			} else {
				onRefreshComplete();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			onRefreshComplete();
			break;
		default:
			break;
		}
		return false;
	}

	private static void show(TextView view, String text) {
		view.setText(text);
		view.setVisibility(View.VISIBLE);
	}
}
