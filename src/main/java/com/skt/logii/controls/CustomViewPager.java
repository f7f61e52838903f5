/*
 * ViewPager whose swipe paging can be switched off at runtime, and which keeps up to six pages on
 * each side of the current one alive.
 */
package com.skt.logii.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    private boolean pagingEnabled;
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagingEnabled = true;
        setOffscreenPageLimit(6);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With paging disabled, both touch handlers return false, so the pager neither steals
        // gestures from its children nor consumes them itself.
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(ev);
        }

        return false;
    }

    @Override public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
