/*
 * Saves the chosen zone: it writes province plus city into the account's city field and sends the
 * account update, whose result goes to UpdateLocationCallback through the fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelectZoneFragment;

public class ZoneSubmitClickListener implements View.OnClickListener {

    final SelectZoneFragment owner;

    public ZoneSubmitClickListener(SelectZoneFragment that) {
        this.owner = that;
    }

    @Override
    public void onClick(final View v) {
        // keep the previous location so it can be restored if the update fails
        SelectZoneFragment.setOldCity(owner, SelectZoneFragment.getAccountInfo(owner).getCity());
        // Province and city are joined with no separator, e.g. "A" + "B" becomes "AB", and that
        // single string is stored as the city.
        SelectZoneFragment.getAccountInfo(owner).setCity(SelectZoneFragment.getProvince(owner)
                + SelectZoneFragment.getCity(owner));
        SelectZoneFragment.getProfileService(owner).updateAccountInfo(SelectZoneFragment.getAccountInfo(owner), SelectZoneFragment.getUpdateCallback(
                owner));
    }
}
