/*
 * A ViewPager for the image preview that treats an exception during touch interception as "do not
 * intercept".
 */
package com.soltetia.jss.business.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.soltetia.jss.base.widget.layout.NestedViewPager;

public final class PhotoViewPager extends NestedViewPager {

    public PhotoViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When the pager's interception throws either of these, the event stays with the child
        // view, such as a zooming image, and the app does not crash.
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException exception) {
            return false;
        }
    }
}
