/*
 * Handles the result of requesting the gift ranking page URL. It hides the loading dialog first in
 * every case. Then, on code 0, it hides the failure view and loads the returned URL into the
 * fragment's WebView; on any other code it shows the failure view.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.RoomShortGiftRankFragment;

public class RoomShortGiftResultCallback extends ResultCallback3 {
    final RoomShortGiftRankFragment fragment;

    public RoomShortGiftResultCallback(final RoomShortGiftRankFragment fragment, final Object object) {
        super(object);
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int resultCode, final String resultMessage, final Object cookie) {
        // The argument named cookie here is the result object, cast to String and used as the page
        // URL.
        this.handlePageResult(resultCode, resultMessage, (String) cookie);
    }

    public void handlePageResult(final int resultCode, final String resultMessage, final String pageUrl) {
        ToastDialogUtil.dismissLoading();
        if (resultCode == 0) {
            RoomShortGiftRankFragment.getFailureView(this.fragment).setVisibility(View.GONE);
            RoomShortGiftRankFragment.getWebView(this.fragment).loadUrl(pageUrl);
        } else {
            RoomShortGiftRankFragment.getFailureView(this.fragment).setVisibility(View.VISIBLE);
        }
    }
}
