// Stand-in for SwipyRefreshLayout (com.github.orangegangsters:swipy), which no registry serves: a small replacement
// built on the support library's SwipeRefreshLayout. A pull down at the top of the list reports TOP; a pull up by the
// trigger distance while the list cannot scroll further down reports BOTTOM. Both sides are always on.
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwipyRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    private OnRefreshListener listener;
    private float startY;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean refreshing = isRefreshing();
        boolean handled = super.dispatchTouchEvent(ev);
        // The list is the last child: SwipeRefreshLayout adds its spinner first.
        View list = getChildAt(getChildCount() - 1);
        if (!refreshing && isRefreshing() && listener != null) {
            // SwipeRefreshLayout took this gesture as a pull down at the top; reported on release, not after its animation
            listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN || list.canScrollVertically(1)) {
            startY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !isRefreshing() && listener != null
                && startY - ev.getY() > 64 * getResources().getDisplayMetrics().density) {
            startY = ev.getY();
            // The spinner shows at the top even for this pull from below, unlike the
            // SwipyRefreshLayout library, which draws it at the bottom.
            setRefreshing(true);
            listener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        }
        return handled;
    }
}
