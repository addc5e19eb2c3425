/*
 * Runnable posted by the confirm listener to dismiss the filter popup after a 1500 ms delay.
 */
package unnamed;

class ConfirmDelayedDismiss implements Runnable {
    final ConfirmClickListener2 parent;

    ConfirmDelayedDismiss(ConfirmClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.popup.dismiss();
    }
}
