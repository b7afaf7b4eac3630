package ahd.com.aqb.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced tap on the progress button to onClick(View).
 */
class TaskInfoActivity_ViewBinding$3 extends DebouncingOnClickListener {
  final TaskInfoActivity target;

  TaskInfoActivity_ViewBinding$3(TaskInfoActivity_ViewBinding binding, TaskInfoActivity activity) {this.target = activity;}

  @Override
  public void doClick(View view) {this.target.onClick(view);}
}
