/*
 * ZrcListView drives it, through setPull while a finger drags and through setLoading once a
 * refresh starts. Both store a height and request layout, and onMeasure forces that exact height.
 * The height starts at 0, so the header takes no room until pulled. The hint setters only store
 * text, which appears at the next setPull or setLoading.
 */
package com.dorrobex.uilistbook.zrclistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzkit.UZUtility;

/**
 * The pull-to-refresh header. Its height follows the finger; it shows the refresh hint, then the up
 * hint once pulled past refreshHeight, and the loading hint and image while refreshing.
 */
public class SimpleHeader extends LinearLayout {
    /**
     * The pull in px at which letting go starts a refresh, and the height held while loading; for
     * example, 120 px at 2x density.
     */
    final int refreshHeight = UZUtility.dipToPix(60);
    private final ImageView mImage;
    private final TextView mText;
    private String mRefreshHint;
    private String mUpHint;
    private String mLoadingHint;
    private int mPullHeight;

    public SimpleHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mImage = new ImageView(context);
        mImage.setVisibility(GONE);
        // The image is a square half the refresh height, and the text's left padding is a sixth of
        // it.
        addView(mImage, new LayoutParams(refreshHeight / 2, refreshHeight / 2));
        mText = new TextView(context);
        mText.setPadding(refreshHeight / 6, 0, 0, 0);
        addView(mText);
    }

    public void setTextColor(int color) {
        mText.setTextColor(color);
    }

    public void setRefreshHint(String hint) {
        mRefreshHint = hint;
    }

    public void setUpHint(String hint) {
        mUpHint = hint;
    }

    public void setLoadingHint(String hint) {
        mLoadingHint = hint;
    }

    public void setRefBitmap(Bitmap bitmap) {
        mImage.setImageBitmap(bitmap);
    }

    void setPull(int height) {
        // With refreshHeight 120, a 90 px pull shows the refresh hint and a 130 px pull shows the
        // up hint.
        mText.setText(height < refreshHeight ? mRefreshHint : mUpHint);
        mImage.setVisibility(GONE);
        setHeight(height);
    }

    void setLoading() {
        mText.setText(mLoadingHint);
        // The image appears only if setRefBitmap has given it a drawable.
        mImage.setVisibility(mImage.getDrawable() != null ? VISIBLE : GONE);
        setHeight(refreshHeight);
    }

    private void setHeight(int height) {
        mPullHeight = height;
        requestLayout();
    }

    /** The list measures a header with no height of its own as high as its content. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY makes the header take precisely mPullHeight, including 0, whatever its children
        // ask for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mPullHeight, MeasureSpec.EXACTLY));
    }
}
