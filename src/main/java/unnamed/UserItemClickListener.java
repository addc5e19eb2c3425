/*
 * Click handler for one user row in the energy bar list. It compares its stored value with the
 * current user's uid. On a match it opens the user's own account detail; otherwise it opens the
 * contact detail for that value.
 */
package unnamed;

import android.content.Context;
import android.view.View;

class UserItemClickListener implements View.OnClickListener {
    final EnergyBarUsersLoadCallback outer;
    /**
     * Holds the attribute level that EnergyBarUsersLoadCallback passes in; it serves both as the
     * uid for comparison and as the contact id.
     */
    final int position;

    UserItemClickListener(EnergyBarUsersLoadCallback outer, int pos) {
        this.outer = outer;
        this.position = pos;
    }

    @Override
    public void onClick(View view) {
        // the current user's own entry is handled differently from other users
        if (this.position == ServiceLocator2.get(UserManager.class).getUid()) {
            EnergyBarUsersLoadCallback outerCallback = outer;
            DifferenceHandler.getHandler(DifferenceActionModule.class).openMyAccountDetail((Context) outerCallback.fragment.getActivity());
        } else {
            EnergyBarUsersLoadCallback outerCallback2 = outer;
            DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(outerCallback2.fragment.getActivity(), this.position);
        }
    }
}
