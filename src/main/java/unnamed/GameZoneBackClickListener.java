/*
 * Back-button handler that finishes the activity hosting the given GameZoneListFragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.GameZoneListFragment;

public class GameZoneBackClickListener implements View.OnClickListener {

    final GameZoneListFragment fragment;

    public GameZoneBackClickListener(GameZoneListFragment gameZoneListFragment) { this.fragment = gameZoneListFragment; }

    @Override
    public void onClick(View v) {
        // The fragment must be attached when clicked, or getActivity() returns null.
        fragment.getActivity().finish();
    }
}
