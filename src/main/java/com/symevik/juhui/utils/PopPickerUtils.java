/*
 * Shows a three-level region picker (province, city, dest) in a full-screen popup, filled from
 * region rows in an xUtils SQLite database. The constructor inflates the layout and wires the
 * confirm button. getPickerPop must then be given the top-level rows, for example from
 * getProvinceList, before the popup is shown. Whenever a wheel settles, the next level's children
 * are queried by parent_id, that wheel is refilled and reset to index 0, and the shared id and
 * name fields are updated. A level with no children is hidden and its fields are set to empty
 * strings, and the confirm button reads whatever the fields hold when it is tapped.
 */
package com.symevik.juhui.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.R;
import com.symevik.juhui.beans.ZHLocationTable;

import customviews.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.List;

public class PopPickerUtils {
	ScrollerNumberPicker province, city, dest;
	private TextView btn_pic;
	View rootView;
	PopupWindow popWindow;
	private Context mContext;
	DbUtils db;
	/**
	 * Children of the currently selected province and city; the wheel listeners index into these
	 * by position, so each must match the data last set on its wheel.
	 */
	List<ZHLocationTable> cityList;
	List<ZHLocationTable> destList;
	/**
	 * Names start empty so that concatenating them for the address never produces the text "null".
	 */
	String province_name = "";
	String city_name = "";
	String dest_name = "";

	/**
	 * pro_id stays null until beforePrivinceSelected sees a non-empty list, and the confirm button
	 * treats that null as nothing picked.
	 */
	String pro_id;
	String city_id;
	String dest_id;

	public PopPickerUtils(Context context, final Pic_CallBack callback) {
		mContext = context;
		// Every query below runs synchronously against address.db in the juhui/db folder of
		// external storage.
		db = DbUtils.create(mContext, Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/juhui/db", "address.db");
		rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_picker,
				null, false);
		province = (ScrollerNumberPicker) rootView
				.findViewById(R.id.province);
		city = (ScrollerNumberPicker) rootView
				.findViewById(R.id.city);
		dest = (ScrollerNumberPicker) rootView
				.findViewById(R.id.dest);
		btn_pic = (TextView) rootView.findViewById(R.id.btn_pic);
		btn_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// popWindow is null until getPickerPop has run, so a tap before that does nothing
				// at all.
				if (popWindow != null) {
					popWindow.dismiss();
					// an empty picker (no region database) picked nothing, so nothing is sent
					if (pro_id != null) {
						// The address is the names joined with no separator; for a province with
						// no cities, city_name and dest_name are "", so the address is just the
						// province name and both lower ids are "".
						callback.getData(province_name + city_name + dest_name, pro_id,
								city_id, dest_id,dest_name);
					}

				}
			}
		});

	}

	/**
	 * Each call builds a new PopupWindow around the same rootView and replaces popWindow, which is
	 * the one the confirm button dismisses.
	 */
	public PopupWindow getPickerPop(final List<ZHLocationTable> list) {
		popWindow = new PopupWindow(rootView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		popWindow.setFocusable(true);
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The bounds of pic_root are read on every event, in rootView's coordinates. With
				// pic_root spanning y 600 to 1200, a finger lifted at y 300 dismisses the popup,
				// and returning false leaves the event unconsumed.
				int top = rootView.findViewById(R.id.pic_root).getTop();
				int bottom = rootView.findViewById(R.id.pic_root)
						.getBottom();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top || y > bottom) {
						popWindow.dismiss();
					}
				}
				return false;
			}
		});
		// Order matters: fill the wheel, reset it to 0, then preload that province's children so
		// all wheels show a matching default before any scroll.
		province.setData(parseBeanToStr(list));
		province.setDefault(0);
		beforePrivinceSelected(list);
		province.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {
			}

			// Only endSelect, once the wheel has settled, reloads the lower levels; id indexes the
			// same list passed in here.
			@Override
			public void endSelect(int id, String text) {
				afterPrivinceSelected(list, id);
			}
		});
		return popWindow;
	}



	/**
	 * An empty list returns early, leaving every field at its initial value; otherwise the first
	 * province becomes the default selection.
	 */
	private void beforePrivinceSelected(final List<ZHLocationTable> list) {
		if (list.size() == 0) {
			return;
		}
		cityList = getChildList(list.get(0).getRegion_id());
		pro_id = list.get(0).getRegion_id();
		province_name = list.get(0).getRegion_name();
		if (cityList.size() != 0) {
			city.setVisibility(View.VISIBLE);

			city.setData(parseBeanToStr(cityList));
			city.setDefault(0);

			city_id = cityList.get(0).getRegion_id();
			city_name = cityList.get(0).getRegion_name();
			beforeCitySelected();
			city.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

				@Override
				public void selecting(int id, String text) {
				}

				@Override
				public void endSelect(int id, String text) {
					afterCitySelected(id);
				}
			});
		}
	}

	/**
	 * Each call re-registers the city listener, replacing the previous one.
	 */
	final void afterPrivinceSelected(final List<ZHLocationTable> list, int id) {
		cityList = getChildList(list.get(id).getRegion_id());
		if (cityList.size() != 0) {
			city.setVisibility(View.VISIBLE);
			city.setData(parseBeanToStr(cityList));
			city.setDefault(0);

			pro_id = list.get(id).getRegion_id();
			province_name = list.get(id).getRegion_name();
			city_id = cityList.get(0).getRegion_id();
			city_name = cityList.get(0).getRegion_name();
			beforeCitySelected();

			city.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

				@Override
				public void selecting(int id, String text) {
				}

				@Override
				public void endSelect(int id, String text) {
					afterCitySelected(id);
				}
			});
		} else {
			// With no cities, the city and dest fields are cleared to "" and both wheels are
			// hidden, so the callback gets only the province id.
			pro_id = list.get(id).getRegion_id();
			province_name = list.get(id).getRegion_name();
			city_id = "";
			city_name = "";
			dest_id = "";
			dest_name = "";
			city.setVisibility(View.GONE);
			dest.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the dests of city 0, then calls afterCitySelected(0), which queries again and installs
	 * the dest listener. In the else branch, the city fields keep the values the caller already
	 * set.
	 */
	private void beforeCitySelected() {
		destList = getChildList(cityList.get(0).getRegion_id());
		if (destList.size() != 0) {
			dest.setVisibility(View.VISIBLE);

			dest.setData(parseBeanToStr(destList));
			dest.setDefault(0);

			city_id = cityList.get(0).getRegion_id();
			city_name = cityList.get(0).getRegion_name();
			dest_id = destList.get(0).getRegion_id();
			dest_name = destList.get(0).getRegion_name();
			afterCitySelected(0);
		} else {
			dest_id = "";
			dest_name = "";
			dest.setVisibility(View.GONE);
		}
	}

	/**
	 * id is the city wheel position into cityList.
	 */
	final void afterCitySelected(int id) {
		destList = getChildList(cityList.get(id).getRegion_id());
		if (destList.size() != 0) {
			dest.setVisibility(View.VISIBLE);

			dest.setData(parseBeanToStr(destList));
			dest.setDefault(0);

			city_id = cityList.get(id).getRegion_id();
			city_name = cityList.get(id).getRegion_name();
			dest_id = destList.get(0).getRegion_id();
			dest_name = destList.get(0).getRegion_name();
			dest.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

				@Override
				public void selecting(int id, String text) {
				}

				@Override
				public void endSelect(int id, String text) {
					// destList is read when the event fires, so it is the list last loaded for the
					// current city.
					dest_id = destList.get(id).getRegion_id();
					dest_name = destList.get(id).getRegion_name();
				}
			});
		} else {
			city_id = cityList.get(id).getRegion_id();
			city_name = cityList.get(id).getRegion_name();
			dest_id = "";
			dest_name = "";
			dest.setVisibility(View.GONE);
		}
	}

	/**
	 * Names keep the list order, so wheel index i maps to list.get(i); the cast holds because
	 * address is created as an ArrayList.
	 */
	public ArrayList<String> parseBeanToStr(List<ZHLocationTable> list) {
		List<String> address = new ArrayList<String>();
		for (ZHLocationTable location : list) {
			address.add(location.getRegion_name());
		}
		return (ArrayList<String>) address;
	}

	/**
	 * Top-level regions are rows whose parent_id is "0"; the empty list created first is returned
	 * only if the query throws.
	 */
	public List<ZHLocationTable> getProvinceList() {
		List<ZHLocationTable> list = new ArrayList<ZHLocationTable>();
		try {
			list = db.findAll(Selector.from(ZHLocationTable.class)
					.where("parent_id", "=", "0"));
		} catch (DbException e) {
			e.printStackTrace();
		}
		Log.e("ll--", "-----ssss-----" + list.toString());
		return list;
	}

	/**
	 * Same fallback as getProvinceList, here for the children of one parent id.
	 */
	public List<ZHLocationTable> getChildList(String parent_id) {
		List<ZHLocationTable> list = new ArrayList<ZHLocationTable>();
		try {
			list = db.findAll(Selector.from(
					ZHLocationTable.class).where("parent_id", "=", parent_id));
		} catch (DbException e) {
			e.printStackTrace();
		}
		Log.e("ll--", "-----ssdddss-----" + list.toString());
		return list;
	}

	public interface Pic_CallBack {
		/**
		 * The dest id and name arrive as "" when the chosen city has no dests, and the city id
		 * likewise when the province has no cities.
		 */
		public void getData(String address, String pro_id, String city_id,
				String destination_id, String destination_name);
	}
}
