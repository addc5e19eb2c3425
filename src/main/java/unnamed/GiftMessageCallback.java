package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

/**
 * When the gift message result comes back, it opens the chat with the contact.
 */
class GiftMessageCallback extends ResultCallback3<Integer> {
    final GiftSendCallback owner;

    GiftMessageCallback(GiftSendCallback giftSendCallback, Object obj) {
        super(obj);
        this.owner = giftSendCallback;
    }

    @Override
    public void onResult(int i, String str, Integer obj) {
        handleResult(i, str, obj);
    }

    public void handleResult(int i, String str, Integer num) {
        // The chat opens whatever the result code is, failures included.
        ContactDetailFragment.startChat(this.owner.owner.fragment);
    }
}
