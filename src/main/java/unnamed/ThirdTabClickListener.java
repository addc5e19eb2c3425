/*
 * Jumps MainTabPage's pager to page 2 without a scroll animation; TabPageChangeListener2 then
 * updates the tab highlight.
 */
package unnamed;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {
    final MainTabPage owner;

    ThirdTabClickListener(MainTabPage mainTabPage) {
        this.owner = mainTabPage;
    }

    @Override
    public void onClick(View view) {
        this.owner.viewPager.setCurrentItem(2, false);
    }
}
