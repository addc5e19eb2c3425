/*
 * Starts the game of a list row when its button is clicked. It looks up the game record by id,
 * takes its package name and asks RecordStore to open it, passing a GameLaunchCallback for the
 * reply.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class GameLaunchClickListener implements android.view.View.OnClickListener {

    GameLaunchClickListener(GameListAdapter adapter, InstalledGameInfo curr, ViewHolder4 holder) {
        this.adapter = adapter;
        this.game = curr;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int gameId = this.game.getGameId();
        // Ids of 0 or below are only logged; nothing is launched.
        if (gameId <= 0) {
            Logger2.debug(GameListAdapter.TAG, "gameId must be greater than 0: gameId=%d", gameId);
        } else {
            GameInfo gameRecord = ServiceLocator2.getService(RecordStore.class).getRecord(gameId);
            String gamePackageName = gameRecord.getmANDROIDID();
            if (TextUtils.isEmpty(gamePackageName)) {
                Logger2.error(GameListAdapter.TAG, "gamePackageName must not be empty");
            } else {
                // The listener is passed both as the callback's parent and as its payload.
                ServiceLocator2.getService(RecordStore.class).openRecords(this.adapter.context, gamePackageName,
                        new GameLaunchCallback(this, this, gameRecord));
            }
        }
    }

    final ViewHolder4 holder;
    final GameListAdapter adapter;
    final InstalledGameInfo game;
}
