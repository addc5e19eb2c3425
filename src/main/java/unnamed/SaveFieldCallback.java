package unnamed;

import com.valnetec.coco.clan.activity.ClanManagerActivity;

/**
 * The clan's new background was saved: the details load again; a refusal is told.
 */
public class SaveFieldCallback extends ResultCallback3<Object> {
    final ClanManagerActivity activity;

    public SaveFieldCallback(ClanManagerActivity activity, Object owner) {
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
