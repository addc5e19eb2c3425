/*
 * Reports the outcome of a share sent from Share2GroupListFragment, then marks the hosting
 * activity RESULT_OK and finishes it, so the screen closes after every attempt.
 */
package unnamed;

import android.app.Activity;

import com.valnetec.coco.R;
import com.valnetec.coco.share.Share2GroupListFragment;

public class Share2GroupResultCallback extends ResultCallback3{
	final Share2GroupListFragment fragment;
	
	public Share2GroupResultCallback(final Share2GroupListFragment fragment, Object data) {
		super(data);
		this.fragment  = fragment;
	}
	
	public void onResult(int resultCode, final String msg, Object data) {
        this.showResult(resultCode, msg, (Integer)data);
    }
	
	public void showResult(final int resultCode, final String msg, final Integer data) {
        if(resultCode == 0) {
            // Type 1 forwards get fixed text; other types get the share success or failure string
            // resources from the activity.
            if(Share2GroupListFragment.getForwardType(fragment) == 1) {
                ToastDialogUtil.showToast("转发成功");

            } else {
                ToastDialogUtil.showToast(fragment.getActivity().getString(R.string.share_forward_success_text));
            }
        } else {
            if(Share2GroupListFragment.getForwardType(fragment) == 1) {
                ToastDialogUtil.showToast("转发失败");
            } else {
                ToastDialogUtil.showToast(fragment.getActivity().getString(R.string.share_forward_failed_text));
            }
        }
        // The result is RESULT_OK whatever resultCode was, so callers cannot tell success from
        // failure by it.
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }
}
