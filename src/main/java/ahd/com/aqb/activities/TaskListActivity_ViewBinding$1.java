package ahd.com.aqb.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced back tap to onClick(), ignoring the clicked view.
 */
class TaskListActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final TaskListActivity target;

  TaskListActivity_ViewBinding$1(TaskListActivity_ViewBinding binding, TaskListActivity activity) {this.target = activity;}

  @Override
  public void doClick(View view) {this.target.onClick();}
}
