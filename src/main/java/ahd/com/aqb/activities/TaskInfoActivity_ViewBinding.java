/*
 * Connects a TaskInfoActivity to the views of its layout. The two-argument constructor looks up
 * each required view by id under a root view, casts it to the field's widget type and assigns it
 * to the activity. Six clickable views are wired to the activity's single onClick(View) handler
 * through debouncing listeners, and this object also keeps its own reference to each of them so
 * that unbind can later detach their listeners. Bind once the layout is in place, and call unbind
 * only once, because a second call throws.
 */
package ahd.com.aqb.activities;

import ahd.com.aqb.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TaskInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private TaskInfoActivity target;

  /**
   * The clickable views are held here as well as in the activity's fields because unbind clears
   * the activity's fields first and still needs these references to remove the listeners.
   */
  private View viewTaskBack;

  private View viewTaskBtnInvitation;

  private View viewTaskBtnLookProgress;

  private View viewTaskRewardGet;

  private View viewTaskBtnShare;

  private View viewTaskBtnSign;

  @UiThread
  public TaskInfoActivity_ViewBinding(TaskInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskInfoActivity_ViewBinding(final TaskInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the id is not
    // under source, so a layout missing any of these views fails at bind time instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.task_back, "field 'taskBack' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so the field always holds the
    // declared widget type.
    target.taskBack = Utils.castView(view, R.id.task_back, "field 'taskBack'", ImageView.class);
    viewTaskBack = view;
    // The debouncing listener suppresses rapid repeat taps so one tap cannot fire the handler
    // twice, and it passes the clicked view on so the shared onClick can tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and type-checked in one call and get no retained
    // reference here, since unbind only needs to null the activity's field for them.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.livenessR1 = Utils.findRequiredViewAsType(source, R.id.liveness_r1, "field 'livenessR1'", RelativeLayout.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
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
    // Follows the same pattern as the back button: the view is found, cast to Button, kept for
    // unbind, and given a debounced listener routed to the shared handler.
    view = Utils.findRequiredView(source, R.id.task_btn_invitation, "field 'taskBtnInvitation' and method 'onClick'");
    target.taskBtnInvitation = Utils.castView(view, R.id.task_btn_invitation, "field 'taskBtnInvitation'", Button.class);
    viewTaskBtnInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_btn_lookProgress, "field 'taskBtnLookProgress' and method 'onClick'");
    target.taskBtnLookProgress = Utils.castView(view, R.id.task_btn_lookProgress, "field 'taskBtnLookProgress'", Button.class);
    viewTaskBtnLookProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.taskFour = Utils.findRequiredViewAsType(source, R.id.task_four, "field 'taskFour'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.task_btn_share, "field 'taskBtnShare' and method 'onClick'");
    target.taskBtnShare = Utils.castView(view, R.id.task_btn_share, "field 'taskBtnShare'", Button.class);
    viewTaskBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_btn_sign, "field 'taskBtnSign' and method 'onClick'");
    target.taskBtnSign = Utils.castView(view, R.id.task_btn_sign, "field 'taskBtnSign'", Button.class);
    viewTaskBtnSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.taskFrame2 = Utils.findRequiredViewAsType(source, R.id.taskFrame2, "field 'taskFrame2'", LinearLayout.class);
    target.taskRewardImg = Utils.findRequiredViewAsType(source, R.id.task_reward_img, "field 'taskRewardImg'", ImageView.class);
    target.taskIntroduce = Utils.findRequiredViewAsType(source, R.id.task_introduce, "field 'taskIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_reward_get, "field 'taskRewardGet' and method 'onClick'");
    target.taskRewardGet = Utils.castView(view, R.id.task_reward_get, "field 'taskRewardGet'", Button.class);
    viewTaskRewardGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the end of the constructor, every lookup is a plain field binding with no
    // listener.
    target.LLreward = Utils.findRequiredViewAsType(source, R.id.LLreward, "field 'LLreward'", LinearLayout.class);
    target.taskItemBg = Utils.findRequiredViewAsType(source, R.id.task_item_bg, "field 'taskItemBg'", LinearLayout.class);
    target.taskLock = Utils.findRequiredViewAsType(source, R.id.task_lock, "field 'taskLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of the method still has the
    // activity while this binding already counts as unbound.
    TaskInfoActivity target = this.target;
    // A second unbind finds target null and throws here, before it could fail on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference from the activity lets the view hierarchy be collected even if
    // the activity instance outlives it.
    target.taskBack = null;
    target.name = null;
    target.livenessR1 = null;
    target.text2 = null;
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
    target.taskFour = null;
    target.taskBtnShare = null;
    target.taskBtnSign = null;
    target.taskFrame2 = null;
    target.taskRewardImg = null;
    target.taskIntroduce = null;
    target.taskRewardGet = null;
    target.LLreward = null;
    target.taskItemBg = null;
    target.taskLock = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener, which captured target.
    viewTaskBack.setOnClickListener(null);
    viewTaskBack = null;
    viewTaskBtnInvitation.setOnClickListener(null);
    viewTaskBtnInvitation = null;
    viewTaskBtnLookProgress.setOnClickListener(null);
    viewTaskBtnLookProgress = null;
    viewTaskBtnShare.setOnClickListener(null);
    viewTaskBtnShare = null;
    viewTaskBtnSign.setOnClickListener(null);
    viewTaskBtnSign = null;
    viewTaskRewardGet.setOnClickListener(null);
    viewTaskRewardGet = null;
  }
}
