/*
 * Binds the views of a GoodsFragment layout to the fragment's fields in three matching groups:
 * gold, silver and copper. Each group gets an "unuse" text view, a "complex" text view whose
 * clicks go to target.onClick, and ten numbered debris text views. The constructor fills these
 * fields from the source view and keeps the three clickable views, so unbind can detach their
 * listeners after clearing the fields. unbind may run once per binding.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a repeated call.
   */
  private GoodsFragment target;

  /**
   * The three clickable views are held here because unbind nulls target.goldComplex and its
   * siblings before removing listeners, so it could not reach them through the target.
   */
  private View goldComplexView;
  private View silverComplexView;
  private View copperComplexView;

  @UiThread
  public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
    this.target = target;

    // Any id missing from the layout, or a view of a class other than the one passed, makes this
    // call throw. The layout must therefore contain every id bound below, with the matching widget
    // type.
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.my_goods_name, "field 'goodsName'", ImageView.class);
    // The id is spelled gole_unuse while the field is goldUnuse; renaming either side means
    // changing the layout or this lookup to match.
    target.goldUnuse = Utils.findRequiredViewAsType(source, R.id.gole_unuse, "field 'goldUnuse'", TextView.class);
    View view;
    // As with the other clickable views, one lookup serves both the typed field and the listener,
    // so the object in target.goldComplex is the one whose clicks are handled.
    view = Utils.findRequiredView(source, R.id.gold_complex, "field 'goldComplex' and method 'onClick'");
    target.goldComplex = Utils.castView(view, R.id.gold_complex, "field 'goldComplex'", TextView.class);
    goldComplexView = view;
    // Each of the three listeners forwards the clicked view to the same target.onClick, which
    // receives that view and so can tell the three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ten debris slots per metal are bound one by one as separate fields, gold_debris_1 through
    // gold_debris_10; adding an eleventh needs a new field, a new lookup here and a matching null
    // in unbind.
    target.goldDebris1 = Utils.findRequiredViewAsType(source, R.id.gold_debris_1, "field 'goldDebris1'", TextView.class);
    target.goldDebris2 = Utils.findRequiredViewAsType(source, R.id.gold_debris_2, "field 'goldDebris2'", TextView.class);
    target.goldDebris3 = Utils.findRequiredViewAsType(source, R.id.gold_debris_3, "field 'goldDebris3'", TextView.class);
    target.goldDebris4 = Utils.findRequiredViewAsType(source, R.id.gold_debris_4, "field 'goldDebris4'", TextView.class);
    target.goldDebris5 = Utils.findRequiredViewAsType(source, R.id.gold_debris_5, "field 'goldDebris5'", TextView.class);
    target.goldDebris6 = Utils.findRequiredViewAsType(source, R.id.gold_debris_6, "field 'goldDebris6'", TextView.class);
    target.goldDebris7 = Utils.findRequiredViewAsType(source, R.id.gold_debris_7, "field 'goldDebris7'", TextView.class);
    target.goldDebris8 = Utils.findRequiredViewAsType(source, R.id.gold_debris_8, "field 'goldDebris8'", TextView.class);
    target.goldDebris9 = Utils.findRequiredViewAsType(source, R.id.gold_debris_9, "field 'goldDebris9'", TextView.class);
    target.goldDebris10 = Utils.findRequiredViewAsType(source, R.id.gold_debris_10, "field 'goldDebris10'", TextView.class);
    target.silverUnuse = Utils.findRequiredViewAsType(source, R.id.silver_unuse, "field 'silverUnuse'", TextView.class);
    // Silver repeats the gold pattern: an unuse text view, a clickable complex view stored in
    // silverComplexView, then ten debris views.
    view = Utils.findRequiredView(source, R.id.silver_complex, "field 'silverComplex' and method 'onClick'");
    target.silverComplex = Utils.castView(view, R.id.silver_complex, "field 'silverComplex'", TextView.class);
    silverComplexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.silverDebris1 = Utils.findRequiredViewAsType(source, R.id.silver_debris_1, "field 'silverDebris1'", TextView.class);
    target.silverDebris2 = Utils.findRequiredViewAsType(source, R.id.silver_debris_2, "field 'silverDebris2'", TextView.class);
    target.silverDebris3 = Utils.findRequiredViewAsType(source, R.id.silver_debris_3, "field 'silverDebris3'", TextView.class);
    target.silverDebris4 = Utils.findRequiredViewAsType(source, R.id.silver_debris_4, "field 'silverDebris4'", TextView.class);
    target.silverDebris5 = Utils.findRequiredViewAsType(source, R.id.silver_debris_5, "field 'silverDebris5'", TextView.class);
    target.silverDebris6 = Utils.findRequiredViewAsType(source, R.id.silver_debris_6, "field 'silverDebris6'", TextView.class);
    target.silverDebris7 = Utils.findRequiredViewAsType(source, R.id.silver_debris_7, "field 'silverDebris7'", TextView.class);
    target.silverDebris8 = Utils.findRequiredViewAsType(source, R.id.silver_debris_8, "field 'silverDebris8'", TextView.class);
    target.silverDebris9 = Utils.findRequiredViewAsType(source, R.id.silver_debris_9, "field 'silverDebris9'", TextView.class);
    target.silverDebris10 = Utils.findRequiredViewAsType(source, R.id.silver_debris_10, "field 'silverDebris10'", TextView.class);
    target.copperUnuse = Utils.findRequiredViewAsType(source, R.id.copper_unuse, "field 'copperUnuse'", TextView.class);
    // Copper is the last group and follows the same order; its click view is kept in
    // copperComplexView for unbind.
    view = Utils.findRequiredView(source, R.id.copper_complex, "field 'copperComplex' and method 'onClick'");
    target.copperComplex = Utils.castView(view, R.id.copper_complex, "field 'copperComplex'", TextView.class);
    copperComplexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.copperDebris1 = Utils.findRequiredViewAsType(source, R.id.copper_debris_1, "field 'copperDebris1'", TextView.class);
    target.copperDebris2 = Utils.findRequiredViewAsType(source, R.id.copper_debris_2, "field 'copperDebris2'", TextView.class);
    target.copperDebris3 = Utils.findRequiredViewAsType(source, R.id.copper_debris_3, "field 'copperDebris3'", TextView.class);
    target.copperDebris4 = Utils.findRequiredViewAsType(source, R.id.copper_debris_4, "field 'copperDebris4'", TextView.class);
    target.copperDebris5 = Utils.findRequiredViewAsType(source, R.id.copper_debris_5, "field 'copperDebris5'", TextView.class);
    target.copperDebris6 = Utils.findRequiredViewAsType(source, R.id.copper_debris_6, "field 'copperDebris6'", TextView.class);
    target.copperDebris7 = Utils.findRequiredViewAsType(source, R.id.copper_debris_7, "field 'copperDebris7'", TextView.class);
    target.copperDebris8 = Utils.findRequiredViewAsType(source, R.id.copper_debris_8, "field 'copperDebris8'", TextView.class);
    target.copperDebris9 = Utils.findRequiredViewAsType(source, R.id.copper_debris_9, "field 'copperDebris9'", TextView.class);
    target.copperDebris10 = Utils.findRequiredViewAsType(source, R.id.copper_debris_10, "field 'copperDebris10'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFragment target = this.target;
    // Throws on a second call, because the first call sets this.target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, thirty-seven in all, so the fragment
    // keeps no references to the views of the unbound layout.
    target.goodsName = null;
    target.goldUnuse = null;
    target.goldComplex = null;
    target.goldDebris1 = null;
    target.goldDebris2 = null;
    target.goldDebris3 = null;
    target.goldDebris4 = null;
    target.goldDebris5 = null;
    target.goldDebris6 = null;
    target.goldDebris7 = null;
    target.goldDebris8 = null;
    target.goldDebris9 = null;
    target.goldDebris10 = null;
    target.silverUnuse = null;
    target.silverComplex = null;
    target.silverDebris1 = null;
    target.silverDebris2 = null;
    target.silverDebris3 = null;
    target.silverDebris4 = null;
    target.silverDebris5 = null;
    target.silverDebris6 = null;
    target.silverDebris7 = null;
    target.silverDebris8 = null;
    target.silverDebris9 = null;
    target.silverDebris10 = null;
    target.copperUnuse = null;
    target.copperComplex = null;
    target.copperDebris1 = null;
    target.copperDebris2 = null;
    target.copperDebris3 = null;
    target.copperDebris4 = null;
    target.copperDebris5 = null;
    target.copperDebris6 = null;
    target.copperDebris7 = null;
    target.copperDebris8 = null;
    target.copperDebris9 = null;
    target.copperDebris10 = null;

    // Listeners are detached last, through the references kept in this class, since the target's
    // matching fields are already null at this point.
    goldComplexView.setOnClickListener(null);
    goldComplexView = null;
    silverComplexView.setOnClickListener(null);
    silverComplexView = null;
    copperComplexView.setOnClickListener(null);
    copperComplexView = null;
  }
}
