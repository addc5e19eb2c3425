package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.AddGameForFFragment;

/**
 * Confirm of the add-game dialog: follows the picked games.
 */
public class AddGameClickListener implements View.OnClickListener {
    final AddGameForFFragment fragment;

    public AddGameClickListener(AddGameForFFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.followSelectedGames();
    }
}
