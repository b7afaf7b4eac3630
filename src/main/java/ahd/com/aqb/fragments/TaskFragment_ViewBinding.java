/*
 * Binds a TaskFragment's views from a layout root. The constructor looks up each required view by
 * resource id, casts it to the field's widget type and stores it on the fragment. It also wires
 * five buttons to the fragment's single onClick through debouncing listeners, and keeps those five
 * views on this object so unbind can detach their listeners later. unbind is meant to run once
 * after construction: it nulls every bound field on the fragment and every reference held here,
 * and a second call throws.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is also how a repeated unbind
   * is detected.
   */
  private TaskFragment target;

  /**
   * The clickable views are held here, apart from the fragment's Button fields, so unbind can
   * still reach them to clear their listeners after it has nulled the fragment's fields.
   */
  private View invitationButton;
  private View lookProgressButton;
  private View rewardGetButton;
  private View shareButton;
  private View signButton;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    target.taskRewardImg = Utils.findRequiredViewAsType(source, R.id.task_reward_img, "field 'taskRewardImg'", ImageView.class);
    target.taksInfo = Utils.findRequiredViewAsType(source, R.id.taks_info, "field 'taksInfo'", TextView.class);
    target.progressbar1 = Utils.findRequiredViewAsType(source, R.id.progressbar1, "field 'progressbar1'", ProgressBar.class);
    target.taskProgress1Text = Utils.findRequiredViewAsType(source, R.id.taskProgress1_text, "field 'taskProgress1Text'", TextView.class);
    target.taskProgress2 = Utils.findRequiredViewAsType(source, R.id.taskProgress2, "field 'taskProgress2'", ProgressBar.class);
    target.taskProgress2Text = Utils.findRequiredViewAsType(source, R.id.taskProgress2_text, "field 'taskProgress2Text'", TextView.class);
    target.taskProgress3 = Utils.findRequiredViewAsType(source, R.id.taskProgress3, "field 'taskProgress3'", ProgressBar.class);
    target.taskProgress3Text = Utils.findRequiredViewAsType(source, R.id.taskProgress3_text, "field 'taskProgress3Text'", TextView.class);
    target.taskFrame1 = Utils.findRequiredViewAsType(source, R.id.taskFrame1, "field 'taskFrame1'", LinearLayout.class);
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.task_icon, "field 'taskIcon'", ImageView.class);
    target.taskProgress = Utils.findRequiredViewAsType(source, R.id.taskProgress, "field 'taskProgress'", ProgressBar.class);
    target.taskProgressText = Utils.findRequiredViewAsType(source, R.id.taskProgress_text, "field 'taskProgressText'", TextView.class);
    target.taskTip = Utils.findRequiredViewAsType(source, R.id.task_tip, "field 'taskTip'", TextView.class);
    // A clickable view is first fetched as a plain View and then cast to Button for the fragment's
    // field. The same object serves both the field and the listener registration, and is saved
    // below for unbind.
    view = Utils.findRequiredView(source, R.id.task_btn_invitation, "field 'taskBtnInvitation' and method 'onClick'");
    target.taskBtnInvitation = Utils.castView(view, R.id.task_btn_invitation, "field 'taskBtnInvitation'", Button.class);
    invitationButton = view;
    // A DebouncingOnClickListener ignores further clicks until a re-enable it posts to the view
    // has run, so a rapid double tap reaches onClick once. All five buttons route to the same
    // target.onClick, which has to tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_btn_lookProgress, "field 'taskBtnLookProgress' and method 'onClick'");
    target.taskBtnLookProgress = Utils.castView(view, R.id.task_btn_lookProgress, "field 'taskBtnLookProgress'", Button.class);
    lookProgressButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_reward_get, "field 'taskRewardGet' and method 'onClick'");
    target.taskRewardGet = Utils.castView(view, R.id.task_reward_get, "field 'taskRewardGet'", Button.class);
    rewardGetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.taskIntroduce = Utils.findRequiredViewAsType(source, R.id.task_introduce, "field 'taskIntroduce'", TextView.class);
    target.taskFour = Utils.findRequiredViewAsType(source, R.id.task_four, "field 'taskFour'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.task_btn_share, "field 'taskBtnShare' and method 'onClick'");
    target.taskBtnShare = Utils.castView(view, R.id.task_btn_share, "field 'taskBtnShare'", Button.class);
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.taskFrame2 = Utils.findRequiredViewAsType(source, R.id.taskFrame2, "field 'taskFrame2'", LinearLayout.class);
    target.taskItemBg = Utils.findRequiredViewAsType(source, R.id.task_item_bg, "field 'taskItemBg'", LinearLayout.class);
    target.LLreward = Utils.findRequiredViewAsType(source, R.id.LLreward, "field 'LLreward'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.task_btn_sign, "field 'taskBtnSign' and method 'onClick'");
    target.taskBtnSign = Utils.castView(view, R.id.task_btn_sign, "field 'taskBtnSign'", Button.class);
    signButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.taskLock = Utils.findRequiredViewAsType(source, R.id.task_lock, "field 'taskLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // The field is copied to a local and then cleared, so a second unbind finds null here and
    // throws IllegalStateException instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the view hierarchy, so those
    // views can be collected even while the fragment object itself lives on.
    target.taskRewardImg = null;
    target.taksInfo = null;
    target.progressbar1 = null;
    target.taskProgress1Text = null;
    target.taskProgress2 = null;
    target.taskProgress2Text = null;
    target.taskProgress3 = null;
    target.taskProgress3Text = null;
    target.taskFrame1 = null;
    target.taskIcon = null;
    target.taskProgress = null;
    target.taskProgressText = null;
    target.taskTip = null;
    target.taskBtnInvitation = null;
    target.taskBtnLookProgress = null;
    target.taskRewardGet = null;
    target.taskIntroduce = null;
    target.taskFour = null;
    target.taskBtnShare = null;
    target.taskFrame2 = null;
    target.taskItemBg = null;
    target.LLreward = null;
    target.taskBtnSign = null;
    target.taskLock = null;

    // Listener removal uses the views saved in the constructor, because the fragment's Button
    // fields were just set to null above. Each anonymous listener captures target, so clearing it
    // removes the link from the view back to the fragment.
    invitationButton.setOnClickListener(null);
    invitationButton = null;
    lookProgressButton.setOnClickListener(null);
    lookProgressButton = null;
    rewardGetButton.setOnClickListener(null);
    rewardGetButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
    signButton.setOnClickListener(null);
    signButton = null;
  }
}
