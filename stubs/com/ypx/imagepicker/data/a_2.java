// Stand-in for YImagePicker (app-modified, not served): the camera action a presenter may take over.
package com.ypx.imagepicker.data;

public interface a_2 {
}
