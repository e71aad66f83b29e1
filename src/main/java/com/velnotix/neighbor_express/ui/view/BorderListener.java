package com.velnotix.neighbor_express.ui.view;

/**
 * 滚动边界监听器
 */
public interface BorderListener {

    /**
     * 滚动到顶部时的callback
     */
    public abstract void onTopReached();

    /**
     * 滚动到底部时的callback
     */
    public abstract void onBottomReached();

}
