/*
 * Click handler that opens AddFriendActivity from the activity hosting the given NewFragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.AddFriendActivity;
import com.valnetec.coco.fragment.contact.NewFragment;

/**
 * 添加新朋友
 */
public class AddFriendButtonListener implements View.OnClickListener {

    final NewFragment fragment;

    public AddFriendButtonListener(NewFragment newFragment) { this.fragment = newFragment; }

    @Override
    public void onClick(View v) {
        // getActivity() is read at click time, so the fragment must still be attached to an
        // activity.
        AddFriendActivity.start(fragment.getActivity());
    }
}
