/*
 * First step of the game-list update: reads the slice list and the server version, stores the
 * version on GameManager, and compares it with the version in the local database. Only a newer
 * server version hands the slices to processGameResourceList; otherwise, or on a parse or request
 * failure, the updating flag is cleared.
 */
package unnamed;

import com.valnetec.core.manager.impl.GameManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SliceListResponseHandler extends ResponseCallback
{
    final GameManager gameManager;

    public SliceListResponseHandler(GameManager gameManager)
    {
        this.gameManager = gameManager;
    }

    @Override
    public void onResponse(BaseWxRequest request, int code, String msg, Object result)
    {
        String md5;
        if (result != null && code == 0)
        {
            // Holds GameSlice objects, each with a url and an md5, in the order the server sent
            // them.
            List md5List = new ArrayList();
            try
            {
                JSONArray sliceList = ((JSONObject) result).getJSONArray("slice_list");
                if (sliceList != null)
                {
                    for (int i = 0; i < sliceList.length(); i++)
                    {
                        JSONObject sliceObj = sliceList.getJSONObject(i);
                        GameSlice slice = new GameSlice();
                        slice.setUrl(JsonUtils.optString(sliceObj, "url"));
                        md5 = JsonUtils.optString(sliceObj, "md5");
                        slice.setMd5(md5);
                        md5List.add(slice);
                    }
                    // 保存当前线上游戏的版本号
                    int serverVersion = JsonUtils.optInteger((JSONObject) result, "version", Integer.valueOf(0)).intValue();
                    GameManager.setServerVersion(this.gameManager, serverVersion);
                    Logger2.info("GameManager", "当前服务器游戏列表的版本号：" + GameManager.getServerVersion(this.gameManager));
    				
    				int localVersion = GameManager.readLocalGameVersion(this.gameManager);
    				Logger2.info("GameManager", "当前数据库游戏列表的版本号：" + localVersion);
                    
    				// When the versions are equal or the local one is newer, the updating flag
    				// is cleared.
    				if (GameManager.getServerVersion(this.gameManager) > localVersion)
    				{
    					// Example: server version 6 against local version 5 reaches this line and
    					// passes all slices on; the updating flag is not cleared here.
    					GameManager.processGameResourceList(this.gameManager, md5List);
    				}
    				else
    				{
    					GameManager.setUpdating(this.gameManager, false);
    				}
                    
                    Logger2.info("GameManager", "成功获取游戏文件片段md5信息");
                }
                else
                {
                    // When slice_list is null, only an error is logged, and the updating flag is
                    // left unchanged in this branch.
                    Logger2.error("GameManager", "返回的游戏文件片段列表是空");
                }
                
            }
            catch (JSONException e)
            {
                // A JSONException while reading the slices aborts before the server version is
                // stored or compared.
                Logger2.error("GameManager", "解析从服务端返回的游戏文件片段时发生异常");
                GameManager.setUpdating(this.gameManager, false);
                return;
            }
            
            
        }
        else
        {
            Logger2.error("GameManager", "从服务端获取游戏文件片段列表时失败,失败返回码:" + code + ",失败原因:" + msg);
            GameManager.setUpdating(this.gameManager, false);
        }
    }
}
