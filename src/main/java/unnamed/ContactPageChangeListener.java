/*
 * Keeps the contact fragment's tab and indicator selection in step with the ViewPager page, and
 * records that page in the fragment's currentPage. Pages 0 and 1 select the message pair or the
 * friend pair. Pages 2 and 3 clear both pairs. Moving onto or off page 2 reloads the friend list.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.coco.fragment.contact.ContactFragment;

public class ContactPageChangeListener implements ViewPager.OnPageChangeListener {
    final ContactFragment fragment;

    private ContactPageChangeListener(final ContactFragment fragment) { this.fragment = fragment; }

    public ContactPageChangeListener(final ContactFragment fragment, ContactRefreshListener refreshListener) {
        this(fragment);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int pos) {
        // The previous page has to be read before currentPage is overwritten, because the refresh
        // check below compares the old and new pages.
        int lastPage = this.fragment.currentPage;
        this.fragment.currentPage = pos;

        switch (pos) {
            case 0:
                ContactFragment.getMessageTab(this.fragment).setSelected(true);
                ContactFragment.getFriendTab(this.fragment).setSelected(false);
                ContactFragment.getMessageIndicator(this.fragment).setSelected(true);
                ContactFragment.getFriendIndicator(this.fragment).setSelected(false);
                break;

            case 1:
                ContactFragment.getMessageTab(this.fragment).setSelected(false);
                ContactFragment.getFriendTab(this.fragment).setSelected(true);
                ContactFragment.getMessageIndicator(this.fragment).setSelected(false);
                ContactFragment.getFriendIndicator(this.fragment).setSelected(true);
                break;

            // Pages 2 and 3 have no tab of their own here, so both tabs and indicators are
            // deselected; positions above 3 leave the selection as it was.
            case 2:
                ContactFragment.getMessageTab(this.fragment).setSelected(false);
                ContactFragment.getFriendTab(this.fragment).setSelected(false);
                ContactFragment.getMessageIndicator(this.fragment).setSelected(false);
                ContactFragment.getFriendIndicator(this.fragment).setSelected(false);
                break;

            case 3:
                ContactFragment.getMessageTab(this.fragment).setSelected(false);
                ContactFragment.getFriendTab(this.fragment).setSelected(false);
                ContactFragment.getMessageIndicator(this.fragment).setSelected(false);
                ContactFragment.getFriendIndicator(this.fragment).setSelected(false);
                break;
        }

        // Example: going from page 2 to page 0 gives lastPage 2, so the list refreshes; going from
        // 0 to 1 refreshes nothing.
        if (this.fragment.currentPage == 2 || lastPage == 2) {
            ContactFragment.refreshFriendList(this.fragment);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
