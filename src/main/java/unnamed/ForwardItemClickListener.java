/*
 * Handles a tap on a conversation in ForwardFragment's list. It stores the tapped conversation as
 * the fragment's selection, looks up a display name for it, and asks the fragment to confirm
 * sending. ForwardShareClickListener later reads that stored selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.share.ForwardFragment;

public class ForwardItemClickListener implements AdapterView.OnItemClickListener {

    final ForwardFragment fragment;

    public ForwardItemClickListener(final ForwardFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onItemClick (AdapterView<?> parent, View view, int position, long id){
        // position indexes the fragment's conversation list directly, so the list must match the
        // rows shown.
        ForwardFragment.setSelectedConversation(fragment, ForwardFragment.getConversations(fragment).get(position));
        String contactName = "";
        // Type 1 gets its name from ContactService and type 2 from GroupApi; any other type leaves
        // the name empty in the prompt.
        if(ForwardFragment.getSelectedConversation(fragment).getmConversationType() == 1) {
            contactName = ServiceLocator2.getService(ContactService.class)
                    .getContact(ForwardFragment.getSelectedConversation(fragment).getTargetId()).getShowName();
        } else if (ForwardFragment.getSelectedConversation(fragment).getmConversationType() == 2) {
            contactName = ServiceLocator2.getService(GroupApi.class)
                    .getGroupItem(ForwardFragment.getSelectedConversation(fragment).getTargetId()).getGroup_name();
        }
        String content = String.format("确定要发送给%s吗?", contactName);
        fragment.sendForward("提示", content);
    }

}
