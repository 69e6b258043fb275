// Stand-in for SwipeRecyclerView (the served build is on support-library RecyclerView): obfuscated SwipeMenuCreator.
package com.yanzhenjie.recyclerview.swipe;

public interface h {
    /** onCreateMenu */
    void a(f leftMenu, f rightMenu, int viewType);
}
