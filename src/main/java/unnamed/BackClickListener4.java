/*
 * Back-arrow handler that passes the tap on to the host activity's back handling.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelfProfileUpdateFragment;

public class BackClickListener4 implements View.OnClickListener {

    final SelfProfileUpdateFragment owner;

    public BackClickListener4(SelfProfileUpdateFragment that) {
        this.owner = that;
    }

    @Override
    public void onClick(final View v) {
        // The fragment may already be detached when the click arrives; getActivity() is then null
        // and the tap is ignored.
        if (owner.getActivity() != null) {
            owner.getActivity().onBackPressed();
        }
    }

}
