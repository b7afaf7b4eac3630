/*
 * Sets up a single-line TextView with marquee ellipsizing that repeats without end. It overrides
 * isFocused so the marquee keeps running while another view holds the focus.
 */
package ahd.com.aqb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One line of text that keeps scrolling sideways, whether or not it has focus.
 */
@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    private void initMarquee() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A value of -1 repeats the marquee indefinitely.
        setMarqueeRepeatLimit(-1);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * The marquee only runs in a focused view, so this one always reports focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
