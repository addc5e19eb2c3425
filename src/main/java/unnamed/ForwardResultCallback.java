/*
 * Reports the outcome of a forward started from ForwardFragment, then closes the hosting activity
 * whatever the outcome.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.share.ForwardFragment;

public class ForwardResultCallback extends ResultCallback3 {

    final ForwardFragment fragment;

    public ForwardResultCallback(final ForwardFragment fragment, Object data) {
        super(data);
        this.fragment = fragment;
    }

    public void onResult(int resultCode, String msg, Object data) {
        this.showResult(resultCode, msg, (Integer)data);
    }

    public void showResult(int resultCode, String msg, Integer data) {
        if(resultCode == 0) {
            // Forward type 1 uses fixed message text; every other type uses the share success or
            // failure string resources.
            if(ForwardFragment.getForwardType(fragment) == 1) {
                ToastDialogUtil.showToast("转发成功");
            } else {
                ToastDialogUtil.showToast(fragment.getActivity().getString(R.string.share_forward_success_text));
            }
        } else {
            if(ForwardFragment.getForwardType(fragment) == 1) {
                ToastDialogUtil.showToast("转发失败");
            } else {
                ToastDialogUtil.showToast(fragment.getActivity().getString(R.string.share_forward_failed_text));
            }
        }
        // finish runs after both success and failure, and unlike the search and share callbacks no
        // result code is set first.
        fragment.getActivity().finish();
    }
}
