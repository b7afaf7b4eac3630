/*
 * Connects a TaskListActivity to its layout. The constructor finds the back button, the text
 * views, the header layout and the RecyclerView by id, assigns them to the activity's fields, and
 * routes debounced back-button clicks to the activity's no-argument onClick. unbind clears those
 * fields and detaches the back button's listener, and it may be called only once.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  /**
   * Kept so that unbind can detach the listener after the activity's field has been nulled.
   */
  private View viewTaskBack;

  @UiThread
  public TaskListActivity_ViewBinding(TaskListActivity target) {
    // The decor view is the lookup root, so this constructor is valid only after setContentView,
    // as TaskListActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.task_back, "field 'taskBack' and method 'onClick'");
    target.taskBack = Utils.castView(view, R.id.task_back, "field 'taskBack'", ImageView.class);
    viewTaskBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because this activity's handler takes no arguments.
        target.onClick();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.livenessR1 = Utils.findRequiredViewAsType(source, R.id.liveness_r1, "field 'livenessR1'", RelativeLayout.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.taskList = Utils.findRequiredViewAsType(source, R.id.taskList, "field 'taskList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListActivity target = this.target;
    // A repeat unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskBack = null;
    target.name = null;
    target.livenessR1 = null;
    target.text2 = null;
    target.taskList = null;

    viewTaskBack.setOnClickListener(null);
    viewTaskBack = null;
  }
}
