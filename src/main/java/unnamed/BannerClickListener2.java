package unnamed;

import android.view.View;

/**
 * @class desc: 轮播条点击事件侦听接口
 */
public interface BannerClickListener2 {
	/**
	 * 点击条目事件
	 * @param bannerInfo    条目关联的数据源
	 *
	 */
	void onItemClick(RoomBanner bannerInfo, int position, View view);

}
