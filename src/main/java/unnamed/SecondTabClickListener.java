/*
 * Jumps MainTabPage's pager to page 1 without a scroll animation; TabPageChangeListener2 then
 * updates the tab highlight.
 */
package unnamed;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final MainTabPage owner;

    SecondTabClickListener(MainTabPage mainTabPage) {
        this.owner = mainTabPage;
    }

    @Override
    public void onClick(View view) {
        this.owner.viewPager.setCurrentItem(1, false);
    }
}
