package unnamed;

import android.view.View;

import com.valnetec.common.me.MyGainGiftOrderActivity;
import com.valnetec.common.me.MyGiftsListFragment;

/** The charts button of the received gifts: opens the gift contribution board. */
public class GiftChartsClickListener implements View.OnClickListener {
    final MyGiftsListFragment fragment;

    public GiftChartsClickListener(MyGiftsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            MyGainGiftOrderActivity.launch(fragment.getActivity());
        }
    }
}
