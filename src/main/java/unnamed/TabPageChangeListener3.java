package unnamed;

class TabPageChangeListener3 extends EmptyPageChangeListener {
    final TabPagerController this$0;

    TabPageChangeListener3(TabPagerController tabPagerController) {
        this.this$0 = tabPagerController;
    }

    @Override
    public void onPageSelected(int index) {
        // Keeps each tab button and its indicator in step with the shown page.
        switch (index) {
            case 0:
                this.this$0.tabOneButton.setSelected(true);
                this.this$0.tabTwoButton.setSelected(false);
                this.this$0.tabOneIndicator.setSelected(true);
                this.this$0.tabTwoIndicator.setSelected(false);
                return;
            case 1:
                this.this$0.tabOneButton.setSelected(false);
                this.this$0.tabTwoButton.setSelected(true);
                this.this$0.tabOneIndicator.setSelected(false);
                this.this$0.tabTwoIndicator.setSelected(true);
                // Selecting page 1 also reloads firstPage's rooms, since page 1 holds firstPage's
                // view.
                this.this$0.firstPage.refreshRooms(true);
                return;
            default:
                return;
        }
    }
}
