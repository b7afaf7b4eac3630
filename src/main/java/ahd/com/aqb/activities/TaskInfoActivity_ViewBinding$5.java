package ahd.com.aqb.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced tap on the sign button to onClick(View).
 */
class TaskInfoActivity_ViewBinding$5 extends DebouncingOnClickListener {
  final TaskInfoActivity target;

  TaskInfoActivity_ViewBinding$5(TaskInfoActivity_ViewBinding binding, TaskInfoActivity activity) {this.target = activity;}

  @Override
  public void doClick(View view) {this.target.onClick(view);}
}
