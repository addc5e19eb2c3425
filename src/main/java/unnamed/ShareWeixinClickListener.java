/*
 * Handles the two buttons of the WeChat target dialog. Each passes the fragment's stored share
 * values to ShareUtil.share, with target code 0 for a friend chat or 1 for the timeline, and then
 * dismisses the dialog.
 */
package unnamed;

import com.valnetec.coco.R;
import android.view.View;

import com.valnetec.coco.share.ShareToWeixinFragment;
import com.valnetec.common.base.BaseActivity;

public class ShareWeixinClickListener implements View.OnClickListener {
    final ShareToWeixinFragment fragment;

    public ShareWeixinClickListener(ShareToWeixinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only these two ids act. Any other click falls to the default case and leaves the dialog
        // shown.
        switch(view.getId()) {
            case R.id.share_to_wx_friend:
                // 0: 微信好友
                ShareUtil.share((BaseActivity) fragment.getActivity(),
                        ShareToWeixinFragment.getFrom(fragment),
                        0,
                        ShareToWeixinFragment.getUid(fragment),
                        ShareToWeixinFragment.getTitle(fragment),
                        ShareToWeixinFragment.getImgUrl(fragment),
                        ShareToWeixinFragment.getExt(fragment));
                // Dismiss comes after share() returns, so the fragment's activity and values have
                // already been read.
                fragment.dismiss();
                break;
            case R.id.share_to_wx_space:
                // 1: 微信朋友圈
                ShareUtil.share((BaseActivity) fragment.getActivity(),
                        ShareToWeixinFragment.getFrom(fragment),
                        1,
                        ShareToWeixinFragment.getUid(fragment),
                        ShareToWeixinFragment.getTitle(fragment),
                        ShareToWeixinFragment.getImgUrl(fragment),
                        ShareToWeixinFragment.getExt(fragment));
                fragment.dismiss();
                break;
            default:
                break;
        }
    }
}
