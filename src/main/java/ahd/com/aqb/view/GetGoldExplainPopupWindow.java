/*
 * Popup showing an explanation image that closes on a tap either on the image or anywhere else in
 * its content view; the layout comes from getLayoutId and the views are bound in initViews.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

public class GetGoldExplainPopupWindow extends BasePopupWindow {

    public ImageView explainImage;

    public GetGoldExplainPopupWindow(Activity activity) {
        super(activity);
        // Lets the popup receive touch events that fall outside its window.
        setOutsideTouchable(true);
    }


    @Override
    public void initViews(Activity activity) {
        explainImage = contentView.findViewById(R.id.get_gold_explain_iv);
        //点击弹窗其他位置关闭弹窗
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Tapping the image itself closes the popup too.
        explainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.get_gold_explain_pop;
    }
}
