package unnamed;

import com.valnetec.coco.clan.activity.ClanManagerActivity;

/**
 * The clan's new avatar or background was uploaded: its address is saved as the clan's field;
 * a failure is told.
 */
public class ClanImageUploadCallback extends ResultCallback3<String> {
    final ClanManagerActivity activity;
    final String field;

    public ClanImageUploadCallback(ClanManagerActivity activity, Object owner, String field) {
        super(owner);
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void onResult(int code, String msg, String data) {
        if (code != 0 || data == null) {
            activity.hideLoading();
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        ClanManagerActivity.setFieldValue(activity, data);
        ClanManagerActivity.submitClanField(activity, field);
    }
}
