/* Stand-in for the bytedance ad SDK (com.bytedance.sdk.openadsdk), written for this project: base of an app's own dislike dialog. */
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    public TTDislikeDialogAbstract(Context context, int themeResId) {
        super(context, themeResId);
    }

    public int getLayoutId() {
        return 0;
    }

    public int[] getTTDislikeListViewIds() {
        return null;
    }

    public int[] getPenetrateArray() {
        return null;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            if (getLayoutParams() != null) {
                setContentView(getLayoutInflater().inflate(getLayoutId(), null), getLayoutParams());
            } else {
                setContentView(getLayoutId());
            }
        }
    }
}
