/*
 * Inflates pop_update once in the constructor and keeps its views public, so the caller can set
 * text and visibility before showPopup. showPopup makes the popup full screen with a transparent
 * background and shows it centered on the activity's decor view. The popup does not take focus and
 * ignores outside touches.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Version popup of the start screen. It shows the single updateButton; the optional update hides
 * it and shows choiceLayout (cancelButton, confirmButton) instead. The caller fills the text and
 * wires the buttons. Neither touches outside nor the back key close it.
 */
public class UpdatePopupWindow extends PopupWindow {

    /**
     * Must be an Activity: showPopup casts it to reach the window's decor view, and any other
     * Context fails there with a ClassCastException.
     */
    Context context;
    public View contentView;
    public TextView contentText;
    public TextView updateButton;
    public View choiceLayout;
    public TextView cancelButton;
    public TextView confirmButton;

    public UpdatePopupWindow(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_update, null);
        contentText = contentView.findViewById(R.id.update_content);
        updateButton = contentView.findViewById(R.id.update_button);
        choiceLayout = contentView.findViewById(R.id.update_choice);
        cancelButton = contentView.findViewById(R.id.update_cancel);
        confirmButton = contentView.findViewById(R.id.update_confirm);
    }

    public void showPopup() {
        this.setContentView(contentView);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        // Not focusable, so key events such as back go to the activity rather than to the popup.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        // Anchored on the decor view, so no view of the caller's layout is needed to place it.
        this.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
