/*
 * Binds the two TextViews of an InvitationRecordAdapter.ViewHolder for ButterKnife. The
 * constructor looks up R.id.invitation_record_uid and R.id.invitation_record_activite in the row
 * view and assigns them to the holder's fields, and unbind clears those fields again.
 * Utils.findRequiredViewAsType throws if a view is missing or has another type, and names the
 * field in its message.
 */
package ahd.com.aqb.adpters;

import ahd.com.aqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InvitationRecordAdapter$ViewHolder_ViewBinding implements Unbinder {

  private InvitationRecordAdapter.ViewHolder target;

  @UiThread
  public InvitationRecordAdapter$ViewHolder_ViewBinding(InvitationRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.invitationRecordUid = Utils.findRequiredViewAsType(source, R.id.invitation_record_uid,
        "field 'invitationRecordUid'", TextView.class);
    target.invitationRecordActivite = Utils.findRequiredViewAsType(source, R.id.invitation_record_activite,
        "field 'invitationRecordActivite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationRecordAdapter.ViewHolder target = this.target;
    // unbind may run only once: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitationRecordUid = null;
    target.invitationRecordActivite = null;
  }
}
