/*
 * ScrollView that checks after every scroll change whether the bottom or the top border has been
 * reached, and tells the BorderListener. The bottom test uses the first child, captured when a
 * listener is set. Bottom wins over top, so once that child is captured, content shorter than the
 * view reports bottom even at scroll 0.
 */
package com.velnotix.neighbor_express.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class BorderScrollView extends ScrollView {

    private BorderListener listener;
    private View contentView;

    public BorderScrollView(Context context) {
        super(context);
    }

    public BorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkBorder();
    }

    /**
     * 设置边界监听
     *
     * @param listener 边界监听
     */
    public void setOnBorderListener(BorderListener listener) {
        this.listener = listener;
        if (this.listener != null && contentView == null) {
            contentView = getChildAt(0);
        }
    }

    private void checkBorder() {
        // Content 2000 high, view 800 high, scrollY 1200: 2000 <= 2000, so bottom is reported.
        if (contentView != null && contentView.getMeasuredHeight() <= getScrollY() + getHeight()) {
            if (listener != null) {
                listener.onBottomReached();
            }
        } else if (getScrollY() == 0 && listener != null) {
            listener.onTopReached();
        }
    }
}
