/*
 * Click handler for the second tab: jumps the controller's pager straight to page 1 with no scroll
 * animation.
 */
package unnamed;

import android.view.View;

class SecondTabClickListener2 implements View.OnClickListener {
    final TabPagerController controller;

    SecondTabClickListener2(TabPagerController tabPagerController) {
        this.controller = tabPagerController;
    }

    @Override
    public void onClick(View v) {
        this.controller.viewPager.setCurrentItem(1, false);
    }
}
