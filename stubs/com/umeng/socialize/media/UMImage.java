/* Stand-in for Umeng share (com.umeng.socialize), written for this project: an image to share, from a URL or a drawable (nothing is sent, so nothing is kept). */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }

    public void setThumb(UMImage thumb) {
    }
}
