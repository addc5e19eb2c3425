/*
 * Finishes the hosting activity when the stranger chat's back view is clicked, so the whole
 * activity ends rather than only the fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.StrangerChatFragment;

public class StrangerChatBackListener implements View.OnClickListener {
    final StrangerChatFragment fragment;

    public StrangerChatBackListener(StrangerChatFragment strangerChatFragment) {
        this.fragment = strangerChatFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
