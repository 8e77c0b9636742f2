/*
 * Lists photo album folders, each row showing the folder name, its image count and the first image
 * as a cover. Covers load asynchronously through one BitmapCache owned by the adapter. Before each
 * request the image view is tagged with the source path, and BucketImageCallback compares that tag
 * when the bitmap arrives.
 */
package com.symevik.juhui.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.utils.BitmapCache;
import com.symevik.juhui.utils.ImageBucket;

import java.util.List;

/**
 *相册目录列表适配器
 */
public class ImageBucketAdapter extends BaseAdapter{

	/**
	 * Used as the log tag both here and by BucketImageCallback.
	 */
	final String logTag = getClass().getSimpleName();
	
	List<ImageBucket> buckets;
	Activity activity;
	BitmapCache bitmapCache;
	BitmapCache.ImageCallback imageCallback = new BucketImageCallback(this);

	public ImageBucketAdapter(Activity act, List<ImageBucket> buckets) {
		this.activity = act;
		this.buckets = buckets;				
		bitmapCache = new BitmapCache();
	}
	
	@Override
	public int getCount() {
		// A null bucket list yields zero rows, so there is nothing for getView to index.
		return buckets != null ? buckets.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; callers that need a bucket must read the list directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(activity, R.layout.item_image_bucket, null);
			holder.image = (ImageView)convertView.findViewById(R.id.image);
			
			holder.selected = (ImageView)convertView.findViewById(R.id.isselected);
			holder.name = (TextView)convertView.findViewById(R.id.name);
			holder.count = (TextView)convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		ImageBucket bucket = buckets.get(position);
		holder.count.setText(bucket.count + "");
		holder.name.setText(bucket.bucketName);
		// The selection marker is hidden on every row of this list.
		holder.selected.setVisibility(View.GONE);
		if(bucket.imageList != null && bucket.imageList.size() > 0) {
			String thumbnailPath = bucket.imageList.get(0).thumbnailPath;
			String sourcePath = bucket.imageList.get(0).imagePath;
			// The tag must be set before displayBmp, because the callback drops any bitmap whose
			// path no longer matches the tag.
			holder.image.setTag(sourcePath);	
			bitmapCache.displayBmp(holder.image, thumbnailPath, sourcePath, imageCallback);
		}else {
			// An empty bucket clears the cover, so a recycled row does not keep another folder's
			// image.
			holder.image.setImageBitmap(null);
			Log.e(logTag, "no images in bucket " + bucket.bucketName);
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView image;
		private ImageView selected;
		private TextView name;
		private TextView count;
	}

}
