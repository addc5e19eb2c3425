/*
 * Serves the contact fragment's fragments list through a FragmentPagerAdapter, so the pager's page
 * count and page order follow that list.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnetec.coco.fragment.contact.ContactFragment;

public class ContactPagerAdapter extends FragmentPagerAdapter {
    final ContactFragment fragment;

    public ContactPagerAdapter(final ContactFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie within the list's size, and the list is read again on each call.
        return fragment.fragments.get(position);
    }
}
