/*
 * Contract for objects that their owner pauses and resumes, exposing a Handler for posting work.
 */
package unnamed;

import android.os.Handler;

public interface LifecycleAware {

    void pause();

    void resume();

    Handler getHandler();

}
