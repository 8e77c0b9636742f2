/*
 * Checks that the instruction screen shows its title and the instruction text resource, and that
 * back closes it.
 */
package com.symevik.juhui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InstructionTest extends AppTest {

	@Test
	public void showsTheInstructionsAndBackCloses() {
		InstructionActivity page = Robolectric.buildActivity(InstructionActivity.class).setup().get();
		assertEquals("说明", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
		assertEquals(page.getString(R.string.instruction_text),
				((TextView) page.findViewById(R.id.tv_instruction)).getText().toString());
		page.findViewById(R.id.tv_back).performClick();
		assertTrue(page.isFinishing());
	}
}
