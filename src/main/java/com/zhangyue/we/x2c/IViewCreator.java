package com.zhangyue.we.x2c;

import android.content.Context;
import android.view.View;

/**
 * Supplies a prebuilt view tree for one layout, so the layout need not be inflated from XML.
 */
public interface IViewCreator {
    /**
     * inflate layout file to view
     *
     * @return null if failed
     */
    View createView(Context context);
}
