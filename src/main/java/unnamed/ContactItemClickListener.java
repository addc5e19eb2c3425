/*
 * Handles a tap on one ContactListAdapter2 row. In selectable mode it hands the tapped contact
 * back to the calling screen as a result and closes that screen. Otherwise it opens a detail
 * screen chosen by the contact's runtime type.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.activity.PublicSubscribeDetailActivity;

class ContactItemClickListener implements View.OnClickListener {
    final ContactListAdapter2 adapter;
    final int position;
    final int positionCopy;

    ContactItemClickListener(ContactListAdapter2 adapter, int position, int positionCopy) {
        this.adapter = adapter;
        this.position = position;
        this.positionCopy = positionCopy;
    }

    @Override
    public void onClick(View v) {

        // setResult and finish need an Activity, so selectable mode works only when the adapter
        // was built with an Activity context.
        if (adapter.selectable) {
            ContactInfo contact = adapter.contacts.get(position);
            String dataJson = MessageJson.buildUserJson(contact.getUid());
            Intent data = new Intent();
            data.putExtra("data", dataJson);
            data.putExtra("type", 4);
            ((Activity) adapter.context).setResult(Activity.RESULT_OK, data);
            ((Activity) adapter.context).finish();
            return;
        }
        ContactInfo contactItem = adapter.contacts.get(positionCopy);

        // The PublicAccount test must come first; any other item falls through to the general
        // contact detail screen.
        if (contactItem instanceof PublicAccount) {
            //公共号
            PublicSubscribeDetailActivity.start(adapter.context, contactItem.getUid());
        } else if (contactItem instanceof ContactInfo) {
            ContactDetailActivity.start(adapter.context, contactItem.getUid());
        }
    }
}
