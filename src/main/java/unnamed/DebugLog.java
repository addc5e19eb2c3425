/*
 * Writes a message to the Android log at debug level under the given tag.
 */
package unnamed;

import android.util.Log;

public class DebugLog {

    public static void debug(String tag,String msg){
        Log.d(tag,msg);
    }
}
