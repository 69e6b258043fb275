// Stand-in for Luban (not served): obfuscated name of OnCompressListener.
package top.zibin.luban;

import java.io.File;

public interface f {
    /** onSuccess */
    void a(File file);

    /** onStart */
    void a();

    /** onError */
    void a(Throwable e);
}
