/*
 * Click handler for the third recovery step's back control. It passes the click to the hosting
 * activity's onBackPressed, which decides what back does.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.retrievepasswd.RetrievePasswdStep3Fragment;

public class RetrievePasswdStep3BackListener implements View.OnClickListener {
    final RetrievePasswdStep3Fragment fragment;

    public RetrievePasswdStep3BackListener(RetrievePasswdStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
