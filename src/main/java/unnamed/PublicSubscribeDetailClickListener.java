/*
 * Opens PublicSubscribeDetailActivity for the target uid of the PublicSubscribeChatActivity it was
 * created with, reading that uid at click time so later changes to the chat's target are followed.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.PublicSubscribeChatActivity;
import com.valnetec.coco.activity.PublicSubscribeDetailActivity;

public class PublicSubscribeDetailClickListener implements View.OnClickListener {
    final PublicSubscribeChatActivity activity;

    public PublicSubscribeDetailClickListener(PublicSubscribeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PublicSubscribeDetailActivity.start(this.activity, PublicSubscribeChatActivity.getTargetUid(this.activity));
    }
}
