/*
 * Keeps the draw count, the points it costs and the shown total in step with the count field.
 * After every edit it writes straight into the fields of LuckyCommitActivity.
 */
package com.symevik.juhui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the draw count and the points it needs whenever the count field changes, and shows
 * the total.
 */
class AmountTextWatcher implements TextWatcher {

	final LuckyCommitActivity activity;

	AmountTextWatcher(LuckyCommitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String count = s.toString().trim();
		// An empty or all-blank field counts as zero draws, so clearing it shows a total of 0.
		activity.drawCount = count.length() == 0 ? 0 : Integer.parseInt(count);
		activity.totalScoreNeeded = activity.drawCount * activity.scorePerDraw;
		activity.paySumView.setText(activity.totalScoreNeeded + "");
	}
}
