/*
 * Switches the contact fragment's ViewPager to page 0 without a scroll animation; any registered
 * page change listener then sees the selection.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.contact.ContactFragment;

public class ContactFirstTabClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    public ContactFirstTabClickListener(final ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.viewPager.setCurrentItem(0, false);
    }
}
