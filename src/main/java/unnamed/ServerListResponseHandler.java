/*
 * Turns a server-zone list response into GameZoneServerInfo objects, each tagged with an
 * upper-case initial for alphabetical grouping. It delivers the list to the caller's callback
 * through GameManager.notifyResult. A null result or a nonzero code reports code 1 with no list.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.core.R;
import com.valnetec.core.manager.impl.GameManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerListResponseHandler extends ResponseCallback
{
	final ResultCallback3 paramGetHotGameServerZonesCallback;
	final GameManager gameManager;
	public ServerListResponseHandler(GameManager gameManager, ResultCallback3 paramGetHotGameServerZonesCallback)
    {
		this.paramGetHotGameServerZonesCallback = paramGetHotGameServerZonesCallback;
		this.gameManager = gameManager;
    }

    @Override
    public void onResponse(BaseWxRequest request, int code, String msg, Object result)
    {
        if ((result != null) && (code == 0))
        {
            JSONArray servers;
            try
            {
                servers = ((JSONObject) result).getJSONArray("servers");
                List<GameZoneServerInfo> serverList = new ArrayList();
                if (servers != null)
                {
                    for (int i = 0; i < servers.length(); i++)
                    {
                        JSONObject server = servers.getJSONObject(i);
                        GameZoneServerInfo serverInfo = new GameZoneServerInfo();
                        // A missing game_id or id becomes -1.
                        serverInfo.setmGameID(JsonUtils.optInteger(server, "game_id", Integer.valueOf(-1)));
                        serverInfo.setmServerID(JsonUtils.optInteger(server, "id", Integer.valueOf(-1)));
                        serverInfo.setmServerName(JsonUtils.optString(server, "server_name"));
                        // The initial comes from the name, or from the x_null string when the name
                        // is empty; its first letter is converted to pinyin initials and
                        // upper-cased, so a result of "a" is stored as "A".
                        String initials = PinyinUtils.toPinyinInitials(StringUtils.firstLetterOrEmpty(TextUtils.isEmpty(serverInfo.getmServerName()) ? CocoCoreApplication.getAppContext().getString(R.string.x_null) : serverInfo.getmServerName())).toUpperCase();
                        // Names whose first letter yields no initial fall into the "#" group.
                        if (TextUtils.isEmpty(initials))
                            initials = "#";
                        serverInfo.setmAlpha(initials);
                        serverList.add(serverInfo);
                    }
                    // An empty servers array still reports success, with an empty list.
                    this.gameManager.notifyResult(this.paramGetHotGameServerZonesCallback, 0, null, serverList);
                }
            }
            catch (JSONException e)
            {
                // A parse error is only logged; the callback receives nothing on this path.
                Logger2.error("GameManager", "获取游戏的区服列表时，Json解析失败,原因:" + e.getMessage());
            }
            Logger2.info("GameManager", "语音房间时，将从网络加载的游戏服务器数据插入DB,正在插入......");
            return;
        }
        Logger2.info("GameManager", "获取游戏的区服列表时，服务器返回空值");
        this.gameManager.notifyResult(this.paramGetHotGameServerZonesCallback, 1, null, null);
    }
}
