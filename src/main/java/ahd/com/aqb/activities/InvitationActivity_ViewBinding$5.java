package ahd.com.aqb.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * invitation_btn_Au listener. Rapid repeat clicks are dropped before the view goes to
 * InvitationActivity.onClick(View).
 */
class InvitationActivity_ViewBinding$5 extends DebouncingOnClickListener {
  final InvitationActivity_ViewBinding binding;

  final InvitationActivity target;

  InvitationActivity_ViewBinding$5(InvitationActivity_ViewBinding binding, final InvitationActivity target) {
    this.binding = binding;
    this.target = target;
    }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
