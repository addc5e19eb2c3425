/*
 * Runnable posted by KeyboardLayoutListener on its restoring branch to request layout of the back
 * view again once the current layout pass is over.
 */
package unnamed;

import com.valnetec.coco.activity.LoginActivity;

class FormRequestLayoutTask implements Runnable {
    final KeyboardLayoutListener outer;

    FormRequestLayoutTask(KeyboardLayoutListener keyboardLayoutListener) {
        this.outer = keyboardLayoutListener;
    }

    @Override
    public void run() {
        LoginActivity.getBackView(this.outer.activity).requestLayout();
    }
}
