// Stand-in for SwipeRecyclerView: obfuscated SwipeMenu, the items of one side.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class f {
    final List<i> items = new ArrayList<>();

    /** addMenuItem */
    public void a(i item) {
        items.add(item);
    }
}
