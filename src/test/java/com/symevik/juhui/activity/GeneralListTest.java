/*
 * Drives the shared list screen for the first category and checks its newest-first order, district
 * filter, two sorts and the row-to-detail intent. It also checks that a recycled row keeps the
 * image of the product it now shows. The static helpers shown, pick and waitShown read product ids
 * out of any list and tap popup entries, and CategoryListsTest reuses them. Every test starts from
 * the screen opened in openTideGirlTile and first waits for the loaded ids, because the products
 * arrive asynchronously.
 */
package com.symevik.juhui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.symevik.juhui.AppHost;
import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;
import com.symevik.juhui.Waits;
import com.symevik.juhui.adapters.TideGirlAdapter;
import com.symevik.juhui.beans.RerurnProductVo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GeneralListTest extends AppTest {

	/** The ids of the products a list shows, in their order. */
	static List<String> shown(ListView list) {
		// Only product items count, so headers or other non-product items in the adapter are
		// skipped. A list with no adapter yet gives an empty list.
		List<String> ids = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof RerurnProductVo) {
				ids.add(((RerurnProductVo) adapter.getItem(i)).getProductId());
			}
		}
		return ids;
	}

	/** Taps the entry of the open filter popup that reads text. */
	static void pick(String text) {
		// The sort and district controls each open a popup, and the most recently shown one is the
		// one just opened.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView entries = (ListView) popup.getContentView().findViewById(R.id.listView1);
		for (int i = 0; i < entries.getCount(); i++) {
			// The entry is matched by equality against the item itself, so entries must be plain
			// strings.
			if (text.equals(entries.getItemAtPosition(i))) {
				entries.performItemClick(null, i, i);
				return;
			}
		}
		// A missing entry fails the test instead of waiting on a list that would never change.
		throw new AssertionError("no entry " + text);
	}

	/**
	 * Waits until the list shows exactly these ids in this order, not just the same set.
	 */
	static void waitShown(final ListView list, String... ids) {
		final List<String> expected = Arrays.asList(ids);
		Waits.until(() -> shown(list).equals(expected));
	}

	/**
	 * Set before each test by openTideGirlTile.
	 */
	private GeneralListActivity list;
	private ListView rows;

	@Before
	public void openTideGirlTile() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralListActivity.class);
		// Type 1 is the first category, whose title the first test checks as "潮女".
		intent.putExtra("type", 1).putExtra("lat", 22.533).putExtra("lon", 113.93);
		list = Robolectric.buildActivity(GeneralListActivity.class, intent).setup().get();
		rows = (ListView) list.findViewById(R.id.listView_stylishman);
	}

	@Test
	public void showsTheTypesProductsOfTheCityNewestFirst() {
		waitShown(rows, "103", "102", "101");
		assertEquals("潮女", ((TextView) list.findViewById(R.id.tv_content)).getText().toString());
	}

	@Test
	public void districtFilterShowsOnlyThatDistrictsProducts() {
		waitShown(rows, "103", "102", "101");
		list.findViewById(R.id.layout_area).performClick();
		pick("福田区");
		waitShown(rows, "101");
		// The area label follows the picked district.
		assertEquals("福田区", ((TextView) list.findViewById(R.id.tv_area)).getText().toString());
		list.findViewById(R.id.layout_area).performClick();
		// "不限" lifts the filter and brings back all three products.
		pick("不限");
		waitShown(rows, "103", "102", "101");
	}

	@Test
	public void sortOrdersByBalanceAndByDistance() {
		waitShown(rows, "103", "102", "101");
		list.findViewById(R.id.layout_sort).performClick();
		pick("剩余最多");
		// Sorting by most remaining reverses the newest-first order.
		waitShown(rows, "101", "102", "103");
		list.findViewById(R.id.layout_sort).performClick();
		pick("距离最近");
		// At this location the nearest product is 103, then 101, then 102.
		waitShown(rows, "103", "101", "102");
		assertEquals("距离最近", ((TextView) list.findViewById(R.id.tv_sort)).getText().toString());
	}

	@Test
	public void aRowOpensItsDetail() {
		waitShown(rows, "103", "102", "101");
		// Position 2 is the second product (102), since position 0 is the header. The index extra
		// carries the same position, 2.
		rows.performItemClick(null, 2, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(GeneralDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("102", detail.getStringExtra("productId"));
		assertEquals(2, detail.getIntExtra("index", 0));
		// The detail receives the list's own location, unchanged.
		assertEquals(22.533, detail.getDoubleExtra("lat", 0), 0);
	}

	/** Runs the main looper, its delayed posts too (the image loader delivers after a delay), until done. */
	private static void settle(BooleanSupplier done) {
		// Each poll advances the main looper by 50 ms, so delayed image deliveries run before the
		// condition is read again.
		Waits.until(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return done.getAsBoolean();
		});
	}

	@Test
	public void aRowTakenOverWhileItsImageLoadsKeepsTheNewProductsImage() {
		waitShown(rows, "103", "102", "101");
		// A separate adapter over a copy of the loaded products, so these getView calls do not
		// touch the screen's own list.
		TideGirlAdapter images = new TideGirlAdapter(list, new ArrayList<RerurnProductVo>(list.products));
		FrameLayout parent = new FrameLayout(list);
		final ImageView second = (ImageView) images.getView(1, null, parent).findViewById(R.id.it_ad_smimg);
		final Drawable secondLoading = second.getDrawable();
		// First let the second product's image arrive, so that it is cached for the recycled row
		// below.
		settle(() -> second.getDrawable() != secondLoading);
		// A row asks for the first product's image, then shows the second product (its image cached).
		View row = images.getView(0, null, parent);
		// Rebinding the same row view to position 1 while position 0's load is still pending.
		images.getView(1, row, parent);
		ImageView shown = (ImageView) row.findViewById(R.id.it_ad_smimg);
		Bitmap secondImage = ((BitmapDrawable) shown.getDrawable()).getBitmap();
		// A fresh view for position 0 provides a signal for when the first product's image has
		// landed.
		final ImageView first = (ImageView) images.getView(0, null, parent).findViewById(R.id.it_ad_smimg);
		final Drawable firstLoading = first.getDrawable();
		settle(() -> first.getDrawable() != firstLoading);
		// A further 500 ms lets any late delivery for the old request reach the recycled row.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// The recycled row must still show the second product's bitmap, not the late first one.
		assertSame(secondImage, ((BitmapDrawable) shown.getDrawable()).getBitmap());
	}
}
