/*
 * Opens MyAccountDetailActivity from the bridge's context; InviteJsBridge posts it when the page
 * reports an avatar click.
 */
package unnamed;

import com.valnetec.coco.activity.meset.MyAccountDetailActivity;

class OpenAccountDetailRunnable implements Runnable{

    final InviteJsBridge bridge;

    OpenAccountDetailRunnable(final InviteJsBridge bridge) {
        super();
        this.bridge = bridge;
    }

    public void run() {
        MyAccountDetailActivity.launch(bridge.context);
    }

}
