/*
 * Pager adapter that builds one zoomable image view for each entry of the fragment's image list,
 * loading each from its local file path. instantiateItem returns the page view itself as the
 * page's key object. That is why isViewFromObject compares identity and destroyItem casts the
 * object back to the view.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.R;
import com.valnetec.common.photo.PreviewImgFragment;
import com.valnetec.common.ui.widget.ZoomableImageView;

public class PreviewPagerAdapter extends PagerAdapter {
	final PreviewImgFragment fragment;

	public PreviewPagerAdapter(PreviewImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The count is read from the fragment's list on every call, so the pager sees changes to
		// that list only after notifyDataSetChanged.
		return PreviewImgFragment.getImages(fragment).size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing the view here undoes the addView in instantiateItem when the pager drops a
		// page.
		container.removeView((ZoomableImageView) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// 创建view
		ZoomableImageView view = new ZoomableImageView(fragment.getActivity());
		// Each page fills the pager.
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		ImageLoadHelper.displayImageWithDefault(
				ImageLoadHelper.toFileUrl(PreviewImgFragment.getImages(fragment).get(position).getPath()), view,
				R.color.new_c12);
		// 把view添加到viewPager中
		((ViewPager) container).addView(view);

		return view;
	}
}
