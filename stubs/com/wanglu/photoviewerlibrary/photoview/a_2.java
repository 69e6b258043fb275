// Stand-in for PhotoViewer (wanglu, app-modified, not served): the beckon ("心动") button callback.
package com.wanglu.photoviewerlibrary.photoview;

public interface a_2 {
    void a();
}
