/*
 * Builds a list of image buckets from MediaStore, once per process unless a refresh is asked for.
 * It first maps each image id to its thumbnail path. It then walks all images, groups them by
 * bucket display name and attaches each image's thumbnail. init must be given a Context before the
 * first getImagesBucketList, since both queries use the stored ContentResolver.
 */
package com.symevik.juhui.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 相册: groups the images of MediaStore into buckets.
 */
public class AlbumHelper {

	private static AlbumHelper instance;

	private ContentResolver resolver;

	/**
	 * Maps image id to thumbnail path; it is filled first so the image pass can look thumbnails
	 * up.
	 */
	private final HashMap<String, String> thumbnails = new HashMap<String, String>();

	/**
	 * Linked, so buckets come back in the order their first image appears in the cursor.
	 */
	private final LinkedHashMap<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();

	private boolean built = false;

	private AlbumHelper() {
	}

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		// Keeps the first resolver; later calls with another Context change nothing.
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
	}

	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !built) {
			buildImagesBucketList();
		}
		// A new list on each call, but it holds the cached ImageBucket objects, which are only
		// replaced on a rebuild.
		return new ArrayList<ImageBucket>(buckets.values());
	}

	private void buildImagesBucketList() {
		thumbnails.clear();
		buckets.clear();
		Cursor cur = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		if (cur != null) {
			while (cur.moveToNext()) {
				thumbnails.put(cur.getString(0), cur.getString(1));
			}
			cur.close();
		}
		cur = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, null);
		if (cur != null) {
			while (cur.moveToNext()) {
				String bucketName = cur.getString(2);
				ImageBucket bucket = buckets.get(bucketName);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = bucketName;
					bucket.imageList = new ArrayList<ImageItem>();
					buckets.put(bucketName, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cur.getString(0);
				item.imagePath = cur.getString(1);
				// Null when the image has no thumbnail row.
				item.thumbnailPath = thumbnails.get(item.imageId);
				bucket.imageList.add(item);
				bucket.count++;
			}
			cur.close();
		}
		built = true;
	}
}
