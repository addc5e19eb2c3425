/*
 * Returns null for a null context; otherwise delegates creation with the plugin name.
 */
package unnamed;

import android.content.Context;

public final class ImageLoaderFactory {

    public static ResponseParser create(Context context, String plugin) {
        if (context == null) {
            return null;
        } else {
            return ImageLoaderImpl.create(context, plugin);
        }
    }
}
