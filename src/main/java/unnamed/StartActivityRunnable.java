/*
 * Starts the activity described by the launch reply, using the adapter's context reached through
 * the callback and its click listener.
 */
package unnamed;

import android.content.Intent;

class StartActivityRunnable implements Runnable {

    StartActivityRunnable(GameLaunchCallback outer, Object responseData) {
        this.parent = outer;
        this.intent = responseData;
    }

    @Override
    public void run() {
        Intent tmpIntent = (Intent) this.intent;
        this.parent.parent.adapter.context.startActivity(tmpIntent);
    }

    final GameLaunchCallback parent;
    final Object intent;
}
