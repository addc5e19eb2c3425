/*
 * Two-method callback told when a view is shown and when it is hidden.
 */
package unnamed;

/** 视图显示隐藏回调接口 */
public interface VisibilityCallback2 {
	
	void onShow();
	
	void onHide();
}
