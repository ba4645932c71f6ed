/*
 * Extends the collapsing toolbar so it can add the top system inset to its minimum height, tell a
 * listener when the scrim visibility changes, and pass the parent AppBarLayout's collapse progress
 * to its children. insetsEnabled is read once from attributes at construction.
 * dispatchApplyWindowInsets keeps the latest insets only when that flag is on, and
 * getMinimumHeight adds their top inset. Once attached inside an AppBarLayout, an OffsetListener
 * turns each vertical offset into a progress value and hands it to every direct child that
 * implements ScrimProgressCallback.
 */
package com.soltetia.jss.base.widget.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.core.util.ObjectsCompat;
import androidx.core.view.WindowInsetsCompat;

import com.soltetia.jss.R;

public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {
    public boolean insetsEnabled = false;

    public WindowInsetsCompat lastInsets;

    /**
     * 阴影显示或隐藏的监听器
     */
    public OnScrimsListener scrimsListener;

    /**
     * 阴影显示或隐藏的状态
     */
    public boolean scrimsShown;

    public AppBarLayout.OnOffsetChangedListener offsetListener;

    /**
     * 阴影显示或隐藏的监听器
     */
    public interface OnScrimsListener {
        /**
         * 阴影状态变化时调用
         *
         * @param layout 当前视图
         * @param shown  如果显示阴影 `true`; 隐藏则 `false`
         */
        void onScrimsStateChanged(XCollapsingToolbarLayout layout, boolean shown);
    }

    public XCollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        WindowInsetsCompat newInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, this);
        // With insets disabled the stored value becomes null, so getMinimumHeight falls back to
        // the plain minimum height.
        if (!insetsEnabled) {
            newInsets = null;
        }
        if (!ObjectsCompat.equals(lastInsets, newInsets)) {
            lastInsets = newInsets;
        }
        // super is not called here, so the base layout and its children do not receive these
        // insets through this method.
        return insets;
    }

    @Override
    public int getMinimumHeight() {
        // lastInsets.getSystemWindowInsetTop() is added only when insets are enabled and some have been received.
        return insetsEnabled && lastInsets != null ? super.getMinimumHeight() + lastInsets.getSystemWindowInsetTop() : super.getMinimumHeight();
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // The base class is always asked to animate, whatever animate is.
        super.setScrimsShown(shown, true);
        // The listener fires only on a real change; scrimsShown starts false, so a first call with
        // false notifies nobody.
        if (scrimsShown != shown) {
            scrimsShown = shown;
            if (scrimsListener != null) {
                scrimsListener.onScrimsStateChanged(this, shown);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            AppBarLayout layout = (AppBarLayout) parent;
            // One listener instance is created lazily and reused on later attaches.
            if (offsetListener == null) {
                offsetListener = new OffsetListener();
            }
            layout.addOnOffsetChangedListener(offsetListener);
        }
    }

    /**
     * 设置阴影显示或隐藏监听器
     *
     * @param listener 监听器
     */
    public void setOnScrimsListener(OnScrimsListener listener) {
        scrimsListener = listener;
    }

    public class OffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
            // Offset 0 (expanded) gives 0, and offset -totalScrollRange (collapsed) gives 1; e.g.
            // offset -150 with range 300 gives 0.5.
            float progress = -(float) verticalOffset / layout.getTotalScrollRange();

            // Only direct children are checked; deeper descendants never receive progress.
            for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
                View child = getChildAt(i);
                if (child instanceof ScrimProgressCallback) {
                    ((ScrimProgressCallback) child).onProgress(progress);
                }
            }
        }
    }

    public interface ScrimProgressCallback {
        void onProgress(float progress);
    }

    public final void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XCollapsingToolbarLayout, 0, 0);
        // Index 0 of the styleable; defaults to false, which leaves insets ignored.
        insetsEnabled = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }
}
