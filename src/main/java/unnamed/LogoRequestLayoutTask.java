/*
 * Runnable posted by KeyboardLayoutListener on its restoring branch to request layout of the login
 * hint view again once the current layout pass is over.
 */
package unnamed;

import com.valnetec.coco.activity.LoginActivity;

class LogoRequestLayoutTask implements Runnable {
    final KeyboardLayoutListener outer;

    LogoRequestLayoutTask(KeyboardLayoutListener keyboardLayoutListener) {
        this.outer = keyboardLayoutListener;
    }

    @Override
    public void run() {
        LoginActivity.getLoginHintView(this.outer.activity).requestLayout();
    }
}
