/*
 * Receives the JSON reply to the show-action upload. On success it shows a toast, closes the
 * progress dialog, marks the activity published and finishes the page; on failure it shows a toast
 * and closes the dialog only. The caller passes in the dialog, and either outcome dismisses it
 * here.
 */
package com.symevik.juhui.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

import org.apache.http.Header;
import org.json.JSONObject;

class ShowActionUploadHandler extends JsonHttpResponseHandler {
    final ShowActionActivity activity;
    private final ProgressDialog dialog;

    ShowActionUploadHandler(ShowActionActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        MyToastUtils.toastShow(activity.context, "上传成功", 20, Toast.LENGTH_SHORT);
        LogUtils.e("ff--", "00000000dddd00000000000000-------" + response.toString());
        this.dialog.dismiss();
        // isPublished is set before finishPage reads it, so the page is finished with a true flag.
        activity.isPublished = true;
        activity.finishPage(activity.isPublished);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);

        MyToastUtils.toastShow(activity.context, "上传失败", 20, Toast.LENGTH_SHORT);
        // A failed upload leaves isPublished as it was and keeps the page open for another try.
        this.dialog.dismiss();
    }
}
