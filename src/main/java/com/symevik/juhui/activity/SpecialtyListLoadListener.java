/*
 * Applies a page of specialty products to the list activity and handles load errors. Mode 0
 * replaces the products after a refresh and mode 1 appends after a load-more. On error,
 * FailedPage.end settles the list view and the page number, and status 201 then clears the saved
 * user id and sends the user to login.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.RerurnProductVo;
import com.symevik.juhui.network.ProductLoaderV3;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

import java.util.List;

class SpecialtyListLoadListener implements ProductLoaderV3.ProductListListenerV3 {
    final SpecialtyListActivity activity;
    private final int loadMode;

    SpecialtyListLoadListener(SpecialtyListActivity activity, int loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }
    
	@Override
	public void onSuccess(List<RerurnProductVo> list, String json) {
		// Example: with 10 products showing, a mode 1 page of 4 leaves 14, while a mode 0 page of
		// 4 leaves 4; any other mode only reports the size and redraws.
		switch (loadMode) {
        case 0:
            activity.listView.onRefreshComplete();
            activity.products.clear();
            activity.products.addAll(list);
            break;
        case 1:
            activity.listView.onLoadComplete();
            activity.products.addAll(list);
            break;
        }
        activity.listView.setResultSize(list.size());
        activity.adapter.notifyDataSetChanged();
	}

	@Override
	 public void onError(int statusCode) {
		 // The page number is settled before the 201 check, so it is updated even when the page is
		 // about to be finished.
		 activity.pageNum = FailedPage.end(activity.listView, loadMode, activity.pageNum);
		 // A 201 clears the saved user id, opens LoginActivity with flag 1, finishes this list and
		 // broadcasts the close signal with isclose true.
		 if (201 == statusCode) {
             ShareUtils.saveUserId(activity.context, "");
             MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认", 20, Toast.LENGTH_SHORT);
             Intent loginIntent = new Intent(activity.context,LoginActivity.class);
             loginIntent.putExtra("flag", 1);
             activity.startActivity(loginIntent);
             activity.finish();
             activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
             Intent intent = new Intent();
             intent.setAction("com.symevik.juhui.MyCloseSignal");
             intent.putExtra("isclose", true);
             activity.sendBroadcast(intent);
         }
	}

}
