/*
 * A ViewPager page-change listener under a local name, adding no methods.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public interface PagerPageListener
	extends ViewPager.OnPageChangeListener {}
