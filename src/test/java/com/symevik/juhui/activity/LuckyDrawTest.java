/*
 * Tests the lucky draw screens built under Robolectric: the prize list, free and score prize
 * pages, the confirm screen with address picking and points, the success screen, my draws, a won
 * prize's detail, past results and pull-to-refresh. Screens are chained by taking each started
 * intent and building the screen it names with next, so every hop also checks the target class.
 * Some tests use the fixed account and others a fresh user, whose address and balance of 100
 * points are known. Each test waits on the screen's loaded fields or toasts before asserting,
 * since every load answers asynchronously.
 */
package com.symevik.juhui.activity;

import static com.symevik.juhui.AppHost.row;
import static com.symevik.juhui.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.kiiwii.framework.widget.KwListView;

import com.symevik.juhui.AppHost;
import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;
import com.symevik.juhui.Waits;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.tools.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The lucky draws: prize list, free and score prizes, entering a draw, my draws, past results. */
public class LuckyDrawTest extends AppTest {

	@Test
	public void freeDrawFromThePrizeListWithAPickedAddressShowsTheLuckyNumber() {
		AppHost.newUser();
		final LuckyActivity lucky = Robolectric.buildActivity(LuckyActivity.class).setup().get();
		Waits.until(() -> lucky.prizes.size() > 0);
		// The free prize list is the default and starts with prize 1001.
		assertEquals(1001L, (long) lucky.prizes.get(0).getPrizeId());
		// Position 1 is the first prize, since position 0 is the header.
		lucky.listView.performItemClick(null, 1, 1);
		final FreeLuckyActivity free = next(lucky, FreeLuckyActivity.class);
		Waits.until(() -> free.prize != null);
		assertEquals("免费抽蓝牙音箱一台", text(free, R.id.tv_prize_title));

		free.findViewById(R.id.btn_lucky_enter).performClick();
		final LuckyCommitActivity commit = next(free, LuckyCommitActivity.class);
		// The confirm screen finds no address for the fresh user and warns once.
		Waits.until(() -> "请添加收货地址".equals(ShadowToast.getTextOfLatestToast()));
		// Reset so the next check sees the toast from the commit tap, not the one shown on
		// opening.
		ShadowToast.reset();
		commit.findViewById(R.id.btn_lucky_commit).performClick();
		assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(commit).getNextStartedActivity());

		// The address is added after the screen opened, so it only shows up through the picker.
		AppHost.addAddress("王五", "440305", "科技园路1号");
		commit.findViewById(R.id.layout_address).performClick();
		Intent pick = shadowOf(commit).getNextStartedActivity();
		final MyReceiveAddressList book = Robolectric.buildActivity(MyReceiveAddressList.class, pick).setup().get();
		Waits.until(() -> book.addressList.size() == 1);
		book.listView.performItemClick(null, 1, 1);
		shadowOf(commit).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
		// Region code 440305 resolves to its province, city and district.
		assertEquals("广东省深圳市南山区", text(commit, R.id.tv_area_name));
		commit.findViewById(R.id.btn_lucky_commit).performClick();
		Waits.until(() -> shadowOf(commit).peekNextStartedActivity() != null);
		LuckyCommitSuccessActivity success = next(commit, LuckyCommitSuccessActivity.class);
		assertEquals("免费抽蓝牙音箱一台", text(success, R.id.tv_lucky_name));
		// A lucky number is eight digits starting with 1000.
		assertTrue(text(success, R.id.tv_lucky_number).matches("1000\\d{4}"));

		success.findViewById(R.id.btn_my_luckylist).performClick();
		final MyLuckyListActivity mine = next(success, MyLuckyListActivity.class);
		Waits.until(() -> mine.luckyList.size() == 1);
		// The new draw is the user's only draw, and it carries the number just shown.
		assertEquals(text(success, R.id.tv_lucky_number), mine.luckyList.get(0).getDrawNumber());
		success.findViewById(R.id.btn_continue_lucky).performClick();
		assertEquals(LuckyActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void freePrizeCountsDownAndLinksToPastResultsAndPosts() throws InterruptedException {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		final FreeLuckyActivity free = prize(FreeLuckyActivity.class, "1001");
		Waits.until(() -> free.prize != null);
		assertEquals("免费好礼", text(free, R.id.tv_content));
		assertEquals(3, ((LinearLayout) free.findViewById(R.id.layout_dots)).getChildCount());
		// The end time is read once on load.
		long endTime = free.endTime;
		// A real sleep, so that any wall-clock countdown has ticked twice before the looper runs.
		Thread.sleep(2100);
		shadowOf(Looper.getMainLooper()).idle();
		// The countdown does not move the stored end time, and the label shows its formatted
		// value.
		assertEquals(endTime, free.endTime);
		assertEquals(TimeUtils.getFormatTime(endTime), text(free, R.id.tv_prize_info));

		free.findViewById(R.id.tv_lucky_history).performClick();
		assertEquals(HostoryLuckyActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());
		free.findViewById(R.id.tv_lucky_show).performClick();
		assertEquals(ShowLuckyListActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void prizeScreensCollectUncollectAndShare() {
		AppHost.newUser();
		final FreeLuckyActivity free = prize(FreeLuckyActivity.class, "1001");
		Waits.until(() -> free.prize != null);
		free.findViewById(R.id.collect).performClick();
		// The flag changes only once the server has answered.
		Waits.until(() -> free.collected);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		free.findViewById(R.id.collect).performClick();
		Waits.until(() -> !free.collected);
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
		free.findViewById(R.id.share).performClick();
		assertEquals("^^恭喜您，分享成功！", ShadowToast.getTextOfLatestToast());

		final ScoreLuckyActivity score = prize(ScoreLuckyActivity.class, "1002");
		Waits.until(() -> score.currentPrize != null);
		score.findViewById(R.id.collect).performClick();
		Waits.until(() -> score.collected);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// the server holds it: the prize opens collected
		final ScoreLuckyActivity again = prize(ScoreLuckyActivity.class, "1002");
		Waits.until(() -> again.currentPrize != null);
		assertTrue(again.collected);
		again.findViewById(R.id.collect).performClick();
		Waits.until(() -> !again.collected);
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
		again.findViewById(R.id.share).performClick();
		assertEquals("^^恭喜您，分享成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scoreDrawWithEnoughPointsTakesThem() {
		AppHost.newUser();
		AppHost.addAddress("王五", "440305", "科技园路1号");
		final LuckyActivity lucky = Robolectric.buildActivity(LuckyActivity.class).setup().get();
		Waits.until(() -> lucky.prizes.size() > 0);
		lucky.findViewById(R.id.tv_choose_score).performClick();
		// The list changes to score prizes, type 1, asynchronously.
		Waits.until(() -> lucky.prizes.get(0).getPrizeType() == 1);
		int row = 0;
		// Finds prize 1002 in the score list wherever it is.
		while (lucky.prizes.get(row).getPrizeId() != 1002L) {
			row++;
		}
		// Plus one for the header at position 0.
		lucky.listView.performItemClick(null, row + 1, row + 1);
		final ScoreLuckyActivity score = next(lucky, ScoreLuckyActivity.class);
		Waits.until(() -> score.currentPrize != null);
		assertEquals("每次抽奖需要10积分", text(score, R.id.tv_prize_info));

		score.findViewById(R.id.btn_lucky_enter).performClick();
		final LuckyCommitActivity commit = next(score, LuckyCommitActivity.class);
		assertEquals("10", text(commit, R.id.tv_score_needs));
		// A fresh user starts with 100 points, and the default address gives a non-empty id.
		Waits.until(() -> commit.userScore == 100 && commit.addressId.length() > 0);
		commit.luckyNumEdit.setText("3");
		// The sum is the count times the price: 3 × 10 = 30.
		assertEquals("30", text(commit, R.id.tv_pay_sum));
		commit.findViewById(R.id.btn_lucky_commit).performClick();
		Waits.until(() -> shadowOf(commit).peekNextStartedActivity() != null);
		LuckyCommitSuccessActivity success = next(commit, LuckyCommitSuccessActivity.class);
		// Three draws give three numbers joined by commas.
		assertTrue(text(success, R.id.tv_lucky_number).matches("1000\\d{4},1000\\d{4},1000\\d{4}"));

		// A new confirm screen reads the balance again: 100 − 30 = 70.
		assertEquals(70, commitScreen("1002", 10).userScore, 0);
	}

	@Test
	public void addressWithADistrictMissingFromTheRegionDatabaseShowsTheOtherNames() {
		AppHost.newUser();
		AppHost.addAddress("王五", "440305", "科技园路1号");
		// The app's local region database holds the names the address screen resolves.
		SQLiteDatabase regions = SQLiteDatabase.openDatabase(ApiConstants.APP_STORAGE_DIR + "/db/address.db", null,
				SQLiteDatabase.OPEN_READWRITE);
		// Removing the district row leaves only the province and city to show.
		regions.delete("com_symevik_juhui_beans_ZHLocationTable", "region_id = ?", new String[] { "440305" });
		regions.close();
		assertEquals("广东省深圳市", text(commitScreen("1002", 10), R.id.tv_area_name));
	}

	@Test
	public void scoreDrawWithTooFewPointsIsRefused() {
		AppHost.newUser();
		AppHost.addAddress("王五", "440305", "科技园路1号");
		// Prize 1005 costs 20 points a draw, with 20 draws left.
		final LuckyCommitActivity stale = commitScreen("1005", 20);
		// Committing with no count is refused locally.
		stale.findViewById(R.id.btn_lucky_commit).performClick();
		assertEquals("请至少购买一份", ShadowToast.getTextOfLatestToast());
		// 6 × 20 = 120 exceeds the 100 points held, so the screen refuses without asking the
		// server.
		stale.luckyNumEdit.setText("6");
		stale.findViewById(R.id.btn_lucky_commit).performClick();
		assertEquals("您的积分不足", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(stale).getNextStartedActivity());

		// the points go on another prize, which the first screen does not know
		final LuckyCommitActivity other = commitScreen("1002", 10);
		// 5 × 10 = 50 spent elsewhere leaves 50 points.
		other.luckyNumEdit.setText("5");
		other.findViewById(R.id.btn_lucky_commit).performClick();
		Waits.until(other::isFinishing);
		// 3 × 20 = 60 fits the 100 the stale screen still holds, so only the server refuses.
		stale.luckyNumEdit.setText("3");
		stale.findViewById(R.id.btn_lucky_commit).performClick();
		Waits.until(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal the screen stays open and re-enables its button for another try.
		assertFalse(stale.isFinishing());
		assertTrue(stale.commitButton.isClickable());
	}

	@Test
	public void myDrawsListTheUsersDrawsAndOpenOne() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		final MyLuckyListActivity list = Robolectric.buildActivity(MyLuckyListActivity.class).setup().get();
		Waits.until(() -> list.luckyList.size() == 3);
		// Draws are listed newest first.
		assertEquals("5积分抽保温杯", list.luckyList.get(0).getPrizeTitle());
		View row = row(list.listView, 0);
		// A draw's numbers are shown joined by commas.
		assertEquals("10000001,10000002", text(row, R.id.tv_lucky_num));
		// The win mark shows only on won draws.
		assertEquals(View.VISIBLE, row.findViewById(R.id.img_islucky).getVisibility());
		assertEquals(View.INVISIBLE, row(list.listView, 1).findViewById(R.id.img_islucky).getVisibility());

		// Position 3 is the third draw, prize 1006, which the user won.
		list.listView.performItemClick(null, 3, 3);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(MyLuckyDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("1006", detail.getStringExtra("prizeId"));
		assertEquals(1, detail.getIntExtra("isLucky", 0));
	}

	@Test
	public void wonPrizeDetailShowsTheWinnerAndOpensThePost() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		final MyLuckyDetail won = detail("1006", 1);
		assertEquals("5积分抽移动电源", text(won, R.id.prizeTitleView));
		LinearLayout winners = (LinearLayout) won.findViewById(R.id.winnerListLayout);
		// The winner's row is child 1.
		assertEquals(2, winners.getChildCount());
		assertEquals("测试用户", ((TextView) winners.getChildAt(1).findViewById(R.id.tv_user)).getText().toString());
		// The winner's phone is masked.
		assertEquals("138****0000", ((TextView) winners.getChildAt(1).findViewById(R.id.tv_lucky_phone)).getText().toString());
		TextView post = (TextView) won.findViewById(R.id.tv_send);
		// Only a winner gets the post button.
		assertEquals(View.VISIBLE, post.getVisibility());
		assertEquals("晒单", post.getText().toString());
		post.performClick();
		Intent show = shadowOf(won).getNextStartedActivity();
		assertEquals(ShowActionActivity.class.getName(), show.getComponent().getClassName());
		assertEquals("1006", show.getStringExtra("PrizeId"));

		// a draw the user lost: the winner, and no post
		final MyLuckyDetail lost = detail("1003", 0);
		assertEquals(View.INVISIBLE, lost.findViewById(R.id.tv_send).getVisibility());
		lost.findViewById(R.id.tv_back).performClick();
		assertTrue(lost.isFinishing());
	}

	@Test
	public void pastResultsListDrawnIssues() {
		// Past results need no login.
		final HostoryLuckyActivity history = Robolectric.buildActivity(HostoryLuckyActivity.class).setup().get();
		Waits.until(() -> history.historyLuckys.size() >= 3);
		int i = 0;
		// Finds the issue by prize name, since the order of issues is not checked.
		while (!"保温杯".equals(history.historyLuckys.get(i).getPrizeName())) {
			i++;
		}
		View row = row(history.listView, i);
		// The title is the issue number with the draw date formatted from the issue's begin time.
		assertEquals("第1期(开奖时间:" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(
				history.historyLuckys.get(i).getBeginTime())) + ")", text(row, R.id.tv_hostory_tt));
		assertEquals("测试用户", text(row, R.id.tv_theluckyer));
		assertEquals("138****0000", text(row, R.id.tv_id_lucky));
		assertEquals("10000002", text(row, R.id.tv_lucky_num0));
		// The winner's number and how often they drew.
		assertEquals("2次", text(row, R.id.tv_lucky_times0));
	}

	@Test
	public void aRefusedRefreshEndsThePullOfMyDrawsAndPastResults() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		final MyLuckyListActivity mine = Robolectric.buildActivity(MyLuckyListActivity.class).setup().get();
		final HostoryLuckyActivity history = Robolectric.buildActivity(HostoryLuckyActivity.class).setup().get();
		Waits.until(() -> mine.luckyList.size() == 3 && history.historyLuckys.size() >= 3);
		// logging in again elsewhere makes both screens' keys stale: the server refuses their pages
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		final View mineHeader = pullDown(mine.listView);
		final View historyHeader = pullDown(history.listView);
		// A refused page still ends each pull and hides its header.
		Waits.until(() -> mineHeader.getVisibility() == View.GONE && historyHeader.getVisibility() == View.GONE);
		// The refused refresh keeps the draws already shown.
		assertEquals(3, mine.luckyList.size());
	}

	/** Pulls the list down from its top and lets go; returns its header, which shows while it refreshes. */
	static View pullDown(KwListView list) {
		// Down near the top, a 390 px drag and a release together count as a pull far enough to
		// refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 50, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 50, 400, 0));
		// The adapter's view at position 0 holds the refresh header as its first child.
		View header = ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
		// The header must be showing right after the release, or the pull did not start a refresh.
		assertEquals(View.VISIBLE, header.getVisibility());
		return header;
	}

	private static <T extends Activity> T prize(Class<T> type, String prizeId) {
		// Prize screens read the id from "PrizeId" with a capital P, unlike the confirm and detail
		// screens.
		return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
				.putExtra("PrizeId", prizeId)).setup().get();
	}

	/** The confirm screen of a score prize as the prize screen opens it, once it has the balance and the address. */
	private static LuckyCommitActivity commitScreen(String prizeId, int per) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LuckyCommitActivity.class)
				.putExtra("prizeId", prizeId).putExtra("prizeTitle", "t").putExtra("prizeType", 1)
				.putExtra("per", per).putExtra("leftNum", 20);
		final LuckyCommitActivity commit = Robolectric.buildActivity(LuckyCommitActivity.class, intent).setup().get();
		// Waits for a positive balance and an address id, so callers need a user that has both.
		Waits.until(() -> commit.userScore > 0 && commit.addressId.length() > 0);
		return commit;
	}

	private static MyLuckyDetail detail(String prizeId, int isLucky) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLuckyDetail.class)
				.putExtra("prizeId", prizeId).putExtra("isLucky", isLucky);
		final MyLuckyDetail detail = Robolectric.buildActivity(MyLuckyDetail.class, intent).setup().get();
		// imageUrls is set once the prize detail has loaded.
		Waits.until(() -> detail.imageUrls != null);
		return detail;
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails unless the started screen is the expected one, then builds it from the same
		// intent.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
