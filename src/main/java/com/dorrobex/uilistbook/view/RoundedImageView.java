/*
 * Clips drawing to a rounded rectangle the size of the view; the radius is 0 until set, so corners
 * stay square until then.
 */
package com.dorrobex.uilistbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its image with rounded corners.
 */
public class RoundedImageView extends ImageView {
    private float mCornerRadius;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(float radius) {
        mCornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.addRoundRect(0, 0, getWidth(), getHeight(), mCornerRadius, mCornerRadius, Path.Direction.CW);
        // The clip is set before super.onDraw so the image itself is cut at the corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
