/*
 * Watches touches itself to drive the header: once the list is at its top, it measures how far a
 * finger drags down and feeds that to SimpleHeader. Released past refreshHeight, the header stays
 * open and the refresh listener is called, and touches leave the header alone until
 * setRefreshSuccess. Load more runs through the list's own scroll listener: startLoadMore arms it,
 * and the first scroll callback that shows the last item disarms it and calls the listener. Every
 * touch is still passed on to the ListView.
 */
package com.dorrobex.uilistbook.zrclistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView with pull to refresh (a header that follows a finger dragging down from the top) and
 * load more (a footer that starts its listener when it comes into view while armed).
 */
public class ZrcListView extends ListView implements AbsListView.OnScrollListener {
    private SimpleHeader mHeader;
    private SimpleFooter mFooter;
    private OnStartListener mOnRefreshStart;
    private OnStartListener mOnLoadMoreStart;
    /**
     * While true, touches no longer move the header.
     */
    private boolean mRefreshing;
    /**
     * Cleared before the listener runs, so one arming gives exactly one start.
     */
    private boolean mLoadArmed;
    private float mDownY;
    private int mPull;

    public interface OnStartListener {
        void onStart();
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setHeadable(SimpleHeader header) {
        if (mHeader != null) {
            removeHeaderView(mHeader);
        }
        mHeader = header;
        // Added as not selectable, so tapping the header gives no item click.
        addHeaderView(header, null, false);
    }

    public void setFootable(SimpleFooter footer) {
        if (mFooter != null) {
            removeFooterView(mFooter);
        }
        mFooter = footer;
        addFooterView(footer, null, false);
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        mOnRefreshStart = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        mOnLoadMoreStart = listener;
    }

    /** Ends a refresh and closes the header. */
    public void setRefreshSuccess() {
        mRefreshing = false;
        if (mHeader != null) {
            mHeader.setPull(0);
        }
    }

    /** Arms load more: the next time the footer is in view, its listener starts once. */
    public void startLoadMore() {
        mLoadArmed = true;
        // requestLayout makes the list lay out and report a scroll again, so a footer already in
        // view starts the load without the user scrolling.
        requestLayout();
    }

    public void stopLoadMore() {
        mLoadArmed = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mHeader != null && !mRefreshing) {
            int action = ev.getActionMasked();
            // The list counts as at its top only when position 0 is the first shown row and its
            // top edge is not above the list's.
            boolean atTop = getFirstVisiblePosition() == 0 && getChildCount() > 0 && getChildAt(0).getTop() >= 0;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Let go past the header's own height, it stays open and the refresh starts.
                if (mPull >= mHeader.refreshHeight && action == MotionEvent.ACTION_UP) {
                    mRefreshing = true;
                    mHeader.setLoading();
                    if (mOnRefreshStart != null) {
                        mOnRefreshStart.onStart();
                    }
                } else if (mPull > 0) {
                    mHeader.setPull(0);
                }
                // Reset so the next gesture starts with no pull.
                mPull = 0;
            } else if (action == MotionEvent.ACTION_DOWN || !atTop) {
                // The pull is measured from where the finger was when the list reached its top.
                mDownY = ev.getY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                // For example, if the list reached its top with the finger at y 200, a move to y
                // 290 pulls 90 px, and a move back above 200 gives 0.
                mPull = Math.max(0, (int) (ev.getY() - mDownY));
                mHeader.setPull(mPull);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last adapter row, footer included, is on screen; for example, first 10
        // plus 8 visible equals a total of 18. visibleItemCount > 0 keeps a list with nothing laid
        // out, where 0 + 0 equals 0, from firing.
        if (mLoadArmed && mFooter != null && mOnLoadMoreStart != null && visibleItemCount > 0
                && firstVisibleItem + visibleItemCount == totalItemCount) {
            mLoadArmed = false;
            mOnLoadMoreStart.onStart();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
