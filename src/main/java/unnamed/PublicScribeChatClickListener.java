/*
 * Click handler that opens the chat screen for the public subscription in the detail fragment,
 * passing the host activity and the uid, both read from that fragment at click time.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.PublicSubscribeChatActivity;
import com.valnetec.coco.fragment.publicsubscribe.PublicScribeDetailFragment;

public class PublicScribeChatClickListener implements View.OnClickListener {
    final PublicScribeDetailFragment fragment;

    public PublicScribeChatClickListener(PublicScribeDetailFragment publicScribeDetailFragment) {
        this.fragment = publicScribeDetailFragment;
    }

    @Override
    public void onClick(View view) {
        PublicSubscribeChatActivity.launch(this.fragment.getActivity(), PublicScribeDetailFragment.getPublicSubscribeUid(this.fragment));
    }
}
