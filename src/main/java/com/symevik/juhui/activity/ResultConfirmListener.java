package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

class ResultConfirmListener implements View.OnClickListener {
	final ResultActivity confirmActivity;

	ResultConfirmListener(final ResultActivity confirmActivity) {
		this.confirmActivity = confirmActivity;
	}

	@Override
	public void onClick(final View v) {
		LogUtils.e("szm--",
				"------v----------" + this.confirmActivity.editIndex);
		switch (this.confirmActivity.editIndex) {
		case 1:
			this.confirmActivity.inputValid = true;
			break;
		case 2:
			this.confirmActivity.inputValid = true;
			break;
		case 3:

			if (Integer.valueOf(this.confirmActivity.age) <= 0
					|| Integer.valueOf(this.confirmActivity.age) > 120) {
				this.confirmActivity.inputValid = false;
				MyToastUtils.toastShow(this.confirmActivity,
						this.confirmActivity.getResources().getString(
								R.string.str_age_error), 20, Toast.LENGTH_SHORT);
			} else {
				this.confirmActivity.inputValid = true;
			}

			break;
		case 4:
			this.confirmActivity.inputValid = true;
			break;
		}
		LogUtils.e("szm--",
				"------isLegal----------" + this.confirmActivity.inputValid);
		if (this.confirmActivity.inputValid) {
			this.confirmActivity.preValues.clear();
			final Intent intent = new Intent();
			intent.putExtra("result",
					this.confirmActivity.resultEdit.getText().toString().trim());
			this.confirmActivity.setResult(21, intent);
			this.confirmActivity.finish();
			this.confirmActivity.overridePendingTransition(R.anim.left_in,
					R.anim.right_out);
		}
	}
}
