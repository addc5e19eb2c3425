package unnamed;

import com.valnetec.coco.family.FamilyListFragment;
import com.valnetec.coco.family.FamilyMainFragment;
import com.valnetec.coco.fragment.RoomMainFragment;

/**
 * Loading callback that opens the user's family page. If the family uid is not positive, it opens
 * the family list instead.
 */
public class RoomFamilyCallback extends LoadingResultCallback {
    final RoomMainFragment fragment;

    public RoomFamilyCallback(RoomMainFragment roomMainFragment, Object owner) {
        super(owner);
        this.fragment = roomMainFragment;
    }

    @Override
    public void onResult(int i, String str, Object obj, boolean z) {
        handleFamilyResult(i, str, (FamilyInfo) obj, z);
    }

    @Override
    public void onShowLoading() {
        super.onShowLoading();
        ToastDialogUtil.showLoading(this.fragment.getActivity());
    }

    protected void handleFamilyResult(int i, String str, FamilyInfo familyInfo, boolean z) {
        // z tells whether a loading dialog was shown, so it is dismissed only in that case.
        if (z) {
            ToastDialogUtil.dismissLoading();
        }
        // A failure or a null FamilyInfo shows the raw code and message as a toast, whether or not
        // the fragment is attached.
        if (i != 0 || familyInfo == null) {
            ToastDialogUtil.showToast(String.format("code = %s,msg = %s", new Object[]{Integer.valueOf(i), str}));
        } else if (this.fragment.isAdded()) {
            // A family uid of 0 or less means no family, so the list is shown instead of a family
            // page.
            if (familyInfo.getFamilyUid() > 0) {
                FamilyMainFragment.start(this.fragment.getActivity(), familyInfo.getFamilyUid());
            } else {
                FamilyListFragment.start(this.fragment.getActivity());
            }
        }
    }
}
