/*
 * Scales bitmaps with an Android Matrix.
 */
package ahd.com.aqb.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtil {

    /**
     * Returns a copy scaled by ratio in both directions; the source is left as it is.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        Matrix matrix = new Matrix();
        // A ratio of 0.5 on a 200x100 bitmap gives 100x50; the false flag below turns bilinear
        // filtering off.
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, false);
    }
}
