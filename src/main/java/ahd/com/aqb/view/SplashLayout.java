/*
 * Full-screen pager with an optional row of page dots centred at the bottom; the constructor adds
 * both as children. The dots' size, spacing, bottom margin and visibility come from XML
 * attributes, with dp defaults. setAdapter installs a FragmentPagerAdapter together with the page
 * count and builds one dot per page when dots are shown. It also registers a listener that changes
 * the current dot's drawable as pages scroll.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SplashLayout extends FrameLayout {

    private int indicatorSize;  //指示圆点的大小
    private int bottomMargin;   //指示圆点距离底部的高度
    private int indicatorSpacing;   //指示圆点之间的间距

    private boolean showIndicator;  //显示圆点

    LinearLayout indicatorLayout;
    private ViewPager viewPager;

    /**
     * Number of pages and dots; it stays 0 until setAdapter, and while it is 0 the scroll listener
     * does nothing.
     */
    int pageCount = 0;


    public SplashLayout(Context context) {
        this(context, null);
    }

    public SplashLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 读取自定义属性
        readAttributes(context, attrs);
        initViews();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The defaults are 100dp bottom margin, 20dp spacing, 10dp dot size and indicators shown.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SplashLayout);
        // getDimension returns pixels, so the defaults are converted to pixels as well; at density
        // 3.0 the 100dp margin becomes 300px.
        bottomMargin = (int) ta.getDimension(R.styleable.SplashLayout_splashBottomMargin, dpToPx(100));
        indicatorSize = (int) ta.getDimension(R.styleable.SplashLayout_splashIndicatorSize, dpToPx(10));
        indicatorSpacing = (int) ta.getDimension(R.styleable.SplashLayout_splashIndicatorDistance, dpToPx(20));
        showIndicator = ta.getBoolean(R.styleable.SplashLayout_splashShowIndicator, true);
        ta.recycle();
    }


    /**
     * The pager gets a fixed id because a FragmentPagerAdapter adds its fragments to the container
     * by id; the lint suppression allows the literal 1.
     */
    @SuppressLint("ResourceType")
    private void initViews() {

        viewPager = new ViewPager(getContext());
        viewPager.setId(1);
        LayoutParams vLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(vLayoutParams);

        indicatorLayout = new LinearLayout(getContext());
        LayoutParams iLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);  // 設置 LinearLayout 從左到右
        indicatorLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        // Places the dot row at the bottom, centred horizontally and bottomMargin pixels above the
        // bottom edge.
        iLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;  //底部水平居中
        iLayoutParams.bottomMargin = bottomMargin;
        indicatorLayout.setLayoutParams(iLayoutParams);

        // The pager is added first so that the dot row, added after it, draws on top.
        addView(viewPager);
        addView(indicatorLayout);

    }

    private void addPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Returns early until setAdapter has set pageCount.
                if (pageCount == 0) {
                    return;
                }
                // The dot at position gets arrows_right and the others arrow_down; getChildAt
                // returns null when no dots were built because showIndicator was false.
                for (int i = 0; i < pageCount; i++) {
                    View view = indicatorLayout.getChildAt(i);
                    if (view != null) {
                        view.setBackgroundResource(i == position ?
                                R.drawable.arrows_right : R.drawable.arrow_down);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * pageCount should equal the adapter's page count, since it sets both the number of dots and
     * the length of the listener's loop.
     */
    public <T extends FragmentPagerAdapter> void setAdapter(T adapter, int pageCount) {

        this.pageCount = pageCount;

        viewPager.setAdapter(adapter);
        if (showIndicator) {
            addIndicators();
        }
        addPageListener();
    }

    private void addIndicators() { // 依據参数指定的布局参数生成指示器
        LinearLayout.LayoutParams iLayoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
        // All dots share one LayoutParams object: each is an indicatorSize square with
        // indicatorSpacing to its right. Dot 0 starts selected, and ids run from 0 to pageCount -
        // 1.
        for (int i = 0; i < pageCount; i++) {
            View imgView = new View(getContext());
            imgView.setBackgroundResource(i == 0 ?
                    R.drawable.arrows_right : R.drawable.arrow_down);
            iLayoutParams.rightMargin = indicatorSpacing;
            imgView.setId(i);
            imgView.setLayoutParams(iLayoutParams);
            indicatorLayout.addView(imgView);
        }
    }

    /**
     * Scales by the display density, e.g. 10dp at density 2.0 gives 20px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
