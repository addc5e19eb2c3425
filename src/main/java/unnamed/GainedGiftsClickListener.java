/*
 * Opens the gift list for the shown contact in its gained mode, chosen by the list_type_gained
 * key; SentGiftsClickListener uses the send key instead.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;
import com.valnetec.common.gift.SendOrGainGiftsListActivity;

public class GainedGiftsClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    public GainedGiftsClickListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SendOrGainGiftsListActivity.start(this.fragment.getActivity(), "list_type_gained", ContactDetailFragment.getContactId(this.fragment));
    }
}
