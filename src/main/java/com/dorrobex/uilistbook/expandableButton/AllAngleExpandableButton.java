/*
 * Draws a row of square cells, each as high as the view, from the right edge leftwards: cell 0 is
 * the main button, and cells 1 to n are the sub-buttons shown only while expanded. A tap's
 * distance from the right edge picks the cell. Expanding widens the layout to one cell per button,
 * and collapsing restores the stored width; the listener hears of each change. New button data on
 * each bind resets the button to collapsed.
 */
package com.dorrobex.uilistbook.expandableButton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A button that expands: button 0, the main one, shows the normal bitmap (else its icon), and the
 * select bitmap while expanded. A tap on it expands or collapses; expanded, the view widens to its
 * left and shows buttons 1..n there, nearest first, and a tap on one reports it and collapses.
 */
public class AllAngleExpandableButton extends View {
    private List<ButtonData> mButtonDatas = new ArrayList<>();
    private ButtonEventListener mListener;
    private Bitmap mNormalBitmap;
    private Bitmap mSelectBitmap;
    private boolean mExpanded;
    /**
     * The view's width just before expanding, put back on collapse.
     */
    private int mSize;

    public AllAngleExpandableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Collapses, since a list row hands its button new data each time it is bound. */
    public void setButtonDatas(List<ButtonData> buttonDatas) {
        mButtonDatas = buttonDatas;
        mExpanded = false;
        invalidate();
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        mListener = listener;
    }

    public void setNormalBitmap(Bitmap bitmap) {
        mNormalBitmap = bitmap;
        invalidate();
    }

    public void setSelectBitmap(Bitmap bitmap) {
        mSelectBitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getHeight();
        // Collapsed, only cell 0 is drawn, and nothing is drawn when the list is empty.
        for (int i = 0; i < (mExpanded ? mButtonDatas.size() : Math.min(1, mButtonDatas.size())); i++) {
            // For example, width 300 and height 100 put cell 0 at x 200..300 and cell 1 at x
            // 100..200.
            Rect cell = new Rect(getWidth() - (i + 1) * size, 0, getWidth() - i * size, size);
            // Only the main button uses the bitmaps; sub-buttons always draw their icon.
            Bitmap bitmap = i > 0 ? null : mExpanded && mSelectBitmap != null ? mSelectBitmap : mNormalBitmap;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, cell, null);
            } else if (mButtonDatas.get(i).getIcon() != null) {
                mButtonDatas.get(i).getIcon().setBounds(cell);
                mButtonDatas.get(i).getIcon().draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getHeight() > 0) {
            // For example, with height 100 and width 300, a tap at x 130 gives (300-130)/100 = 1,
            // the first sub-button, and a tap at x 250 gives 0.
            int index = (int) ((getWidth() - event.getX()) / getHeight());
            if (index == 0) {
                setExpanded(!mExpanded);
            } else if (mExpanded && index < mButtonDatas.size()) {
                setExpanded(false);
                if (mListener != null) {
                    mListener.onButtonClicked(index);
                }
            }
        }
        // Taking every event keeps the gesture on this view, so its ACTION_UP arrives here.
        return true;
    }

    private void setExpanded(boolean expanded) {
        if (expanded) {
            mSize = getWidth();
            // For example, a 100 px main button with three buttons in all widens to 300 px.
            getLayoutParams().width = mSize * mButtonDatas.size();
        } else if (mExpanded) {
            getLayoutParams().width = mSize;
        }
        mExpanded = expanded;
        // requestLayout applies the new width, and invalidate redraws with the other bitmap and
        // the sub-button cells.
        requestLayout();
        invalidate();
        if (mListener != null) {
            if (expanded) {
                mListener.onExpand();
            } else {
                mListener.onCollapse();
            }
        }
    }
}
