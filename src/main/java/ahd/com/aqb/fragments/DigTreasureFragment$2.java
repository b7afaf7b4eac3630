package ahd.com.aqb.fragments;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class DigTreasureFragment$2 implements RequestListener {
    final DigTreasureFragment fragment;
    
    DigTreasureFragment$2(DigTreasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onException(Exception exception, Object model, Target target,
                               boolean isFirstResource) {
        // Glide passes Object here; the model is cast to Integer, so a request with any other
        // model type throws ClassCastException.
        return handleException(exception, (Integer) model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        return handleResourceReady((GlideDrawable) resource, (Integer) model, target, isFromMemoryCache,
                isFirstResource);
    }

    public boolean handleException(Exception exception, Integer model, Target<GlideDrawable> target,
                                   boolean isFirstResource) {
        // Returning false lets Glide do its default handling: show the error drawable on failure
        // and set the drawable on success.
        return false;
    }

    public boolean handleResourceReady(GlideDrawable glideDrawable, Integer model, Target<GlideDrawable> target,
                                       boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
