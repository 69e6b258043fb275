// Stand-in for PhotoViewer (wanglu, app-modified, not served): the real-named object over c (shared state).
package com.wanglu.photoviewerlibrary;

public class PhotoViewer extends c {
    public static final PhotoViewer INSTANCE = new PhotoViewer();
}
