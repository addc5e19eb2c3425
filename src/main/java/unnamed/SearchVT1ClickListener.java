package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.GameRoomListActivity;
import com.valnetec.coco.voice.fragment.SearchVT1Fragment;

/**
 * A tap on one of the search's top game results (tagged with the game's id) opens that game's
 * room list.
 */
public class SearchVT1ClickListener implements View.OnClickListener {
    final SearchVT1Fragment fragment;

    public SearchVT1ClickListener(SearchVT1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof Integer && fragment.getActivity() != null) {
            GameRoomListActivity.start(fragment.getActivity(), (Integer) tag);
        }
    }
}
