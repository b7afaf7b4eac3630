/*
 * Binds sixteen views of a MineFragment layout to fields of that fragment and sends clicks on
 * three of them (beInvitedCode, mineQuestion, mineVersion) to target.onClick. The constructor
 * resolves each view by id from the source view. unbind later clears the same sixteen fields,
 * removes the three listeners it installed, and rejects a second call.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * References to the three clickable views, kept so unbind can still remove their listeners after
   * it has nulled the target's fields.
   */
  private View beInvitedCodeView;
  private View mineQuestionView;
  private View mineVersionView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.mineBgImg = Utils.findRequiredViewAsType(source, R.id.mine_bg_img, "field 'mineBgImg'", ImageView.class);
    // tranView uses the untyped lookup, so the field takes whatever View the id resolves to, with
    // no class check.
    target.tranView = Utils.findRequiredView(source, R.id.tran_view, "field 'tranView'");
    // The field mExpressContainer is bound to the banner_container id; the layout must provide it
    // as a FrameLayout or the cast fails.
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mExpressContainer'", FrameLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // userAge and userTag are image views, not text views, so the layout must use ImageView or a
    // subclass for both ids.
    target.userAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAge'", ImageView.class);
    target.userTag = Utils.findRequiredViewAsType(source, R.id.user_tag, "field 'userTag'", ImageView.class);
    target.mineL2 = Utils.findRequiredViewAsType(source, R.id.mine_l2, "field 'mineL2'", RelativeLayout.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
    target.mineHeadImg = Utils.findRequiredViewAsType(source, R.id.mine_head_img, "field 'mineHeadImg'", ImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", RelativeLayout.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    View view;
    // Clickable views are first fetched untyped so the same object can be cast into the field and
    // given a listener; the description string names both uses in any missing-view error.
    view = Utils.findRequiredView(source, R.id.be_invited_code, "field 'beInvitedCode' and method 'onClick'");
    target.beInvitedCode = Utils.castView(view, R.id.be_invited_code, "field 'beInvitedCode'", TextView.class);
    beInvitedCodeView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled, so they never reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_question, "field 'mineQuestion' and method 'onClick'");
    target.mineQuestion = Utils.castView(view, R.id.mine_question, "field 'mineQuestion'", TextView.class);
    mineQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_version, "field 'mineVersion' and method 'onClick'");
    target.mineVersion = Utils.castView(view, R.id.mine_version, "field 'mineVersion'", TextView.class);
    mineVersionView = view;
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
    MineFragment target = this.target;
    // Guards against a double unbind: the first call leaves this.target null, so a second one
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineBgImg = null;
    target.tranView = null;
    target.mExpressContainer = null;
    target.userName = null;
    target.userAge = null;
    target.userTag = null;
    target.mineL2 = null;
    target.account = null;
    target.signature = null;
    target.mineHeadImg = null;
    target.llInfo = null;
    target.code = null;
    target.beInvitedCode = null;
    target.llCode = null;
    target.mineQuestion = null;
    target.mineVersion = null;

    // Listener removal goes through the views kept in this class because target.beInvitedCode and
    // the others were nulled above.
    beInvitedCodeView.setOnClickListener(null);
    beInvitedCodeView = null;
    mineQuestionView.setOnClickListener(null);
    mineQuestionView = null;
    mineVersionView.setOnClickListener(null);
    mineVersionView = null;
  }
}
