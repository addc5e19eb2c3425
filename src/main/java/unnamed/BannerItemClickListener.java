/*
 * Forwards a click on a banner image to the layout's data callback, passing the entry and index
 * taken from the layout's current index. Any exception is logged instead of thrown.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.VTBannerLayout;

class BannerItemClickListener implements View.OnClickListener {
	final BannerPagerAdapter adapter;

	BannerItemClickListener(BannerPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int clickPosition = 0;
		try {
			if(adapter.layout.isCycle()){
				// In cycle mode the stored index is read as one ahead of the list, so index 3
				// reports entry 2 and index 0 reports entry 0.
				if (VTBannerLayout.getCurrentIndex(adapter.layout) - 1 == -1) {
					clickPosition = 0;
				}else{
					clickPosition = VTBannerLayout.getCurrentIndex(adapter.layout) - 1;
				}

				VTBannerLayout.getDataCallback(adapter.layout).onItemClick(
						VTBannerLayout.getBannerList(adapter.layout).get(clickPosition),
						clickPosition, v);
			}else{
				VTBannerLayout.getDataCallback(adapter.layout).onItemClick(
						VTBannerLayout.getBannerList(adapter.layout).get(VTBannerLayout.getCurrentIndex(adapter.layout)),
						VTBannerLayout.getCurrentIndex(adapter.layout), v);
			}
		} catch (Exception e) {
			Logger2.error("VTBannerLayout", "Exception", e);
		}
	}
}
