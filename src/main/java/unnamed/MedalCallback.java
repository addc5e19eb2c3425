/*
 * Handles the reply to activating a medal, closing the loading dialog either way. On success the
 * held medal object is changed in place and the showcase grid is redrawn. On failure the message
 * is shown as a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.common.me.welfare.MedalShowcaseActivity;

/**
 * A medal was activated: it now shows its activated icon (the one the server returns).
 */
public class MedalCallback extends ResultCallback3<String> {
    final MedalShowcaseActivity activity;
    final UserMedalInfo medal;

    public MedalCallback(MedalShowcaseActivity activity, Object owner, UserMedalInfo medal) {
        super(owner);
        this.activity = activity;
        this.medal = medal;
    }

    @Override
    public void onResult(int code, String msg, String icon) {
        LoadingDialogHelper.dismissLoading();
        if (code == 0) {
            // A null or empty icon keeps any activated icon URL set earlier.
            if (!TextUtils.isEmpty(icon)) {
                medal.setActivatedIconUrl(icon);
            }
            // State 1 is the value MedalShowcaseAdapter checks before it uses the activated icon.
            medal.setState(1);
            MedalShowcaseActivity.getAdapter(activity).notifyDataSetChanged();
        } else {
            ToastDialogUtil.showToast(msg);
        }
    }
}
