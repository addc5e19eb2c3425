/*
 * Click handler that closes the activity hosting the public subscription detail fragment; the
 * fragment must be attached, because getActivity() is used without a check.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.publicsubscribe.PublicScribeDetailFragment;

public class PublicScribeFinishClickListener implements View.OnClickListener {
    final PublicScribeDetailFragment fragment;
    public PublicScribeFinishClickListener(PublicScribeDetailFragment publicScribeDetailFragment) {
        this.fragment = publicScribeDetailFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
