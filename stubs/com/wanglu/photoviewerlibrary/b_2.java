// Stand-in for PhotoViewer (wanglu, app-modified, not served): obfuscated OnLongClickListener of a page.
package com.wanglu.photoviewerlibrary;

import android.view.View;

public interface b_2 {
    void onLongClick(View view);
}
