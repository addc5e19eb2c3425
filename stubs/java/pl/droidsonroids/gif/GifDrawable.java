/*
 * Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif), whose decoder is native
 * code that does not load under Robolectric. Only what the app calls. It shows the first frame
 * as a still image, so it never plays and never completes a loop.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends BitmapDrawable {

    private final CopyOnWriteArrayList<AnimationListener> listeners = new CopyOnWriteArrayList<AnimationListener>();

    /**
     * @throws IOException when the bytes are not an image
     */
    public GifDrawable(byte[] bytes) throws IOException {
        super((Resources) null, decode(bytes));
    }

    private static Bitmap decode(byte[] bytes) throws IOException {
        Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        return bitmap;
    }

    public boolean isRecycled() {
        return getBitmap().isRecycled();
    }

    public long getAllocationByteCount() {
        return getBitmap().getAllocationByteCount();
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }
}
