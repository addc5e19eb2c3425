/*
 * Handles a tap on an admin row's revoke button. It builds the set of uids of every member except
 * the tapped one and sends it to MainApi.fetchSet, with a loading dialog shown until
 * RevokeResultCallback2 answers.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

class RevokeClickListener3 implements View.OnClickListener {
    final AdminListAdapter adapter;
    final ContactInfo member;

    RevokeClickListener3(AdminListAdapter adapter, ContactInfo member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        ToastDialogUtil.showLoadingWithText("正在撤销,请稍候。。。",
                adapter.context);
        List<ContactInfo> delMembers = new ArrayList<>(
                adapter.members);
        // The tapped member is removed by equals from a copy, so the adapter's own list stays
        // untouched; repeated uids collapse into one entry in the set.
        if (delMembers.contains(member)) {
            delMembers.remove(member);
        }
        HashSet<Integer> delSet = new HashSet<>();
        for (ContactInfo m : delMembers) {
            delSet.add(m.getUid());
        }

        ServiceLocator2.getService(MainApi.class).fetchSet(delSet,
                new RevokeResultCallback2(this));
    }
}
