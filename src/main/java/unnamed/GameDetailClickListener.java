/*
 * Opens the game detail screen for the shown contact, passing the uid read from the loaded contact
 * object rather than the fragment's stored contact id.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;
import com.valnetec.common.me.MyGameDetailActivity;

public class GameDetailClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    public GameDetailClickListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MyGameDetailActivity.start(this.fragment.getActivity(), ContactDetailFragment.getContact(this.fragment).getUid());
    }
}
