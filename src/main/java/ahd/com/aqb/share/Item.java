/*
 * Compound row view that inflates a layout holding a title text and an icon image, configured
 * either from XML attributes or at runtime. The attribute constructor reads the name and icon into
 * fields. onFinishInflate then binds those fields to the child views and hides the icon when no
 * resource was given. The setters update the views once they exist and always store the value.
 */
package ahd.com.aqb.share;

import ahd.com.aqb.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Item extends RelativeLayout {
    private TextView titleView;
    private ImageView iconView;
    private String name;
    private int iconResId;


    public Item(Context context) {
        super(context);
        // Views are bound here because onFinishInflate is only called for views inflated from XML,
        // not for ones built in code.
        LayoutInflater.from(context).inflate(R.layout.item, this, true);
        titleView = findViewById(R.id.item_title);
        iconView = findViewById(R.id.item_icon);
    }

    public Item(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Item);
        // The fields still hold their defaults at this point, so both checks pass. An attribute
        // missing from XML leaves name null and iconResId 0.
        if (TextUtils.isEmpty(name))
            name = array.getString(R.styleable.Item_itemName);
        if (iconResId == 0)
            iconResId = array.getResourceId(R.styleable.Item_itemIcon, 0);
        array.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.item_title);
        iconView = findViewById(R.id.item_icon);
        titleView.setText(name);
        // Zero, the fallback passed to getResourceId, means no icon, so the image view is removed
        // from the layout.
        if (iconResId > 0) {
            iconView.setImageResource(iconResId);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    public void setName(String name) {
        if (titleView != null) {
            titleView.setText(name);
        }
        // The name is stored even before the views exist, so onFinishInflate can still apply it to
        // the title.
        this.name = name;
    }

    public void hideIcon() {
        if (iconView != null) {
            iconView.setVisibility(View.GONE);
        }
    }

    public void setIcon(int iconResId) {
        if (iconView != null) {
            iconView.setImageResource(iconResId);
        }
        this.iconResId = iconResId;
    }

}
