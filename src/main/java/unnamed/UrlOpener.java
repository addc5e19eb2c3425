package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands an auth result url back to the app that asked for it, as a view intent.
 */
final class UrlOpener {
    private UrlOpener() {
    }

    static void open(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Logger2.warn("UrlOpener", "no activity for %s", url);
        }
    }
}
