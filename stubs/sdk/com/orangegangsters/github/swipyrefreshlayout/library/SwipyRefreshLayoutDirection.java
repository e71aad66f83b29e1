// Stand-in for SwipyRefreshLayout (com.github.orangegangsters:swipy), which no registry serves:
// the side of the list a refresh was pulled from.
package com.orangegangsters.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    TOP,
    BOTTOM,
    BOTH
}
