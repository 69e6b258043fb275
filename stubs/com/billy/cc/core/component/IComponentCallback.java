// Stand-in for the CC component bus: readable IComponentCallback; usable wherever an m is expected.
package com.billy.cc.core.component;

public interface IComponentCallback extends m {
    void onResult(CC cc, CCResult result);

    @Override
    default void onResult(c cc, e result) {
        onResult((CC) cc, (CCResult) result);
    }
}
