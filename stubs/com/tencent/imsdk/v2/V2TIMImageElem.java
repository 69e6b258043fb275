// Stand-in for the Tencent IM SDK (V2TIM): image element; the stand-in keeps the local path only.
package com.tencent.imsdk.v2;

public class V2TIMImageElem {
    private final String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
