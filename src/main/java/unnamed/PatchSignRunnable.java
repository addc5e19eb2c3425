/*
 * Posted to the UI thread by SignJsBridge, so the make-up sign-in confirmation for the given date
 * is shown from that thread.
 */
package unnamed;

import com.valnetec.common.me.welfare.SignInActivity;

class PatchSignRunnable implements Runnable {
    final SignJsBridge bridge;
    final String date;

    PatchSignRunnable(SignJsBridge b, String date) {
        this.bridge = b;
        this.date = date;
    }

    @Override
    public void run() {
        SignInActivity.callShowResignConfirm(bridge.activity, date);
    }
}
