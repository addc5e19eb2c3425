/*
 * init takes a Context and has an empty body, so calling it does nothing.
 */
package unnamed;

import android.content.Context;

public class StartupInitializer {
	public static void init(Context context) {}
}
