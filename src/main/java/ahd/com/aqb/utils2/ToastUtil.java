/*
 * Shows short or long toasts at the bottom, centre or top of the screen through one shared Toast
 * object. The first call creates it from its context and text. Later calls only replace the text
 * and duration, so messages reuse one toast instead of making a new one per call. Each method sets
 * the gravity again, because the shared toast keeps whatever position the previous call gave it.
 */
package ahd.com.aqb.utils2;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Created on the first call and reused afterwards; each method sets its own text and duration.
     */
    private static Toast toast;

    public static void showShortBottom(Context context, String content) {
        // A null context shows nothing and leaves the shared toast as it was.
        if (context != null) {
            if (toast == null) {
                // The toast is built with the context of the first call. Later contexts are used
                // only for the null check and, in the bottom variants, for dpToPx.
                toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            } else {
                toast.setText(content);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            // The y offset is measured up from the bottom edge: 64dp becomes 128px at density 2.0.
            toast.setGravity(Gravity.BOTTOM, 0, CommonUtil.dpToPx(context, 64.0f));
            toast.show();
        }
    }

    public static void showShortCenter(Context context, String content) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            } else {
                toast.setText(content);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            // setGravity replaces the offsets too, so zero here clears any 64dp bottom offset left
            // by an earlier call.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showShortTop(Context context, String content) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            } else {
                toast.setText(content);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
    }

    public static void showLongBottom(Context context, String content) {
        if (context != null) {
            if (toast == null) {
                // Same pattern as the short variants, with LENGTH_LONG set both when the toast is
                // created and when it is reused.
                toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
            } else {
                toast.setText(content);
                toast.setDuration(Toast.LENGTH_LONG);
            }
            toast.setGravity(Gravity.BOTTOM, 0, CommonUtil.dpToPx(context, 64.0f));
            toast.show();
        }
    }

    public static void showLongCenter(Context context, String content) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
            } else {
                toast.setText(content);
                toast.setDuration(Toast.LENGTH_LONG);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showLongTop(Context context, String content) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
            } else {
                toast.setText(content);
                toast.setDuration(Toast.LENGTH_LONG);
            }
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
    }

    /**
     * A short note at the usual place, 64dp above the bottom.
     */
    public static void show(Context context, String content) {
        showShortBottom(context, content);
    }

    /**
     * A message from the server, shown short in the middle of the screen.
     */
    public static void showMessage(Context context, String content) {
        showShortCenter(context, content);
    }
}
