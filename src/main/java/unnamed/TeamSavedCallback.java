package unnamed;

import android.app.Activity;

/**
 * A team edit (intro, logo) was saved: the editor closes; a refusal is told.
 */
public class TeamSavedCallback extends ResultCallback3<Object> {
    final Activity activity;

    public TeamSavedCallback(Activity activity) {
        super(activity);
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
