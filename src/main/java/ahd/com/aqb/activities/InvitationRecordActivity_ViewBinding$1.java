package ahd.com.aqb.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced back-button listener. It calls the no-argument onClick(), so the clicked view is not
 * passed on.
 */
class InvitationRecordActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final InvitationRecordActivity_ViewBinding binding;

  final InvitationRecordActivity target;

  InvitationRecordActivity_ViewBinding$1(InvitationRecordActivity_ViewBinding binding,
      final InvitationRecordActivity target) {
    this.binding = binding;
    this.target = target;
    }

  @Override
  public void doClick(View view) {
    target.onClick();
  }
}
