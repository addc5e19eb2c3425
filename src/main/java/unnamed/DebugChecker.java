/*
 * Reports whether the running app is debuggable by reading the bit with value 2 (FLAG_DEBUGGABLE)
 * of its ApplicationInfo flags once, then caching the result.
 */
package unnamed;

import android.content.Context;

public final class DebugChecker {

    private static Boolean cachedDebuggable = null;

    public static final boolean isDebuggable(Context context) {
        boolean debuggable = false;
        if (cachedDebuggable != null) {
            debuggable = cachedDebuggable;
        } else {
            try {
                cachedDebuggable = ((debuggable = ((context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).flags & 2) != 0))) ? debuggable : debuggable;
            } catch (Exception e) {
                debuggable = false;
            }

            return debuggable;
        }

        return debuggable;
    }
}
