/*
 * Opens a new description editor from the profile screen. Before the editor is shown, the profile
 * fragment's callback is set on it so the profile screen learns when the edit finishes.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelfDescEditFrament;
import com.valnetec.coco.fragment.meset.SelfProfileUpdateFragment;

public class DescEditClickListener implements View.OnClickListener {

    final SelfProfileUpdateFragment owner;

    public DescEditClickListener(SelfProfileUpdateFragment that) {
        this.owner = that;
    }

    @Override
    public void onClick(final View v) {
        SelfDescEditFrament fragment = SelfDescEditFrament.newInstance();
        // This is the same callback the nickname and zone editors receive, so all three share one
        // refresh path.
        fragment.setEditCallback(SelfProfileUpdateFragment.getProfileCallback(owner));
        SelfProfileUpdateFragment.showDescEditFragment(owner, fragment);
    }

}
