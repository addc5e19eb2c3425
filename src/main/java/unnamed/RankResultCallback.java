/*
 * Handles the rank page URL query that YearBannerRankClickListener starts, opening a
 * RoomWebViewDialog on the returned URL.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.valnetec.common.room.dialog.RoomWebViewDialog;

class RankResultCallback   extends ResultCallback3<String>{
    final  YearBannerRankClickListener owner;

    RankResultCallback(YearBannerRankClickListener yearBannerRankClickListener, Object tag) {
        super(tag);
        this.owner = yearBannerRankClickListener;
    }

    @Override
    public void onResult(int code, String msg, String data) {
    	handleResult(code, msg, data);
    }

    public void handleResult(int code, String msg, String data) {
        // A banner without a window token is detached, so the result is ignored rather than shown
        // over a screen that is gone.
        if (this.owner.view.getWindowToken() != null) {
            ToastDialogUtil.dismissLoading();
            if (code == 0) {
                RoomWebViewDialog roomWebViewDialog = new RoomWebViewDialog();
                roomWebViewDialog.setListener(new RankDialogConfigurator(this, data));
                // The banner's context must be a FragmentActivity, or this cast throws.
                roomWebViewDialog.show(((FragmentActivity) this.owner.view.getContext()).getSupportFragmentManager(), "YearBannerRank");
                return;
            }
            // Any nonzero code ends with a failure toast that includes the code.
            ToastDialogUtil.showToast("加载失败！code = " + code);
        }
    }
}
