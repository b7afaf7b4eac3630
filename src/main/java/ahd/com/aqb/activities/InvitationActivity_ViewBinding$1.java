package ahd.com.aqb.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Back button listener. DebouncingOnClickListener drops rapid repeat clicks, then passes the view
 * to InvitationActivity.onClick(View).
 */
class InvitationActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final InvitationActivity_ViewBinding binding;

  final InvitationActivity target;

  InvitationActivity_ViewBinding$1(InvitationActivity_ViewBinding binding, final InvitationActivity target) {
    this.binding = binding;
    this.target = target;
    }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
