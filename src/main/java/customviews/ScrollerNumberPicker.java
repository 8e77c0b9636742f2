/*
 * Draws a list of strings as a wheel five rows tall and moves it with vertical drags. Each move
 * adds to offset, and the index in the middle is worked out from selected and offset. That index
 * goes to selecting during the drag. On release it becomes selected, offset returns to 0, and
 * endSelect gets it.
 */
package customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A wheel that shows a list of strings; dragging it picks one.
 */
public class ScrollerNumberPicker extends View {

	private static final int SHOW_COUNT = 5;

	private ArrayList<String> dataList = new ArrayList<String>();

	private int selected = 0;

	/** How far the rows are dragged from the selected one, in pixels. */
	private float offset = 0;

	private float lastY;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private OnSelectListener onSelectListener;

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setData(ArrayList<String> data) {
		dataList = data != null ? data : new ArrayList<String>();
		selected = 0;
		offset = 0;
		invalidate();
	}

	public void setDefault(int index) {
		if (index >= 0 && index < dataList.size()) {
			selected = index;
			offset = 0;
			invalidate();
		}
	}

	public void setOnSelectListener(OnSelectListener listener) {
		onSelectListener = listener;
	}

	private float itemHeight() {
		// Before layout, while the height is 0, a row counts as twice the text size.
		return getHeight() > 0 ? getHeight() / (float) SHOW_COUNT : paint.getTextSize() * 2;
	}

	private int currentIndex() {
		// For example, with rows 40 pixels high, a drag offset of 100 is 2.5 rows and rounds to 3,
		// so selected 5 gives 2; dragging down brings earlier items to the middle.
		int index = selected - Math.round(offset / itemHeight());
		// Clamped to the list; an empty list gives 0, which onTouchEvent never uses because it
		// returns early.
		return Math.max(0, Math.min(dataList.size() - 1, index));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for five rows, each twice the text size; resolveSize lets an exact or smaller size
		// from the parent win.
		int height = (int) (paint.getTextSize() * 2 * SHOW_COUNT);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = itemHeight();
		float center = getHeight() / 2f;
		int current = currentIndex();
		for (int i = 0; i < dataList.size(); i++) {
			// Item i sits (i - selected) rows from the centre, shifted by the drag offset.
			float y = center + (i - selected) * h + offset;
			// Skips items lying more than a row outside the view.
			if (y < -h || y > getHeight() + h) {
				continue;
			}
			paint.setColor(i == current ? Color.BLACK : Color.GRAY);
			// Since ascent is negative, subtracting half of descent plus ascent centres the text
			// vertically on y.
			canvas.drawText(dataList.get(i), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
		}
		paint.setColor(Color.LTGRAY);
		// The two lines, half a row above and below the centre, mark the selection band.
		canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, paint);
		canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true on an empty list still consumes the gesture without touching dataList.
		if (dataList.isEmpty()) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			invalidate();
			if (onSelectListener != null) {
				onSelectListener.selecting(currentIndex(), dataList.get(currentIndex()));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			selected = currentIndex();
			offset = 0;
			invalidate();
			if (onSelectListener != null) {
				onSelectListener.endSelect(selected, dataList.get(selected));
			}
			break;
		default:
			break;
		}
		return true;
	}

	public interface OnSelectListener {
		void endSelect(int id, String text);

		void selecting(int id, String text);
	}
}
