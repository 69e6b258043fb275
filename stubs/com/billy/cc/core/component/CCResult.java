// Stand-in for the CC component bus: readable name of a call result. Every result is an e.
package com.billy.cc.core.component;

import java.util.HashMap;
import java.util.Map;

public abstract class CCResult {
    boolean success;
    int code;
    String errorMessage;
    final Map<String, Object> data = new HashMap<>();

    @Override
    public String toString() {
        return "CCResult{success=" + success + ", code=" + code + ", errorMessage=" + errorMessage + ", data=" + data + "}";
    }
}
