/*
 * Opens the sender's contact page when a received-gift row is tapped. It goes through the
 * navigator handler and passes the gift's payer uid.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.fragment.MyGiftsListFragment;

/**
 * A received gift: the profile of the user who sent it.
 */
public class GiftListItemClickListener implements AdapterView.OnItemClickListener {
    final MyGiftsListFragment fragment;

    public GiftListItemClickListener(MyGiftsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // A tap does nothing when the row's item is not a GiftInfo, or when the fragment is no
        // longer attached to an activity.
        if (item instanceof GiftInfo && fragment.getActivity() != null) {
            DifferenceHandler.getHandler(NavigatorModule.class)
                    .openContactDetail(fragment.getActivity(), ((GiftInfo) item).getPayUid());
        }
    }
}
