/*
 * Adapts a list of group objects, plus a map from each group to its children, into the expandable
 * list interface, while subclasses supply the holders that build and fill the rows. The
 * constructor and both update methods copy the caller's list and map into private collections, so
 * later changes to the caller's collections show only after another update call. Each child lookup
 * takes the group at a position from the list and uses it as the map key, so it depends on T's
 * equals and hashCode. Group and child rows reuse the holder kept in a recycled view's tag.
 */
package ahd.com.aqb.adpters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基于{@link BaseExpandableListAdapter}的封装
 * <p>
 * Wraps an expandable list. Groups are a flat list, and each group's children are looked up by
 * using the group object itself as the map key.
 */
public abstract class DefaultAdapter<T> extends BaseExpandableListAdapter{

    private Context context;
    private List<T> items;
    private Map<T, List<T>> childItems;

    /**
     * Null arguments leave the group list or the child map empty rather than failing.
     */
    public DefaultAdapter(Context context,List<T> items, Map<T, List<T>> childItems) {
        this.context = context;
        this.items =new ArrayList<>();
        if(items!=null){
            this.items.addAll(items);
        }
        this.childItems = new HashMap<>();
        if(childItems!=null){
            this.childItems.putAll(childItems);
        }
    }

    /**
     * A null list keeps the current groups, but the adapter is notified either way, so calling
     * with null only redraws.
     */
    public void updateItems(List<T> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    public void updateChildItems(Map<T, List<T>> childItems) {
        if (childItems != null) {
            this.childItems.clear();
            this.childItems.putAll(childItems);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no map entry counts as having zero children.
        T group=items.get(groupPosition);
        List<T> childList=childItems.get(group);
        if (childList==null){
            childList=new ArrayList<>();
        }
        return childList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        T group=items.get(groupPosition);
        List<T> childList=childItems.get(group);
        if (childList==null){
            childList=new ArrayList<>();
        }
        return childList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentHolder<T> holder;
        // A recycled view carries its holder in its tag, set by the holder's constructor, so the
        // cast recovers the holder created for that view.
        if (convertView == null) {
            holder = createParentHolder();
        } else {
            holder = (ParentHolder<T>) convertView.getTag();
        }
        if (groupPosition < items.size()) {
            holder.bindData(items, groupPosition, isExpanded);
        }
        return holder.getItemView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder<T> holder;
        if(convertView == null) {
            holder = createChildHolder();
        } else {
            holder = (ChildHolder<T>) convertView.getTag();
        }

        // The map entry is passed as it is, so a group with no children entry hands the holder a
        // null list.
        T group = items.get(groupPosition);
        holder.bindData(childItems.get(group), childPosition);

        return holder.getItemView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    protected abstract ParentHolder<T> createParentHolder();

    protected abstract ChildHolder<T> createChildHolder();

}
