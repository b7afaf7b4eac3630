/*
 * Connects InvitationRecordActivity to its layout. Four views are found by id and stored in the
 * activity's fields, and the back image gets a debouncing click listener that calls the activity's
 * no-argument onClick(). unbind clears those fields and the listener, and throws if it runs a
 * second time.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvitationRecordActivity_ViewBinding implements Unbinder {
  private InvitationRecordActivity target;

  private View viewBack;

  @UiThread
  public InvitationRecordActivity_ViewBinding(InvitationRecordActivity target) {
    // Uses the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationRecordActivity_ViewBinding(final InvitationRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.liveness_sweep_back, "field 'livenessSweepBack' and method 'onClick'");
    target.livenessSweepBack = Utils.castView(view, R.id.liveness_sweep_back, "field 'livenessSweepBack'", ImageView.class);
    viewBack = view;
    // The view passed in is not forwarded, because the activity's handler takes no parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.warmRemind = Utils.findRequiredViewAsType(source, R.id.warm_remind, "field 'warmRemind'", TextView.class);
    target.invitedRe = Utils.findRequiredViewAsType(source, R.id.invited_re, "field 'invitedRe'", RecyclerView.class);
    target.invitationScrll = Utils.findRequiredViewAsType(source, R.id.invitation_scrll, "field 'invitationScrll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livenessSweepBack = null;
    target.warmRemind = null;
    target.invitedRe = null;
    target.invitationScrll = null;

    // viewBack holds the clicked view separately because target.livenessSweepBack was nulled
    // above; the constructor always set it.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
