/*
 * Connects AnswerTrainingActivity's fields to the training screen's views and sends clicks on six
 * of them to one onClick(View). The constructor resolves each id against source, casts it, assigns
 * it to the activity and remembers the clickable views. unbind reverses both steps. One instance
 * per layout: bind after setContentView, unbind once, and treat the fields as null afterwards.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Butter Knife binding for AnswerTrainingActivity: fills its view fields and routes the next button,
 * the back text and the four options to onClick(View). Every id listed must exist in
 * activity_answer_training.
 */
public class AnswerTrainingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind nulls it first, so a repeat call finds null
   * and throws.
   */
  private AnswerTrainingActivity target;

  /**
   * The clickable views are kept here so their listeners can be removed after the activity's own
   * fields are nulled.
   */
  private View viewAnswerNext;

  private View viewAnswerLeftGateCopy;

  private View viewAnswerAL;

  private View viewAnswerBL;

  private View viewAnswerCL;

  private View viewAnswerDL;

  /**
   * Looks up views in the activity's whole window, so setContentView must already have run.
   */
  @UiThread
  public AnswerTrainingActivity_ViewBinding(AnswerTrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups are independent, so their order only matters on failure. The first missing id or wrong
   * type throws IllegalStateException with its description, and the fields set before it stay
   * assigned on the activity.
   */
  @UiThread
  public AnswerTrainingActivity_ViewBinding(final AnswerTrainingActivity target, View source) {
    this.target = target;

    View view;
    // Found once and then cast, so the activity's answerNext, this binding's reference and the
    // listener share one View.
    view = Utils.findRequiredView(source, R.id.answer_next, "field 'answerNext' and method 'onClick'");
    target.answerNext = Utils.castView(view, R.id.answer_next, "field 'answerNext'", TextView.class);
    viewAnswerNext = view;
    // The debouncing listener ignores a second click on any debounced view until its posted
    // re-enable has run, so a double tap on next or an option is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six sources end in the same onClick, which must branch on v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_left_gate_copy, "field 'answerLeftGateCopy' and method 'onClick'");
    target.answerLeftGateCopy = Utils.castView(view, R.id.answer_left_gate_copy, "field 'answerLeftGateCopy'", TextView.class);
    viewAnswerLeftGateCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.answerA = Utils.findRequiredViewAsType(source, R.id.answer_a, "field 'answerA'", TextView.class);
    target.answerAOk = Utils.findRequiredViewAsType(source, R.id.answer_a_ok, "field 'answerAOk'", ImageView.class);
    target.answerAError = Utils.findRequiredViewAsType(source, R.id.answer_a_error, "field 'answerAError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.answer_a_l, "field 'answerAL' and method 'onClick'");
    target.answerAL = Utils.castView(view, R.id.answer_a_l, "field 'answerAL'", RelativeLayout.class);
    viewAnswerAL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.answerB = Utils.findRequiredViewAsType(source, R.id.answer_b, "field 'answerB'", TextView.class);
    target.answerBOk = Utils.findRequiredViewAsType(source, R.id.answer_b_ok, "field 'answerBOk'", ImageView.class);
    target.answerBError = Utils.findRequiredViewAsType(source, R.id.answer_b_error, "field 'answerBError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.answer_b_l, "field 'answerBL' and method 'onClick'");
    target.answerBL = Utils.castView(view, R.id.answer_b_l, "field 'answerBL'", RelativeLayout.class);
    viewAnswerBL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.answerC = Utils.findRequiredViewAsType(source, R.id.answer_c, "field 'answerC'", TextView.class);
    target.answerCOk = Utils.findRequiredViewAsType(source, R.id.answer_c_ok, "field 'answerCOk'", ImageView.class);
    target.answerCError = Utils.findRequiredViewAsType(source, R.id.answer_c_error, "field 'answerCError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.answer_c_l, "field 'answerCL' and method 'onClick'");
    target.answerCL = Utils.castView(view, R.id.answer_c_l, "field 'answerCL'", RelativeLayout.class);
    viewAnswerCL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.answerD = Utils.findRequiredViewAsType(source, R.id.answer_d, "field 'answerD'", TextView.class);
    target.answerDOk = Utils.findRequiredViewAsType(source, R.id.answer_d_ok, "field 'answerDOk'", ImageView.class);
    target.answerDError = Utils.findRequiredViewAsType(source, R.id.answer_d_error, "field 'answerDError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.answer_d_l, "field 'answerDL' and method 'onClick'");
    target.answerDL = Utils.castView(view, R.id.answer_d_l, "field 'answerDL'", RelativeLayout.class);
    viewAnswerDL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are only read by the activity and get no listener, so nothing for them is kept
    // on the binding.
    target.questionBg = Utils.findRequiredViewAsType(source, R.id.question_bg, "field 'questionBg'", RelativeLayout.class);
    target.questionOrder = Utils.findRequiredViewAsType(source, R.id.question_order, "field 'questionOrder'", TextView.class);
    target.titleAnswer = Utils.findRequiredViewAsType(source, R.id.title_answer, "field 'titleAnswer'", RelativeLayout.class);
    target.answerLeftGate = Utils.findRequiredViewAsType(source, R.id.answer_left_gate, "field 'answerLeftGate'", ImageView.class);
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerTrainingActivity target = this.target;
    // Guards against a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's bound fields are null, and code that runs later must not use
    // them.
    target.answerNext = null;
    target.answerLeftGateCopy = null;
    target.answerA = null;
    target.answerAOk = null;
    target.answerAError = null;
    target.answerAL = null;
    target.answerB = null;
    target.answerBOk = null;
    target.answerBError = null;
    target.answerBL = null;
    target.answerC = null;
    target.answerCOk = null;
    target.answerCError = null;
    target.answerCL = null;
    target.answerD = null;
    target.answerDOk = null;
    target.answerDError = null;
    target.answerDL = null;
    target.questionBg = null;
    target.questionOrder = null;
    target.titleAnswer = null;
    target.answerLeftGate = null;
    target.questionContent = null;

    // The listeners hold the activity through the captured target, so clearing them ends that
    // reference and stops clicks reaching onClick after unbind.
    viewAnswerNext.setOnClickListener(null);
    viewAnswerNext = null;
    viewAnswerLeftGateCopy.setOnClickListener(null);
    viewAnswerLeftGateCopy = null;
    viewAnswerAL.setOnClickListener(null);
    viewAnswerAL = null;
    viewAnswerBL.setOnClickListener(null);
    viewAnswerBL = null;
    viewAnswerCL.setOnClickListener(null);
    viewAnswerCL = null;
    viewAnswerDL.setOnClickListener(null);
    viewAnswerDL = null;
  }
}
