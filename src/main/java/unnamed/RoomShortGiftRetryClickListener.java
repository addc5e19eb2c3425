/*
 * Retry button for the gift ranking page: with no network it only shows a toast and makes no
 * request; otherwise it calls reloadContent on the fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.RoomShortGiftRankFragment;

public class RoomShortGiftRetryClickListener implements android.view.View.OnClickListener {
    final RoomShortGiftRankFragment fragment;

    public RoomShortGiftRetryClickListener(final RoomShortGiftRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkConfig.isNetworkAvailable(this.fragment.getActivity())) {
            ToastDialogUtil.showToast("\u7f51\u7edc\u4e0d\u53ef\u7528");
        } else {
            RoomShortGiftRankFragment.reloadContent(this.fragment);
        }
    }
}
