/*
 * Closes the hosting activity when the attached view is clicked, so this back control ends the
 * whole activity rather than only leaving the fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.add.AddFriendFragment;

public class AddFriendBackListener implements View.OnClickListener {
    final AddFriendFragment fragment;

    public AddFriendBackListener(AddFriendFragment addFriendFragment) {
        this.fragment = addFriendFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
