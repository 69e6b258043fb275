// Stand-in for SwipeRecyclerView: obfuscated SwipeMenuBridge, what a menu click reports.
package com.yanzhenjie.recyclerview.swipe;

public class g {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;
    private final Runnable closer;
    private final int direction;
    private final int adapterPosition;
    private final int position;

    g(Runnable closer, int direction, int adapterPosition, int position) {
        this.closer = closer;
        this.direction = direction;
        this.adapterPosition = adapterPosition;
        this.position = position;
    }

    /** closeMenu */
    public void d() {
        closer.run();
    }

    /** getDirection */
    public int a() {
        return direction;
    }

    /** getAdapterPosition: the row */
    public int c() {
        return adapterPosition;
    }

    /** getPosition: the menu item */
    public int b() {
        return position;
    }
}
