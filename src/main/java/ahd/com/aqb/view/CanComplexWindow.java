/*
 * Popup on the pop_can_complex layout that closes when its content is tapped and returns the
 * activity to full opacity once closed.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

public class CanComplexWindow extends BasePopupWindow {

    private ImageView debrisSureView;

    public CanComplexWindow(Activity activity) {
        super(activity);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
        // A click on the root view dismisses the popup. Taps that a clickable child view consumes
        // do not reach this listener.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initViews(Activity activity) {
        debrisSureView = contentView.findViewById(R.id.debris_sure);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_can_complex;
    }
}
