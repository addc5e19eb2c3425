/*
 * Opens the chat with the shown contact once the task request from GiftSendCallback returns,
 * whatever the result code, message or data.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

class GiftMessageCallback extends ResultCallback3<Integer> {
    final GiftSendCallback owner;

    GiftMessageCallback(GiftSendCallback giftSendCallback, Object tag) {
        super(tag);
        this.owner = giftSendCallback;
    }

    @Override
    public void onResult(int code, String msg, Integer data) {
        handleResult(code, msg, data);
    }

    public void handleResult(int code, String msg, Integer num) {
        ContactDetailFragment.startChat(this.owner.owner.fragment);
    }
}
