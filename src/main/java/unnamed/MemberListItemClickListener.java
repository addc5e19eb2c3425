/*
 * Opens the contact card of a tapped clan member.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.clan.activity.ClanMemberListActivity;
import com.valnetec.core.manager.model.ClanMemberInfo;

/**
 * A member of the clan's list was tapped: his card opens.
 */
public class MemberListItemClickListener implements AdapterView.OnItemClickListener {
    final ClanMemberListActivity activity;

    public MemberListItemClickListener(ClanMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition goes through the list's own adapter, so the position already accounts
        // for any header rows. Items that are not ClanMemberInfo, including a null, are ignored.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof ClanMemberInfo) {
            ContactDetailActivity.start(activity, ((ClanMemberInfo) item).getMemberUid());
        }
    }
}
