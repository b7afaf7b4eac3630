/*
 * Holds a ViewPager that fills the frame and a main-thread Handler that drives it. URLs collect in
 * a list, and commit sets an adapter that builds one center-cropped ImageView per page and loads
 * its URL with Glide. commit then schedules autoPlay, which advances one page and reposts itself
 * while there are at least two images.
 */
package ahd.com.aqb.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: add the image URLs, then commit() shows them and turns to the next one every
 * three seconds. releaseResource() stops the turning.
 */
public class ImageSlideshow extends FrameLayout {

    private static final int DELAY = 3000;

    /**
     * Read live by the adapter's getCount and instantiateItem.
     */
    private final List<String> imageUrls = new ArrayList<>();
    /**
     * Bound to the main looper, so autoPlay touches the ViewPager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager viewPager;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // With zero or one image it stops without reposting, so a single banner stays still.
            if (imageUrls.size() > 1) {
                // Wraps to the first page: with 3 images, page 2 goes to (2+1)%3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrls.size());
                handler.postDelayed(this, DELAY);
            }
        }
    };

    public ImageSlideshow(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addImageUrl(String imageUrl) {
        imageUrls.add(imageUrl);
    }

    public void commit() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, as returned from instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(container.getContext()).load(imageUrls.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Removing any pending run first keeps a second commit from starting a second chain that
        // would turn pages twice as often.
        handler.removeCallbacks(autoPlay);
        handler.postDelayed(autoPlay, DELAY);
    }

    public void releaseResource() {
        handler.removeCallbacks(autoPlay);
    }
}
