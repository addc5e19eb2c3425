/*
 * Logs analytics event 137 on a tap, then opens the game's official download URL in
 * WebViewActivity. The URL is read from the fragment's game info at click time, not when the
 * listener is built.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.GameRoomListFragment;
import com.valnetec.common.activity.WebViewActivity;
import com.valnetec.core.CocoCoreApplication;

public class GameRoomListDownloadClickListener implements View.OnClickListener{
    final GameRoomListFragment fragment;

    public GameRoomListDownloadClickListener(GameRoomListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Analytics.onEvent(CocoCoreApplication.getContext(), "137");
        String officialUrl = GameRoomListFragment.getGameInfo(fragment).getmOfficeDownLoadUrl();

        WebViewActivity.launch(this.fragment.getActivity(), officialUrl);
    }
}
