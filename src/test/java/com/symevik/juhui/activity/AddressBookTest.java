/*
 * Tests the delivery-address screens: adding through the region pickers, the field checks on save,
 * paging, picking, editing, the default mark and deleting. Each test makes a user and addresses
 * through AppHost and opens MyReceiveAddressList with a from_ac extra. It then waits until the
 * list's addressList holds the expected rows.
 */
package com.symevik.juhui.activity;

import static com.symevik.juhui.AppHost.row;
import static com.symevik.juhui.AppHost.text;
import static com.symevik.juhui.activity.GeneralListTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.symevik.juhui.AppHost;
import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;
import com.symevik.juhui.Waits;
import com.symevik.juhui.constants.ApiConstants;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AddressBookTest extends AppTest {

	@Test
	public void addAddressFromSettingsThroughRegionPopups() {
		AppHost.newUser();
		MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class).setup().get();
		// Follows the real path from settings to the list and on to the edit screen. Each screen
		// is built from the intent the one before it started.
		setting.findViewById(R.id.layout_address).performClick();
		MyReceiveAddressList list = Robolectric.buildActivity(MyReceiveAddressList.class,
				shadowOf(setting).getNextStartedActivity()).setup().get();
		list.findViewById(R.id.tv_send).performClick();
		EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		// Regions go province, city, then area. Each tap is followed by GeneralListTest.pick,
		// which chooses the entry by name.
		pickRegion(edit, R.id.tv_receive_province, "广东省");
		pickRegion(edit, R.id.tv_receive_city, "深圳市");
		pickRegion(edit, R.id.tv_receive_area, "南山区");
		fill(edit, "王五", "13912345678", "518000", "科技园路1号");
		edit.findViewById(R.id.tv_send).performClick();
		Waits.until(edit::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		// The list's rows come from the server asynchronously, so the size is awaited before row 0
		// is read.
		Waits.until(() -> list.addressList.size() == 1);
		View row = row(list.listView, 0);
		assertEquals("广东省深圳市南山区", text(row, R.id.tv_area_name));
		// The phone shows its first three and last four digits, with the middle four masked.
		assertEquals("139****5678", text(row, R.id.tv_person_phone));
		assertEquals("默认地址", text(row, R.id.tv_help));
	}

	@Test
	public void saveChecksEachFieldAndTakesAnEmptyPostCode() {
		AppHost.newUser();
		EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
		// Fields are checked top to bottom, so each refusal below names the first field still
		// wrong.
		assertSaveRefused(edit, "请选择收货省份");
		pickRegion(edit, R.id.tv_receive_province, "北京市");
		pickRegion(edit, R.id.tv_receive_city, "北京市");
		pickRegion(edit, R.id.tv_receive_area, "朝阳区");
		fill(edit, "王五", "", "100000", "");
		assertSaveRefused(edit, "请输入收货人联系方式");
		// Ten digits, where the accepted 13912345678 below has eleven.
		fill(edit, "王五", "1391234567", "100000", "");
		assertSaveRefused(edit, "手机号格式错误");
		fill(edit, "王五", "13912345678", "100000", "");
		assertSaveRefused(edit, "请输入收货详细地址");
		// An empty post code with an empty detail still names the detail, so the detail is checked
		// before the post code.
		fill(edit, "王五", "13912345678", "", "");
		assertSaveRefused(edit, "请输入收货详细地址");

		fill(edit, "王五", "13912345678", "", "建国路1号");
		// A missing post code only prompts a toast and the save goes on. That toast shows at once,
		// before the server's answer replaces it.
		edit.findViewById(R.id.tv_send).performClick();
		assertEquals("请输入邮编,可以更及时的收到奖品哦！", ShadowToast.getTextOfLatestToast());
		Waits.until(edit::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listShowsTenAPageAndLoadsMore() {
		AppHost.newUser();
		// 21 addresses give pages of 10, 10 and 1. The footer is tapped twice, and after the third
		// page it reads 没有更多了.
		for (int i = 1; i <= 21; i++) {
			AppHost.addAddress("收货人" + i, "440305", "科技园路1号");
		}
		// from_ac 0 keeps the list open on a row tap. With 1 the tap returns the address to the
		// caller instead.
		MyReceiveAddressList list = open(0, 10);
		View footer = footer(list);
		assertEquals("加载更多", ((TextView) footer).getText().toString());
		footer.performClick();
		Waits.until(() -> list.addressList.size() == 20);
		footer.performClick();
		Waits.until(() -> list.addressList.size() == 21);
		assertEquals("收货人21", list.addressList.get(20).getDeliveryName());
		assertEquals("没有更多了", ((TextView) footer).getText().toString());
	}

	@Test
	public void pickerReturnsTheTappedAddress() {
		AppHost.newUser();
		AppHost.addAddress("王五", "440305", "科技园路1号");
		MyReceiveAddressList list = open(1, 1);
		list.listView.performItemClick(row(list.listView, 0), 1, 1);
		assertTrue(list.isFinishing());
		assertEquals(26, shadowOf(list).getResultCode());
		Intent picked = shadowOf(list).getResultIntent();
		assertEquals("440000", picked.getStringExtra("provinceId"));
		assertEquals("440305", picked.getStringExtra("destId"));
		assertEquals("王五", picked.getStringExtra("p_name"));
		assertEquals("科技园路1号", picked.getStringExtra("detail_area"));
		// addressId is sent as a string, so the numeric delivery id is joined to an empty string
		// to compare.
		assertEquals("" + list.addressList.get(0).getDeliveryId(), picked.getStringExtra("addressId"));
	}

	@Test
	public void editOpensTheAddressFilledInAndSavesIt() {
		AppHost.newUser();
		AppHost.addAddress("王五", "440305", "科技园路1号");
		MyReceiveAddressList list = open(0, 1);
		list.listView.performItemClick(row(list.listView, 0), 1, 1);
		assertFalse(list.isFinishing());
		// The row tap above did not finish the list because from_ac is 0. lay_edit opens the edit
		// screen filled with the address.
		row(list.listView, 0).findViewById(R.id.lay_edit).performClick();
		EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("广东省", edit.provinceView.getText().toString());
		assertEquals("深圳市", edit.cityView.getText().toString());
		assertEquals("南山区", edit.areaView.getText().toString());
		assertEquals("13912345678", ((EditText) edit.findViewById(R.id.et_receive_phone)).getText().toString());
		// Only the area and the name change. The province and city filled in from the address are
		// kept.
		pickRegion(edit, R.id.tv_receive_area, "福田区");
		((EditText) edit.findViewById(R.id.et_receive_name)).setText("赵六");
		edit.findViewById(R.id.tv_send).performClick();
		Waits.until(edit::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// Waits for the new name to reach the list's data, then checks that the row was redrawn
		// with the new area.
		Waits.until(() -> "赵六".equals(list.addressList.get(0).getDeliveryName()));
		assertEquals("广东省深圳市福田区", text(row(list.listView, 0), R.id.tv_area_name));
	}

	@Test
	public void setDefaultMovesTheMarkAndLeavesTheSignsTappable() {
		String phone = AppHost.newUser();
		AppHost.addAddress("王五", "440305", "科技园路1号");
		AppHost.addAddress("赵六", "440305", "科技园路1号");
		MyReceiveAddressList list = open(0, 2);
		assertEquals("默认地址", text(row(list.listView, 0), R.id.tv_help));
		assertEquals("设为默认", text(row(list.listView, 1), R.id.tv_help));
		// Tapping the sign of the row that is already the default must leave every sign clickable.
		row(list.listView, 0).findViewById(R.id.img_sign).performClick();
		assertSignsTappable(list);
		row(list.listView, 1).findViewById(R.id.img_sign).performClick();
		// The new default is read from the data, which changes only once the server has answered.
		Waits.until(() -> list.addressList.get(1).getDefaultFlag() == 1);
		assertEquals("设为默认", text(row(list.listView, 0), R.id.tv_help));
		assertEquals("默认地址", text(row(list.listView, 1), R.id.tv_help));

		// logging in again elsewhere makes the list's key stale: the server refuses the change
		AppHost.logIn(phone, AppHost.PASSWORD);
		row(list.listView, 0).findViewById(R.id.img_sign).performClick();
		// The refused change leaves no condition to wait for, so settle gives the worker thread
		// time before the mark is checked.
		settle();
		assertSignsTappable(list);
		assertEquals("默认地址", text(row(list.listView, 1), R.id.tv_help));
	}

	@Test
	public void missingRegionDatabaseLeavesRegionNamesEmpty() {
		AppHost.newUser();
		AppHost.addAddress("王五", "440305", "科技园路1号");
		// With the region database gone, region names come out empty, in the row and on the edit
		// screen, while the other fields still show.
		assertTrue(new File(ApiConstants.APP_STORAGE_DIR + "/db/address.db").delete());
		MyReceiveAddressList list = open(0, 1);
		assertEquals("", text(row(list.listView, 0), R.id.tv_area_name));
		row(list.listView, 0).findViewById(R.id.lay_edit).performClick();
		EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("", edit.provinceView.getText().toString());
		assertEquals("王五", ((EditText) edit.findViewById(R.id.et_receive_name)).getText().toString());
	}

	@Test
	public void deleteSaysSoOnlyWhenTheServerDeletes() {
		String phone = AppHost.newUser();
		AppHost.addAddress("王五", "440305", "科技园路1号");
		AppHost.addAddress("赵六", "440305", "科技园路1号");
		MyReceiveAddressList list = open(0, 2);
		row(list.listView, 0).findViewById(R.id.lay_delete).performClick();
		// showedToast searches every toast shown, so a later toast cannot hide this one.
		Waits.until(() -> ShadowToast.showedToast("删除成功"));
		Waits.until(() -> list.addressList.size() == 1);
		assertEquals("赵六", text(row(list.listView, 0), R.id.tv_person_name));

		// logging in again elsewhere makes the list's key stale: the server refuses the delete
		AppHost.logIn(phone, AppHost.PASSWORD);
		// Clears the recorded toasts so the count below sees only what the refused delete
		// produces.
		ShadowToast.reset();
		row(list.listView, 0).findViewById(R.id.lay_delete).performClick();
		settle();
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(1, list.addressList.size());
	}

	/**
	 * settle lets any server answer arrive before the latest toast is read and the screen is
	 * checked as still open.
	 */
	private static void assertSaveRefused(EditAddressActivity edit, String toast) {
		edit.findViewById(R.id.tv_send).performClick();
		settle();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
	}

	private static void assertSignsTappable(MyReceiveAddressList list) {
		for (int i = 0; i < list.addressList.size(); i++) {
			assertTrue(row(list.listView, i).findViewById(R.id.img_sign).isClickable());
		}
	}

	/**
	 * Returns once the list holds exactly rows entries. A call expecting more rows than the server
	 * has fails on the Waits timeout.
	 */
	private static MyReceiveAddressList open(int fromAction, int rows) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyReceiveAddressList.class)
				.putExtra("from_ac", fromAction);
		MyReceiveAddressList list = Robolectric.buildActivity(MyReceiveAddressList.class, intent).setup().get();
		Waits.until(() -> list.addressList.size() == rows);
		return list;
	}

	/**
	 * The footer is the adapter's last item. ListView wraps its adapter in a HeaderViewListAdapter
	 * once a footer is added, which is what makes this cast hold.
	 */
	private static View footer(MyReceiveAddressList list) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.listView.getAdapter();
		return adapter.getView(adapter.getCount() - 1, null, list.listView);
	}

	/** Gives the app's worker threads time to answer, for checks that nothing shows. */
	private static void settle() {
		// Fifty rounds of idling with a 10 ms sleep, about half a second. Each sleep lets worker
		// threads post, and the next idle runs what they posted.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private static void pickRegion(EditAddressActivity edit, int viewId, String name) {
		edit.findViewById(viewId).performClick();
		pick(name);
	}

	/**
	 * Overwrites all four fields on every call, so an empty argument clears that field.
	 */
	private static void fill(EditAddressActivity edit, String name, String phone, String postCode, String detail) {
		((EditText) edit.findViewById(R.id.et_receive_name)).setText(name);
		((EditText) edit.findViewById(R.id.et_receive_phone)).setText(phone);
		((EditText) edit.findViewById(R.id.et_receive_send_num)).setText(postCode);
		((EditText) edit.findViewById(R.id.et_receive_detail_place)).setText(detail);
	}
}
