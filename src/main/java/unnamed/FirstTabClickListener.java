/*
 * Jumps MainTabPage's pager to page 0 without a scroll animation; TabPageChangeListener2 then
 * updates the tab highlight.
 */
package unnamed;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final MainTabPage owner;

    FirstTabClickListener(MainTabPage mainTabPage) {
        this.owner = mainTabPage;
    }

    @Override
    public void onClick(View view) {
        this.owner.viewPager.setCurrentItem(0, false);
    }
}
