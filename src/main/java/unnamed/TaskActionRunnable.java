/*
 * Carries out a task the page asked for, on the UI thread. With a URL it hands the URL and context
 * to the navigator's availability check; with none it dispatches on the task type.
 */
package unnamed;

import android.text.TextUtils;

class TaskActionRunnable implements Runnable {
    final TaskJsBridge bridge;
    final String url;
    final String type;
    TaskActionRunnable(TaskJsBridge b,String url,String type) {
        this.bridge = b;
        this.url = url;
        this.type = type;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(url)) {
            // Only type "5" acts, opening the invite dialog; switching on a String throws
            // NullPointerException when type is null.
            switch(type) {
                case "5" :
                    bridge.showInviteDialog();
                    break;
                default:
                    break;
            }
        } else {
            DifferenceHandler.getHandler(NavigatorModule.class).isAvailable(bridge.context, url);
        }
    }
}
