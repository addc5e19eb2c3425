/*
 * The same repeated layout request for the login hint view, posted by KeyboardLayoutListener on
 * the branch that collapses that view to zero height.
 */
package unnamed;

import com.valnetec.coco.activity.LoginActivity;

class LogoRequestLayoutTask2 implements Runnable {
    final KeyboardLayoutListener outer;

    LogoRequestLayoutTask2(KeyboardLayoutListener keyboardLayoutListener) {
        this.outer = keyboardLayoutListener;
    }

    @Override
    public void run() {
        LoginActivity.getLoginHintView(this.outer.activity).requestLayout();
    }
}
