/*
 * On click, opens MyGainGiftOrderActivity from the activity that holds the received-gifts
 * fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.MyGainGiftOrderActivity;
import com.valnetec.coco.fragment.MyGiftsListFragment;

/**
 * The right button of the received-gifts list: the gift charts.
 */
public class FirstRightClickListener implements View.OnClickListener {
    final MyGiftsListFragment fragment;

    public FirstRightClickListener(MyGiftsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity is null while the fragment is detached, and the click then does nothing.
        if (fragment.getActivity() != null) {
            MyGainGiftOrderActivity.start(fragment.getActivity());
        }
    }
}
