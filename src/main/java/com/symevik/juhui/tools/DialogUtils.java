/*
 * Builds the app's dialogs. The custom dialog inflates a caller-given layout, sets a title in the
 * shared font and reports list clicks through IndexMarks. The normal dialog clears the cached
 * image directory on confirm. showListDia shows a plain list and reports the tapped index through
 * SigleList. The first two are returned unshown, so the caller must call show.
 */
package com.symevik.juhui.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.utils.CleanCacheUtils;
import com.symevik.juhui.utils.MyToastUtils;

import java.io.File;

public class DialogUtils {

	/**
	 * @param context
	 * @param layoutId
	 * @param title
	 * @param adapter
	 * @param marks
	 * @return 自定义Dialog对话框
	 * 
	 *         适用场景：显示一个自定义标题和选项，只用于选择；
	 */
	public static Dialog createCoustomDialog(final Context context, int layoutId, String title, ArrayAdapter adapter, final IndexMarks marks) {
		// The layout must contain tv_dialog_title and listView_dialog; if either is missing,
		// findViewById returns null and the following calls throw.
		View dialogView = LayoutInflater.from(context).inflate(layoutId, null);
		TextView titleTextView = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
		ListView listView = (ListView) dialogView.findViewById(R.id.listView_dialog);
		titleTextView.setTypeface(MyApplication.fontTypeface);
		titleTextView.setText(title);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog is not dismissed here, so closing it after a choice is left to
				// whoever supplies the IndexMarks callback.
				marks.getIndex(position);
			}
		});
		return new AlertDialog.Builder(context).setView(dialogView).create();
	}

	/**
	 * @param context
	 * @param message
	 * @return 系统的Dialog对话框
	 * 
	 *         适用场景：消息提示框，带有确定、取消按钮
	 */
	public static Dialog createNormalDialog(final Context context, String title, String message) {
		// Whatever title and message are passed, the confirm button always deletes the cached
		// images, so this dialog fits only a cache-clearing prompt.
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				// 清理
				CleanCacheUtils.deleteFilesByDirectory(new File(ApiConstants.PICTURES_ROOT_DIR + ApiConstants.FCH_IMAGE_PATH));
				MyToastUtils.toastShow(context, "已成功清除缓存", 20.0F, Toast.LENGTH_SHORT);
				dialogInterface.dismiss();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create();
	}

	/**
	 * @param context
	 * @param items
	 * 显示列表型选项框
	 * 
	 */
	public static void showListDia(Context context, String[] items, final SigleList listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The listener gets the tapped row's position, for example 0 for the first entry
				// of items, before the dialog closes.
				listener.getIndex(which);
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	public interface IndexMarks {
		void getIndex(int index);
	}

	public interface SigleList {
		void getIndex(int index);
	}
}
