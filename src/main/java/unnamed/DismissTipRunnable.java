/*
 * Dismisses the activity's countdown tip window after a delay, but only if it still shows the
 * message this runnable was created for.
 */
package unnamed;

class DismissTipRunnable implements Runnable {
    final DrawingMessageListener adapterHolder;
    final int messageHash;

    DismissTipRunnable(DrawingMessageListener adapterHolder, int messageHash) {
        this.adapterHolder=adapterHolder;
        this.messageHash=messageHash;
    }

    @Override
    public void run() {
        if (adapterHolder.activity.countDownTipsWindow != null) {
            if (adapterHolder.activity.countDownTipsWindow.isShowing()) {
                // The stored hash ties this dismissal to one message; if a newer tip has replaced
                // the text, its hash differs and that tip stays up.
                if (adapterHolder.activity.countDownTipsWindow.getTextHash() == messageHash) {
                    adapterHolder.activity.countDownTipsWindow.dismiss();
                }
            }
        }
    }
}
