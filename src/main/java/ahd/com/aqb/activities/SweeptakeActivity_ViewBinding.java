/*
 * Binds SweeptakeActivity's views by ID and sends taps on two of them to its onClick. The
 * constructor looks up each required view in source, casts it to its field's type and stores it in
 * the activity. It keeps the back and share views so unbind can detach their listeners. unbind
 * then nulls every bound field and both listeners, and can succeed only once per binding.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;
import ahd.com.aqb.view.NineLuckPan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SweeptakeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private SweeptakeActivity activity;

  /**
   * Kept only so unbind can remove this view's click listener, as with shareView.
   */
  private View backView;

  private View shareView;

  @UiThread
  public SweeptakeActivity_ViewBinding(SweeptakeActivity activity) {
    // Binds against the window's decor view, so any view in the activity's layout can be found by
    // ID.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SweeptakeActivity_ViewBinding(final SweeptakeActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredView throws when the ID is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.sweepstake_back, "field 'sweepstakeBack' and method 'onClick'");
    target.sweepstakeBack = Utils.castView(view, R.id.sweepstake_back, "field 'sweepstakeBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops further clicks until a reset posted to the main thread runs,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get only field bindings, with no listener.
    target.sweepstakeFlash = Utils.findRequiredViewAsType(source, R.id.sweepstake_flash, "field 'sweepstakeFlash'", RelativeLayout.class);
    target.luckpan = Utils.findRequiredViewAsType(source, R.id.luckpan, "field 'luckpan'", NineLuckPan.class);
    target.sweepstakeValueImg = Utils.findRequiredViewAsType(source, R.id.sweepstake_value_img, "field 'sweepstakeValueImg'", ImageView.class);
    target.sweepstakeValue = Utils.findRequiredViewAsType(source, R.id.sweepstake_value, "field 'sweepstakeValue'", TextView.class);
    target.sweepstakeShareImg = Utils.findRequiredViewAsType(source, R.id.sweepstake_share_img, "field 'sweepstakeShareImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sweepstake_share, "field 'sweepstakeShare' and method 'onClick'");
    target.sweepstakeShare = Utils.castView(view, R.id.sweepstake_share, "field 'sweepstakeShare'", TextView.class);
    shareView = view;
    // Both clickable views call the same target.onClick, which must tell them apart by the view's
    // ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sweepstake_new_count_value = Utils.findRequiredViewAsType(source, R.id.sweepstake_new_count_value, "field 'sweepstake_new_count_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SweeptakeActivity target = this.activity;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.sweepstakeBack = null;
    target.sweepstakeFlash = null;
    target.luckpan = null;
    target.sweepstakeValueImg = null;
    target.sweepstakeValue = null;
    target.sweepstakeShareImg = null;
    target.sweepstakeShare = null;
    target.sweepstake_new_count_value = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
