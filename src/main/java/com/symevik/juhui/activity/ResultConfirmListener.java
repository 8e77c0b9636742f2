/*
 * Validates the edited value in ResultActivity and, if it is valid, returns it to the caller. Only
 * editIndex 3 is checked, requiring age to parse to a value from 1 to 120. Cases 1, 2 and 4 always
 * pass, and any other index keeps the previous inputValid.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

class ResultConfirmListener implements View.OnClickListener {
	final ResultActivity activity;

	ResultConfirmListener(final ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		LogUtils.e("szm--",
				"------v----------" + this.activity.editIndex);
		switch (this.activity.editIndex) {
		case 1:
			this.activity.inputValid = true;
			break;
		case 2:
			this.activity.inputValid = true;
			break;
		case 3:

			// Integer.valueOf throws NumberFormatException for empty or non-numeric age text. For
			// numbers, 0 and 121 are rejected while 1 and 120 are accepted.
			if (Integer.valueOf(this.activity.age) <= 0
					|| Integer.valueOf(this.activity.age) > 120) {
				this.activity.inputValid = false;
				MyToastUtils.toastShow(this.activity,
						this.activity.getResources().getString(
								R.string.str_age_error), 20, Toast.LENGTH_SHORT);
			} else {
				this.activity.inputValid = true;
			}

			break;
		case 4:
			this.activity.inputValid = true;
			break;
		}
		LogUtils.e("szm--",
				"------isLegal----------" + this.activity.inputValid);
		// When valid, preValues is cleared and the trimmed text of resultEdit is returned as
		// "result" with code 21. The screen then closes.
		if (this.activity.inputValid) {
			this.activity.preValues.clear();
			final Intent intent = new Intent();
			intent.putExtra("result",
					this.activity.resultEdit.getText().toString().trim());
			this.activity.setResult(21, intent);
			this.activity.finish();
			this.activity.overridePendingTransition(R.anim.left_in,
					R.anim.right_out);
		}
	}
}
