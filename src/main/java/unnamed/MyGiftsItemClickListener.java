/*
 * Item click handler for the received-gifts list that opens the giver's contact detail through the
 * NavigatorModule handler.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.common.me.MyGiftsListFragment;

/** A received gift tapped: opens the giver's profile. Header rows of the list are skipped. */
public class MyGiftsItemClickListener implements AdapterView.OnItemClickListener {
    final MyGiftsListFragment fragment;

    public MyGiftsItemClickListener(MyGiftsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition goes through the list's adapter, so header rows are counted in the
        // position. Items that aren't GiftInfo, and clicks while the fragment has no activity, are
        // ignored.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof GiftInfo && fragment.getActivity() != null) {
            DifferenceHandler.getHandler(NavigatorModule.class)
                    .openContactDetail(fragment.getActivity(), ((GiftInfo) item).getPayUid());
        }
    }
}
