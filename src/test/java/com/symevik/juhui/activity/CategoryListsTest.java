/*
 * Runs each of the eight category list screens in turn under Robolectric, driving them the way a
 * user would. Each screen is started with the same location and profile extras. The loop then
 * waits for its three products, re-sorts and checks that only the order changed, filters to one
 * district, opens a row's detail, and opens the instructions. Last it taps back. The row ids come
 * from the shared helpers in GeneralListTest, and each product id starts with its category code,
 * which ties every check to the screen's own type.
 */
package com.symevik.juhui.activity;

import static com.symevik.juhui.activity.GeneralListTest.pick;
import static com.symevik.juhui.activity.GeneralListTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.kiiwii.framework.widget.KwListView;

import com.symevik.juhui.AppHost;
import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;
import com.symevik.juhui.Waits;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CategoryListsTest extends AppTest {

	/**
	 * Depth-first search of the view tree for the first KwListView. Non-group views end the loop
	 * at once, and the search returns null when no such list exists.
	 */
	private static KwListView listIn(View view) {
		if (view instanceof KwListView) {
			return (KwListView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			KwListView found = listIn(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Each list, started with the extras a caller gives, shows the three products of its type in
	 * the city; sorting and the district filter keep to that type; "说明", a row and back work.
	 */
	@Test
	public void eachCategoryListShowsSortsAndFiltersItsProducts() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		// Each row holds the list screen, the category code that prefixes its product ids, and the
		// detail screen its rows must open.
		Object[][] lists = { { TideGirlListActivity.class, "1", TideGirlDetailActivity.class },
				{ StylishManListActivity.class, "2", StylishManDetailActivity.class },
				{ HomeDesignListActivity.class, "3", HomeDesignDetailActivity.class },
				{ FransnanaListActivity.class, "4", FransnanaDetailActivity.class },
				{ SpecialtyListActivity.class, "5", SpecialtyDetailActivity.class },
				{ BeautyListActivity.class, "6", BeautyDetailActivity.class },
				{ SportListActivity.class, "7", SportDetailActivity.class },
				{ HealthListActivity.class, "8", HealthDetailActivity.class } };
		for (Object[] each : lists) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) each[0];
			final String code = (String) each[1];
			// The screens take their query from these extras, so every screen gets the same
			// location and profile.
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("lat", 22.54)
					.putExtra("lon", 114.05).putExtra("userAge", 30).putExtra("gender", 1).putExtra("occupation", "1");
			Activity list = Robolectric.buildActivity(type, intent).setup().get();
			final ListView rows = listIn(list.findViewById(android.R.id.content));
			Waits.until(() -> shown(rows).size() == 3);
			final List<String> newest = shown(rows);
			// Newest first means the highest id leads: for code "1" that is "103".
			assertEquals(type.getSimpleName(), code + "03", newest.get(0));

			list.findViewById(R.id.layout_sort).performClick();
			pick("剩余最多");
			// Wait for the order to change before comparing, since the re-sorted page arrives
			// asynchronously.
			Waits.until(() -> !shown(rows).equals(newest));
			// Sorting may reorder but must neither drop nor add a product, so the sets must match.
			assertEquals(type.getSimpleName(), new HashSet<String>(newest), new HashSet<String>(shown(rows)));

			list.findViewById(R.id.layout_area).performClick();
			pick("福田区");
			// Only one of the three products lies in this district.
			Waits.until(() -> shown(rows).size() == 1);
			// The filtered product must still belong to this category, so the filter keeps the
			// screen's type.
			assertTrue(type.getSimpleName(), shown(rows).get(0).startsWith(code));

			// Position 0 of this list is its header, so position 1 is the single remaining
			// product.
			rows.performItemClick(null, 1, 0);
			Intent detail = shadowOf(list).getNextStartedActivity();
			assertEquals(((Class<?>) each[2]).getName(), detail.getComponent().getClassName());
			assertEquals(shown(rows).get(0), detail.getStringExtra("productId"));
			// tv_send is the "说明" button here and opens the instruction screen.
			list.findViewById(R.id.tv_send).performClick();
			assertEquals(InstructionActivity.class.getName(),
					shadowOf(list).getNextStartedActivity().getComponent().getClassName());
			list.findViewById(R.id.tv_back).performClick();
			assertTrue(list.isFinishing());
		}
	}
}
