/*
 * Starts loading a web page for the records screen. It shows a loading indicator, then asks
 * `ConfigApi` for a path. `WebViewCallback` later hides the indicator and opens the page.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.gift.SendOrGainGiftsListActivity;

public class SendOrGainRecordClickListener implements View.OnClickListener {
    final SendOrGainGiftsListActivity activity;

    public SendOrGainRecordClickListener(SendOrGainGiftsListActivity sendOrGainGiftsListActivity) {
        this.activity = sendOrGainGiftsListActivity;
    }

    public void onClick(View view) {
        this.activity.showLoading("");
        ServiceLocator2.getService(ConfigApi.class).fetchConfigNames(new WebViewCallback(this, this.activity));
    }
}
