/*
 * Keeps static state for the picked pictures and decodes images scaled down. decodeScaled reads
 * the file twice: first for its bounds only, then for the pixels, using the power-of-two sample
 * size found in between.
 */
package customviews;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for a show-off post: their paths (at most 9), the compressed bitmaps and how
 * many of the paths are compressed already.
 */
public class Bimp {

	public static int compressedCount = 0;

	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	public static List<String> paths = new ArrayList<String>();

	/** Decodes the picture scaled down by a power of two to at most 1000 pixels a side. */
	public static Bitmap revitionImageSize(String path) throws IOException {
		return decodeScaled(path, 1000);
	}

	/**
	 * Decodes the picture scaled down by a power of two to at most maxSize pixels a side; BitmapCache
	 * uses it for the album thumbnails.
	 */
	public static Bitmap decodeScaled(String path, int maxSize) throws IOException {
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(path));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int scale = 1;
		// Doubles scale until both sides fit. For example, a 3000x2000 picture with maxSize 1000
		// gets scale 4: at scale 2 the width is still 1500, and at scale 4 it is 750.
		while (options.outWidth / scale > maxSize || options.outHeight / scale > maxSize) {
			scale *= 2;
		}
		in = new BufferedInputStream(new FileInputStream(path));
		options.inSampleSize = scale;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}
}
