/*
 * Click handler tied to an address book fragment; any click opens the app's settings screen
 * through AppUtils.openAppSettings.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.add.AddressBookFragment;

public class AddressBookActionClickListener implements View.OnClickListener {
    final AddressBookFragment fragment;

    public AddressBookActionClickListener(final AddressBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openAppSettings();
    }
}
