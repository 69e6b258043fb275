// Stand-in for PhotoViewer (wanglu, app-modified, not served): the like button callback; gets the bar
// holding the tv_give_like label.
package com.wanglu.photoviewerlibrary.photoview;

import android.view.View;

public interface d {
    void a(View view);
}
