/*
 * Connects the seven views of a TaskListAdapter.ViewHolder to the views in its row and later
 * clears them. The constructor looks each id up in the source view with
 * Utils.findRequiredViewAsType, which fails if a view is missing or of another type. unbind then
 * nulls every field and the stored holder, so the constructor must run before unbind, and unbind
 * only once.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskListAdapter.ViewHolder holder;

  @UiThread
  public TaskListAdapter$ViewHolder_ViewBinding(TaskListAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.taskItemIcon = Utils.findRequiredViewAsType(source, R.id.task_item_icon, "field 'taskItemIcon'", ImageView.class);
    holder.taskItemIndex = Utils.findRequiredViewAsType(source, R.id.taks_item_index, "field 'taskItemIndex'", TextView.class);
    holder.taskItemTittle = Utils.findRequiredViewAsType(source, R.id.task_item_tittle, "field 'taskItemTittle'", TextView.class);
    holder.taskItemReward = Utils.findRequiredViewAsType(source, R.id.task_item_reward, "field 'taskItemReward'", TextView.class);
    holder.taskListLook = Utils.findRequiredViewAsType(source, R.id.taskList_look, "field 'taskListLook'", ImageView.class);
    holder.taskListUnlock = Utils.findRequiredViewAsType(source, R.id.taskList_unlock, "field 'taskListUnlock'", ImageView.class);
    holder.taskRl = Utils.findRequiredViewAsType(source, R.id.task_rl, "field 'taskRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListAdapter.ViewHolder holder = this.holder;
    // A second unbind finds the holder already null and throws instead of clearing again.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.taskItemIcon = null;
    holder.taskItemIndex = null;
    holder.taskItemTittle = null;
    holder.taskItemReward = null;
    holder.taskListLook = null;
    holder.taskListUnlock = null;
    holder.taskRl = null;
  }
}
