/*
 * Closes ResultActivity with the right-in and left-out animation and without calling setResult.
 * The caller therefore gets the default cancelled result and no "result" extra.
 */
package com.symevik.juhui.activity;

import android.view.View;

import com.symevik.juhui.R;

class ResultCloseListener implements View.OnClickListener {
	final ResultActivity resultActivity;

	ResultCloseListener(final ResultActivity resultActivity) {
		this.resultActivity = resultActivity;
	}

	@Override
	public void onClick(final View v) {
		this.resultActivity.finish();
		this.resultActivity.overridePendingTransition(R.anim.right_in,
				R.anim.left_out);
	}
}
