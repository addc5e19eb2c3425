/*
 * Finishes a location save. On success it notifies the zone callback; on failure it restores the
 * old city and shows a failure toast. Either way, it then closes the host activity.
 */
package unnamed;

import com.valnetec.coco.R;

import com.valnetec.coco.fragment.meset.SelectZoneFragment;

public class UpdateLocationCallback extends ResultCallback3 {

    final SelectZoneFragment owner;

    public UpdateLocationCallback(SelectZoneFragment that, Object data) {
        super(data);
        this.owner = that;
    }

    @Override
    public void onResult(final int errorCode, final String description, final Object data) {
        handleResult(errorCode, description, (AccountInfo) data);
    }

    public void handleResult(int errorCode, String description, AccountInfo data) {
        if (errorCode == 0) {
            Logger2.debug(SelectZoneFragment.TAG, "成功更新位置成功");
            // zoneCallback is optional; when set, it receives success as code 0 with a null
            // description.
            if (owner.zoneCallback != null) {
                owner.zoneCallback.onFinished(0, null);
            }
        } else {
            // Restores the city that ZoneSubmitClickListener saved before sending.
            SelectZoneFragment.getAccountInfo(owner).setCity(SelectZoneFragment.getOldCity(owner));
            ToastDialogUtil.showToastRes(R.string.toast_updateprofile_failed);
            Logger2.error(SelectZoneFragment.TAG, "更新位置失败.");
        }
        // This runs on both outcomes, unless the fragment has already been detached.
        if (owner.getActivity() == null || !owner.isAdded()) return;
        owner.getActivity().finish();
    }

}
