package unnamed;

import com.valnetec.coco.clan.activity.ClanNameModifyActivity;

/**
 * The clan's new name was saved: the editor closes; a refusal (a taken name...) is told.
 */
public class NameSubmitCallback extends ResultCallback3<Object> {
    final ClanNameModifyActivity activity;

    public NameSubmitCallback(ClanNameModifyActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        LoadingDialogHelper.dismissLoading();
        if (code == 0) {
            activity.finish();
        } else {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
