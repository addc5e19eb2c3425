/*
 * Handles the family lookup result. It shows a loading dialog when asked to, and dismisses it when
 * the result arrives. It then opens either that family's main screen or the family list.
 */
package unnamed;

import com.valnetec.coco.family.FamilyListFragment;
import com.valnetec.coco.family.FamilyMainFragment;
import com.valnetec.coco.fragment.RoomMainFragment;

public class RoomFamilyCallback extends LoadingResultCallback {
    final RoomMainFragment fragment;

    public RoomFamilyCallback(RoomMainFragment roomMainFragment, Object owner) {
        super(owner);
        this.fragment = roomMainFragment;
    }

    @Override
    public void onResult(int code, String msg, Object data, boolean isShowLoading) {
        // The payload is cast without a check, so the lookup must deliver a FamilyInfo.
        handleFamilyResult(code, msg, (FamilyInfo) data, isShowLoading);
    }

    @Override
    public void onShowLoading() {
        super.onShowLoading();
        ToastDialogUtil.showLoading(this.fragment.getActivity());
    }

    protected void handleFamilyResult(int code, String msg, FamilyInfo familyInfo, boolean isShowLoading) {
        // isShowLoading tells whether a loading dialog was shown, so it is dismissed only in that case.
        if (isShowLoading) {
            ToastDialogUtil.dismissLoading();
        }
        // A non-zero code or null data toasts the code and the message; for example, code 3 with
        // msg x shows code = 3,msg = x.
        if (code != 0 || familyInfo == null) {
            ToastDialogUtil.showToast(String.format("code = %s,msg = %s", new Object[]{Integer.valueOf(code), msg}));
        } else if (this.fragment.isAdded()) {
            // A family uid above zero opens that family's main screen; zero or a negative value
            // opens the family list.
            if (familyInfo.getFamilyUid() > 0) {
                FamilyMainFragment.start(this.fragment.getActivity(), familyInfo.getFamilyUid());
            } else {
                FamilyListFragment.start(this.fragment.getActivity());
            }
        }
    }
}
