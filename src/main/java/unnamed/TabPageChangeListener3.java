/*
 * Keeps the two tab buttons and their indicators in step with the pager page, and refreshes the
 * room list each time page 1 is selected.
 */
package unnamed;

class TabPageChangeListener3 extends EmptyPageChangeListener {
    final TabPagerController controller;

    TabPageChangeListener3(TabPagerController tabPagerController) {
        this.controller = tabPagerController;
    }

    @Override
    public void onPageSelected(int index) {
        switch (index) {
            case 0:
                this.controller.tabOneButton.setSelected(true);
                this.controller.tabTwoButton.setSelected(false);
                this.controller.tabOneIndicator.setSelected(true);
                this.controller.tabTwoIndicator.setSelected(false);
                return;
            case 1:
                this.controller.tabOneButton.setSelected(false);
                this.controller.tabTwoButton.setSelected(true);
                this.controller.tabOneIndicator.setSelected(false);
                this.controller.tabTwoIndicator.setSelected(true);
                // Page 1 holds firstPage's view because the controller adds secondPage first, so
                // this refreshes the page just shown.
                this.controller.firstPage.refreshRooms(true);
                return;
            // Any other index changes nothing.
            default:
                return;
        }
    }
}
