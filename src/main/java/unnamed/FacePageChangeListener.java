/*
 * Keeps the layout's face pager, current page and indicator views in step with the selected page,
 * and pushes selection away from the first and last pages.
 */
package unnamed;

import com.valnetec.coco.R;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.valnetec.coco.floatwindow.view.FloatFaceRelativeLayout;

public class FacePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final FloatFaceRelativeLayout layout;
	
	public FacePageChangeListener(FloatFaceRelativeLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	@Override
	public void onPageSelected(int position) {
		// The stored current page is one less than the pager position, so pager position 1 is page
		// 0.
		FloatFaceRelativeLayout.setCurrentPage(layout, position-1);
		layout.selectIndicator(position);
		// With 5 indicators, selecting 0 moves the pager to 1 and selecting 4 moves it to 3,
		// marking that indicator as selected; setCurrentItem then fires onPageSelected again for
		// the new position.
		if (position == FloatFaceRelativeLayout.getIndicatorViews(layout).size() - 1
				|| position == 0) {
			if (position == 0) {
				FloatFaceRelativeLayout.getViewPager(layout).setCurrentItem(position + 1);
				((ImageView) FloatFaceRelativeLayout.getIndicatorViews(layout).get(1)).setBackgroundResource(R.drawable.icon_face_indicator_selected);
			} else {
				FloatFaceRelativeLayout.getViewPager(layout).setCurrentItem(position - 1);
				((ImageView) FloatFaceRelativeLayout.getIndicatorViews(layout).get(position - 1))
						.setBackgroundResource(R.drawable.icon_face_indicator_selected);
			}
		}
	}
}
