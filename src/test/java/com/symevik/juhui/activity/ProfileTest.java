/*
 * Exercises the personal info screen along the path a user takes: from the main screen through the
 * person center to the profile. Each editor is a separate activity, built from the intent its row
 * click produced, and its result is handed back by hand through answer. Every change is checked
 * twice, once on the screen text and once on the user fetched back with serverUser. The region
 * pickers are driven with synthetic touch events, and the avatar tests feed camera, gallery and
 * crop results directly through receiveResult.
 */
package com.symevik.juhui.activity;

import static com.symevik.juhui.AppHost.click;
import static com.symevik.juhui.AppHost.next;
import static com.symevik.juhui.AppHost.serverUser;
import static com.symevik.juhui.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.symevik.juhui.AppHost;
import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;
import com.symevik.juhui.Waits;
import com.symevik.juhui.beans.User;
import com.symevik.juhui.beans.ZHLocationTable;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.XUtilsUnit;

import java.io.File;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile editor, its avatar, its single-field editor and its birthday screen, against the stand-in server. */
public class ProfileTest extends AppTest {

	@Test
	public void editsNameAndMailThroughTheFieldEditorRefusingAnEmptyName() {
		String phone = AppHost.newUser();
		PersonInfoActivity info = openProfile();
		// A new user's default name is "u" followed by the phone string from index 7 on, and the
		// mail row shows the not-filled label.
		assertEquals("u" + phone.substring(7), text(info, R.id.tv_info_name));
		assertEquals("未填写", text(info, R.id.tv_info_mail));
		// An empty name is refused with the failure toast. The eleven-character name that follows
		// is cut to its first ten characters, both on screen and on the stored user.
		editField(info, R.id.layout_info_name, "");
		Waits.untilToast("修改失败");
		editField(info, R.id.layout_info_name, "一二三四五六七八九十多");
		Waits.until(() -> "一二三四五六七八九十".equals(text(info, R.id.tv_info_name)));
		editField(info, R.id.layout_info_mail, "me@example.com");
		Waits.until(() -> "me@example.com".equals(text(info, R.id.tv_info_mail)));
		User user = serverUser();
		assertEquals("一二三四五六七八九十", user.getUserName());
		assertEquals("me@example.com", user.getUserEmail());

		// with user.db gone the loaded user is still there to compare with
		new File(ApiConstants.APP_STORAGE_DIR + "/db", "user.db").delete();
		// The rename still reaches the server after user.db is deleted, so the edit does not
		// depend on reading that file back.
		editField(info, R.id.layout_info_name, "新名字");
		Waits.until(() -> "新名字".equals(text(info, R.id.tv_info_name)));
		assertEquals("新名字", serverUser().getUserName());
	}

	@Test
	public void picksSexOnceAndDegreeOccupationIncomeFromTheLoadedLists() {
		AppHost.newUser();
		PersonInfoActivity info = openProfile();
		assertEquals("女", text(info, R.id.tv_info_sex));
		// The option is a position in the dialog's list. Sex option 1 gives 男, schooling 3 gives
		// 本科, job 2 gives IT and income 1 gives 2000-5000元.
		pick(info, R.id.layout_info_sex, 1);
		Waits.until(() -> "男".equals(text(info, R.id.tv_info_sex)));
		pick(info, R.id.layout_info_schooling, 3);
		Waits.until(() -> "本科".equals(text(info, R.id.tv_info_schooling)));
		pick(info, R.id.layout_info_job, 2);
		Waits.until(() -> "IT".equals(text(info, R.id.tv_info_job)));
		pick(info, R.id.layout_info_incomemoney, 1);
		Waits.until(() -> "2000-5000元".equals(text(info, R.id.tv_info_incomemoney)));
		// Sex may be changed only once. This second pick is refused with the no-changes toast, and
		// the stored gender stays 1.
		pick(info, R.id.layout_info_sex, 0);
		assertEquals("没有修改次数了", ShadowToast.getTextOfLatestToast());
		User user = serverUser();
		// Gender is stored as the number 1, while degree, occupation and income are stored as
		// their label text.
		assertEquals(1, user.getUserGender());
		assertEquals("本科", user.getUserDegree());
		assertEquals("IT", user.getUserOccupation());
		assertEquals("2000-5000元", user.getUserMonthlyIncome());
	}

	@Test
	public void picksBirthplaceAndResidenceOnTheRegionWheels() throws Exception {
		AppHost.newUser();
		PersonInfoActivity info = openProfile();
		// The label is set at once, before the server's success toast. The last entry on each
		// wheel yields province 330000 and district 330102.
		pickLastProvince(info, R.id.layout_info_birthplace);
		assertEquals("浙江省杭州市上城区", text(info, R.id.tv_info_birthplace));
		Waits.untilToast("修改成功");
		// Clearing the toast record stops the next wait from passing on the earlier success toast.
		ShadowToast.reset();
		pickLastProvince(info, R.id.layout_info_liveplace);
		Waits.untilToast("修改成功");
		User user = serverUser();
		assertEquals("330102", user.getUserBirthDistId());
		assertEquals("330000", user.getUserLiveProvinceId());
		assertEquals("330102", user.getUserLiveDistId());
		// A new PersonInfoActivity builds the residence label from the stored region ids, so the
		// ids are turned back into names.
		PersonInfoActivity again = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
		assertEquals("浙江省杭州市上城区", text(again, R.id.tv_info_liveplace));

		// a province with no cities gives itself alone
		ZHLocationTable hongKong = new ZHLocationTable();
		hongKong.setRegion_id("810000");
		hongKong.setParent_id("0");
		hongKong.setRegion_name("香港特别行政区");
		// Saving this province row with parent 0 makes it the last province on the wheel, as the
		// next pick shows. With no child rows, the birth city and district ids are stored as empty
		// strings.
		XUtilsUnit.storeInLoc(info, "address.db").saveOrUpdate(hongKong);
		ShadowToast.reset();
		pickLastProvince(info, R.id.layout_info_birthplace);
		assertEquals("香港特别行政区", text(info, R.id.tv_info_birthplace));
		Waits.untilToast("修改成功");
		user = serverUser();
		assertEquals("810000", user.getUserBirthProvinceId());
		assertEquals("", user.getUserBirthCityId());
		assertEquals("", user.getUserBirthDistId());
	}

	@Test
	public void withoutTheRegionDatabaseShowsNoPlaceNamesAndAnEmptyPicker() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		// Deleting address.db leaves no names for region ids. The residence label is empty, yet
		// the picker still opens.
		new File(ApiConstants.APP_STORAGE_DIR + "/db", "address.db").delete();
		PersonInfoActivity info = openProfile();
		// the seeded user lives in Futian, Shenzhen
		info.showUserInfo(serverUser());
		assertEquals("", text(info, R.id.tv_info_liveplace));
		click(info, R.id.layout_info_birthplace);
		assertTrue(info.pickerPopup.isShowing());

		// a press on the shade lifted over the wheels keeps the picker; one lifted on the shade closes it
		View shade = info.pickerPopup.getContentView();
		// Layout has to run before getTop returns a real position, so the looper is idled before
		// pic_root is read.
		shadowOf(Looper.getMainLooper()).idle();
		int wheelsTop = shade.findViewById(R.id.pic_root).getTop();
		// Both presses start 20 px above the wheels. The first lifts 20 px inside them and the
		// picker stays open. The second lifts 40 px above them and the picker closes.
		press(shade, wheelsTop - 20, wheelsTop + 20);
		assertTrue(info.pickerPopup.isShowing());
		press(shade, wheelsTop - 20, wheelsTop - 40);
		assertFalse(info.pickerPopup.isShowing());
	}

	private static void press(View view, int downY, int upY) {
		// A down and an up at x 10 with event times 0 and 1, with no move between them.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, downY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, 10, upY, 0));
	}

	@Test
	public void setsTheBirthdayAndShowsAFutureOneAsAgeZero() {
		AppHost.newUser();
		PersonInfoActivity info = openProfile();
		// The age is the current year minus the birth year, so 1990 shows year-1990. A birthday
		// next year gives -1, which is shown as 0.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		setBirthday(info, 1990);
		assertEquals(String.valueOf(year - 1990), text(info, R.id.tv_info_age));
		assertEquals(1990, birthYear(serverUser()));
		setBirthday(info, year + 1);
		assertEquals("0", text(info, R.id.tv_info_age));
	}

	@Test
	public void choosesABuiltInPortraitUploadsItAndPreviewsIt() {
		AppHost.newUser();
		PersonInfoActivity info = openProfile();
		Intent choose = pickPhoto(info, R.id.tv_system);
		// The chooser intent is run as a real PotraitChooseActivity. Clicking grid item 4 sets its
		// result, which answer passes back to the profile so it can upload.
		PotraitChooseActivity grid = Robolectric.buildActivity(PotraitChooseActivity.class, choose).setup().get();
		GridView gridView = grid.gridView;
		gridView.performItemClick(gridView.getAdapter().getView(4, null, gridView), 4, 4);
		answer(info, choose, grid);
		Waits.untilToast("上传成功");
		String url = serverUser().getUserAvatarUrl();
		assertTrue(url.contains("/juhui/upload/avatar/"));
		// After the upload, the p_loc entry of the potrait_loc preferences reads back -1.
		assertEquals(-1, SharePreferencesUtil.Read(info, "potrait_loc").get("p_loc"));
		// The avatar view opens a preview whose big extra is the uploaded URL, and a tap on the
		// big image finishes that preview.
		Intent preview = next(info, R.id.it_potrait_info);
		assertEquals(url, preview.getStringExtra("big"));
		Activity big = Robolectric.buildActivity(ImagePreViewActivity.class, preview).setup().get();
		click(big, R.id.big_image);
		assertTrue(big.isFinishing());
	}

	@Test
	public void cropsACameraOrGalleryPhotoAndUploadsIt() {
		AppHost.newUser();
		PersonInfoActivity info = openProfile();
		Intent capture = pickPhoto(info, R.id.tv_camera);
		// The camera path starts ACTION_IMAGE_CAPTURE with an output URI. Returning OK with no
		// data makes the profile start a crop on that same URI.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
		Intent crop = shadowOf(info).getNextStartedActivity();
		assertEquals(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
		Intent gallery = pickPhoto(info, R.id.tv_pick);
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// The gallery path crops the URI it gets back. A crop result carrying a 150x150 bitmap in
		// its data extra is what gets uploaded.
		shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
		crop = shadowOf(info).getNextStartedActivity();
		assertEquals(photo, crop.getData());
		Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		Waits.untilToast("上传成功");
		assertTrue(serverUser().getUserAvatarUrl().contains("/juhui/upload/avatar/"));
	}

	private static PersonInfoActivity openProfile() {
		AppHost.startMain();
		// Waits until the main screen has stored the cons preference with an XL entry, so the
		// profile does not open before that data is in place.
		Waits.until(() -> SharePreferencesUtil.Read(RuntimeEnvironment.getApplication(), "cons").get("XL") != null);
		// the app's loader stores this user in user.db again: a reply left by an earlier test can land
		// in this one and store its own user there
		serverUser();
		PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
		PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class, next(center, R.id.lay_potrait))
				.setup().get();
		// info.user is set once the profile's own load finishes. Callers read fields only after
		// that.
		Waits.until(() -> info.user != null);
		return info;
	}

	private static void editField(PersonInfoActivity info, int row, String value) {
		// next clicks the row and returns the intent it started. ResultActivity is built from that
		// intent, the value is typed and sent, and the result is returned to the profile.
		Intent edit = next(info, row);
		ResultActivity field = Robolectric.buildActivity(ResultActivity.class, edit).setup().get();
		((EditText) field.findViewById(R.id.et_result)).setText(value);
		click(field, R.id.tv_send);
		answer(info, edit, field);
	}

	private static void setBirthday(PersonInfoActivity info, int year) {
		Intent edit = next(info, R.id.layout_info_age);
		SetBirthActivity birth = Robolectric.buildActivity(SetBirthActivity.class, edit).setup().get();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months count from 0, so 5 is June. Only the year matters to the checks.
		dialog.updateDate(year, 5, 1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The birth screen finishes itself after confirming. Waiting for that makes sure its
		// result is set before answer reads it.
		Waits.until(birth::isFinishing);
		answer(info, edit, birth);
	}

	private static int birthYear(User user) {
		Calendar calendar = Calendar.getInstance();
		// The birth time is an epoch-millisecond string, and its year is read back in the default
		// time zone.
		calendar.setTimeInMillis(Long.parseLong(user.getUserBirthTime()));
		return calendar.get(Calendar.YEAR);
	}

	private static void pick(Activity activity, int row, int option) {
		click(activity, row);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
	}

	/** Drags the province wheel far up, which stops at its last province, and confirms. */
	private static void pickLastProvince(PersonInfoActivity info, int row) {
		click(info, row);
		View wheel = info.pickerPopup.getContentView().findViewById(R.id.province);
		// The down at y 500 and the move to y -5000 drag the wheel far upward. btn_pic then
		// confirms whatever the wheels show.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 10, -5000, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, 10, -5000, 0));
		info.pickerPopup.getContentView().findViewById(R.id.btn_pic).performClick();
	}

	private static Intent pickPhoto(PersonInfoActivity info, int option) {
		click(info, R.id.layout_potrait_info);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// performClick returns true only when the option has a click listener, so a dialog option
		// that does nothing fails here.
		assertTrue(dialog.findViewById(option).performClick());
		return shadowOf(info).getNextStartedActivity();
	}

	private static void answer(Activity caller, Intent request, Activity callee) {
		// Copies the callee's result code and intent into the caller's activity result, in place
		// of the framework returning them.
		shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
	}

}
