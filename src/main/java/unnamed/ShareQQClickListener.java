/*
 * Handles the two buttons of the QQ target dialog. Each passes the fragment's stored share values
 * to ShareUtil.share, with target code 2 for friends or 3 for the personal space, and then
 * dismisses the dialog.
 */
package unnamed;

import com.valnetec.coco.R;
import android.view.View;

import com.valnetec.coco.share.ShareToQQFragment;
import com.valnetec.common.base.BaseActivity;

public class ShareQQClickListener implements View.OnClickListener {
    final ShareToQQFragment fragment;

    public ShareQQClickListener(ShareToQQFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls to the default case and leaves the dialog open.
        switch(view.getId()) {
            case R.id.share_to_qq_friend:
                // 2: QQ好友
                ShareUtil.share((BaseActivity) fragment.getActivity(),
                        ShareToQQFragment.getFrom(fragment),
                        2,
                        ShareToQQFragment.getUid(fragment),
                        ShareToQQFragment.getTitle(fragment),
                        ShareToQQFragment.getImgUrl(fragment),
                        ShareToQQFragment.getExt(fragment));
                // Dismiss runs only after share() returns, so the fragment's activity and values
                // have already been read.
                fragment.dismiss();
                break;
            case R.id.share_to_qq_space:
                // 3: QQ空间
                ShareUtil.share((BaseActivity) fragment.getActivity(),
                        ShareToQQFragment.getFrom(fragment),
                        3,
                        ShareToQQFragment.getUid(fragment),
                        ShareToQQFragment.getTitle(fragment),
                        ShareToQQFragment.getImgUrl(fragment),
                        ShareToQQFragment.getExt(fragment));

                // The dialog closes even if share() returned early, for example when no room or
                // group was found.
                fragment.dismiss();
                break;
            default:
                break;
        }
    }
}
