/*
 * Binds the views of PassFragment's layout to the fragment's fields and routes clicks on eight of
 * them to the fragment's onClick, using ButterKnife's binding helpers. The constructor looks up
 * each view by id in the source view and fails, with a message naming the field, if it is missing
 * or of the wrong type. It keeps its own reference to every clicked view. unbind undoes this once:
 * it clears the fragment's fields, detaches each click listener and drops those references, and a
 * second call throws.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PassFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as the mark that the bindings
   * are already cleared.
   */
  private PassFragment target;

  /**
   * Each clicked view is held here as well as in the fragment's field, so unbind can still remove
   * its listener after those fields are nulled.
   */
  private View viewRulesView;
  private View getAnswerCountsView;
  private View startAnswerView;
  private View answerTrainView;
  private View answerPassRuleView;
  private View goldBoxDoView;
  private View silverBoxDoView;
  private View copperBoxDoView;

  /**
   * Must run on the UI thread, with source already inflated and holding every id looked up below.
   */
  @UiThread
  public PassFragment_ViewBinding(final PassFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent; castView then checks
    // the type and throws naming the field if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.view_img_rules, "field 'viewRules' and method 'onClick'");
    target.viewRules = Utils.castView(view, R.id.view_img_rules, "field 'viewRules'", ImageView.class);
    viewRulesView = view;
    // The debouncing listener drops a further click that arrives before its posted re-enable runs,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and type-checked in one call and are not kept by this
    // class.
    target.answerOnlyLeft = Utils.findRequiredViewAsType(source, R.id.answer_only_left, "field 'answerOnlyLeft'", TextView.class);
    target.reliveOnlyLeft = Utils.findRequiredViewAsType(source, R.id.relive_only_left, "field 'reliveOnlyLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_answer_counts, "field 'getAnswerCounts' and method 'onClick'");
    target.getAnswerCounts = Utils.castView(view, R.id.get_answer_counts, "field 'getAnswerCounts'", TextView.class);
    getAnswerCountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.answerCounts = Utils.findRequiredViewAsType(source, R.id.answer_counts, "field 'answerCounts'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_answer, "field 'startAnswer' and method 'onClick'");
    target.startAnswer = Utils.castView(view, R.id.start_answer, "field 'startAnswer'", ImageView.class);
    startAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.answerBoxLl = Utils.findRequiredViewAsType(source, R.id.answer_box_ll, "field 'answerBoxLl'", LinearLayout.class);
    // Bound as a plain View, so no type check beyond presence is made.
    target.answerSpace = Utils.findRequiredView(source, R.id.answer_space, "field 'answerSpace'");
    view = Utils.findRequiredView(source, R.id.answer_train, "field 'answerTrain' and method 'onClick'");
    target.answerTrain = Utils.castView(view, R.id.answer_train, "field 'answerTrain'", ImageView.class);
    answerTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_pass_rule, "field 'answerPassRule' and method 'onClick'");
    target.answerPassRule = Utils.castView(view, R.id.answer_pass_rule, "field 'answerPassRule'", ImageView.class);
    answerPassRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gold_box_amount = Utils.findRequiredViewAsType(source, R.id.gold_box_amount, "field 'gold_box_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gold_box_do, "field 'gold_box_do' and method 'onClick'");
    target.gold_box_do = Utils.castView(view, R.id.gold_box_do, "field 'gold_box_do'", TextView.class);
    goldBoxDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.silver_box_amout = Utils.findRequiredViewAsType(source, R.id.silver_box_amout, "field 'silver_box_amout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.silver_box_do, "field 'silver_box_do' and method 'onClick'");
    target.silver_box_do = Utils.castView(view, R.id.silver_box_do, "field 'silver_box_do'", TextView.class);
    silverBoxDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.copper_box_amount = Utils.findRequiredViewAsType(source, R.id.copper_box_amount, "field 'copper_box_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copper_box_do, "field 'copper_box_do' and method 'onClick'");
    target.copper_box_do = Utils.castView(view, R.id.copper_box_do, "field 'copper_box_do'", TextView.class);
    copperBoxDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PassFragment target = this.target;
    // The field is read into a local before being cleared, so the nulling below can still reach
    // the fragment after the marker is set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRules = null;
    target.answerOnlyLeft = null;
    target.reliveOnlyLeft = null;
    target.getAnswerCounts = null;
    target.answerCounts = null;
    target.startAnswer = null;
    target.answerBoxLl = null;
    target.answerSpace = null;
    target.answerTrain = null;
    target.answerPassRule = null;
    target.gold_box_amount = null;
    target.gold_box_do = null;
    target.silver_box_amout = null;
    target.silver_box_do = null;
    target.copper_box_amount = null;
    target.copper_box_do = null;

    // Each listener holds the fragment through target, so removing them leaves the views with no
    // path back to it.
    viewRulesView.setOnClickListener(null);
    viewRulesView = null;
    getAnswerCountsView.setOnClickListener(null);
    getAnswerCountsView = null;
    startAnswerView.setOnClickListener(null);
    startAnswerView = null;
    answerTrainView.setOnClickListener(null);
    answerTrainView = null;
    answerPassRuleView.setOnClickListener(null);
    answerPassRuleView = null;
    goldBoxDoView.setOnClickListener(null);
    goldBoxDoView = null;
    silverBoxDoView.setOnClickListener(null);
    silverBoxDoView = null;
    copperBoxDoView.setOnClickListener(null);
    copperBoxDoView = null;
  }
}
