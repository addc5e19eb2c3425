package unnamed;

import com.valnetec.coco.activity.MedalShowcaseActivity;

/** The count of medals that can be activated now: when there are some, the coco showcase reloads. */
public class MedalReloadCallback extends ResultCallback3<Integer> {
    final MedalShowcaseActivity activity;

    public MedalReloadCallback(MedalShowcaseActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Integer count) {
        ToastDialogUtil.dismissLoading();
        if (code == 0 && count != null && count > 0) {
            MedalShowcaseActivity.fetchMedalsOf(activity, null);
        }
    }
}
