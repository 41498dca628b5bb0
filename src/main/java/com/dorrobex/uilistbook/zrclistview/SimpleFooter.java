/*
 * Lays out a fixed-size circle and a hint side by side, centred, with a minimum height of three
 * circles. The owner chooses whether the circle slot shows a stroked ring or a bitmap, and sets
 * the text.
 */
package com.dorrobex.uilistbook.zrclistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzkit.UZUtility;

/**
 * The load-more footer: a loading circle (or the loading image) and a hint.
 */
public class SimpleFooter extends LinearLayout {
    private final ImageView mCircle;
    private final TextView mText;

    public SimpleFooter(Context context) {
        super(context);
        // 20 dp is the circle's side, and the text padding and minimum height are derived from it.
        // For example, at 2x density: a 40 px circle, 20 px padding and a 120 px minimum height.
        int size = UZUtility.dipToPix(20);
        setGravity(Gravity.CENTER);
        setMinimumHeight(size * 3);
        mCircle = new ImageView(context);
        addView(mCircle, new LayoutParams(size, size));
        mText = new TextView(context);
        mText.setPadding(size / 2, 0, 0, 0);
        addView(mText);
    }

    public void setCircleColor(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setStroke(UZUtility.dipToPix(3), color);
        mCircle.setImageDrawable(circle);
    }

    public void setLoadBitmap(Bitmap bitmap) {
        // A null bitmap keeps whatever circle was set before.
        if (bitmap != null) {
            mCircle.setImageBitmap(bitmap);
        }
    }

    public void setHintText(String hint) {
        mText.setText(hint);
    }
}
