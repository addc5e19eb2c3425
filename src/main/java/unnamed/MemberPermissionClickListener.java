/*
 * Click handler that closes the member management fragment and runs a permission check. If the
 * check passes, it asks MainApi to fetch data for the fragment's seat in the current room, with
 * the fragment's presenter receiving the result.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.member.MemberManageFragment;

import java.util.HashSet;

public class MemberPermissionClickListener implements View.OnClickListener {
    final MemberManageFragment fragment;

    public MemberPermissionClickListener(MemberManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
        int myUid = ServiceLocator2.getService(UserManager.class).getCurrentUser().uid;
        HashSet tagSet = ServiceLocator2.getService(MainApi.class).getTagSet();
        // Denied when the seat equals the room owner's uid. Also denied when the user is not an
        // admin and both the seat and the user's own uid are in the tag set. For example, a
        // non-admin whose uid and the seat are both tagged gets the denial toast.
        if (ServiceLocator2.getService(MainApi.class).getSettings().getUid() == fragment.seat || !ServiceLocator2.getService(UserManager.class).isAdmin() && tagSet.contains(fragment.seat) && tagSet.contains(myUid)) {
            ToastDialogUtil.showToast("权限不足");
            return;
        }
        String rid = ServiceLocator2.getService(MainApi.class).getSettings().getRid();
        ServiceLocator2.getService(MainApi.class).fetchNameAt(rid, fragment.seat, fragment.presenter);
    }
}
