/*
 * Builds a full-screen, focusable PopupWindow from a layout holding a ListView with id listView1,
 * backed by the caller's adapter. Tapping a row reports its position and closes the popup. A
 * release outside the view rootId, or the back key pressed on the list, also closes it.
 */
package com.symevik.juhui.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.symevik.juhui.R;

public class PopWindowUtils {
	/**
	 * layoutId must contain both listView1 and rootId.
	 */
	public static PopupWindow getMyPopupWindow(Context mContext,
			BaseAdapter adapter, int layoutId,final int rootId,
			final PositionCallback callBack) {
		final View view;
		view = LayoutInflater.from(mContext).inflate(layoutId, null, false);
		final PopupWindow window = new PopupWindow(view,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		window.setFocusable(true);
		
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int top = view.findViewById(rootId).getTop();
				int bottom = view.findViewById(rootId).getBottom();
				// y is compared with rootId's bounds on ACTION_UP, and returning false never
				// consumes the touch.
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top || y > bottom) {
						window.dismiss();
					}
				}
				return false;
			}
		});
		
		
		ListView listView=(ListView) view.findViewById(R.id.listView1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is reported while the popup is still showing, and it is dismissed
				// afterwards.
				callBack.getPosition(position);
				window.dismiss();
			}
		});
		listView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:
						window.dismiss();
						break;
					default:
						break;
					}
				}
				// Returning false lets the key event continue to other handlers even after
				// dismissing.
				return false;
			}
		});
		return window;
	}

	public interface PositionCallback {
		void getPosition(int position);
	}

}
