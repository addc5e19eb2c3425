/*
 * Serves the layout's prebuilt image views as pages. The page count equals the image list size.
 * Each page adds its view directly to the container and removes it on destroy, so the page object
 * is the view itself.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnetec.common.ui.VTBannerLayout;

/**
 * @class desc: 滑动适配器
 */
public class BannerPagerAdapter extends PagerAdapter {
	final VTBannerLayout layout;

	public BannerPagerAdapter(VTBannerLayout layout) {
		this.layout = layout;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return instantiateItemView(container, position);
	}

	@Override
	public int getCount() {
		return VTBannerLayout.getImageViews(layout).size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public View instantiateItemView(ViewGroup container, int position) {
		ImageView iv= VTBannerLayout.getImageViews(layout).get(position);
		// A click listener is attached only when a data callback is set.
		if(VTBannerLayout.getDataCallback(layout) != null){
			iv.setOnClickListener(new BannerItemClickListener(BannerPagerAdapter.this));
		}

		container.addView(iv);
		return iv;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a replaced
		// image list shows at once.
		return POSITION_NONE;
	}

}
