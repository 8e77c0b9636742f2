/*
 * Exercises the collections screen, which lists a user's collected products, coupons and
 * lucky-draw prizes under three tabs. Helpers open the screen or switch tabs and then poll until
 * the list holds the expected number of rows between its header and footer. Tests read row texts
 * straight from the adapter, click rows to inspect the started intent, and remove entries by
 * long-pressing, picking the dialog item and waiting for a toast. Accounts come from AppHost:
 * either the fixed account with its existing collections, or a fresh user who collects one item of
 * each kind during the test.
 */
package com.symevik.juhui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.symevik.juhui.AppHost;
import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;
import com.symevik.juhui.Waits;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.HttpUtils;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MyCollectTest extends AppTest {

	/** Opens my collections and waits for its first page of products. */
	private static MyCollectActivity open(int products) {
		// setup() runs the lifecycle through resume, which starts the first page load; the rows
		// arrive asynchronously, so the helper waits rather than asserting at once.
		MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
		waitRows(activity, products);
		return activity;
	}

	/** Taps a tab and waits for the rows of its first page. */
	private static void tab(MyCollectActivity activity, int id, int rows) {
		activity.findViewById(id).performClick();
		waitRows(activity, rows);
	}

	/** Waits until the list shows that many rows (between its header and its footer). */
	private static void waitRows(final MyCollectActivity activity, final int rows) {
		// Subtracting 2 removes the header and footer rows, so a rows value of 0 means an empty
		// page.
		Waits.until(() -> activity.listView.getCount() - 2 == rows);
	}

	/** A text of the row at a list position (the header is position 0). */
	private static String rowText(MyCollectActivity activity, int position, int id) {
		// Builds a fresh row view from the adapter instead of reading a laid-out child, so the
		// text can be read whether or not the list has been drawn; position 1 is the first data
		// row.
		return ((TextView) activity.listView.getAdapter().getView(position, null, activity.listView).findViewById(id))
				.getText().toString();
	}

	private static int color(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void tabsShowWhatTheUserCollected() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		AppHost.startMain();
		// The centre's entry only records an intent, and the collections screen is built from that
		// intent so it receives the same extras the app passes.
		Activity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
		center.findViewById(R.id.layout_my_collect).performClick();
		MyCollectActivity activity = Robolectric
				.buildActivity(MyCollectActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
		// The fixed account's product tab is expected to hold exactly two rows, in this order.
		waitRows(activity, 2);
		assertEquals("我的收藏", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
		assertEquals("全屋定制设计", rowText(activity, 1, R.id.item_tt));
		assertEquals("潮女服饰夏季新品", rowText(activity, 2, R.id.item_tt));

		// Selecting the coupon tab colours the chosen tab red and the other two black;
		// tv_step_item shows a one-character mark for the coupon.
		tab(activity, R.id.tv_coupon, 1);
		int red = activity.getResources().getColor(R.color.color_red);
		int black = activity.getResources().getColor(R.color.color_black);
		assertEquals(red, color(activity, R.id.tv_coupon));
		assertEquals(black, color(activity, R.id.tv_ad));
		assertEquals(black, color(activity, R.id.tv_lucky));
		assertEquals("潮女服饰满200减50", rowText(activity, 1, R.id.item_tt));
		assertEquals("金", rowText(activity, 1, R.id.tv_step_item));

		tab(activity, R.id.tv_lucky, 1);
		assertEquals(red, color(activity, R.id.tv_lucky));
		assertEquals(black, color(activity, R.id.tv_coupon));
		assertEquals("免费抽蓝牙音箱一台", rowText(activity, 1, R.id.item_lucky_tt));
	}

	@Test
	public void rowsOpenTheProductAndThePrize() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		MyCollectActivity activity = open(2);
		// Position 1 is the first product row. Its intent carries productId as a string and index
		// as an int, and index is expected to be 10, not the default of 0.
		activity.listView.performItemClick(null, 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(GeneralDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("302", started.getStringExtra("productId"));
		assertEquals(10, started.getIntExtra("index", 0));

		// On the lucky tab this prize's row opens FreeLuckyActivity, while a prize collected from
		// ScoreLuckyActivity later reopens that screen, so the target screen depends on the prize.
		tab(activity, R.id.tv_lucky, 1);
		activity.listView.performItemClick(null, 1, 1);
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FreeLuckyActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1001", started.getStringExtra("PrizeId"));
	}

	/** Long-presses the first row and confirms "取消收藏". */
	private static void remove(MyCollectActivity activity, String toast) {
		// Clearing old toasts first means the wait below can only succeed on the toast raised by
		// this removal. The long-press targets position 1, and dialog item 0 is the remove choice.
		ShadowToast.reset();
		activity.listView.getOnItemLongClickListener().onItemLongClick(activity.listView, null, 1, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Waits.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void collectedOnTheirScreensThenRemovedOneOfEachKind() {
		AppHost.newUser();
		GeneralDetailActivity detail = Robolectric.buildActivity(GeneralDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GeneralDetailActivity.class).putExtra("productId", "101")
						.putExtra("index", 10)).setup().get();
		// Collect is tapped only after the title text shows that the product has loaded.
		Waits.until(() -> ((TextView) detail.findViewById(R.id.tv_detail_title)).length() != 0);
		detail.findViewById(R.id.collect).performClick();
		Waits.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		ScoreLuckyActivity lucky = Robolectric.buildActivity(ScoreLuckyActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ScoreLuckyActivity.class).putExtra("PrizeId", "1002"))
				.setup().get();
		// Collect is tapped only once currentPrize is loaded, and the collected flag is then
		// polled because it changes when the request returns.
		Waits.until(() -> lucky.currentPrize != null);
		lucky.findViewById(R.id.collect).performClick();
		Waits.until(() -> lucky.collected);
		// Coupons are collected by calling the endpoint directly with the user's parameters plus
		// couponId; success is read from "isSuccess":1 in the raw JSON.
		Map<String, String> params = AppHost.userParams();
		params.put("couponId", "2");
		assertTrue(HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + "/coupon/collectCoupon", params)
				.contains("\"isSuccess\":1"));

		// The fresh user now holds exactly one item of each kind, so every tab goes from one row
		// to zero after its removal.
		MyCollectActivity activity = open(1);
		assertEquals("潮女服饰夏季新品", rowText(activity, 1, R.id.item_tt));
		remove(activity, "取消成功");
		waitRows(activity, 0);

		tab(activity, R.id.tv_coupon, 1);
		// Coupon 2 shows a different mark from the fixed account's coupon, which shows that the
		// mark follows the coupon.
		assertEquals("折", rowText(activity, 1, R.id.tv_step_item));
		remove(activity, "取消成功");
		waitRows(activity, 0);

		tab(activity, R.id.tv_lucky, 1);
		activity.listView.performItemClick(null, 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ScoreLuckyActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1002", started.getStringExtra("PrizeId"));
		remove(activity, "取消成功");
		waitRows(activity, 0);
	}

	@Test
	public void aFreshUserSeesAnEmptyTab() {
		AppHost.newUser();
		MyCollectActivity activity = open(0);
		ListAdapter adapter = activity.listView.getAdapter();
		// The footer is the last adapter position, and its text is polled because it changes only
		// after the empty page returns.
		final TextView footer = (TextView) adapter.getView(adapter.getCount() - 1, null, activity.listView);
		Waits.until(() -> "没有更多了".equals(footer.getText().toString()));
		assertEquals(0, activity.listView.getCount() - 2);
	}

	@Test
	public void removingWhatIsGoneFailsAndAStaleKeyAsksToLogIn() {
		String phone = AppHost.newUser();
		Map<String, String> params = AppHost.userParams();
		// Coupon 3 is collected and then removed straight through the endpoint, so the screen
		// still lists it. Its own removal then gets the failure toast and the row stays.
		params.put("couponId", "3");
		HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + "/coupon/collectCoupon", params);
		MyCollectActivity activity = open(0);
		tab(activity, R.id.tv_coupon, 1);
		HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + "/coupon/removeCollectCoupon", params);
		remove(activity, "取消失败");
		assertEquals(1, activity.listView.getCount() - 2);

		// logging in again elsewhere makes the key stale: a refused refresh still ends the pull
		AppHost.logIn(phone, AppHost.PASSWORD);
		// pullDown returns the refresh header, and GONE means the pull ended even though the
		// server refused the key.
		View header = LuckyDrawTest.pullDown(activity.listView);
		Waits.until(() -> header.getVisibility() == View.GONE);
		activity.findViewById(R.id.tv_ad).performClick();
		View productHeader = LuckyDrawTest.pullDown(activity.listView);
		Waits.until(() -> productHeader.getVisibility() == View.GONE);
		// With the stale key, the lucky tab finishes the screen and starts LoginActivity instead
		// of showing its rows.
		activity.findViewById(R.id.tv_lucky).performClick();
		Waits.until(() -> activity.isFinishing());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
