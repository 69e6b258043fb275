// Stand-in for the CC component bus: IMainThread (true = run the action on the main thread, null = default).
package com.billy.cc.core.component;

public interface p {
    Boolean a(String actionName, c cc);
}
