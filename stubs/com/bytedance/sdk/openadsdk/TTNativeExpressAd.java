/* Stand-in for the bytedance ad SDK (com.bytedance.sdk.openadsdk), written for this project: an express (template) ad whose view is a plain "广告" label. */
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTNativeExpressAd {
    private final TextView view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private boolean destroyed;

    TTNativeExpressAd(Context context, float width, float height) {
        float density = context.getResources().getDisplayMetrics().density;
        this.width = width;
        this.height = height > 0 ? height : 50;
        // The ad's view is a plain label, not a rendered template as in the SDK.
        view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3F7FBF);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (this.height * density));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, getInteractionType());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, getInteractionType());
                }
            }
        });
    }

    /** The ad's view: usable at once; render() only reports it. */
    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Answers onRenderSuccess(view, width, height) on the main looper; nothing after destroy(). */
    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Rendering never fails here; onRenderFail is never called, unlike the SDK.
                if (!destroyed && listener != null) {
                    listener.onRenderSuccess(view, width, height);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public int getInteractionType() {
        // Always the landing-page type, whereas the SDK reports each ad's own type.
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    /**
     * Ignored, so no download progress is ever reported, unlike the SDK for download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public List<FilterWord> getFilterWords() {
        List<FilterWord> words = new ArrayList<>();
        words.add(new FilterWord("不感兴趣"));
        return words;
    }

    /** Accepted; the stand-in view has no close button that would open a dislike choice. */
    public void setDislikeDialog(Dialog dislikeDialog) {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
