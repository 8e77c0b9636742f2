/*
 * Drives SearchActivty as a guest. The @Before method builds it with lat and lon extras and keeps
 * its input box, search button and result list for each test. Queries run on a button click or on
 * Enter in the box. Results are checked as product ids through GeneralListTest's shown and
 * waitShown.
 */
package com.symevik.juhui.activity;

import static com.symevik.juhui.activity.GeneralListTest.shown;
import static com.symevik.juhui.activity.GeneralListTest.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

	private SearchActivty search;
	private EditText input;
	private TextView button;
	private ListView rows;

	@Before
	public void openSearchAsAGuest() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivty.class);
		intent.putExtra("lat", 22.54).putExtra("lon", 114.05);
		search = Robolectric.buildActivity(SearchActivty.class, intent).setup().get();
		input = (EditText) search.findViewById(R.id.et_search);
		button = (TextView) search.findViewById(R.id.tv_search);
		rows = (ListView) search.findViewById(R.id.listView_search);
	}

	private void enter() {
		// Only the ACTION_DOWN Enter event is sent, so the box must start the search on that
		// alone.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void searchesTitlesAndOpensAResult() {
		input.setText("养生");
		// With text in the box, the button shows the search label. After clear, it shows the
		// cancel label, and a click then finishes the screen.
		assertEquals("搜索", button.getText().toString());
		button.performClick();
		waitShown(rows, "803", "801");
		input.setText("潮女");
		enter();
		// Each new query replaces the rows: 潮女 lists four products and 健康 then leaves only 802.
		waitShown(rows, "104", "103", "102", "101");
		input.setText("健康");
		enter();
		waitShown(rows, "802");

		// Position 1 opens 802, the only result, so position 0 is not a result row. The index
		// extra 10 is passed on as well.
		rows.performItemClick(null, 1, 0);
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(GeneralDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("802", detail.getStringExtra("productId"));
		assertEquals(10, detail.getIntExtra("index", 0));
	}

	@Test
	public void anEmptyQueryOnlyAsksForText() {
		// Whitespace alone counts as empty. The prompt toast appears and no adapter is ever set on
		// the list.
		input.setText("  ");
		enter();
		assertEquals("请输入搜索内容...", ShadowToast.getTextOfLatestToast());
		assertNull(rows.getAdapter());
	}

	@Test
	public void clearEmptiesTheBoxThenCancelCloses() {
		// tv_send opens InstructionActivity without touching the query.
		search.findViewById(R.id.tv_send).performClick();
		assertEquals(InstructionActivity.class.getName(),
				shadowOf(search).getNextStartedActivity().getComponent().getClassName());
		input.setText("潮女");
		search.findViewById(R.id.img_clear).performClick();
		assertEquals("", input.getText().toString());
		assertEquals("取消", button.getText().toString());
		assertFalse(search.isFinishing());
		button.performClick();
		assertTrue(search.isFinishing());
		assertTrue(shown(rows).isEmpty());
	}
}
