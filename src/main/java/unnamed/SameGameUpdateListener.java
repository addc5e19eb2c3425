/*
 * Event listener that reloads the SameGameContactFragment's data on any event, ignoring both the
 * event name and its payload.
 */
package unnamed;

import com.valnetec.coco.fragment.contact.SameGameContactFragment;

public class SameGameUpdateListener implements EventListener {

    final SameGameContactFragment fragment;

    public SameGameUpdateListener(SameGameContactFragment sameGameContactFragment) { this.fragment = sameGameContactFragment; }

    @Override
    public void onEvent(String event, Object t) {
        SameGameContactFragment.reloadData(fragment);
    }
}
