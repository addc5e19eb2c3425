/*
 * Reports the outcome of a forward started from ForwardSearchActivity, then sets RESULT_OK and
 * closes that activity.
 */
package unnamed;

import android.app.Activity;

import com.valnetec.coco.R;
import com.valnetec.coco.share.ForwardSearchActivity;

public class ForwardSearchResultCallback extends ResultCallback3 {

    final ForwardSearchActivity activity;

    public ForwardSearchResultCallback(final ForwardSearchActivity activity,
                                       Object data) {
        super(data);
        this.activity = activity;
    }

    public void onResult(int resultCode, String msg, Object data) {
        this.showResult(resultCode, msg, (Integer) data);
    }

    public void showResult(int resultCode, String msg, Integer data) {
        if (resultCode == 0) {
            // Forward type 1 gets fixed text; other types use the share success or failure string
            // resources.
            if (ForwardSearchActivity.getForwardType(activity) == 1) {
                ToastDialogUtil.showToast("转发成功");
            } else {
                ToastDialogUtil.showToast(activity.getString(R.string.share_forward_success_text));
            }
        } else {
            if (ForwardSearchActivity.getForwardType(activity) == 1) {
                ToastDialogUtil.showToast("转发失败");
            } else {
                ToastDialogUtil.showToast(activity.getString(R.string.share_forward_failed_text));
            }
        }
        // RESULT_OK is set even when the request failed, so the caller learns only that the search
        // screen finished, not whether sending succeeded.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
