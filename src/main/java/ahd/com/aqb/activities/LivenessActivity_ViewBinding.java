/*
 * Binds the views of the liveness screen to the fields of a LivenessActivity and routes clicks on
 * seven of them to the activity's single onClick method. The constructor looks up each view by id
 * in a root view, casts it and stores it in the activity. The seven clickable views are also kept
 * in this object's own fields. unbind() then reverses the work: it nulls every activity field and
 * detaches the seven click listeners. The binding must be built on the UI thread after the layout
 * is set, and unbind() may run only once.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The state is only the bound activity and the seven clickable views. Views that are only
 * displayed are written straight into the activity and are not kept here.
 */
public class LivenessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null and uses that null to reject
   * a second call.
   */
  private LivenessActivity target;

  /**
   * These seven references exist only so unbind() can remove the listeners attached in the
   * constructor. The views themselves are also held by the activity's fields.
   */
  private View sweepBackButton;
  private View copperPrizeButton;
  private View joinCopperButton;
  private View silverPrizeButton;
  private View joinSilverButton;
  private View goldPrizeButton;
  private View joinGoldButton;

  @UiThread
  public LivenessActivity_ViewBinding(LivenessActivity activity) {
    // Searches from the window's decor view, so any view in the activity's content hierarchy can
    // be found; the layout must already be set or the lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LivenessActivity_ViewBinding(final LivenessActivity target, View source) {
    // Stored first so unbind() can reach the activity later, while the local parameter is what the
    // anonymous listeners below capture.
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws IllegalStateException when the id is absent
    // from source or the view is not an ImageView. The quoted description is used only in that
    // error message.
    target.livenessCopperCard = Utils.findRequiredViewAsType(source, R.id.liveness_copper_card, "field 'livenessCopperCard'", ImageView.class);
    // Clickable views are found with findRequiredView and then cast separately, so the same uncast
    // View can be both stored for unbind() and given a listener. The description names the field
    // and the method for error reporting.
    view = Utils.findRequiredView(source, R.id.liveness_sweep_back, "field 'liveness_sweep_back' and method 'onClick'");
    target.liveness_sweep_back = Utils.castView(view, R.id.liveness_sweep_back, "field 'liveness_sweep_back'", ImageView.class);
    sweepBackButton = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself on
    // the next main-thread pass, so a double tap yields one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same target.onClick, so the activity has to tell the
        // sources apart by the id of the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveness_copper_prize, "field 'livenessCopperPrize' and method 'onClick'");
    target.livenessCopperPrize = Utils.castView(view, R.id.liveness_copper_prize, "field 'livenessCopperPrize'", TextView.class);
    copperPrizeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.copperHour = Utils.findRequiredViewAsType(source, R.id.copper_hour, "field 'copperHour'", TextView.class);
    target.copperLucky = Utils.findRequiredViewAsType(source, R.id.copper_lucky, "field 'copperLucky'", TextView.class);
    target.livenessAmountCopper = Utils.findRequiredViewAsType(source, R.id.liveness_amount_copper, "field 'livenessAmountCopper'", TextView.class);
    target.livenessAmountCopperToday = Utils.findRequiredViewAsType(source, R.id.liveness_amount_copper_today, "field 'livenessAmountCopperToday'", TextView.class);
    target.livenessNoCopper = Utils.findRequiredViewAsType(source, R.id.liveness_no_copper, "field 'livenessNoCopper'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liveness_join_copper, "field 'livenessJoinCopper' and method 'onClick'");
    target.livenessJoinCopper = Utils.castView(view, R.id.liveness_join_copper, "field 'livenessJoinCopper'", TextView.class);
    joinCopperButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The silver block repeats the copper pattern exactly: display views are bound directly, and
    // the prize and join views also get a forwarding listener and a stored reference.
    target.livenessSilverCard = Utils.findRequiredViewAsType(source, R.id.liveness_silver_card, "field 'livenessSilverCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.liveness_silver_prize, "field 'livenessSilverPrize' and method 'onClick'");
    target.livenessSilverPrize = Utils.castView(view, R.id.liveness_silver_prize, "field 'livenessSilverPrize'", TextView.class);
    silverPrizeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.silverHour = Utils.findRequiredViewAsType(source, R.id.silver_hour, "field 'silverHour'", TextView.class);
    target.silverLucky = Utils.findRequiredViewAsType(source, R.id.silver_lucky, "field 'silverLucky'", TextView.class);
    target.livenessAmountSilver = Utils.findRequiredViewAsType(source, R.id.liveness_amount_silver, "field 'livenessAmountSilver'", TextView.class);
    target.livenessAmountSilverToday = Utils.findRequiredViewAsType(source, R.id.liveness_amount_silver_today, "field 'livenessAmountSilverToday'", TextView.class);
    target.livenessNoSilver = Utils.findRequiredViewAsType(source, R.id.liveness_no_silver, "field 'livenessNoSilver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liveness_join_silver, "field 'livenessJoinSilver' and method 'onClick'");
    target.livenessJoinSilver = Utils.castView(view, R.id.liveness_join_silver, "field 'livenessJoinSilver'", TextView.class);
    joinSilverButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The gold block follows the same pattern, giving the seventh clickable view (the gold join
    // view, wired last).
    target.livenessGoldCard = Utils.findRequiredViewAsType(source, R.id.liveness_gold_card, "field 'livenessGoldCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.liveness_gold_prize, "field 'livenessGoldPrize' and method 'onClick'");
    target.livenessGoldPrize = Utils.castView(view, R.id.liveness_gold_prize, "field 'livenessGoldPrize'", TextView.class);
    goldPrizeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goldHour = Utils.findRequiredViewAsType(source, R.id.gold_hour, "field 'goldHour'", TextView.class);
    target.goldLucky = Utils.findRequiredViewAsType(source, R.id.gold_lucky, "field 'goldLucky'", TextView.class);
    target.livenessAmountGold = Utils.findRequiredViewAsType(source, R.id.liveness_amount_gold, "field 'livenessAmountGold'", TextView.class);
    target.livenessAmountGoldToday = Utils.findRequiredViewAsType(source, R.id.liveness_amount_gold_today, "field 'livenessAmountGoldToday'", TextView.class);
    target.livenessNoGold = Utils.findRequiredViewAsType(source, R.id.liveness_no_gold, "field 'livenessNoGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liveness_join_gold, "field 'livenessJoinGold' and method 'onClick'");
    target.livenessJoinGold = Utils.castView(view, R.id.liveness_join_gold, "field 'livenessJoinGold'", TextView.class);
    joinGoldButton = view;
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
    LivenessActivity target = this.target;
    // Calling unbind() a second time fails here rather than dereferencing views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step throws, the binding already
    // counts as released.
    this.target = null;

    // Nulling every bound field lets the activity's views be collected, and any later use of them
    // in the activity fails fast with a NullPointerException.
    target.livenessCopperCard = null;
    target.liveness_sweep_back = null;
    target.livenessCopperPrize = null;
    target.copperHour = null;
    target.copperLucky = null;
    target.livenessAmountCopper = null;
    target.livenessAmountCopperToday = null;
    target.livenessNoCopper = null;
    target.livenessJoinCopper = null;
    target.livenessSilverCard = null;
    target.livenessSilverPrize = null;
    target.silverHour = null;
    target.silverLucky = null;
    target.livenessAmountSilver = null;
    target.livenessAmountSilverToday = null;
    target.livenessNoSilver = null;
    target.livenessJoinSilver = null;
    target.livenessGoldCard = null;
    target.livenessGoldPrize = null;
    target.goldHour = null;
    target.goldLucky = null;
    target.livenessAmountGold = null;
    target.livenessAmountGoldToday = null;
    target.livenessNoGold = null;
    target.livenessJoinGold = null;

    // The listeners are detached before the references are dropped, because each anonymous
    // listener captures the activity and would otherwise stay reachable through the view.
    sweepBackButton.setOnClickListener(null);
    sweepBackButton = null;
    copperPrizeButton.setOnClickListener(null);
    copperPrizeButton = null;
    joinCopperButton.setOnClickListener(null);
    joinCopperButton = null;
    silverPrizeButton.setOnClickListener(null);
    silverPrizeButton = null;
    joinSilverButton.setOnClickListener(null);
    joinSilverButton = null;
    goldPrizeButton.setOnClickListener(null);
    goldPrizeButton = null;
    joinGoldButton.setOnClickListener(null);
    joinGoldButton = null;
  }
}
