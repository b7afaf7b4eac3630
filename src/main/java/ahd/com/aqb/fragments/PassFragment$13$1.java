/*
 * Glide target that receives the reward-rule image as a bitmap. It shows the bitmap in
 * answerPassRule, sized to the screen width minus 10 dp and keeping the bitmap's aspect ratio.
 */
package ahd.com.aqb.fragments;

import ahd.com.aqb.utils.DisplayUtil;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class PassFragment$13$1 extends SimpleTarget<Bitmap> {
    final PassFragment$13 outer;

    PassFragment$13$1(PassFragment$13 outer) {
        this.outer = outer;
    }

    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        this.showResizedBitmap(resource, glideAnimation);
    }

    public void showResizedBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        int width = resource.getWidth();
        int height = resource.getHeight();
        int screenWidth = this.outer.fragment.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        screenWidth -= DisplayUtil.dip2px(this.outer.fragment.getActivity(), 10.0F);
        // The height is scaled in integer math before the float cast. For example, a 750x1500
        // bitmap on a usable width of 1050 px gives 1500*1050/750 = 2100.
        float heightScale = (float)(height * screenWidth / width);
        ViewGroup.LayoutParams lp = this.outer.fragment.answerPassRule.getLayoutParams();
        // The existing layout params object is edited in place rather than replaced.
        lp.height = (int)heightScale;
        lp.width = screenWidth;
        this.outer.fragment.answerPassRule.setImageBitmap(resource);
    }
}
