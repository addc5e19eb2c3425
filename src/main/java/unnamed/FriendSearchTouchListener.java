/*
 * Turns a tap on the friend fragment's search view into a launch of the contact search activity,
 * passing the share-card mode flag along.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.activity.ContactSearchActivity;
import com.valnetec.coco.fragment.contact.FriendFragment;

public class FriendSearchTouchListener implements View.OnTouchListener {
    final FriendFragment fragment;

    public FriendSearchTouchListener(final FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                ContactSearchActivity.start(this.fragment.getActivity(), FriendFragment.isShareCardMode(this.fragment));
                break;
        }

        // Starting only on ACTION_UP gives one launch per tap. Returning true consumes every
        // event, so the view's own touch handling never runs.
        return true;
    }
}
