/*
 * Runs whenever the debris popup closes. It starts a new AnswerQuestionDownTime countdown built
 * with 10 on a fresh thread, clears boxPending, restores the window's background alpha to 1.0 and
 * reloads the box list so the counters are refreshed.
 */
package ahd.com.aqb.fragments;

import android.widget.PopupWindow;

class PassFragment$11$1$3 implements PopupWindow.OnDismissListener {
    final PassFragment$11$1 outer;

    PassFragment$11$1$3(PassFragment$11$1 outer) {
        this.outer = outer;
    }

    public void onDismiss() {
        this.outer.outer.fragment.countDown = this.outer.outer.fragment.new AnswerQuestionDownTime(10);
        this.outer.outer.fragment.countDownThread = new Thread(this.outer.outer.fragment.countDown);
        // The running flag is set before start(), so it is already true when the new thread
        // begins.
        this.outer.outer.fragment.countDown.setRunning(true);
        this.outer.outer.fragment.countDownThread.start();
        this.outer.outer.fragment.boxPending = false;
        this.outer.outer.fragment.debrisPopup.setBackgroundAlpha(this.outer.outer.fragment.getActivity(), 1.0F);
        this.outer.outer.fragment.loadUserBox();
    }
}
