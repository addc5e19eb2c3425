/*
 * Handles the download of one game-list slice and chains the next one. Each response is parsed
 * into games and appended to GameManager's shared downloaded list. Then either the next pending
 * slice is requested or, after the last one, the whole list is saved to the database. Any failure
 * clears the updating flag and ends the chain.
 */
package unnamed;

import com.valnetec.core.manager.impl.GameManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SliceDownloadHandler extends ResponseCallback
{
    final GameManager gameManager;
    /**
     * The md5 of the slice this response belongs to; it is passed to parseGame for every game in
     * the slice.
     */
    final String md5;
    /**
     * Queue of slices still to fetch, shared along the chain of handlers.
     */
    final LinkedList<GameSlice> pendingGames;

    public SliceDownloadHandler(GameManager gameManager, String md5, LinkedList<GameSlice> pendingGames)
    {
        this.gameManager = gameManager;
        this.md5 = md5;
        this.pendingGames = pendingGames;
    }

    @Override
    public void onResponse(BaseWxRequest request, int code, String msg, Object result)
    {
        JSONArray games;
        if ((result != null) && (code == 0))
        {
            List<GameInfo> gameEntries = new ArrayList();
            try
            {
                games = (JSONArray) result;
                // An empty array is treated as a failure; the updating flag is cleared and no next
                // download is chained.
                if (games.length() != 0)
                {
                    for (int i = 0; i < games.length(); i++)
                    {
                        JSONObject gameInfo = games.getJSONObject(i);
                        GameInfo entry = GameManager.parseGame(this.gameManager, gameInfo, this.md5);
                        gameEntries.add(entry);
                    }
                    // Games accumulate across responses; games from earlier slices are not removed
                    // here when a later slice fails.
                    GameManager.getDownloadedGames(this.gameManager).addAll(gameEntries);
                    Logger2.info("GameManager", "成功获取游戏文件片段");
                    if (!pendingGames.isEmpty())
                    {
                        GameManager.downloadNextResource(this.gameManager, pendingGames);
                    }
                    else
                    {
                        // The database write happens only once, after the queue is empty.
                        GameManager.saveGamesToDb(this.gameManager, GameManager.getDownloadedGames(this.gameManager));
                    }
                }
                else
                {
                    Logger2.error("GameManager", "返回的游戏文件片段列表是空");
                    GameManager.setUpdating(this.gameManager, false);
                }
            }
            catch (JSONException e)
            {
                Logger2.error("GameManager", "解析从网络返回的游戏文件片段时发生异常");
                GameManager.setUpdating(this.gameManager, false);
            }
            return;
        }
        Logger2.error("GameManager", "从网路获取指定MD5的游戏列表片段时失败,失败返回码:" + code + ",失败原因:" + msg);
        GameManager.setUpdating(this.gameManager, false);
    }
}
