/*
 * Loads bitmaps from the app's assets or over HTTP and turns a bitmap into a circular avatar. The
 * two round methods take a square crop of the source and mask it to a circle. They then draw a
 * white ring on its edge; toRoundBitmap first loads its source from assets.
 */
package com.symevik.juhui.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Util {
	/**
	 * The ring's stroke width in pixels; the circle radius is pulled in by half of it, 2, so the
	 * stroke stays inside the bitmap.
	 */
	private static final int STROKE_WIDTH = 4;
	/**
	 * Returns null if the asset cannot be opened, and BitmapFactory also returns null for data it
	 * cannot decode.
	 */
	public static Bitmap getBitmap(Context context, String fileName) {
		AssetManager assetManager = context.getResources().getAssets();
		InputStream inputStream = null;
		Bitmap bitmap = null;
		try {
			inputStream = assetManager.open(fileName);
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Sends a GET with a 5 second connect timeout and decodes the body only for a 200 response;
	 * any other status or exception returns null.
	 */
	public static Bitmap getBitmapFromNet(String urlStr) {
		try {
			URL url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			InputStream is = conn.getInputStream();
			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				Log.e("ssss--", "-----");
				return BitmapFactory.decodeStream(is);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Bitmap toRoundBitmapFromNet(Bitmap bitmap) {
		
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float roundPx;
		float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
		// A portrait or square source keeps its top square: for 200x300, src is (0,0,200,200) and
		// the output is 200x200.
		if (width <= height) {
			roundPx = width / 2;
			top = 0;
			bottom = width;
			left = 0;
			right = width;
			height = width;
			dst_left = 0;
			dst_top = 0;
			dst_right = width;
			dst_bottom = width;
		} else {
			// A landscape source is cropped evenly on both sides: for 300x200, roundPx is 100 and
			// clip is 50. That gives src (50,0,250,200) drawn into a 200x200 output.
			roundPx = height / 2;
			float clip = (width - height) / 2;
			left = clip;
			right = width - clip;
			top = 0;
			bottom = height;
			width = height;
			dst_left = 0;
			dst_top = 0;
			dst_right = height;
			dst_bottom = height;
		}

		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
		Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right,
				(int) dst_bottom);
		RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);

		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(STROKE_WIDTH);
		// A rounded rect whose corner radius is half its side is a filled circle; it is the mask
		// for the next draw.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps the source pixels only where the circle was drawn, so the corners stay
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		
		// reset clears the xfermode, so the ring is drawn over the image normally.
		paint.reset();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(STROKE_WIDTH);
		paint.setAntiAlias(true);
		// With a 200 side, the radius is 98 and the 4-pixel stroke spans 96 to 100, reaching
		// exactly to the bitmap edge.
		canvas.drawCircle(height/2, height/2, height/2 - 2, paint);
		return output;
	}
	/**
	 * Applies the same crop, mask and ring as toRoundBitmapFromNet, with the source loaded through
	 * getBitmap.
	 */
	public static Bitmap toRoundBitmap(Context context, String fileName) {
		Bitmap bitmap = getBitmap(context, fileName);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float roundPx;
		float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
		if (width <= height) {
			roundPx = width / 2;
			top = 0;
			bottom = width;
			left = 0;
			right = width;
			height = width;
			dst_left = 0;
			dst_top = 0;
			dst_right = width;
			dst_bottom = width;
		} else {
			roundPx = height / 2;
			float clip = (width - height) / 2;
			left = clip;
			right = width - clip;
			top = 0;
			bottom = height;
			width = height;
			dst_left = 0;
			dst_top = 0;
			dst_right = height;
			dst_bottom = height;
		}

		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right,
				(int) dst_bottom);
		final     RectF   rectF = new RectF(dst);

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);
		
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(STROKE_WIDTH);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		
		paint.reset();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(STROKE_WIDTH);
		paint.setAntiAlias(true);
		canvas.drawCircle(height/2, height/2, height/2 - 2, paint);
		return output;
	}
}
