/*
 * Wraps one ConfigLoader.load call on the given context and parameters as a Callable, so an
 * executor can run it and return the result through a Future.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.Callable;

final class ConfigLoadTask implements Callable {
    final ConfigLoader loader;
    final Context context;
    final HashMap params;

    ConfigLoadTask(ConfigLoader loader, Context context, HashMap params) {
        this.loader = loader;
        this.context = context;
        this.params = params;
    }

    @Override
    public final Object call() {
        return ConfigLoader.load(context, params);
    }
}
