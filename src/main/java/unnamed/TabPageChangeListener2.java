/*
 * Keeps MainTabPage's tab buttons and indicators in step with the ViewPager. For the selected page
 * it marks the matching tab and indicator selected and clears the other two. Selecting the second
 * page also posts a group-count event.
 */
package unnamed;

class TabPageChangeListener2 extends EmptyPageChangeListener {
    final MainTabPage owner;

    TabPageChangeListener2(MainTabPage mainTabPage) {
        this.owner = mainTabPage;
    }

    @Override
    public void onPageSelected(int position) {
        // The case numbers are pager positions in the order MainTabPage adds its pages, and each
        // case sets all six views so no earlier selection lingers.
        switch (position) {
            case 0:
                this.owner.firstTab.setSelected(true);
                this.owner.secondTab.setSelected(false);
                this.owner.thirdTab.setSelected(false);
                this.owner.firstIndicator.setSelected(true);
                this.owner.secondIndicator.setSelected(false);
                this.owner.thirdIndicator.setSelected(false);
                return;
            case 1:
                this.owner.firstTab.setSelected(false);
                this.owner.secondTab.setSelected(true);
                this.owner.thirdTab.setSelected(false);
                this.owner.firstIndicator.setSelected(false);
                this.owner.secondIndicator.setSelected(true);
                this.owner.thirdIndicator.setSelected(false);
                // Posted every time page 1 is selected, carrying a GroupCountEvent built from two
                // zeros.
                EventManager.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_FIND_RECRUIT_GROUP_TOTAL", new GroupCountEvent(0, Integer.valueOf(0)));
                return;
            case 2:
                this.owner.firstTab.setSelected(false);
                this.owner.secondTab.setSelected(false);
                this.owner.thirdTab.setSelected(true);
                this.owner.firstIndicator.setSelected(false);
                this.owner.secondIndicator.setSelected(false);
                this.owner.thirdIndicator.setSelected(true);
                return;
            case 3:
                this.owner.firstTab.setSelected(false);
                this.owner.secondTab.setSelected(false);
                this.owner.thirdTab.setSelected(false);
                this.owner.firstIndicator.setSelected(false);
                this.owner.secondIndicator.setSelected(false);
                this.owner.thirdIndicator.setSelected(false);
                return;
            // Any other position leaves the highlight as it was.
            default:
                return;
        }
    }
}
