/*
 * Sets window flags so an activity draws behind the status bar, choosing by API level. Android 5.0
 * and up get a coloured or transparent bar, 4.4 gets a translucent overlay and older versions get
 * nothing; 6.0 and up then get dark icons.
 */
package ahd.com.aqb.utils;

import ahd.com.aqb.R;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styling for screens whose content runs up under the status bar.
 */
public class Utils {

    /**
     * Lays the content out under the status bar. useThemeStatusBarColor paints the bar in the
     * theme's colorPrimary, otherwise it is transparent. Unless withoutLightStatusBar is set, the
     * bar's icons are drawn dark (Android 6 and up).
     */
    public static void setStatusBar(Activity activity, boolean useThemeStatusBarColor, boolean withoutLightStatusBar) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = window.getDecorView();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE puts content under the bar while keeping the
            // insets constant, so content must add its own top padding.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // This flag must be set before setStatusBarColor has any effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (useThemeStatusBarColor) {
                TypedValue typedValue = new TypedValue();
                // Passing true follows references, so typedValue.data holds the final colour
                // value.
                activity.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                window.setStatusBarColor(typedValue.data);
            } else {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !withoutLightStatusBar) {
            // This call replaces the flags set above, so both layout flags are repeated alongside
            // LIGHT_STATUS_BAR; dropping them would undo the under-bar layout.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
