/*
 * Runs on the UI thread for doTask: a non-empty URL goes to the NavigatorModule handler, while an
 * empty one dispatches on the action type, where only "5" does anything, opening the invite
 * dialog.
 */
package unnamed;

import android.text.TextUtils;

class TaskJsTipRunnable implements Runnable {
    final TaskJsBridge2 bridge;
    final String url;
    final String action;

    TaskJsTipRunnable(TaskJsBridge2 bridge, String url, String action) {
        this.bridge = bridge;
        this.url = url;
        this.action = action;
    }

    @Override public void run() {
        if (TextUtils.isEmpty(url)) {
            switch (action) {
                case "5":
                    bridge.showInviteDialog();
                    break;
            }
        } else {
            DifferenceHandler.getHandler(NavigatorModule.class).isAvailable(bridge.context, url);
        }
    }
}
