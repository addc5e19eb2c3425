/*
 * On a banner click, shows a loading indicator and asks UserManager for the rank page URL.
 * RankResultCallback, tagged with the banner view, then opens the page or shows a failure toast.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.widget.YearBannerView;

public class YearBannerRankClickListener implements View.OnClickListener {
	final String url;
	final YearBannerView view;
	public YearBannerRankClickListener(YearBannerView yearBannerView, String url) {
		this.view = yearBannerView;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		ToastDialogUtil.showLoading(this.view.getContext());
		ServiceLocator2.getService(UserManager.class).queryRankPageUrl(url, new RankResultCallback(this, this.view));
	}
}
