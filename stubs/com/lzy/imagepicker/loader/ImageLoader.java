/* Stand-in for the imagepicker library (com.lzy.imagepicker), written for this project: the app's way of drawing a picture into a view. */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
