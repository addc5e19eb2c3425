/*
 * Lazily creates a single process-wide holder that keeps only a weak reference to the application
 * context, so the holder does not by itself keep that context alive.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public class AppContextHolder {
    private static AppContextHolder instance;
    private WeakReference<Context> appContext;

    private AppContextHolder(Context context) {
        appContext = new WeakReference<Context>(context);
    }

    public static synchronized AppContextHolder getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used and later arguments are ignored; the
            // application context is stored, not the caller's own context.
            instance = new AppContextHolder(context.getApplicationContext());
        }
        return instance;
    }
}
