package unnamed;

import android.view.View;

import com.valnetec.common.me.MyGiftsListFragment;

/** Back in the received gifts' title bar: closes the screen hosting the fragment. */
public class MyGiftsBackClickListener implements View.OnClickListener {
    final MyGiftsListFragment fragment;

    public MyGiftsBackClickListener(MyGiftsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
