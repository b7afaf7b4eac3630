package ahd.com.aqb.fragments;

import android.os.Handler;
import android.os.Message;

class DigTreasureFragment$3 extends Handler {
    final DigTreasureFragment fragment;

    DigTreasureFragment$3(DigTreasureFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Only what == 1 reaches onDigTimeout; other codes are ignored.
        if (message.what == 1)
            fragment.onDigTimeout();
    }
}
