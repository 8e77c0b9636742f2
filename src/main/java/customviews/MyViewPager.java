/*
 * A ViewPager that keeps touch input for itself. It intercepts every event before its children can
 * see it and asks its parent not to intercept, so an enclosing scrolling view cannot take over
 * paging. A registered listener can be told the current page index through onSingleTouch.
 */
package customviews;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
    PointF downP = new PointF();
    PointF curP = new PointF();

    OnSingleTouchListener onSingleTouchListener;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }

        return true;// 将所有的子空间的触摸事件都拦截掉。
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Asking on the down event, before any movement, stops the parent from claiming the
            // gesture once dragging starts. The move case in onInterceptTouchEvent repeats the
            // request.
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }

        return super.onTouchEvent(ev);
    }


    public void onSingleTouch() {
        if (onSingleTouchListener != null)
            onSingleTouchListener.onSingleTouch(getCurrentItem());
    }


	public interface OnSingleTouchListener {
		public void onSingleTouch(int position);
	}

	public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}

}
