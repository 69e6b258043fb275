// Stand-in for PhotoViewer (wanglu, app-modified, not served): the more/report button callback.
package com.wanglu.photoviewerlibrary.photoview;

public interface e {
    void a();
}
