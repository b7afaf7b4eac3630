package ahd.com.aqb.adpters;

import android.view.View;

import java.util.List;

/**
 * Base for child row holders in DefaultAdapter. The constructor builds the row view and tags it
 * with this holder, so a recycled convertView leads back to its holder.
 */
public abstract class ChildHolder<T> {

    private View itemView;

    public ChildHolder() {
        // This runs from the base constructor, before subclass fields are initialised, so
        // createItemView must not depend on them.
        this.itemView = createItemView();
        itemView.setTag(this);
    }

    public abstract View createItemView();

    public View getItemView() {
        return itemView;
    }

    public abstract void bindData(List<T> items, int position);

    /**
     * The type parameter here shadows the class's T. A wrong view type only fails at the caller's
     * assignment.
     */
    protected <T extends View> T findView(View parent, int resId) {
        return parent.findViewById(resId);
    }
}
