/*
 * Result popup for a box. initViews runs from the base class on the inflated contentView, finds
 * the views and makes both buttons dismiss the popup; the dismiss listener then sets the
 * activity's window alpha back to 1. showDebrisPopup chooses the title and shows or hides the
 * debris count, the key count and the cooling time, then shows the window. The getters expose the
 * views the caller fills in and a map the caller can keep its own data in.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Result of opening or digging a box: debris won (with its count) or keys won (with the key
 * count), on the box picture in boxImage (also reached as getDebrisBg()). The cooling time shows
 * while a cooldown runs. okButton (getDebrisGet()) and closeButton close it, which restores the
 * activity's alpha unless the caller sets its own dismiss listener.
 */
public class GetDebrisPopupWindow extends BasePopupWindow {

    public ImageView boxImage;
    public TextView debrisText;
    public TextView okButton;
    public TextView closeButton;
    private TextView debrisNum;
    private TextView debrisKeys;
    private TextView coolingTime;
    /**
     * Set after the base constructor has run initViews, which does not touch it.
     */
    private Map<String, Object> debrisMap = new HashMap<>();

    public GetDebrisPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    public void initViews(final Activity activity) {
        boxImage = contentView.findViewById(R.id.debris_bg);
        debrisText = contentView.findViewById(R.id.debris_title);
        debrisNum = contentView.findViewById(R.id.debris_num);
        debrisKeys = contentView.findViewById(R.id.debris_keys);
        coolingTime = contentView.findViewById(R.id.debris_cooling_time);
        okButton = contentView.findViewById(R.id.debris_get);
        closeButton = contentView.findViewById(R.id.debris_close);
        // One listener serves both buttons; a caller that sets its own click listener on okButton
        // replaces this dismiss.
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        okButton.setOnClickListener(dismissListener);
        closeButton.setOnClickListener(dismissListener);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_get_debris;
    }

    public void showDebrisPopup(boolean debris, boolean coolingDown) {
        // No key count is given, so the keys line is hidden.
        showDebrisPopup(debris, coolingDown, null);
    }

    /**
     * Shows the popup in debris mode (debris true) or keys mode with keys as the key count.
     */
    public void showDebrisPopup(boolean debris, boolean coolingDown, String keys) {
        debrisText.setText(debris ? "恭喜获得碎片" : "恭喜获得钥匙");
        // In keys mode the debris count is gone; in debris mode it shows whatever text the caller
        // last set through getDebrisNum.
        debrisNum.setVisibility(debris ? View.VISIBLE : View.GONE);
        if (keys != null) {
            // The string is shown as given, without parsing: keys "3" shows "x3".
            debrisKeys.setText("x" + keys);
            debrisKeys.setVisibility(View.VISIBLE);
        } else {
            debrisKeys.setVisibility(View.GONE);
        }
        coolingTime.setVisibility(coolingDown ? View.VISIBLE : View.GONE);
        // The texts and visibilities are all set before show, so the popup never appears with the
        // previous call's state.
        show();
    }

    public void showPopup() {
        show();
    }

    public void setBackgroundAlpha(Activity activity, float alpha) {
        // Same name as DigRewardPopupWindow.setBackgroundAlpha; it only passes through to
        // setWindowAlpha.
        setWindowAlpha(activity, alpha);
    }

    public TextView getCoolingTime() {
        return coolingTime;
    }

    public TextView getDebrisNum() {
        return debrisNum;
    }

    public View getDebrisGet() {
        return okButton;
    }

    public View getDebrisBg() {
        return boxImage;
    }

    public Map<String, Object> getDebrisMap() {
        return debrisMap;
    }
}
