/*
 * Routes clicks on the forum home's header. The message icon opens the reminder popup over the
 * fragment's activity, and each of the three tab texts moves the fragment's ViewPager to its page.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.team_topic.fragment.TTFragment;
import com.valnetec.coco.ui.app.ReminderPopupWindowHelper;

/**
 * The forum home's tabs switch pages; the message icon opens the reminder menu.
 */
public class TabClickListener implements View.OnClickListener {
    final TTFragment fragment;

    public TabClickListener(TTFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The icon is matched by its id and the tabs by identity with the fragment's own views. A
        // view that matches none of them is ignored.
        if (v.getId() == R.id.team_message_icon) {
            new ReminderPopupWindowHelper().show(fragment.getActivity());
        } else if (v == TTFragment.getTabTextOne(fragment)) {
            TTFragment.getViewPager(fragment).setCurrentItem(0);
        } else if (v == TTFragment.getTabTextTwo(fragment)) {
            TTFragment.getViewPager(fragment).setCurrentItem(1);
        } else if (v == TTFragment.getTabTextThree(fragment)) {
            TTFragment.getViewPager(fragment).setCurrentItem(2);
        }
    }
}
