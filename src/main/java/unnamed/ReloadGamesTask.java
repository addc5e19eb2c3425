/*
 * Rebuilds GameManager's in-memory hot-game and game caches on a background thread, hot games
 * first and then the full cache from the database; nothing extra happens on completion.
 */
package unnamed;

import android.os.AsyncTask;

import com.valnetec.core.manager.impl.GameManager;

public class ReloadGamesTask extends AsyncTask<Void, Void, Void>
{
    final GameManager gameManager;

    public ReloadGamesTask(GameManager gameManager)
    {
        this.gameManager = gameManager;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        GameManager.restoreHotGamesFromLocal(this.gameManager);
        GameManager.restoreGameCacheFromDb(this.gameManager);
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        super.onPostExecute(result);
    }
}
