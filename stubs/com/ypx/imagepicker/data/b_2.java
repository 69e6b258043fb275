// Stand-in for YImagePicker (app-modified, not served): the item-click callback a presenter may take over.
package com.ypx.imagepicker.data;

public interface b_2 {
}
