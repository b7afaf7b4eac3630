/*
 * Binds the views of a DigTreasureFragment layout to that fragment's fields and routes clicks on
 * three of them to its onClick method. The constructor looks up each view by id in the given
 * source view and stores it on the target. For each clickable view it also keeps its own
 * reference, so the listener can be removed later. unbind reverses this: it nulls every field it
 * set and detaches the three listeners, and it may run only once per binding.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.R;
import ahd.com.aqb.view.StrokeTextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DigTreasureFragment_ViewBinding implements Unbinder {
  private DigTreasureFragment target;

  /**
   * Kept here, not only on the target, because unbind clears the target's fields before it
   * detaches listeners from these views.
   */
  private View digOnceView;
  private View propView;
  private View treasureBoxReView;

  @UiThread
  public DigTreasureFragment_ViewBinding(final DigTreasureFragment target, View source) {
    this.target = target;

    target.goldCount = Utils.findRequiredViewAsType(source, R.id.gold_count, "field 'goldCount'", TextView.class);
    target.digCountDown = Utils.findRequiredViewAsType(source, R.id.dig_count_down, "field 'digCountDown'", TextView.class);
    View view;
    // Looked up as a plain View first so the same instance can both be cast for the field and
    // receive the click listener; a missing id makes the lookup throw, and the quoted text names
    // the field and method in the message.
    view = Utils.findRequiredView(source, R.id.dig_once, "field 'digOnce' and method 'onClick'");
    target.digOnce = Utils.castView(view, R.id.dig_once, "field 'digOnce'", RelativeLayout.class);
    digOnceView = view;
    // The debouncing listener drops repeat taps that arrive before an earlier click has been
    // handled, so a burst of taps reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prop, "field 'prop' and method 'onClick'");
    target.prop = Utils.castView(view, R.id.prop, "field 'prop'", RelativeLayout.class);
    propView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.treasureBox = Utils.findRequiredViewAsType(source, R.id.treasure_box, "field 'treasureBox'", ImageView.class);
    target.treasureBoxCountDown = Utils.findRequiredViewAsType(source, R.id.treasure_box_count_down, "field 'treasureBoxCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.treasure_box_re, "field 'treasureBoxRe' and method 'onClick'");
    target.treasureBoxRe = Utils.castView(view, R.id.treasure_box_re, "field 'treasureBoxRe'", RelativeLayout.class);
    treasureBoxReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.digGif = Utils.findRequiredViewAsType(source, R.id.dig_gif, "field 'digGif'", ImageView.class);
    target.boxNumber = Utils.findRequiredViewAsType(source, R.id.box_number, "field 'boxNumber'", StrokeTextView.class);
    target.hammerType = Utils.findRequiredViewAsType(source, R.id.hammer_type, "field 'hammerType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigTreasureFragment target = this.target;
    // A second unbind call finds target already null and throws, instead of silently repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goldCount = null;
    target.digCountDown = null;
    target.digOnce = null;
    target.prop = null;
    target.treasureBox = null;
    target.treasureBoxCountDown = null;
    target.treasureBoxRe = null;
    target.digGif = null;
    target.boxNumber = null;
    target.hammerType = null;

    digOnceView.setOnClickListener(null);
    digOnceView = null;
    propView.setOnClickListener(null);
    propView = null;
    treasureBoxReView.setOnClickListener(null);
    treasureBoxReView = null;
  }
}
