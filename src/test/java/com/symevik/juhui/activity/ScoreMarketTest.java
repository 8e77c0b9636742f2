/*
 * Checks the score market tab inside MainActivity. market() clicks tab 1 and fetches the embedded
 * activity from the local activity manager by its tag. Tests then wait for the four goods to load
 * before driving the grid, its pull-to-refresh and the score area. The logged-in and logged-out
 * states change both the score text and where the buttons lead.
 */
package com.symevik.juhui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.symevik.juhui.AppHost;
import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;
import com.symevik.juhui.Waits;
import com.symevik.juhui.utils.ShareUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ScoreMarketTest extends AppTest {

	private static ScoreMarketActivity market() {
		MainActivity main = AppHost.startMain();
		main.getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
		// The market runs as a child activity of the tab host, so it is looked up by the tag
		// ScoreMarketActivity rather than built alone. Started intents are then read from this
		// child's shadow.
		return (ScoreMarketActivity) main.getLocalActivityManager().getActivity("ScoreMarketActivity");
	}

	private static ScoreMarketActivity marketWithGoods() {
		final ScoreMarketActivity market = market();
		Waits.until(() -> market.goods.size() == 4);
		return market;
	}

	private static String next(ScoreMarketActivity market) {
		return shadowOf(market).getNextStartedActivity().getComponent().getClassName();
	}

	/** Drags the grid, scrolled to its top or end, by dy and lets go; waits until the pull's hint is gone again. */
	private static void pull(ScoreMarketActivity market, float dy) {
		GridView grid = market.goodsGrid.getRefreshableView();
		// A pull only starts from the edge it drags away from: the top for a downward pull and the
		// last item for an upward one. The 100 ms idle lets the selection settle first.
		grid.setSelection(dy > 0 ? 0 : grid.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 200, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 50, 200 + dy, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
		// Child 0 of the pull view is the top hint and child 2 the bottom hint. The hint must be
		// shown on release, and waiting for it to hide again means the pull has finished.
		final View hint = market.goodsGrid.getChildAt(dy > 0 ? 0 : 2);
		assertEquals(View.VISIBLE, hint.getVisibility());
		Waits.until(() -> hint.getVisibility() == View.GONE);
	}

	@Test
	public void loggedInShowsScoreAndGoodsThatOpenTheirDetailAndTheHistory() {
		AppHost.newUser();
		final ScoreMarketActivity market = marketWithGoods();
		// A new user shows a score of 100, and the login link is hidden.
		Waits.until(() -> "100".equals(market.scoreText.getText().toString()));
		assertEquals(View.GONE, market.findViewById(R.id.tv_market_login).getVisibility());

		// Item 0 opens GoodDetailActivity for good 2001, and tv_send opens the exchange history.
		market.goodsGrid.getRefreshableView().performItemClick(null, 0, 0);
		Intent detail = shadowOf(market).getNextStartedActivity();
		assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2001", detail.getStringExtra("goodId"));

		market.findViewById(R.id.tv_send).performClick();
		assertEquals(ChangeHostoryActivity.class.getName(), next(market));
	}

	@Test
	public void pullDownReloadsTheGoodsAndPullUpAppendsTheNextPage() {
		ScoreMarketActivity market = marketWithGoods();
		pull(market, 300);
		// Pulling down replaces the list rather than adding to it, so the size stays 4.
		assertEquals(4, market.goods.size());
		pull(market, -300);
		// page 2 is empty: the four goods stay, once each
		assertEquals(4, market.goods.size());
		assertEquals("2001", market.goods.get(0).getGoodsId());
	}

	@Test
	public void loggedOutOffersTheLogin() {
		// No one logs in here, so the score shows the logged-out label, and both the login link
		// and tv_send lead to LoginActivity.
		ScoreMarketActivity market = marketWithGoods();
		assertEquals("未登录", market.scoreText.getText().toString());
		View login = market.findViewById(R.id.tv_market_login);
		assertEquals(View.VISIBLE, login.getVisibility());
		login.performClick();
		assertEquals(LoginActivity.class.getName(), next(market));
		market.findViewById(R.id.tv_send).performClick();
		assertEquals(LoginActivity.class.getName(), next(market));
	}

	@Test
	public void keyUsedElsewhereSendsToLoginAndClosesTheApp() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		// After login, the stored key is replaced with a fixed value. The market then ends up
		// opening LoginActivity with flag 1, finishing itself, and broadcasting MyCloseSignal with
		// isclose true.
		ShareUtils.saveScretKey(RuntimeEnvironment.getApplication(), "0123456789abcdef");
		final ScoreMarketActivity market = market();
		// the home page's recommendations answer 201 too, and open the login without the flag
		final Intent[] login = new Intent[1];
		Waits.until(() -> {
			// Each poll empties the queue of started intents and keeps the flagged one, so an
			// unflagged login intent queued ahead of it cannot hide it.
			for (Intent next; (next = shadowOf(market).getNextStartedActivity()) != null;) {
				if (next.getIntExtra("flag", 0) == 1) {
					login[0] = next;
				}
			}
			return login[0] != null;
		});
		assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
		assertTrue(market.isFinishing());
		boolean closed = false;
		// Every broadcast is scanned, not just the first, because the close signal need not be the
		// only one sent.
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			closed |= "com.symevik.juhui.MyCloseSignal".equals(sent.getAction()) && sent.getBooleanExtra("isclose", false);
		}
		assertTrue(closed);
	}
}
