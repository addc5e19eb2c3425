/*
 * Click handler for the second recovery step's back control. It passes the click to the hosting
 * activity's onBackPressed, which decides what back does.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.retrievepasswd.RetrievePasswdStep2Fragment;

public class RetrievePasswdStep2BackListener implements View.OnClickListener {
    final RetrievePasswdStep2Fragment fragment;

    public RetrievePasswdStep2BackListener(RetrievePasswdStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
