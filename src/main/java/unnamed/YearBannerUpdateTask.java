/*
 * Posted work that, when it runs, applies the banner info captured at construction to the
 * YearBannerView through showBannerInfo.
 */
package unnamed;

import com.valnetec.common.room.widget.YearBannerView;

public class YearBannerUpdateTask implements Runnable {
	final ItemLabeled bannerInfo;
	final YearBannerView view;

	public YearBannerUpdateTask(YearBannerView yearBannerView, ItemLabeled bannerInfo) {
		this.view =  yearBannerView;
		this.bannerInfo = bannerInfo;
	}

	@Override
	public void run() {
		YearBannerView.showBannerInfo(view, this.bannerInfo);
	}
}
