// Stand-in for SwipeRecyclerView: obfuscated SwipeMenuItemClickListener.
package com.yanzhenjie.recyclerview.swipe;

public interface j {
    /** onItemClick */
    void a(g bridge);
}
