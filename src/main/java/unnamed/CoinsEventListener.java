/*
 * Reacts to an event carrying a medal-info task by adding the task's points to the contact
 * fragment's request count and showing the new total in the fragment's text view.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class CoinsEventListener implements EventListener {
    final ContactDetailFragment fragment;

    public CoinsEventListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object event) {
        // The event object is cast without a check, so anything other than a SortTask throws
        // ClassCastException.
        handleCoinsEvent(type, (SortTask) event);
    }

    public void handleCoinsEvent(String type, SortTask<UserMedalInfo> task) {
        // The points are added to the count, not substituted for it: a count of 3 plus 5 points
        // gives 8. The text is set afterwards so it shows the updated value.
        ContactDetailFragment.setRequestCount(this.fragment, task.getData().getPoints() + ContactDetailFragment.getRequestCount(this.fragment));
        ContactDetailFragment.getMoreText(this.fragment).setText(String.valueOf(ContactDetailFragment.getRequestCount(this.fragment)));
    }
}
