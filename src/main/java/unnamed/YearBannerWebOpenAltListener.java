/*
 * On click, opens the url given at construction in WebViewActivity, launched from the banner
 * view's context rather than the clicked view's.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.activity.WebViewActivity;
import com.valnetec.common.room.widget.YearBannerView;

public class YearBannerWebOpenAltListener implements View.OnClickListener {
	final YearBannerView view;
	final String url;

	public YearBannerWebOpenAltListener(YearBannerView yearBannerView, String url) {
		this.view = yearBannerView;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		WebViewActivity.launch(this.view.getContext(), this.url);
	}
}
