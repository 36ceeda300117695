package com.lordevik.makemoney.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling view with a pull gesture: pulling down at its start, or up at its end (Mode.BOTH),
 * asks the listener for a refresh or the next page. A line of text above or below the view shows
 * the state until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener2 {
        void onPullDownToRefresh(PullToRefreshBase<?> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<?> refreshView);
    }

    protected final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private final float pullThreshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2 listener;
    private boolean refreshing;
    private float startY;
    /** 1 while pulling down from the start, -1 while pulling up from the end, else 0. */
    private int pullDirection;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp, which at density 2 is 120 pixels of pull.
        pullThreshold = 60 * getResources().getDisplayMetrics().density;
        headerView = createIndicator(context);
        // Called before a subclass's own fields are initialised, so createRefreshableView must not
        // rely on them.
        refreshableView = createRefreshableView(context);
        footerView = createIndicator(context);
        // Added in this order so the header sits above the view and the footer below. The view's
        // weight of 1 with height 0 gives it all remaining space.
        addView(headerView);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView);
    }

    private TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setVisibility(GONE);
        return view;
    }

    protected abstract T createRefreshableView(Context context);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2 listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a load runs no gesture is taken, so the view scrolls normally and no second load
        // starts before onRefreshComplete.
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                // The touch slop keeps taps and small jitters from counting as pulls.
                if (dy > touchSlop && isReadyForPullStart()) {
                    pullDirection = 1;
                } else if (dy < -touchSlop && mode == Mode.BOTH && isReadyForPullEnd()) {
                    pullDirection = -1;
                }
                break;
        }
        // Once this returns true, the child gets a cancel and the rest of the gesture goes to
        // onTouchEvent, so the direction stays fixed.
        return pullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullDirection == 0) {
            return false;
        }
        TextView indicator = pullDirection > 0 ? headerView : footerView;
        // Multiplying by the direction makes both pulls compare as positive distances; pulling up
        // 150 px gives 150.
        boolean farEnough = pullDirection * (ev.getY() - startY) >= pullThreshold;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Shows the release prompt past the threshold, and otherwise the pull-down or
                // pull-up hint.
                indicator.setText(farEnough ? "松开刷新" : pullDirection > 0 ? "下拉刷新" : "上拉加载更多");
                indicator.setVisibility(VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a release past the threshold with a listener set starts a load; a cancel
                // never does.
                if (farEnough && ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                    refreshing = true;
                    // The indicator stays visible until onRefreshComplete.
                    indicator.setText("正在加载...");
                    indicator.setVisibility(VISIBLE);
                    if (pullDirection > 0) {
                        listener.onPullDownToRefresh(this);
                    } else {
                        listener.onPullUpToRefresh(this);
                    }
                } else {
                    indicator.setVisibility(GONE);
                }
                // Reset so that the next gesture decides its direction anew.
                pullDirection = 0;
                break;
        }
        return true;
    }
}
