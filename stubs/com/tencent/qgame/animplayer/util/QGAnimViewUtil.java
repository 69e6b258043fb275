// App helper placed in the VAP package (missing from the tree): shows an AnimView and wires it so
// that its end, whether completed or failed, reaches the caller's QGAnimInterface.
package com.tencent.qgame.animplayer.util;

import android.view.View;

import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;

public class QGAnimViewUtil {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public void initAnimView(AnimView animView, QGAnimInterface callback) {
            // callers hide the view when a gift ends, so each new gift shows it again here
            animView.setVisibility(View.VISIBLE);
            animView.setAnimListener(new IAnimListener() {
                @Override
                public void onVideoComplete() {
                    callback.end();
                }

                @Override
                public void onFailed(int errorType, String errorMsg) {
                    callback.end();
                }
            });
        }
    }
}
