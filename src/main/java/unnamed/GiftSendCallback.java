/*
 * Reacts to a sent gift by issuing a task request for the contact, whose reply opens the chat
 * through GiftMessageCallback, and by posting an honor-change text when the order reports a
 * non-zero honor.
 */
package unnamed;

import com.valnetec.coco.R;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

class GiftSendCallback implements GiftSendListener {
    final GiftButtonClickListener owner;

    GiftSendCallback(GiftButtonClickListener giftButtonClickListener) {
        this.owner = giftButtonClickListener;
    }

    @Override
    public void onGiftSent(GiftOrderInfo giftOrderInfo, String str) {
        ServiceLocator2.getService(TaskApi.class).fetchTaskPriority(ContactDetailFragment.getContactId(this.owner.fragment), str, 22, new GiftMessageCallback(this, this.owner.fragment));
        if (giftOrderInfo != null && giftOrderInfo.getOwnerHonor() != 0) {
            String honorText;
            int ownerHonor = giftOrderInfo.getOwnerHonor();
            // The plus sign is added only for non-negative values because a negative number
            // already carries its minus, e.g. 5 gives label+5 and -3 gives label-3.
            if (ownerHonor >= 0) {
                honorText = this.owner.fragment.getString(R.string.max_slider_honor_score) + "+" + ownerHonor;
            } else {
                honorText = this.owner.fragment.getString(R.string.max_slider_honor_score) + ownerHonor;
            }
            ServiceLocator2.getService(TaskApi.class).updateTaskName(1, ContactDetailFragment.getContactId(this.owner.fragment), honorText);
        }
    }
}
