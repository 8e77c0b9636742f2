/*
 * Hands a loaded prize to MyLuckyDetail.showPrize on success. On failure the result code is
 * dropped and the screen stays as it was.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.beans.Prize;
import com.symevik.juhui.network.LuckyApi.PrizeCallback;

/**
 * Shows a prize when the detail loads. A failure is ignored and nothing is shown.
 */
class LuckyDetailPrizeCallback implements PrizeCallback {

	final MyLuckyDetail activity;
	
	LuckyDetailPrizeCallback(MyLuckyDetail activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int resultCode) {
		
	}

	@Override
	public void onSuccess(Prize prize, String contentJson) {
		activity.showPrize(prize);
	}

}
