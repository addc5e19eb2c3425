package unnamed;

import com.valnetec.coco.activity.HonorListActivity;

/**
 * The medal was put into the showcase case: the honor list closes and tells the showcase to refresh
 * (result isNeedRefresh); a refusal is shown as a toast.
 */
public class PutOnShowcaseCallback extends ResultCallback3<Object> {
    final HonorListActivity activity;
    final HonorMedal medal;

    public PutOnShowcaseCallback(HonorListActivity activity, Object owner, HonorMedal medal) {
        super(owner);
        this.activity = activity;
        this.medal = medal;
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
