/*
 * Connects AnswerActivity's fields to the views of the answer screen and wires six of them to the
 * activity's single onClick(View). The constructor looks up each id in source, casts it to the
 * field's type and assigns it, and keeps the clickable views in private fields. unbind later nulls
 * the activity's fields and detaches those listeners. One instance serves one bind: construct it
 * after the layout is set, call unbind at most once, and expect the target's fields to be null
 * afterwards.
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
 * Butter Knife binding for AnswerActivity: fills its view fields and routes the four options, the
 * back text and the share-close view to onClick(View). Every id listed must exist in activity_answer.
 */
public class AnswerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind nulls it first, which is how a second
   * unbind is detected.
   */
  private AnswerActivity target;

  /**
   * Clickable views are held here as well as on the target, so unbind can still reach them to
   * remove their listeners after it has cleared the target's fields.
   */
  private View viewAnswerLeftGateCopy;

  /**
   * The share-close view has no field on the activity, so this reference is the only handle unbind
   * has on it.
   */
  private View viewAnswerShareClose;

  private View viewAnswerAL;

  private View viewAnswerBL;

  private View viewAnswerCL;

  private View viewAnswerDL;

  /**
   * Looks up views in the activity's whole window, so setContentView must already have run.
   */
  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and castView throw IllegalStateException, quoting the description string,
   * when an id is missing or the view has another type. A throw midway leaves the fields assigned
   * so far set on the target, and no binding is returned to unbind them.
   */
  @UiThread
  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    target.answerLeftGate = Utils.findRequiredViewAsType(source, R.id.answer_left_gate, "field 'answerLeftGate'", ImageView.class);
    // Views that are both a field and a click source are looked up once, so the field, the private
    // reference and the listener all use the same View object.
    view = Utils.findRequiredView(source, R.id.answer_left_gate_copy, "field 'answerLeftGateCopy' and method 'onClick'");
    target.answerLeftGateCopy = Utils.castView(view, R.id.answer_left_gate_copy, "field 'answerLeftGateCopy'", TextView.class);
    viewAnswerLeftGateCopy = view;
    // DebouncingOnClickListener drops any click on any debounced view that arrives before the main
    // thread runs the re-enable it posts, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method, so onClick must tell the sources apart by
        // v.getId().
        target.onClick(v);
      }
    });
    target.questionOrder = Utils.findRequiredViewAsType(source, R.id.question_order, "field 'questionOrder'", TextView.class);
    target.reviveCount = Utils.findRequiredViewAsType(source, R.id.revive_count, "field 'reviveCount'", TextView.class);
    target.titleAnswer = Utils.findRequiredViewAsType(source, R.id.title_answer, "field 'titleAnswer'", RelativeLayout.class);
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContent'", TextView.class);
    target.answerA = Utils.findRequiredViewAsType(source, R.id.answer_a, "field 'answerA'", TextView.class);
    target.answerAError = Utils.findRequiredViewAsType(source, R.id.answer_a_error, "field 'answerAError'", ImageView.class);
    target.answerAOk = Utils.findRequiredViewAsType(source, R.id.answer_a_ok, "field 'answerAOk'", ImageView.class);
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
    target.answerBError = Utils.findRequiredViewAsType(source, R.id.answer_b_error, "field 'answerBError'", ImageView.class);
    target.answerBOk = Utils.findRequiredViewAsType(source, R.id.answer_b_ok, "field 'answerBOk'", ImageView.class);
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
    target.answerCError = Utils.findRequiredViewAsType(source, R.id.answer_c_error, "field 'answerCError'", ImageView.class);
    target.answerCOk = Utils.findRequiredViewAsType(source, R.id.answer_c_ok, "field 'answerCOk'", ImageView.class);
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
    target.answerDError = Utils.findRequiredViewAsType(source, R.id.answer_d_error, "field 'answerDError'", ImageView.class);
    target.answerDOk = Utils.findRequiredViewAsType(source, R.id.answer_d_ok, "field 'answerDOk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.answer_d_l, "field 'answerDL' and method 'onClick'");
    target.answerDL = Utils.castView(view, R.id.answer_d_l, "field 'answerDL'", RelativeLayout.class);
    viewAnswerDL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.answerExplain = Utils.findRequiredViewAsType(source, R.id.answer_explain, "field 'answerExplain'", TextView.class);
    target.answerOk = Utils.findRequiredViewAsType(source, R.id.answer_ok, "field 'answerOk'", TextView.class);
    target.answerCountDown = Utils.findRequiredViewAsType(source, R.id.answer_count_down, "field 'answerCountDown'", TextView.class);
    target.answerRule = Utils.findRequiredViewAsType(source, R.id.answer_rule, "field 'answerRule'", TextView.class);
    // Looked up only for its click: the description names just the method, and no activity field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.answer_share_close, "method 'onClick'");
    viewAnswerShareClose = view;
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
    AnswerActivity target = this.target;
    // The check runs before anything is cleared, so a repeated call throws without touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block any code on the activity that reads these fields sees null, not a stale
    // view.
    target.answerLeftGate = null;
    target.answerLeftGateCopy = null;
    target.questionOrder = null;
    target.reviveCount = null;
    target.titleAnswer = null;
    target.questionContent = null;
    target.answerA = null;
    target.answerAError = null;
    target.answerAOk = null;
    target.answerAL = null;
    target.answerB = null;
    target.answerBError = null;
    target.answerBOk = null;
    target.answerBL = null;
    target.answerC = null;
    target.answerCError = null;
    target.answerCOk = null;
    target.answerCL = null;
    target.answerD = null;
    target.answerDError = null;
    target.answerDOk = null;
    target.answerDL = null;
    target.answerExplain = null;
    target.answerOk = null;
    target.answerCountDown = null;
    target.answerRule = null;

    // Each anonymous listener captured target, so removing it stops the views from keeping the
    // activity reachable and from calling onClick after unbind.
    viewAnswerLeftGateCopy.setOnClickListener(null);
    viewAnswerLeftGateCopy = null;
    viewAnswerShareClose.setOnClickListener(null);
    viewAnswerShareClose = null;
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
