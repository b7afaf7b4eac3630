package ahd.com.aqb.view;

import ahd.com.aqb.R;
import ad.slot.constants.Const;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * dismiss() undoes the base's dimming of the activity, whichever way the popup closes.
 */
public class CompleteDataPopupWindow extends BasePopupWindow {

    public ImageView dataImage;
    public ImageView closeButton;

    public CompleteDataPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    public void initViews(Activity activity) {
        dataImage = contentView.findViewById(R.id.complete_data);
        closeButton = contentView.findViewById(R.id.more_wealfare_close);
        // Runs during the super constructor, so the button is wired before any caller can show the
        // window.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only when Const.APPLY_ID is not 1 does the image's background change.
        if (Const.APPLY_ID != 1) {
            dataImage.setBackgroundResource(R.drawable.game_peace_more);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After the caller's dismiss listener, so the activity is left undimmed.
        setWindowAlpha(activity, 1f);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_more_wealfare;
    }
}
