/*
 * Click handler for the first tab: moves the controller's pager to page 0 with no scroll
 * animation.
 */
package unnamed;

import android.view.View;

class FirstTabClickListener2 implements View.OnClickListener {
    final TabPagerController controller;

    FirstTabClickListener2(TabPagerController tabPagerController) {
        this.controller = tabPagerController;
    }

    @Override
    public void onClick(View v) {
        this.controller.viewPager.setCurrentItem(0, false);
    }
}
