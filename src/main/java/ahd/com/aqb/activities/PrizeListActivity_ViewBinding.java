/*
 * Binds the five views of the prize list screen by id into the fields of a PrizeListActivity, and
 * nulls them again in unbind(). No listeners are attached here. The back button's click handling
 * is set by the activity itself.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrizeListActivity_ViewBinding implements Unbinder {
  private PrizeListActivity target;

  @UiThread
  public PrizeListActivity_ViewBinding(PrizeListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if its id is missing from source or the view has the
   * wrong type, so a layout without any of these five ids cannot bind.
   */
  @UiThread
  public PrizeListActivity_ViewBinding(PrizeListActivity target, View source) {
    this.target = target;

    target.prizeBack = Utils.findRequiredViewAsType(source, R.id.prize_back, "field 'prizeBack'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.prizeRules = Utils.findRequiredViewAsType(source, R.id.prize_rules, "field 'prizeRules'", TextView.class);
    target.prizeR1 = Utils.findRequiredViewAsType(source, R.id.prize_r1, "field 'prizeR1'", RelativeLayout.class);
    target.prizeRecycler8 = Utils.findRequiredViewAsType(source, R.id.prize_recycler_8, "field 'prizeRecycler8'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeListActivity target = this.target;
    // The target is nulled first, so a second unbind() fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that touches them after unbinding
    // throws a NullPointerException.
    target.prizeBack = null;
    target.titleName = null;
    target.prizeRules = null;
    target.prizeR1 = null;
    target.prizeRecycler8 = null;
  }
}
