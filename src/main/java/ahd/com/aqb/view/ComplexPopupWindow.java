/*
 * Popup on the pop_complex layout showing a goods card image, its number and explanation, and
 * soonImage. It closes through its close button, after which the activity's alpha returns to 1.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ComplexPopupWindow extends BasePopupWindow {

    public ImageView closeButton;
    public ImageView goodsCardImage;
    public ImageView soonImage;
    public TextView goodsCardNumber;
    public TextView goodsCardExplain;

    public ComplexPopupWindow(Activity activity) {
        super(activity);
        // Resets the 0.2 alpha that the base showPopup applied.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
        // closeButton is already bound here because the base constructor ran initViews during
        // super(activity). A layout without the complex_colse id would leave it null, and this
        // line would throw.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initViews(Activity activity) {
        goodsCardExplain = contentView.findViewById(R.id.goods_card_explain);
        goodsCardNumber = contentView.findViewById(R.id.goods_card_number);
        goodsCardImage = contentView.findViewById(R.id.goods_card);
        soonImage = contentView.findViewById(R.id.complex_soon);
        closeButton = contentView.findViewById(R.id.complex_colse);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_complex;
    }
}
