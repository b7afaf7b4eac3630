/*
 * Wires an InvitationActivity to its layout. The constructor looks up fourteen views by id and
 * stores each one in a field of the activity. Five of those views also get a debouncing click
 * listener that forwards the click to the activity's onClick(View). The clickable views are kept
 * in this object's own fields so that unbind can detach their listeners after it has nulled the
 * activity's fields. unbind may run only once; a second call throws.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvitationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and a null here is how a
   * repeated unbind is detected.
   */
  private InvitationActivity target;

  /**
   * Views that received click listeners, kept here so unbind can still reach them after it has
   * nulled the activity's view fields.
   */
  private View viewBack;

  private View viewInvitationBtn;

  private View viewInvitationBtnCu;

  private View viewInvitationBtnAg;

  private View viewInvitationBtnAu;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    // The content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws IllegalStateException with this description in
    // its message. A layout missing any of these views therefore fails at bind time, not later as
    // a null field.
    view = Utils.findRequiredView(source, R.id.liveness_sweep_back, "field 'btnBack' and method 'onClick'");
    // castView throws if the found view is not an ImageView, again naming the field from the
    // description.
    target.btnBack = Utils.castView(view, R.id.liveness_sweep_back, "field 'btnBack'", ImageView.class);
    viewBack = view;
    // Every clickable view forwards to the same target.onClick(View), and the activity tells the
    // buttons apart by the view passed in. The debouncing listener drops a click that arrives
    // before the previous click's re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need a field
    // but no listener.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitation_btn, "field 'invitationBtn' and method 'onClick'");
    target.invitationBtn = Utils.castView(view, R.id.invitation_btn, "field 'invitationBtn'", ImageView.class);
    viewInvitationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.livenessR1 = Utils.findRequiredViewAsType(source, R.id.liveness_r1, "field 'livenessR1'", RelativeLayout.class);
    target.progressbar1 = Utils.findRequiredViewAsType(source, R.id.progressbar1, "field 'progressbar1'", ProgressBar.class);
    target.progressbar1Text = Utils.findRequiredViewAsType(source, R.id.progressbar1_text, "field 'progressbar1Text'", TextView.class);
    // The Cu, Ag and Au buttons are cast to TextView, unlike the two ImageView buttons above.
    // Changing their view type in the layout requires changing these casts.
    view = Utils.findRequiredView(source, R.id.invitation_btn_Cu, "field 'invitationBtnCu' and method 'onClick'");
    target.invitationBtnCu = Utils.castView(view, R.id.invitation_btn_Cu, "field 'invitationBtnCu'", TextView.class);
    viewInvitationBtnCu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressbar2 = Utils.findRequiredViewAsType(source, R.id.progressbar2, "field 'progressbar2'", ProgressBar.class);
    target.progressbar2Text = Utils.findRequiredViewAsType(source, R.id.progressbar2_text, "field 'progressbar2Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitation_btn_Ag, "field 'invitationBtnAg' and method 'onClick'");
    target.invitationBtnAg = Utils.castView(view, R.id.invitation_btn_Ag, "field 'invitationBtnAg'", TextView.class);
    viewInvitationBtnAg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressbar3 = Utils.findRequiredViewAsType(source, R.id.progressbar3, "field 'progressbar3'", ProgressBar.class);
    target.progressbar3Text = Utils.findRequiredViewAsType(source, R.id.progressbar3_text, "field 'progressbar3Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitation_btn_Au, "field 'invitationBtnAu' and method 'onClick'");
    target.invitationBtnAu = Utils.castView(view, R.id.invitation_btn_Au, "field 'invitationBtnAu'", TextView.class);
    viewInvitationBtnAu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.invitationRule2 = Utils.findRequiredViewAsType(source, R.id.invitation_rule_2, "field 'invitationRule2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the activity.
    InvitationActivity target = this.target;
    // A second unbind finds target null and throws instead of nulling the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they do not outlive the binding.
    target.btnBack = null;
    target.name = null;
    target.invitationBtn = null;
    target.livenessR1 = null;
    target.progressbar1 = null;
    target.progressbar1Text = null;
    target.invitationBtnCu = null;
    target.progressbar2 = null;
    target.progressbar2Text = null;
    target.invitationBtnAg = null;
    target.progressbar3 = null;
    target.progressbar3Text = null;
    target.invitationBtnAu = null;
    target.invitationRule2 = null;

    // None of these fields is null at this point: the constructor either set each one or threw.
    // Listeners are detached before the stored views are dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewInvitationBtn.setOnClickListener(null);
    viewInvitationBtn = null;
    viewInvitationBtnCu.setOnClickListener(null);
    viewInvitationBtnCu = null;
    viewInvitationBtnAg.setOnClickListener(null);
    viewInvitationBtnAg = null;
    viewInvitationBtnAu.setOnClickListener(null);
    viewInvitationBtnAu = null;
  }
}
