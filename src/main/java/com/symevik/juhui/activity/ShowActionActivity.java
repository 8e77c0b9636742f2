/*
 * Builds a share post from a comment and up to nine photos, then uploads it as multipart form data
 * to the prize-sharing endpoint. Photos live in the static Bimp lists: paths holds file paths,
 * bitmaps holds decoded images, and compressedCount counts processed entries. The camera result
 * appends to paths. PicGridAdapter.refresh runs BimpCompressTask on a new thread, and the grid
 * reads Bimp directly. finishPage clears all Bimp state and deletes the cache directory, so the
 * next share starts empty. Both back paths go through finishPage.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.symevik.juhui.R;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.tools.RestClient;
import com.symevik.juhui.utils.FileUtils;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;

import com.umeng.analytics.MobclickAgent;
import customviews.Bimp;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 分享活动UI
 * 
 * 
 */
public class ShowActionActivity extends Activity implements OnClickListener {
	private TextView backView;
	private TextView titleView;
	private TextView sendView;
	private EditText commentsInput;
	private GridView gridView;
	Context context;
	PicGridAdapter picAdapter;
	private String userId, secretKey;
	private String prizeId;
	String photoPath;
	/**
	 * finishPage reports RESULT_OK to the caller only when this is true.
	 */
	boolean isPublished = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 不随传感器旋转
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_action);
		context = this;
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
		prizeId = getIntent().getStringExtra("PrizeId");
		initViews();
		setupViews();
		// A transparent selector removes the grid's default press highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		picAdapter = new PicGridAdapter(context);
		// The grid is built once on creation, so Bimp entries left from another screen appear
		// right away.
		picAdapter.refresh();
		gridView.setAdapter(picAdapter);

	}

	/**
	 * 初始化组件
	 */
	private void initViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);
		commentsInput = (EditText) findViewById(R.id.et_your_comments);
		gridView = (GridView) findViewById(R.id.gridView);
	}

	/**
	 * 设置样式
	 */
	private void setupViews() {
		// 设置字体样式
		backView.setTypeface(MyApplication.fontTypeface);
		titleView.setTypeface(MyApplication.fontTypeface);
		sendView.setTypeface(MyApplication.fontTypeface);
		// 设置标题文字
		titleView.setText(getResources().getString(R.string.lucky_show_action));
		sendView.setText(getResources().getString(R.string.str_commit));
		commentsInput.setTypeface(MyApplication.fontTypeface);
		// 为控件添加监听事件
		backView.setOnClickListener(this);
		sendView.setOnClickListener(this);
		// 为GridView控件添加监听事件
		gridView.setOnItemClickListener(new ActionPhotoClickListener(this));
	}

	/**
	 * 调用拍照
	 */
	public void takePhoto() {
		// 启动相机程序
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The file name is the current time in milliseconds, so each capture normally gets a new
		// file.
		File file = new File(Environment.getExternalStorageDirectory() + "/aijuhui/photoImage/", String.valueOf(System.currentTimeMillis()) + ".jpg");
		if (!file.exists()) {
			// Missing parent folders are created so the camera app can write to the path. An
			// existing file of the same name is deleted.
			file.getParentFile().mkdirs();
		} else if (file.exists()) {
			file.delete();
		}
		// The path is kept in a field because the camera result intent is not read for it in
		// onActivityResult.
		photoPath = file.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	// 拍照
	static final int REQUEST_CAMERA = 101;
	// 查看大图
	static final int REQUEST_IMAGE_PREVIEW = 102;
	// 图片编辑
	static final int REQUEST_IMAGE_EDIT = 105;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CAMERA:
				// The camera path is added only while fewer than nine photos are held. A tenth
				// capture is not added, but the grid is still refreshed.
				if (Bimp.paths.size() < 9 && resultCode == RESULT_OK) {
					Bimp.paths.add(photoPath);
				}
				picAdapter.refresh();
				break;
			// For the preview and edit codes, only the grid is rebuilt from the shared lists.
			case REQUEST_IMAGE_PREVIEW:
				picAdapter.refresh();
				break;
			case REQUEST_IMAGE_EDIT:
				picAdapter.refresh();
				break;
			default:
				break;
			}
		}
	}

	// 类：PicGridAdapter图片组件适配
	public class PicGridAdapter extends BaseAdapter {
		final ShowActionActivity activity = ShowActionActivity.this;
		private boolean selectMode;
		/**
		 * -1 means no item has been selected.
		 */
		private int selectedPosition = -1;
		Handler handler = new ShowActionRefreshHandler(this);
		private LayoutInflater inflater;

		public PicGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public boolean isSelectMode() {
			return selectMode;
		}

		public void setSelectMode(boolean selectMode) {
			this.selectMode = selectMode;
		}

		public void refresh() {
			refreshInBackground();
		}

		public int getCount() {
			// One extra cell is the add tile. Three bitmaps give four cells, and position 3 is the
			// add tile.
			return (Bimp.bitmaps.size() + 1);
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled cells reuse the ViewHolder stored in their tag, which skips the view
			// lookup.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_feed_publish_pics_grid, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.iv_item_feed_publish_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (position == Bimp.bitmaps.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_add));
				// With nine bitmaps the add tile sits at position 9 and is hidden, which caps the
				// grid at nine photos.
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setImageBitmap(Bimp.bitmaps.get(position));
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}

		/**
		 * 在后台线程中刷新图片列表
		 */
		public void refreshInBackground() {
			// Compression runs off the main thread, and the task receives this adapter.
			new Thread(new BimpCompressTask(this)).start();
		}
	}

	/**
	 * 可见时调用
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * 不可见时调用
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 校验输入
	 */
	public boolean validateInput() {
		boolean result = true;
		// Both checks always run, so an empty comment and no photos show two toasts together.
		if (commentsInput.getText().toString() == null || commentsInput.getText().toString().trim().length() == 0) {
			MyToastUtils.toastShow(context, "请留下点语录吧", 20, Toast.LENGTH_SHORT);
			result = false;
		}
		if (Bimp.paths.size() <= 0) {
			MyToastUtils.toastShow(context, "请上传至少一张图片", 20, Toast.LENGTH_SHORT);
			result = false;
		} else {
			result = result & true;
		}
		return result;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finishPage(isPublished);
			break;
		case R.id.tv_send:
			if (validateInput()) {
				submitShow();
			}
			break;
		}
	}

	/**
	 * 结束页面
	 * 
	 * @param resultOk
	 *            是否供调用页面动作
	 */
	protected void finishPage(boolean resultOk) {
		// Bimp is static, so it is cleared here or its photos would carry over into the next
		// share.
		Bimp.bitmaps.clear();
		Bimp.paths.clear();
		Bimp.compressedCount = 0;
		FileUtils.deleteDir();
		if (resultOk) {
			setResult(RESULT_OK);
		}
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	private void submitShow() {
		// 提示框
		final ProgressDialog pd = new ProgressDialog(context);
		// The dialog ignores touches outside it while the upload runs.
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("晒单分享中...");
		pd.show();
		// 文件上传
		RequestParams params = new RequestParams();
		// 用户ID
		params.put("userId", userId);
		// 用户密钥
		params.put("secretKey", secretKey);
		// 晒单内容
		params.put("showLuckyDescription", commentsInput.getText().toString().trim());
		try {
			// Only the first compressedCount paths are attached as files[0], files[1] and so on. A
			// missing file stops the loop, and the post still goes ahead with the files attached
			// before it.
			for (int i = 0; i < Bimp.compressedCount; i++) {
				File file = new File(Bimp.paths.get(i));
				params.put("files[" + i + "]", file);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// 奖券ID
		params.put("prizeId", prizeId);
		// 日志中不输出密钥
		LogUtils.e("ff--", "666666----prizeId=" + prizeId);
		// 提交晒单内容
		RestClient.post(ApiConstants.BASE_URL + "/prize/sharePrize", params, new ShowActionUploadHandler(this, pd));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled here, and held-key repeats go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finishPage(isPublished);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
