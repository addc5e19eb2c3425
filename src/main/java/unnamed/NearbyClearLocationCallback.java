/*
 * Receives the reply to a privacy update on the nearby screen. On success it shows a toast, logs
 * the result, and leaves the screen through the activity's back handling.
 */
package unnamed;

import android.app.Activity;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

public class NearbyClearLocationCallback extends ResultCallback3 {

    final NearbyGContactFragment fragment;

    public NearbyClearLocationCallback(NearbyGContactFragment fragment, Object object) {
        super(object);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String content, Object object) {
        // The extra object is cast to Long, so callers must pass a Long or null.
        handleClearResult(resultCode, content, (Long) object);
    }

    public void handleClearResult(int resultCode, final String content, Long id) {
        if (resultCode == 0) {
            ToastDialogUtil.showToast("已清除你的位置信息");
            Logger2.log("NearbyGContactFragment", "成功更新隐私设置");
            final Activity activity = fragment.getActivity();
            // getActivity() is null once the fragment is detached, so the back press is skipped if
            // the reply arrives late.
            if (activity != null) {
                activity.onBackPressed();
            }
        } else {
            // A nonzero code only logs, so the user sees no message.
            Logger2.log("NearbyGContactFragment", "更新隐私设置失败.");
        }
    }
}
