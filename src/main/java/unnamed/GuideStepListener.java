/*
 * Single-method callback that a GuideItem stores and exposes through getListener, to be told when
 * the guide is dismissed.
 */
package unnamed;

/** 新手指引消失回调接口 */
public interface GuideStepListener {
	
	void onDismiss();
}
