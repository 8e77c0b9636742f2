/*
 * Drives the product detail screens under Robolectric. Each test starts an activity with the same
 * intent extras and waits until the title text arrives. It then clicks views and checks the
 * started intents, dialogs, toasts and drawable resource ids. The helpers open, intent, image and
 * answer are shared by every test, and no view may be read before open returns, because the title
 * is only filled in after the product loads. Server-side state carries over between calls in a
 * test, so the order of opens and answers matters.
 */
package com.symevik.juhui.activity;

import static com.symevik.juhui.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.symevik.juhui.AppHost;
import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;
import com.symevik.juhui.Waits;
import com.symevik.juhui.beans.TQuestionItem;
import com.symevik.juhui.utils.ShareUtils;

import customviews.MyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductDetailTest extends AppTest {

	/** Opens a detail screen as home, search and collections do, and waits for the product. */
	private static <T extends Activity> T open(Class<T> type, String productId) {
		// setup() runs create, start and resume, so the product load begins here. The wait below
		// then blocks until the title TextView is non-empty, which shows the product reply has
		// been applied.
		final T activity = Robolectric.buildActivity(type, intent(type, productId)).setup().get();
		Waits.until(() -> text(activity, R.id.tv_detail_title).length() != 0);
		return activity;
	}

	private static Intent intent(Class<?> type, String productId) {
		// Every detail screen gets the same extras: the product id, a fixed index of 10 and fixed
		// lat and lon values. The recommendation test checks that index 10 is carried into the
		// next detail's intent.
		return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("productId", productId)
				.putExtra("index", 10).putExtra("lat", 22.54).putExtra("lon", 114.05);
	}

	private static int image(Activity activity, int id) {
		// Reads back which drawable resource the ImageView was given, so state icons can be
		// compared by R.drawable id. This comparison only works when the image was set from a
		// resource id.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Picks the right or a wrong item of every question and taps the answer button. */
	private static void answer(Activity activity, boolean right) {
		// Each question appears as a RadioGroup among other children, with the question TextView
		// at child 0, so children that are not groups are skipped.
		ViewGroup questions = (ViewGroup) activity.findViewById(R.id.layout_questions);
		for (int i = 0; i < questions.getChildCount(); i++) {
			if (questions.getChildAt(i) instanceof RadioGroup) {
				RadioGroup group = (RadioGroup) questions.getChildAt(i);
				for (int j = 0; j < group.getChildCount(); j++) {
					RadioButton item = (RadioButton) group.getChildAt(j);
					// The item's tag holds its TQuestionItem, and getIsRightAnswer() == 1 marks
					// the right item. Comparing that with right picks the first item that matches,
					// so right=false clicks the first wrong item. The break keeps it to one click
					// per group.
					if ((((TQuestionItem) item.getTag()).getIsRightAnswer() == 1) == right) {
						item.performClick();
						break;
					}
				}
			}
		}
		// The answer button is clicked even when no item matched, so a group without a matching
		// item is submitted with nothing selected.
		activity.findViewById(R.id.btn_answer).performClick();
	}

	@Test
	public void showsProductWithQuizContactsAndCachedCopy() {
		// Logs in as the seeded account, whose saved state the checks rely on: product 101 is
		// already collected (collect02) and 102 was already answered.
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		GeneralDetailActivity detail = open(GeneralDetailActivity.class, "101");
		assertEquals("潮女服饰夏季新品", text(detail, R.id.tv_detail_title));
		assertTrue(text(detail, R.id.tv_detail_info).contains("福田区福华路88号"));
		// Product 101 has three pages in its image pager. The quiz layout holds the question text
		// at child 0 and its three-item RadioGroup at child 1.
		assertEquals(3, ((MyViewPager) detail.findViewById(R.id.vp_detail)).getAdapter().getCount());
		ViewGroup questions = (ViewGroup) detail.findViewById(R.id.layout_questions);
		assertEquals("潮女服饰的新品是哪个季节的？", ((TextView) questions.getChildAt(0)).getText().toString());
		assertEquals(3, ((RadioGroup) questions.getChildAt(1)).getChildCount());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.share).getVisibility());
		assertEquals(R.drawable.collect02, image(detail, R.id.collect));
		assertEquals(R.drawable.img_item_notdone, image(detail, R.id.img_detail_state));

		// The call view starts an ACTION_CALL intent with a tel: URI directly. The message view
		// first shows a dialog, and item 1 of that dialog leads to an smsto: intent.
		detail.findViewById(R.id.tv_detail_call).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0755-83000101", call.getDataString());
		detail.findViewById(R.id.tv_detail_msg).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("smsto:13800101102", shadowOf(detail).getNextStartedActivity().getDataString());

		// The seeded user answered 102: its cached copy shows the spent button at once.
		open(GeneralDetailActivity.class, "102");
		// The first open of 102 loaded and stored its copy. This screen is only created, never
		// started or resumed, so the checks see what onCreate fills in from the cached copy, with
		// loaded already true before any reply.
		GeneralDetailActivity again = Robolectric.buildActivity(GeneralDetailActivity.class,
				intent(GeneralDetailActivity.class, "102")).create().get();
		assertTrue(again.loaded);
		assertEquals("机会用完了", text(again, R.id.btn_answer));
		assertFalse(again.findViewById(R.id.btn_answer).isClickable());
	}

	@Test
	public void rightAnswerPaysGoldOnceWhileThePoolLasts() {
		// A brand-new user starts with the reward for 303 unclaimed.
		AppHost.newUser();
		GeneralDetailActivity detail = open(GeneralDetailActivity.class, "303");
		// Both screens for 303 are opened before either one answers. The second still has a
		// clickable answer button, so its right answer reaches the server after the reward was
		// already claimed.
		GeneralDetailActivity second = open(GeneralDetailActivity.class, "303");
		answer(detail, true);
		Waits.untilToast("^^恭喜您，领取成功！本次获得金钱2.0元,分享可以得到更多金钱哦");
		assertEquals("机会用完了", text(detail, R.id.btn_answer));
		assertFalse(detail.findViewById(R.id.btn_answer).isClickable());
		// After the claim, the state image moves from img_item_notdone to img_item_midle.
		assertEquals(R.drawable.img_item_midle, image(detail, R.id.img_detail_state));

		answer(second, true);
		Waits.untilToast("您已经领取过奖励了，请等待新的产品");

		// A second new user is refused with the "too late" toast, so after the first claim product
		// 303 has nothing left to pay.
		AppHost.newUser();
		answer(open(GeneralDetailActivity.class, "303"), true);
		Waits.untilToast("您来晚了，产品奖励已经被领完了##");
	}

	@Test
	public void wrongAnswerSpendsTheChance() {
		AppHost.newUser();
		GeneralDetailActivity detail = open(GeneralDetailActivity.class, "101");
		// A wrong answer spends the single chance just as a right one does. Reopening 101 shows
		// the spent label at once, so the spent state outlives this screen.
		answer(detail, false);
		Waits.untilToast("你真笨，这都能答错?");
		assertEquals("机会用完了", text(detail, R.id.btn_answer));
		assertEquals(R.drawable.img_item_midle, image(detail, R.id.img_detail_state));
		assertEquals("机会用完了", text(open(GeneralDetailActivity.class, "101"), R.id.btn_answer));
	}

	@Test
	public void shareGivesPointsOnce() {
		AppHost.newUser();
		GeneralDetailActivity detail = open(GeneralDetailActivity.class, "101");
		detail.findViewById(R.id.share).performClick();
		// Item 0 of the share dialog completes a share and pays points. The later share through
		// item 5 is refused with the already-claimed toast, so the reward is paid once per product
		// even through another dialog item.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Waits.untilToast("^^恭喜您，分享成功！本次获得2.0积分");
		assertEquals(R.drawable.img_item_midle, image(detail, R.id.img_detail_state));

		detail.findViewById(R.id.share).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		Waits.untilToast("您已经领取过奖励了，请等待新的产品");
	}

	@Test
	public void heartCollectsThenUncollects() {
		AppHost.newUser();
		final GeneralDetailActivity detail = open(GeneralDetailActivity.class, "101");
		// A new user starts uncollected (collect). One click collects, which switches the icon to
		// collect02.
		assertEquals(R.drawable.collect, image(detail, R.id.collect));
		detail.findViewById(R.id.collect).performClick();
		Waits.untilToast("收藏成功");
		assertEquals(R.drawable.collect02, image(detail, R.id.collect));
		// A freshly opened screen for 101 loads the collected state by itself, so the collection
		// is kept on the server and not only in this screen.
		final GeneralDetailActivity reopened = open(GeneralDetailActivity.class, "101");
		Waits.until(() -> image(reopened, R.id.collect) == R.drawable.collect02);

		// Clicking the first screen again uncollects. The heart stays clickable, so it can keep
		// toggling.
		detail.findViewById(R.id.collect).performClick();
		Waits.untilToast("取消成功");
		assertEquals(R.drawable.collect, image(detail, R.id.collect));
		assertTrue(detail.findViewById(R.id.collect).isClickable());
	}

	@Test
	public void recommendationOpensAnotherDetail() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		final GeneralDetailActivity detail = open(GeneralDetailActivity.class, "101");
		// Recommendations fill in after the product, so the test waits for both rows of
		// containerList before clicking the first.
		Waits.until(() -> detail.containerList.getChildCount() == 2);
		detail.containerList.getChildAt(0).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(GeneralDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(10, next.getIntExtra("index", 0));
		// The started intent is run as a real activity to show that it loads the recommended
		// product, not just that it names the right class.
		final GeneralDetailActivity other = Robolectric.buildActivity(GeneralDetailActivity.class, next)
				.setup().get();
		Waits.until(() -> "潮女饰品开业大酬宾".equals(text(other, R.id.tv_detail_title)));

		// The only tide-girl product of its city has nothing to recommend: the header goes.
		final GeneralDetailActivity alone = open(GeneralDetailActivity.class, "104");
		// With nothing to recommend, the tv_recommend header is hidden (GONE) rather than left
		// above an empty list.
		Waits.until(() -> alone.findViewById(R.id.tv_recommend).getVisibility() == View.GONE);
	}

	@Test
	public void staleKeyOpensLoginWithFlag() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		Application app = RuntimeEnvironment.getApplication();
		// Overwrites the stored key after login, so the detail's request goes out with a different
		// key. The screen then opens LoginActivity with flag 1, finishes itself, shows the toast,
		// and sends a first broadcast whose isclose extra is true.
		ShareUtils.saveScretKey(app, "stale");
		final GeneralDetailActivity detail = Robolectric.buildActivity(GeneralDetailActivity.class,
				intent(GeneralDetailActivity.class, "101")).setup().get();
		// peekNextStartedActivity waits without consuming the intent, so the
		// getNextStartedActivity below still returns the login intent.
		Waits.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent login = shadowOf(detail).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(1, login.getIntExtra("flag", 0));
		assertTrue(detail.isFinishing());
		assertEquals("您的账号在其它地方登录，请确认", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(app).getBroadcastIntents().get(0).getBooleanExtra("isclose", false));
	}

	@Test
	public void categoryDetailsShowCollectAndOpenTheirOwnRecommendations() {
		AppHost.newUser();
		// Each row holds the activity class, the product id and the expected title. The unchecked
		// cast lets open take the class as a Class<Activity>.
		Object[][] screens = { { TideGirlDetailActivity.class, "103", "潮女饰品开业大酬宾" },
				{ StylishManDetailActivity.class, "202", "型男理发沙龙" },
				{ HomeDesignDetailActivity.class, "301", "北欧家居体验馆" },
				{ FransnanaDetailActivity.class, "403", "花艺下午茶" },
				{ SpecialtyDetailActivity.class, "502", "云南鲜花饼" },
				{ BeautyDetailActivity.class, "603", "SPA 会所周年庆" },
				{ SportDetailActivity.class, "702", "游泳健身会馆" },
				{ HealthDetailActivity.class, "802", "健康体检中心" } };
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			final Activity detail = open((Class<Activity>) screen[0], (String) screen[1]);
			assertEquals(screen[2], text(detail, R.id.tv_detail_title));
			// Every category screen must support collecting. Its lv_recommend list, once both rows
			// arrive, must reopen the same activity class. The same new user collects across all
			// eight screens.
			detail.findViewById(R.id.collect).performClick();
			Waits.until(() -> image(detail, R.id.collect) == R.drawable.collect02);
			assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
			final ViewGroup recommended = (ViewGroup) detail.findViewById(R.id.lv_recommend);
			Waits.until(() -> recommended.getChildCount() == 2);
			recommended.getChildAt(0).performClick();
			assertEquals(detail.getClass().getName(),
					shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
