/*
 * Runnable posted by the history listener to dismiss the filter popup after a 1500 ms delay.
 */
package unnamed;

class HistoryDelayedDismiss implements Runnable {
    final HistoryItemClickListener2 parent;

    HistoryDelayedDismiss(HistoryItemClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.popup.dismiss();
    }
}
