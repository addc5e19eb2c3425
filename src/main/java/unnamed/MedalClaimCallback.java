package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.activity.MedalShowcaseActivity;

/**
 * A medal was lit up (activated) on the coco showcase: it now shows the activated icon the server
 * returns; then the count of further medals to activate is asked (MedalReloadCallback).
 */
public class MedalClaimCallback extends ResultCallback3<String> {
    final MedalShowcaseActivity activity;
    final UserMedalInfo medal;

    public MedalClaimCallback(MedalShowcaseActivity activity, Object owner, UserMedalInfo medal) {
        super(owner);
        this.activity = activity;
        this.medal = medal;
    }

    @Override
    public void onResult(int code, String msg, String icon) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            if (!TextUtils.isEmpty(icon)) {
                medal.setActivatedIconUrl(icon);
            }
            medal.setState(1);
            MedalShowcaseActivity.getAdapter(activity).notifyDataSetChanged();
            MedalShowcaseActivity.reloadMedalsOf(activity);
        } else {
            ToastDialogUtil.showToast(msg);
        }
    }
}
