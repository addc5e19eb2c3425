/*
 * Closes the add-game dialog through the fragment's closeDialog when cancel is tapped, without
 * following the picked games.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.AddGameForFFragment;

/**
 * Closes the add-game dialog.
 */
public class AddGameCancelClickListener implements View.OnClickListener {
    final AddGameForFFragment fragment;

    public AddGameCancelClickListener(AddGameForFFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeDialog();
    }
}
