/*
 * Removes a barrage item's view from its layout once that view's movement animation ends.
 */
package unnamed;

import android.view.animation.Animation;

import com.valnetec.common.ui.BarrageRelativeLayout;

/**
 * @class desc: 移动动画监听事件
 */
public class BarrageAnimationListener implements Animation.AnimationListener {

	final BarrageRelativeLayout layout;
	final BarrageItem item;

	public BarrageAnimationListener(BarrageRelativeLayout layout, BarrageItem item) {
		this.layout = layout;
		this.item = item;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Clears the finished animation before removal, so the view keeps no animation reference.
		item.view.clearAnimation();
		layout.removeView(item.view);	//把列表中的控件移除
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
