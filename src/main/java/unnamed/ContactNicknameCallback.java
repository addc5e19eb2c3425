/*
 * Sets the chat title to a contact's nickname once a contact lookup returns.
 */
package unnamed;

import com.valnetec.coco.activity.SingletonChatActivity;

import java.util.List;

public class ContactNicknameCallback extends ResultCallback3 {
    final SingletonChatActivity activity;

    public ContactNicknameCallback(SingletonChatActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        List<ContactInfo> list = (List<ContactInfo>) data;
        handleContactList(code, msg, list);
    }

    public void handleContactList(int code, String msg, List<ContactInfo> list) {
        // The title changes only when the code is successful and the list is non-empty, and only
        // the first entry's nickname is used. Any failure leaves the title as it was.
        if (code == 0 && list.size() > 0) {
            activity.chatTitleView.setText(list.get(0).getNickname());
        }
    }
}
