package ahd.com.aqb.activities;

import ahd.com.aqb.utils.BitmapUtil;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide target that scales the downloaded bitmap to the screen width before showing it.
 */
class PlayExplainActivity$1$1 extends SimpleTarget {
  final PlayExplainActivity$1 this$1;

  PlayExplainActivity$1$1(PlayExplainActivity$1 this$1) {
    this.this$1 = this$1;
  }

  @Override
  public void onResourceReady(Object resource, GlideAnimation animation) {
    showBitmap((android.graphics.Bitmap) resource, animation);
  }

  public void showBitmap(Bitmap loadedImage, GlideAnimation<? super Bitmap> glideAnimation) {
    int screenW = this.this$1.this$0.getWindowManager().getDefaultDisplay().getWidth();
    // The float cast avoids integer division. For example, a 1080 screen and a 720 image give 1.5,
    // not 1.
    float rat = (float) screenW / loadedImage.getWidth();
    Bitmap saveBitmap = BitmapUtil.scaleBitmap(loadedImage, rat);
    this.this$1.this$0.playExplainImage.setImageBitmap(saveBitmap);
  }
}
