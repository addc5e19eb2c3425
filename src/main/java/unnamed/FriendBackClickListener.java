/*
 * Finishes the activity hosting the friend fragment on any click of its back control.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.contact.FriendFragment;

public class FriendBackClickListener implements View.OnClickListener {
    final FriendFragment fragment;

    public FriendBackClickListener(final FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
