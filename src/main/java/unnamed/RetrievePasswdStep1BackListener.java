/*
 * Click handler for the first recovery step's back control. It passes the click to the hosting
 * activity's onBackPressed, which decides what back does.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.retrievepasswd.RetrievePasswdStep1Fragment;

public class RetrievePasswdStep1BackListener implements View.OnClickListener {
    final RetrievePasswdStep1Fragment fragment;

    public RetrievePasswdStep1BackListener(RetrievePasswdStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
