/*
 * Reacts to page selection in the face panel's ViewPager. The first and last pages (0 and the
 * indicator count minus 1) are not left selected: page 0 moves to 1, and the last page moves back
 * one. Example with 5 indicators and page 4 selected: the pager moves to 3, indicator 3 gets the
 * selected drawable, and selectIndicator(3) runs.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.valnetec.common.R;
import com.valnetec.common.ui.widget.FaceRelativeLayout;

/** 表情面板ViewPager滚动期间回调实现监听 */
public class FaceRelativeLayoutPageListener implements ViewPager.OnPageChangeListener {
	
	final FaceRelativeLayout faceLayout;

	public FaceRelativeLayoutPageListener(FaceRelativeLayout faceLayout) {
		this.faceLayout = faceLayout;
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int index) {
		// Receives the index before any adjustment, minus one, so selecting page 0 passes -1.
		FaceRelativeLayout.setCurrentPage(faceLayout, index - 1);// 更新当前表情分类
		if (index == FaceRelativeLayout.getIndicators(faceLayout).size() - 1 || index == 0) {
			if (index == 0) {
				FaceRelativeLayout.getViewPager(faceLayout).setCurrentItem(index + 1);
				index += 1;
				FaceRelativeLayout.getIndicators(faceLayout).get(1).setImageResource(R.drawable.circle_selected);
			} else {
				FaceRelativeLayout.getViewPager(faceLayout).setCurrentItem(index - 1);
				FaceRelativeLayout.getIndicators(faceLayout).get(index - 1).setImageResource(R.drawable.circle_selected);
				index -= 1;
			}
		}
		faceLayout.selectIndicator(index);
	}
}
