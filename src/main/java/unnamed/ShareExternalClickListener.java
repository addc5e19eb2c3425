/*
 * Routes taps on the external share sheet. The WeChat and QQ buttons open a second dialog where
 * the user picks the exact target, and the contacts button shares straight away through ShareUtil
 * with target code 4. Every branch reads the same five values (title, source, image URL, uid and
 * extra text) from the held fragment through its static accessors.
 */
package unnamed;

import com.valnetec.coco.R;
import android.view.View;

import com.valnetec.coco.share.ShareToExternalFragment;
import com.valnetec.coco.share.ShareToQQFragment;
import com.valnetec.coco.share.ShareToWeixinFragment;
import com.valnetec.common.base.BaseActivity;

public class ShareExternalClickListener implements View.OnClickListener {
    final ShareToExternalFragment fragment;

    public ShareExternalClickListener(ShareToExternalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // Dispatch is by view id, so only views carrying one of the three ids below do anything.
        // Taps on any other view fall through to the default case.
        switch(view.getId()) {
            case R.id.share_wechat:
                // The chosen dialog gets the same share values and is shown on the fragment's
                // manager. This sheet is not dismissed, so it stays open underneath.
                ShareToWeixinFragment.newInstance(ShareToExternalFragment.getShareTitle(fragment),
                        ShareToExternalFragment.getShareFrom(fragment),
                        ShareToExternalFragment.getShareImgUrl(fragment), ShareToExternalFragment.getUid(fragment),
                        ShareToExternalFragment.getShareExt(fragment))
                        .show(fragment.getFragmentManager(), "ShareToWeixinFragment");
                break;
            case R.id.share_qq:
                ShareToQQFragment.newInstance(ShareToExternalFragment.getShareTitle(fragment),
                        ShareToExternalFragment.getShareFrom(fragment),
                        ShareToExternalFragment.getShareImgUrl(fragment), ShareToExternalFragment.getUid(fragment),
                        ShareToExternalFragment.getShareExt(fragment))
                        .show(fragment.getFragmentManager(), "ShareToWeixinFragment");
                break;
            case R.id.share_friends:
                // 4: 分享给通讯录好友
                ShareUtil.share((BaseActivity) fragment.getActivity(), ShareToExternalFragment.getShareFrom(fragment),
                        4, ShareToExternalFragment.getUid(fragment),
                        ShareToExternalFragment.getShareTitle(fragment), ShareToExternalFragment.getShareImgUrl(fragment),
                        ShareToExternalFragment.getShareExt(fragment));
                break;
            default:
                break;
        }
    }
}
