/*
 * Sizes and loads the rank web dialog once it is ready, using the year banner behind the click as
 * its anchor.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.valnetec.common.room.dialog.RoomWebViewDialog;

class RankDialogConfigurator implements RoomWebViewCallback {
    final RankResultCallback parent;
    final String url;

    RankDialogConfigurator(RankResultCallback rankResultCallback, String url) {
        this.parent = rankResultCallback;
        this.url = url;
    }

    @Override
    public void onWebViewReady(RoomWebViewDialog roomWebViewDialog) {
        Window window = roomWebViewDialog.getDialog().getWindow();
        if (window != null) {
            int[] iArr = new int[2];
            this.parent.owner.view.getLocationOnScreen(iArr);
            DisplayMetrics displayMetrics = this.parent.owner.view.getResources().getDisplayMetrics();
            // The height is the space below the banner: screen height minus the banner's top y
            // minus its measured height, e.g. 1920 − 300 − 120 = 1500 pixels, at full screen
            // width.
            window.setLayout(displayMetrics.widthPixels, (displayMetrics.heightPixels - iArr[1]) - this.parent.owner.view.getMeasuredHeight());
            // Pins the dialog under the banner.
            window.setGravity(Gravity.BOTTOM);
            // Zero dim leaves the room visible behind the dialog.
            window.setDimAmount(0.0f);
        }
        // The page stays hidden until it finishes loading, and a second loading
        // indicator covers the wait.
        roomWebViewDialog.getWebView().setVisibility(View.GONE);
        roomWebViewDialog.getWebView().setWebViewClient(new RankWebViewClient(this, roomWebViewDialog));
        roomWebViewDialog.loadPage(this.url);
        // RankWebViewClient.onPageFinished dismisses this indicator once the page has loaded.
        ToastDialogUtil.showLoading(this.parent.owner.view.getContext());
    }
}
