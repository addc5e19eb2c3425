package unnamed;

import com.valnetec.coco.activity.HonorListActivity;

/**
 * The medal was replaced the showcase case's medal: the honor list closes and tells the showcase to refresh
 * (result isNeedRefresh); a refusal is shown as a toast.
 */
public class ReplaceMedalCallback extends ResultCallback3<Object> {
    final HonorListActivity activity;

    public ReplaceMedalCallback(HonorListActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            HonorListActivity.doFinishWithResult(activity, true);
        } else {
            ToastDialogUtil.showToast(msg);
        }
    }
}
