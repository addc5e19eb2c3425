package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.fragment.meset.AddGameForFFragment;

/**
 * A tap on a game of the add-game dialog picks or unpicks it.
 */
public class GameSelectItemClickListener implements AdapterView.OnItemClickListener {
    final AddGameForFFragment fragment;

    public GameSelectItemClickListener(AddGameForFFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.toggleGame(position);
    }
}
