/*
 * Click handler that closes the activity hosting a CancelFollowGFragment by calling finish
 * directly, without going through back navigation.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.CancelFollowGFragment;

public class CancelFollowFinishClickListener implements View.OnClickListener {

    final CancelFollowGFragment fragment;

    public CancelFollowFinishClickListener(CancelFollowGFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
