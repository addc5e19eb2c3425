/*
 * Static settings shared across the package, read and changed directly by other classes.
 */
package unnamed;

import android.os.Environment;

final class AppConfig {
    static int mode = -1;

    static int status = -1;

    static final String debugDir = Environment.getExternalStorageDirectory()
            + "/BDVRDebug";

    static int bufferSize = 4096;

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which fits easily in an int.
     */
    static int dayMillis = 24 * 60 * 60 * 1000;

	static String serverUrl = "http://203.0.113.10:8002/echo.fcgi";
}
