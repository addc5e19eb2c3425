/*
 * Opens the detail screen for one join request when its row is tapped. It marks the request read
 * first, then passes it as a Parcelable under the "new_friend_request" key.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnetec.coco.activity.NewMessageDetailActivity;

class RequestClickListener implements View.OnClickListener {
    final JoinRequestAdapter adapter;
    final InvitedMessageInfo request;

    RequestClickListener(JoinRequestAdapter adapter, InvitedMessageInfo request) {
        this.adapter = adapter;
        this.request = request;
    }

    public void onClick(View view) {
        // The read flag is set only on the in-memory object; nothing here stores it.
        this.request.setHas_read("has_read");
        Intent intent = new Intent(this.adapter.context, NewMessageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("new_friend_request", this.request);
        intent.putExtras(bundle);
        this.adapter.context.startActivity(intent);
    }
}
