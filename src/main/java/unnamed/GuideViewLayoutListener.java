/*
 * On a global layout pass, measures each guide step's target view, computes its cut-out rectangle
 * in window coordinates and has GuideView lay out that step's tip. It then unregisters itself.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.valnetec.common.ui.widget.GuideView;

/** 新手指引步骤条目调整监听 */
public class GuideViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final GuideView guideView;

	public GuideViewLayoutListener(GuideView guideView) {
		this.guideView = guideView;
	}

	@Override
	public void onGlobalLayout() {
		int[] coord = new int[2];
		GuideItem item = null;

		for (int i = 0; i < GuideView.getSteps(guideView).size(); i++) {
			item = GuideView.getSteps(guideView).get(i);

			// 指引数据源步骤
			item.width = GuideItem.getTargetView(item).getMeasuredWidth() * item.widthRatio;
			item.height = GuideItem.getTargetView(item).getMeasuredHeight() * item.heightRatio;
			// Example: a target measured at 100 by 40 with both ratios 1, located at (30, 200),
			// gets the rectangle (30, 200) to (130, 240).
			GuideItem.getTargetView(item).getLocationInWindow(coord);
			item.left = coord[0];
			item.top = coord[1];
			item.right = GuideItem.getLeft(item) + item.width;
			item.bottom = GuideItem.getTop(item) + item.height;

			// 绘制提示点
			GuideView.layoutTip(guideView, item);
		}
		
		// 布局监听只执行一次
		item = GuideView.getSteps(guideView).get(0);
		// Unregisters through the first step's target view's observer, so it must have been added
		// there. An empty step list makes get(0) throw.
		GuideItem.getTargetView(item).getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
