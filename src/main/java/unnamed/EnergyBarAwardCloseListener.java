/*
 * Click handler that dismisses the energy bar award fragment it was created with, whatever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.EnergyBarAwardFragment;

public class EnergyBarAwardCloseListener implements View.OnClickListener {
    final EnergyBarAwardFragment fragment;

    public EnergyBarAwardCloseListener(EnergyBarAwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
