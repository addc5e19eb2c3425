/*
 * Opens the gift list for the shown contact in its sent mode, chosen by the list_type_send key;
 * GainedGiftsClickListener shows the gained mode.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;
import com.valnetec.common.gift.SendOrGainGiftsListActivity;

public class SentGiftsClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    public SentGiftsClickListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SendOrGainGiftsListActivity.start(this.fragment.getActivity(), "list_type_send", ContactDetailFragment.getContactId(this.fragment));
    }
}
