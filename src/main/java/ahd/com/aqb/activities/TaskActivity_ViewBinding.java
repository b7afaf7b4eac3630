/*
 * Binds TaskActivity's five views by ID and sends taps on the back, left and right buttons to its
 * onClick. The constructor finds each view in source, casts it into the activity's field and keeps
 * the three clickable views. unbind nulls all five fields, removes the three listeners, and throws
 * if called again.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TaskActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound, which marks the binding as cleared.
   */
  private TaskActivity target;

  private View backView;

  private View leftView;

  private View rightView;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.task_back, "field 'taskBack' and method 'onClick'");
    target.taskBack = Utils.castView(view, R.id.task_back, "field 'taskBack'", ImageView.class);
    backView = view;
    // Debouncing drops clicks until a reset posted to the main thread runs, so quick repeat taps
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The frame layout and pager get fields only, with no listener.
    target.taskFrameLayout = Utils.findRequiredViewAsType(source, R.id.taskFrameLayout, "field 'taskFrameLayout'", FrameLayout.class);
    target.taskViewPager = Utils.findRequiredViewAsType(source, R.id.taskViewPager, "field 'taskViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.task_left, "field 'taskLeft' and method 'onClick'");
    target.taskLeft = Utils.castView(view, R.id.task_left, "field 'taskLeft'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_right, "field 'taskRight' and method 'onClick'");
    target.taskRight = Utils.castView(view, R.id.task_right, "field 'taskRight'", ImageView.class);
    rightView = view;
    // All three buttons share target.onClick, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskBack = null;
    target.taskFrameLayout = null;
    target.taskViewPager = null;
    target.taskLeft = null;
    target.taskRight = null;

    // Clearing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
