/*
 * Draws 27 equal cells between the top and bottom insets and maps a touch's y to one of them.
 * Every down or move reports a letter, so the same letter repeats while the finger stays in one
 * cell. Up or cancel restores the background and hides the centre view. setStyle has to run before
 * drawing or touch, because it supplies the text size, colours, centre view and listener.
 */
package com.dorrobex.uilistbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorrobex.uilistbook.ItemStyle;
import com.uzmap.pkg.uzkit.UZUtility;

/**
 * The letter index bar: A to Z and "#" top to bottom. A finger on a letter shows it large in the
 * centre view and hands it to the listener; lifting the finger hides the centre view.
 */
public class LetterIndexView extends View {
    /**
     * This order is both the drawing order and the order touch positions map to.
     */
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTop;
    private int mBottom;
    private int mBgColor;
    private int mTrackingBgColor;
    private TextView mCenter;
    private OnLetterListener mListener;

    public interface OnLetterListener {
        void onLetter(char letter);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Takes the bar's settings from the style; shown only when style.showScrollBar is set.
     */
    public void setStyle(ItemStyle style, TextView center, OnLetterListener listener) {
        mPaint.setTextSize(style.alphabetSize);
        mPaint.setColor(UZUtility.parseCssColor(style.alphabetColor));
        mBgColor = UZUtility.parseCssColor(style.sectionIndexBgColor);
        mTrackingBgColor = UZUtility.parseCssColor(style.sectionIndexTrackingBgColor);
        mTop = style.indexItemTop;
        mBottom = style.indexItemBottom;
        mCenter = center;
        mListener = listener;
        setBackgroundColor(mBgColor);
        setVisibility(style.showScrollBar ? VISIBLE : GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a height of 560 with insets of 10 and 10 gives 540 / 27 = 20 px per letter.
        float cell = (getHeight() - mTop - mBottom) / (float) LETTERS.length();
        // Shifts the baseline so each letter is centred vertically on its cell's middle rather
        // than sitting on it.
        float baseline = -(mPaint.ascent() + mPaint.descent()) / 2;
        for (int i = 0; i < LETTERS.length(); i++) {
            canvas.drawText(LETTERS, i, i + 1, getWidth() / 2f, mTop + cell * (i + 0.5f) + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(mBgColor);
            mCenter.setVisibility(GONE);
            return true;
        }
        setBackgroundColor(mTrackingBgColor);
        // With the sizes above, y = 55 gives (55 - 10) * 27 / 540 = 2.25, so the letter is 'C'.
        int i = (int) ((event.getY() - mTop) * LETTERS.length() / (getHeight() - mTop - mBottom));
        // Clamped so a touch above the first cell or below the last still maps to 'A' or '#'.
        char letter = LETTERS.charAt(Math.max(0, Math.min(LETTERS.length() - 1, i)));
        mCenter.setText(String.valueOf(letter));
        mCenter.setVisibility(VISIBLE);
        mListener.onLetter(letter);
        return true;
    }
}
