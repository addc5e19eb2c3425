/*
 * Opens the contact detail screen for the target of the current one-to-one chat when the bound
 * view is tapped.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.activity.SingletonChatActivity;

public class ContactDetailClickListener implements View.OnClickListener {
    final SingletonChatActivity activity;

    public ContactDetailClickListener(SingletonChatActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        ContactDetailActivity.start(activity, activity.getTargetId());
    }
}
