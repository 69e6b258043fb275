// App helper placed in the VAP package (missing from the tree): told when a gift animation ends.
package com.tencent.qgame.animplayer.util;

public interface QGAnimInterface {
    void end();
}
