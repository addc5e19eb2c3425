/*
 * Back-button handler for MyFollowedGameFragment that sends KEYCODE_BACK to the hosting activity's
 * onKeyDown, so any back-key handling the activity overrides runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.valnetec.coco.fragment.meset.MyFollowedGameFragment;

public class MyFollowedBackClickListener implements View.OnClickListener {

    final MyFollowedGameFragment fragment;

    public MyFollowedBackClickListener(MyFollowedGameFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        // The event argument is null.
        fragment.getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }
}
