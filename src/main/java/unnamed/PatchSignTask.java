/*
 * Carries the patch sign-in date from the page to the UI thread, where it asks the fragment to
 * confirm signing up for that date.
 */
package unnamed;

import com.valnetec.common.me.welfare.SignAndDialAwardFragment;

class PatchSignTask implements Runnable {
    final String date;

    final SignAwardJsBridge parent;

    PatchSignTask(SignAwardJsBridge parent, String date) {
        this.parent = parent;
        this.date = date;
    }

    public void run() {
        SignAndDialAwardFragment.triggerConfirmSignUp(this.parent.fragment, this.date);
    }
}
