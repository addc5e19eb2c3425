/*
 * Opens a request message when its row is tapped. After the adapter's reload and marking the
 * message read, type 105 messages go to FamilyMainFragment with the group uid and the message. All
 * other types start NewMessageDetailActivity with the message passed as a Parcelable extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnetec.coco.activity.NewMessageDetailActivity;
import com.valnetec.coco.family.FamilyMainFragment;

class MessageItemClickListener implements View.OnClickListener {
    final GroupMessageAdapter adapter;
    final InvitedMessageInfo request;

    MessageItemClickListener(GroupMessageAdapter adapter, InvitedMessageInfo request) {
        this.adapter = adapter;
        this.request = request;
    }

    public void onClick(View view) {
        this.adapter.reload();
        // The message is marked read before either screen opens, so it is already set when the
        // target receives the object.
        this.request.setHas_read("has_read");
        if(this.request.getMessage_type() == 105) {
            FamilyMainFragment.start(this.adapter.context, this.request.getG_uid(), this.request);
        }
        else {
            Intent intent = new Intent(this.adapter.context, NewMessageDetailActivity.class);
            Bundle bundle = new Bundle();
            // putParcelable requires InvitedMessageInfo to be Parcelable.
            bundle.putParcelable("new_friend_request", this.request);
            intent.putExtras(bundle);
            this.adapter.context.startActivity(intent);
        }
    }
}
