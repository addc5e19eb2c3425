/*
 * Switches the contact fragment's ViewPager to page 1 without a scroll animation; on that page the
 * friend tab becomes the selected one.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.contact.ContactFragment;

public class ContactSecondTabClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    public ContactSecondTabClickListener(final ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.viewPager.setCurrentItem(1, false);
    }
}
