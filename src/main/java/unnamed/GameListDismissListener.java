/*
 * Click listener for close or cancel views; it dismisses the game list fragment without posting
 * any event or touching the selection.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.GameListActionFragment;

/**
 * Dismisses the fragment on close/cancel button click.
 */
public class GameListDismissListener implements View.OnClickListener {

    final GameListActionFragment fragment;

    public GameListDismissListener(GameListActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
