/*
 * Supplies a Bitmap on demand, using the given Context to load it.
 */
package customviews.image;

import android.content.Context;
import android.graphics.Bitmap;

public interface SmartImage {
    public Bitmap getBitmap(final Context context);
}
