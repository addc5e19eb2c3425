/*
 * Runs when a gift particle animation ends: it clears the surface view's current gift, marks the
 * layout to play immediately, and starts the oldest pending gift, if there is one, removing it
 * from the queue.
 */
package unnamed;

import com.valnetec.common.gift.special.GiftFrameLayout;

class GiftAnimationCallback implements ActionCallback {

    final GiftFrameTask task;

    GiftAnimationCallback(GiftFrameTask newgiftframetask) {
        task = newgiftframetask;
    }

    @Override
    public void onAction() {
        GiftFrameLayout.getSurfaceView(task.layout).clearGiftObject();
        GiftFrameLayout.setPlayImmediately(task.layout, true);
        if (GiftFrameLayout.getPendingGifts( task.layout) != null && GiftFrameLayout.getPendingGifts (task.layout).size() > 0)
            GiftFrameLayout.startPlay (task.layout, (ChatMessage) GiftFrameLayout.getPendingGifts (task.layout).remove(0));
    }
}
