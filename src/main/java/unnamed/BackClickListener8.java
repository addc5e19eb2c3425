/*
 * Click handler that closes the share screen by passing the click to its host activity's
 * back-press handling.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.share.ShareToExternalFragment;

public class BackClickListener8 implements View.OnClickListener {
    final ShareToExternalFragment fragment;

    public BackClickListener8(ShareToExternalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
