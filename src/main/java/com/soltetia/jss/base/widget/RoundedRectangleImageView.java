/*
 * Draws its image clipped to a rounded rectangle whose four corner radii are set separately, and
 * when a border width is set, first paints a rounded rectangle in the configured colour behind the
 * image. initAttributes reads every value once during construction; onSizeChanged builds the clip
 * path from the new size, and onDraw relies on that path already existing.
 */
package com.soltetia.jss.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.soltetia.jss.R;

/**
 * 圆角矩形图片视图
 */
public class RoundedRectangleImageView extends AppCompatImageView {
    /**
     * Built in initAttributes with the attribute colour and border width as stroke width,
     * anti-aliased; only onDraw uses it.
     */
    public Paint paint;
    public RectF bounds;
    public Path clipPath;

    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public float borderWidth;

    public RoundedRectangleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs, 0);
    }


    public final void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // A missing attribute reads as 0, so corners default to square, colour to transparent and
        // border width to 0, which turns off the border drawing in onDraw.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedRectangleImageView, 0, 0);
        // These styleable indices must stay in step with the attribute order in
        // R.styleable.RoundedRectangleImageView (attrs_bind.xml).
        topLeftRadius = typedArray.getDimension(4, 0.0F);
        topRightRadius = typedArray.getDimension(5, 0.0F);
        bottomLeftRadius = typedArray.getDimension(2, 0.0F);
        bottomRightRadius = typedArray.getDimension(3, 0.0F);
        borderWidth = typedArray.getDimension(1, 0.0F);
        int color = typedArray.getColor(0, 0);
        // Recycled only after all six values are read; the TypedArray must not be touched after
        // this.
        typedArray.recycle();
        bounds = new RectF();
        paint = new Paint();
        paint.setStrokeWidth(borderWidth);
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // The save and restore pair keeps the rounded clip limited to this view's drawing, so
        // later drawing on the same canvas is not clipped.
        canvas.save();
        // clipPath is created only in onSizeChanged, so drawing relies on a size change having
        // happened first.
        canvas.clipPath(clipPath);
        // The rectangle is drawn before super.onDraw, so the image paints over it; its colour
        // shows only where the image leaves the bounds uncovered or transparent.
        if (borderWidth > 0.0F) {
            canvas.drawRoundRect(bounds, topLeftRadius, topLeftRadius, paint);
        }

        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // Path.addRoundRect takes eight values, an x and y radius per corner in the order
        // top-left, top-right, bottom-right, bottom-left; repeating each radius makes circular
        // corners, e.g. topLeft 8 gives {8, 8, ...}.
        float[] radii = new float[]{topLeftRadius, topLeftRadius, topRightRadius,
                topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        // Bounds cover the whole view in local coordinates, e.g. a 200x100 view gives (0, 0, 200,
        // 100); onDraw reuses this rectangle for the border.
        bounds.set(0.0F, 0.0F, newWidth, newHeight);
        // A fresh path on every size change keeps the old outline from adding to the new one.
        clipPath = new Path();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        clipPath.close();
    }

}
