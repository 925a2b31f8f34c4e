package br.com.nornedex.android.bottomnav.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of the bottom-navigation tabs: pages change only through the tabs, never by swiping.
 */
public class BottomNavViewPager extends ViewPager {

    public BottomNavViewPager(Context context) {
        super(context);
    }

    public BottomNavViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
