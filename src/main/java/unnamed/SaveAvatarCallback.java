package unnamed;

import com.valnetec.coco.clan.activity.ClanManagerActivity;

/**
 * The clan's new avatar was saved: the details load again; a refusal is told.
 */
public class SaveAvatarCallback extends ResultCallback3<Object> {
    final ClanManagerActivity activity;

    public SaveAvatarCallback(ClanManagerActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        activity.hideLoading();
        if (code == 0) {
            ClanManagerActivity.reloadClanDetail(activity);
        } else {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
