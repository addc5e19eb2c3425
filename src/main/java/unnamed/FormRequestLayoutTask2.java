/*
 * The same repeated layout request for the back view, posted by KeyboardLayoutListener on the
 * branch that collapses that view to zero height.
 */
package unnamed;

import com.valnetec.coco.activity.LoginActivity;

class FormRequestLayoutTask2 implements Runnable {
    final KeyboardLayoutListener outer;

    FormRequestLayoutTask2(KeyboardLayoutListener keyboardLayoutListener) {
        this.outer = keyboardLayoutListener;
    }

    @Override
    public void run() {
        LoginActivity.getBackView(this.outer.activity).requestLayout();
    }
}
