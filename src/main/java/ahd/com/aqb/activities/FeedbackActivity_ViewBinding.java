/*
 * Binds FeedbackActivity's views and click handlers by resource id, and clears them again on
 * unbind. The constructor fills the activity's four view fields from the given root and sends
 * clicks on the up and sure views to target.onClick through debouncing listeners. unbind nulls
 * those fields and detaches both listeners; it works once, and a second call throws
 * IllegalStateException.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View feedbackUpView;
  private View feedbackSureView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as root, so ids are looked up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.feedback_et = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback_et'", EditText.class);
    target.feedback_contact_you = Utils.findRequiredViewAsType(source, R.id.feedback_contact_you, "field 'feedback_contact_you'", EditText.class);
    View view;
    // A required lookup fails with an exception naming the field if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.feedback_up, "field 'feedbackUp' and method 'onClick'");
    target.feedbackUp = Utils.castView(view, R.id.feedback_up, "field 'feedbackUp'", ImageView.class);
    feedbackUpView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly. Both views
    // forward to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_sure, "field 'feedbackSure' and method 'onClick'");
    target.feedbackSure = Utils.castView(view, R.id.feedback_sure, "field 'feedbackSure'", Button.class);
    feedbackSureView = view;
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
    FeedbackActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedback_et = null;
    target.feedback_contact_you = null;
    target.feedbackUp = null;
    target.feedbackSure = null;

    feedbackUpView.setOnClickListener(null);
    feedbackUpView = null;
    feedbackSureView.setOnClickListener(null);
    feedbackSureView = null;
  }
}
