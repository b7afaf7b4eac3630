/*
 * Base for a group row holder: the constructor builds the view through the subclass hook and tags
 * the view with the holder, so adapters can recover it on reuse.
 */
package ahd.com.aqb.adpters;

import android.view.View;

import java.util.List;

public abstract class ParentHolder<T> {

    private View itemView;

    public ParentHolder(){
        this.itemView=createItemView();
        itemView.setTag(this);
    }

    public abstract View createItemView();

    public View getItemView() {
        return itemView;
    }

    public abstract void bindData(List<T> item, int groupPosition, boolean isExpanded);

    protected <T extends View> T findView(View parent, int resId){
        return parent.findViewById(resId);
    }


}
