// Stand-in for the CC component bus: IComponent (a() = getName, a(c) = onCall; true = result is sent later).
package com.billy.cc.core.component;

public interface l {
    String a();

    boolean a(c cc);
}
