/*
 * Callback for the family lookup started by FriendFamilyClickListener. It shows a loading dialog
 * on the activity of the listener's fragment, then routes the user by the returned FamilyInfo: a
 * positive family uid opens that family's main page, any other uid opens the family list, and a
 * failed or empty reply shows a toast with the code and message.
 */
package unnamed;

import android.content.Context;

import com.valnetec.coco.family.FamilyListFragment;
import com.valnetec.coco.family.FamilyMainFragment;

@SuppressWarnings("RedundantCast")
class FamilyJoinCallback2 extends LoadingResultCallback {

    /**
     * Gives access to the FriendFragment through listener.fragment.
     */
    final FriendFamilyClickListener listener;

    FamilyJoinCallback2(FriendFamilyClickListener originListener, Object src) {
        super(src);
        this.listener = originListener;
    }

    @Override
    public void onResult(int code, String message, Object data, boolean hasMore) {
        FamilyInfo familyInfo = (FamilyInfo) data;
        handleResult(code, message, familyInfo, hasMore);
    }

    @Override
    public void onShowLoading() {
        super.onShowLoading();
        ToastDialogUtil.showLoading((Context) listener.fragment.getActivity());
    }

    protected void handleResult(int code, String message, final FamilyInfo familyInfo, boolean hasMore) {
        // The loading dialog is dismissed here only when hasMore is true.
        if (hasMore) {
            ToastDialogUtil.dismissLoading();
        }
        if (code==0 && familyInfo != null) {
            // Navigation is skipped once the fragment is no longer added, since it then has no
            // activity to start from.
            if (listener.fragment.isAdded()) {
                // Example: uid 42 opens the main page for family 42, and uid 0 opens the family
                // list.
                if (familyInfo.getFamilyUid() > 0) {
                    FamilyMainFragment.start(listener.fragment.getActivity(), familyInfo.getFamilyUid());
                } else {
                    FamilyListFragment.start(listener.fragment.getActivity());
                }
            }
        } else {
            ToastDialogUtil.showToast(String.format("code = %s,msg = %s", code, message));
        }
    }
}
