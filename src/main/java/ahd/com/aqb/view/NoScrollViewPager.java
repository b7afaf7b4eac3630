/*
 * ViewPager with swipe paging turned off by default and switched by setScroll. While paging is off
 * it neither intercepts touches nor changes pages, so child views still get their events.
 */
package ahd.com.aqb.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    private boolean scrollable = false;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves touches to the child views of the pages.
        if (scrollable){
            return super.onInterceptTouchEvent(event);
        }else {
            //不拦截事件
            return false;
        }
    }

    public void setScroll(boolean scroll){
        scrollable = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes touches that reach the pager itself, without paging.
        if (scrollable){
            return super.onTouchEvent(ev);
        }else {
           //消费事件
            return true;
        }
    }

}
