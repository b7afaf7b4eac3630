/*
 * Converts strings to and from Base64 through UTF-8 bytes, and turns density-independent pixels
 * into screen pixels. ToastUtil uses the pixel conversion for its bottom offset.
 */
package ahd.com.aqb.utils2;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;

public class CommonUtil {
    private static final String TAG = "CommonUtil";
    /**
     * A null input gives an empty string. NO_WRAP keeps the output on one line, so "hi" becomes
     * "aGk=" with no trailing newline.
     */
    public static String encodeBase64(String content) {
        String encodeString = "";
        if (content != null) {
            try {
                encodeString = new String(Base64.encode(content.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e(TAG, "error: " + e.getMessage());
            }
        }
        return encodeString;
    }

    public static String decodeBase64 (String content){
        String decodeString = "";
        if (content != null) {
            try {
                // Input that is not valid Base64 makes decode throw IllegalArgumentException,
                // which is not caught here.
                decodeString = new String(Base64.decode(content, Base64.NO_WRAP), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e(TAG, "error: " + e.getMessage());
            }
        }
        return decodeString;
    }
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 64dp at density 2.75 gives
        // 176.5, which becomes 176.
        return (int) (dpValue * scale + 0.5f);
    }
}
