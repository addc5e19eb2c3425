/*
 * Handles the unlock button of the locked gift dialog. It passes the gift's lock redirect and
 * context to the navigator handler's `isAvailable` and ignores the returned value. It then posts a
 * dismiss-dialog event through the `EventManager`.
 */
package unnamed;

import android.view.View;

class UnlockDialogClickListener implements View.OnClickListener {
    final GiftItemClickListener parent;

    UnlockDialogClickListener(GiftItemClickListener giftItemClickListener) {
        this.parent = giftItemClickListener;
    }

    public void onClick(View view) {
        DifferenceHandler.getHandler(NavigatorModule.class).isAvailable(this.parent.adapter.mContext, this.parent.gift.getLockRedirect());
        EventManager.getInstance().post("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_DISMISS_DIALOG", new IndexedValue());
    }
}
