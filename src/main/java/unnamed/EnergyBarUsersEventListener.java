/*
 * Event listener that dismisses the energy bar users fragment on any event it receives, whatever
 * the event type or parameter.
 */
package unnamed;

import com.valnetec.common.room.dialog.EnergyBarUsersFragment;

public class EnergyBarUsersEventListener implements EventListener {
    final EnergyBarUsersFragment fragment;

    public EnergyBarUsersEventListener(EnergyBarUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventType, Object param) {
        // Skips the dismiss call when the fragment is no longer added to its host.
        if (fragment.isAdded()) {
            fragment.dismiss();
        }
    }
}
