package ahd.com.aqb.fragments;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 (sent after a merge) reloads the debris and card counters.
 */
class GoodsFragment$8 extends Handler {
    final GoodsFragment fragment;
    GoodsFragment$8(GoodsFragment fragment) {
        this.fragment = fragment;
    }
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            fragment.loadDebrisList();
            fragment.loadUserCard();
        }
    }
}
