package ahd.com.aqb.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced relay for the join-silver view. Every accepted click ends in
 * LivenessActivity.onClick(view).
 */
class LivenessActivity_ViewBinding$5 extends DebouncingOnClickListener {
  final LivenessActivity_ViewBinding this$0;

  final LivenessActivity val$target;

  LivenessActivity_ViewBinding$5(LivenessActivity_ViewBinding this$0, LivenessActivity target) {
    this.this$0 = this$0;
    val$target = target;
  }

  @Override
  public void doClick(View view) {
    val$target.onClick(view);
  }
}
