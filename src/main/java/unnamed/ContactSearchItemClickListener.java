/*
 * Handles taps on contact search results. In share-card mode the chosen contact is handed back to
 * the calling activity as result data; otherwise a chat with that contact is opened.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.activity.SingletonChatActivity;
import com.valnetec.coco.fragment.contact.ContactSearchFragment;

public class ContactSearchItemClickListener implements AdapterView.OnItemClickListener {
    final ContactSearchFragment fragment;

    public ContactSearchItemClickListener(final ContactSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContactInfo contactInfo = ContactSearchFragment.getAdapter(this.fragment).getContact(position);
        if (contactInfo != null) {
            if (ContactSearchFragment.isShareCard(this.fragment)) {
                // The result intent carries the user JSON built from the uid under "data" and the
                // value 4 under "type". The activity finishes right after setting RESULT_OK, so
                // the caller receives it.
                String data = MessageJson.buildUserJson(contactInfo.getUid());

                Intent intent = new Intent();
                intent.putExtra("data", data);
                intent.putExtra("type", 4);

                this.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                this.fragment.getActivity().finish();
            } else {
                SingletonChatActivity.startChat(this.fragment.getActivity(), contactInfo.getUid());
            }
        }
    }
}
