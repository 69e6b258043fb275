// Stand-in for the CC component bus: IComponentCallback under its obfuscated name.
package com.billy.cc.core.component;

public interface m {
    void onResult(c cc, e result);
}
