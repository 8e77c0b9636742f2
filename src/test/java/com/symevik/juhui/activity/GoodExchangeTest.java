/*
 * Tests the score market flow, each screen built directly with the extras its caller would send.
 * The flow covers a good's detail, the exchange order with address picking, the success screen,
 * the order history with deletion and parcel tracking. Some tests log in as the fixed account and
 * others create a fresh user with AppHost.newUser and AppHost.addAddress, so balances and
 * addresses start known. The helpers detail, exchange and track build the screens. The first two
 * wait for the first server answer before returning, so the assertions after them see loaded
 * views.
 */
package com.symevik.juhui.activity;

import static com.symevik.juhui.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.symevik.juhui.AppHost;
import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;
import com.symevik.juhui.Waits;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The score market's good detail, exchange order, success, history and parcel tracking screens against the stand-in server. */
public class GoodExchangeTest extends AppTest {

	@Test
	public void goodDetailShowsTheGoodAndOpensTheExchange() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		final GoodDetailActivity detail = detail("2003");
		// The page label is "1\3" as shown, which is the current image over the image count.
		assertEquals("1\\3", text(detail, R.id.tv_page));
		assertEquals("主动降噪续航20小时", text(detail, R.id.attr_line1));
		assertEquals("蓝牙耳机", text(detail, R.id.attr_line2));
		assertEquals("800积分", text(detail, R.id.tv_need_score));
		// Good 2003 lists two configuration entries.
		assertEquals(2, ((LinearLayout) detail.findViewById(R.id.lay_config)).getChildCount());

		detail.findViewById(R.id.btn_change).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(ChageGoodActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2003", next.getStringExtra("goodId"));
		assertEquals("蓝牙耳机", next.getStringExtra("goodName"));
		assertEquals(800, next.getIntExtra("score", 0));
		// The detail closes itself once it hands off to the exchange.
		assertTrue(detail.isFinishing());
	}

	@Test
	public void goodDetailGreysNoStockAndSendsGuestsToLogin() {
		GoodDetailActivity detail = detail("2004");
		// Good 2004 has a stock of 0, so its exchange button is disabled.
		assertEquals("限量兑换：0台", text(detail, R.id.tv_restric));
		assertFalse(detail.findViewById(R.id.btn_change).isClickable());

		detail = detail("2003");
		assertTrue(detail.findViewById(R.id.btn_change).isClickable());
		detail.findViewById(R.id.btn_change).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		// A guest is sent to login, but the detail stays open so the user can come back to it.
		assertFalse(detail.isFinishing());
	}

	@Test
	public void exchangeWithEnoughPointsThroughAPickedAddressShowsTheOrderNumber() {
		String phone = AppHost.newUser();
		AppHost.addAddress("张三", "440304", "福华路1号");
		AppHost.addAddress("李四", "440106", "天河路2号");
		final ChageGoodActivity exchange = exchange("2002", 100);
		assertEquals("100", text(exchange, R.id.tv_score_needs));
		// The bound phone is masked as its first three digits, four stars and the rest from index
		// 7. An eleven-digit number thus keeps its last four digits.
		assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(exchange, R.id.tv_bind_phone));

		exchange.findViewById(R.id.layout_address).performClick();
		Intent pick = shadowOf(exchange).getNextStartedActivity();
		// from_ac 1 opens the address book in picking mode.
		assertEquals(1, pick.getIntExtra("from_ac", 0));
		final MyReceiveAddressList list = Robolectric.buildActivity(MyReceiveAddressList.class, pick).setup().get();
		Waits.until(() -> list.addressList.size() == 2);
		// Position 2 is the second address added (李四), since position 0 is the list's header.
		list.listView.performItemClick(null, 2, 2);
		// Feed the picker's result back to the exchange, as the system would on return.
		shadowOf(exchange).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("李四", text(exchange, R.id.tv_person_name));
		// Region code 440106 resolves to its province, city and district names.
		assertEquals("广东省广州市天河区", text(exchange, R.id.tv_area_name));

		exchange.findViewById(R.id.btn_good_commit).performClick();
		Waits.until(() -> shadowOf(exchange).peekNextStartedActivity() != null);
		Intent success = shadowOf(exchange).getNextStartedActivity();
		assertEquals(ChangeSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals("充电宝", success.getStringExtra("goodName"));
		// The order number starts with today's date as yyyyMMdd followed by digits.
		assertTrue(success.getStringExtra("dealNumber")
				.matches(new SimpleDateFormat("yyyyMMdd").format(new Date()) + "\\d+"));
		assertTrue(exchange.isFinishing());
	}

	@Test
	public void exchangeWithNoAddressAsksForOne() {
		AppHost.newUser();
		final ChageGoodActivity exchange = exchange("2002", 100);
		assertTrue(ShadowToast.showedToast("请添加收货地址"));
		assertEquals(View.GONE, exchange.findViewById(R.id.lay_show_address).getVisibility());

		exchange.findViewById(R.id.btn_good_commit).performClick();
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
		// Without an address nothing is sent and no screen is opened.
		assertNull(shadowOf(exchange).getNextStartedActivity());
	}

	@Test
	public void exchangeRefusedByTheServerSaysWhy() {
		AppHost.newUser();
		AppHost.addAddress("张三", "440304", "福华路1号");
		// Good 2001 is refused by the server, whose message "资源不足" is shown as it comes.
		ChageGoodActivity exchange = exchange("2001", 300);
		assertEquals("张三", text(exchange, R.id.tv_person_name));
		assertEquals("广东省深圳市福田区", text(exchange, R.id.tv_area_name));
		exchange.findViewById(R.id.btn_good_commit).performClick();
		Waits.until(() -> "资源不足".equals(ShadowToast.getTextOfLatestToast()));

		// An unknown good gives the generic failure message instead.
		exchange = exchange("9999", 100);
		exchange.findViewById(R.id.btn_good_commit).performClick();
		Waits.until(() -> "提交订单失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(exchange).getNextStartedActivity());
	}

	@Test
	public void successScreenShowsTheOrderAndCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeSuccessActivity.class)
				.putExtra("goodName", "充电宝").putExtra("dealNumber", "202401015003");
		ChangeSuccessActivity success = Robolectric.buildActivity(ChangeSuccessActivity.class, intent).setup().get();
		assertEquals("充电宝", text(success, R.id.good_name));
		assertEquals("202401015003", text(success, R.id.tv_deal_number));
		success.findViewById(R.id.tv_back).performClick();
		assertTrue(success.isFinishing());

		success = Robolectric.buildActivity(ChangeSuccessActivity.class, intent).setup().get();
		success.findViewById(R.id.btn_continue_change).performClick();
		assertTrue(success.isFinishing());
	}

	@Test
	public void historyListsMyOrdersWithTheirStatusAndTracksOne() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		final ChangeHostoryActivity history = Robolectric.buildActivity(ChangeHostoryActivity.class).setup().get();
		// The fixed account has at least the orders 5001 and 5002.
		Waits.until(() -> history.dealingGoods.size() >= 2);
		View waiting = row(history, 5002), shipped = row(history, 5001);
		assertEquals("300积分", text(waiting, R.id.tv_score));
		// Each order's notice depends on its status: 5002 still waits, while 5001 has shipped.
		assertEquals("订单等待确认...", text(waiting, R.id.tv_notify));
		assertEquals("订单已生成，正在派送中!", text(shipped, R.id.tv_notify));

		shipped.findViewById(R.id.tv_see).performClick();
		Intent track = shadowOf(history).getNextStartedActivity();
		assertEquals(TrasportActivity.class.getName(), track.getComponent().getClassName());
		// The track link passes the order's courier code and waybill on to tracking.
		assertEquals("yuantong", track.getStringExtra("shippingCode"));
		assertEquals("YT1000000001", track.getStringExtra("invoiceNo"));
	}

	@Test
	public void deleteRemovesTheOrderAndReloadsTheHistory() {
		AppHost.newUser();
		AppHost.addAddress("张三", "440304", "福华路1号");
		// A fresh user with one exchange gives a history of exactly one order.
		final ChageGoodActivity exchange = exchange("2002", 100);
		exchange.findViewById(R.id.btn_good_commit).performClick();
		Waits.until(() -> shadowOf(exchange).peekNextStartedActivity() != null);

		final ChangeHostoryActivity history = Robolectric.buildActivity(ChangeHostoryActivity.class).setup().get();
		Waits.until(() -> history.dealingGoods.size() == 1);
		View row = history.adapter.getView(0, null, history.listView);
		// Two taps on the row: the server deletes the order once and refuses the other.
		row.findViewById(R.id.tv_delete).performClick();
		row.findViewById(R.id.tv_delete).performClick();
		// Both answers must arrive, and the list must be reloaded empty, before checking which
		// toasts appeared.
		Waits.until(() -> ShadowToast.shownToastCount() == 2 && history.dealingGoods.isEmpty());
		assertTrue(ShadowToast.showedToast("删除订单成功"));
		assertTrue(ShadowToast.showedToast("删除订单失败"));
	}

	@Test
	public void trackingShowsTheCourierAndTheTimeline() {
		final TrasportActivity track = track("yuantong", "YT1000000001");
		Waits.until(() -> track.timeListView.getAdapter() != null);
		assertEquals("圆通快递", text(track, R.id.tv_tras_name));
		assertEquals("快递单号：YT1000000001", text(track, R.id.tv_tras_num));
		ListView timeline = track.timeListView;
		// The timeline is newest first, so the last row is the pickup.
		assertEquals("派件员正在为您派件", text(timeline.getAdapter().getView(0, null, timeline), R.id.tv_tras_stat));
		assertEquals("卖家已发货，快件已揽收",
				text(timeline.getAdapter().getView(timeline.getCount() - 1, null, timeline), R.id.tv_tras_stat));
	}

	@Test
	public void trackingAnUnknownWaybillSaysSo() {
		TrasportActivity track = track("shunfeng", "SF404");
		Waits.until(() -> "查询结果不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("顺丰快递", text(track, R.id.tv_tras_name));
		// An unknown waybill leaves the timeline without an adapter.
		assertNull(track.timeListView.getAdapter());
	}

	private static GoodDetailActivity detail(String goodId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class)
				.putExtra("goodId", goodId);
		final GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
		// Returns only once the good has loaded, so callers can read its views at once.
		Waits.until(() -> detail.good != null);
		return detail;
	}

	/** Opens the exchange screen as the good detail does, once the default address has answered. */
	private static ChageGoodActivity exchange(String goodId, int score) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChageGoodActivity.class)
				.putExtra("goodId", goodId).putExtra("goodName", "充电宝").putExtra("score", score);
		final ChageGoodActivity exchange = Robolectric.buildActivity(ChageGoodActivity.class, intent).setup().get();
		// Either answer from the default address lookup ends the wait: a shown address panel, or
		// the toast for no address.
		Waits.until(() -> exchange.addressPanel.getVisibility() == View.VISIBLE
				|| ShadowToast.showedToast("请添加收货地址"));
		return exchange;
	}

	private static TrasportActivity track(String courier, String waybill) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrasportActivity.class)
				.putExtra("shippingCode", courier).putExtra("invoiceNo", waybill);
		// Does not wait, so callers wait for the timeline or the toast themselves.
		return Robolectric.buildActivity(TrasportActivity.class, intent).setup().get();
	}

	private static View row(ChangeHostoryActivity history, int orderId) {
		// Builds a fresh row view for the order with this id, wherever the list put it. A missing
		// order fails the test.
		for (int i = 0; i < history.dealingGoods.size(); i++) {
			if (history.dealingGoods.get(i).getOrderId() == orderId) {
				return history.adapter.getView(i, null, history.listView);
			}
		}
		throw new AssertionError("no order " + orderId);
	}
}
