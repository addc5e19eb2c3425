/*
 * Handles the three action buttons of the invite screen, chosen by view id: clearing the search
 * field, sending invites to the checked contacts, and opening group selection.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

import com.valnetec.coco.group.activity.SelectGroupActivity;
import com.valnetec.coco.voice.fragment.VTInviteContactsFragment;
import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.List;

public class InviteActionClickListener implements View.OnClickListener {
    final VTInviteContactsFragment fragment;
    
    public InviteActionClickListener(VTInviteContactsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invite_confirm: {
                VTInviteContactsFragment.getSearchInput(fragment).setText("");
                break;
            }
            // Collects the uid of each checked contact and builds one card JSON shared by all of
            // them. It then calls fetchTaskPriority once per uid with 8 and no callback, toasts
            // success and goes back without waiting for any reply.
            case R.id.title_bar_right_textview: {
                Analytics.track(CocoCoreApplication.getAppContext(), "147");
                
                List<ContactInfo> contacts = VTInviteContactsFragment.getContactAdapter(fragment).getCheckedContacts();
                List<Integer> uids = new ArrayList<>();
                for (ContactInfo contact : contacts) {
                    uids.add(Integer.valueOf(contact.getUid()));
                }
                
                Analytics.track(CocoCoreApplication.getAppContext(), "45");
                
                String cardJson = MessageJson.buildCardJson();
                // With three contacts checked, three calls go out, all carrying the same cardJson.
                for (int uid : uids) {
                    ServiceLocator2.getService(TaskApi.class).fetchTaskPriority(uid, cardJson, 8, null);
                }
                
                ToastDialogUtil.showToast(fragment.getString(R.string.invite_team_members_success));
                // getActivity must be non-null here, since onBackPressed is called on it directly.
                fragment.getActivity().onBackPressed();
                break;
            }
            case R.id.btn_invite_sms: {
                Analytics.track(CocoCoreApplication.getAppContext(), "146");
                SelectGroupActivity.launch(fragment.getActivity(), 1);
                break;
            }
        }
    }
}
