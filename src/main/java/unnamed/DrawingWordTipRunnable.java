/*
 * Shows a prepared text in the activity's countdown tips window, anchored to the head container,
 * once the posted runnable runs.
 */
package unnamed;

class DrawingWordTipRunnable implements Runnable {

    final DrawingMessageListener adapterHolder;
    final CharSequence span;

    DrawingWordTipRunnable(DrawingMessageListener adapterHolder, CharSequence span) {
        this.adapterHolder=adapterHolder;
        this.span=span;
    }

    @Override
    public void run() {
        if (adapterHolder.activity != null) {
            // This call passes 0 and no finish listener; closing the tip is left to the
            // DismissTipRunnable posted alongside it.
            adapterHolder.activity.countDownTipsWindow.showTip(adapterHolder.activity.headContainer, span, 0, null);
        }
    }
}
