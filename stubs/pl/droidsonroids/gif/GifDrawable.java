// Stand-in for android-gif-drawable (served, but its decoder is native and cannot load on the JVM):
// shows the GIF's first frame, decoded with BitmapFactory.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/**
 * Shows only the first frame as a still bitmap, while the library's GifDrawable animates every
 * frame.
 */
public class GifDrawable extends BitmapDrawable {
    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        super(res, BitmapFactory.decodeResource(res, id));
        if (getBitmap() == null) {
            throw new IOException("cannot decode resource " + id);
        }
    }
}
