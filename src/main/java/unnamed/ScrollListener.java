/*
 * Callback for scroll changes of a ScrollView, giving the new and the previous x and y.
 */
package unnamed;

import android.widget.ScrollView;

/**
 * 提供UI滚动状态接口
 * Scrolling listener
 */
public interface ScrollListener {
	
	void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY);
}
