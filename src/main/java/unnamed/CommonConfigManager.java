/*
 * Keeps a local copy of the server's client configuration in the common_config table and answers
 * lookups from it. requestLastChangeTime asks for the server's last change time. Its handler
 * compares that time with the one saved in preferences and calls requestClientConfig only when
 * they differ or none is saved. That reply is written to the database by CommonConfigSaver.
 * Lookups such as getCommonConfig and isGameDownloadBlocked read the table synchronously, so they
 * see only what the last save stored.
 */
package unnamed;

import android.database.Cursor;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class CommonConfigManager extends BaseRpcManager implements AnchorService, ChargeActionManager {

  /**
   * Kept in a field so the very instance registered in onRegistered can be unregistered in
   * onUnregistered.
   */
  private EventListener eventListener = new FirstTokenListener(this);

  @Override
  protected void onRegistered() {
    EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", eventListener);
  }

  @Override
  protected void onUnregistered() {
    EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", eventListener);
  }

  @Override
  public RpcFunction[] getFunctions() {

    return new RpcFunction[]{};
  }

  @Override
  public Map buildRpcParams(short appId, String fnName, Map params) {

    return null;
  }

  @Override
  public void onRpcResponse(RpcResponse response, Object tag, ResultCallback3 callback) {

    short appId = response.getAppId();
    String fnName = response.getFn();
    Logger2.info(this.tag, "handleRpcResponse(): appid=%d, fn=%s", Integer.valueOf(appId), fnName);
    // Replies for other app ids or with an empty function name are ignored.
    if (!TextUtils.isEmpty(fnName) && response.getAppId() == 4) {
      if (fnName.equals("cfg.last_change_time")) {
        onLastChangeTimeResult(response, callback);
      } else if (fnName.equals("cfg.get_client_cfg")) {
        onClientConfigResult(response, callback);
      } else if (fnName.equals("cfg.notice_status")) {
        onNoticeStatusResult(response, callback);
      }
    }
  }

  public void requestLastChangeTime() {
    Map map = new ArrayMap();
    String app = PlatformUtils.getPlatformName();
    if (!TextUtils.isEmpty(app)) {
      map.put("app", app);
    }
    // No callback is passed; the reply is consumed by onLastChangeTimeResult, which can trigger
    // the config fetch.
    sendRpcRequest3((short) 4, "cfg.last_change_time", map, null);
  }

  private void onLastChangeTimeResult(RpcResponse response, ResultCallback3 callback) {
    int frameCode = response.getStatus();
    String reason = response.getMsg();
    PreferenceStore store = PreferenceStore.getInstance(CocoCoreApplication.getContext());
    // -1 marks that no config was ever saved; CommonConfigSaver writes this key only after the
    // table rows were written.
    long dbChangeTime = store.getLong("config_last_change_time", -1L);
    if (frameCode == 0) {
      Map hr = response.getHr();
      frameCode = MessageUtil.getInt(hr, "result");
      Logger2.debug(tag, "获取通用配置最后修改时间返回码:code = " + frameCode);
      if (frameCode == 0) {
        long dataChangeTime =MessageUtil.getInt(hr, "time");
        Logger2.debug(tag, "缓存的配置最后修改时间："+dbChangeTime);
        Logger2.debug(tag, "服务器返回的配置最后修改时间："+dataChangeTime);
        // Example: a stored 1200 and a server 1200 skip the fetch, while a stored -1 or 1100
        // fetches the config again.
        if( dbChangeTime==-1 || dbChangeTime != dataChangeTime) {
          requestClientConfig();
        }
      }
    }
    notifyResult(callback, frameCode, reason, null);
  }

  public void requestClientConfig() {
    Map map = new ArrayMap();
    String app = PlatformUtils.getPlatformName();
    if (!TextUtils.isEmpty(app)) {
      map.put("app", app);
    }
    sendRpcRequest3((short) 4, "cfg.get_client_cfg", map, null);
  }

  private void onClientConfigResult(RpcResponse response, ResultCallback3 callback) {
    int frameCode = response.getStatus();
    String reason = response.getMsg();

    if (frameCode == 0) {
      Map hr = response.getHr();
      frameCode = MessageUtil.getInt(hr, "result");
      Logger2.debug(tag, "获取通用配置返回码:code = "+frameCode);
      if(frameCode==0){
        // Read as int and widened to long, the same way onLastChangeTimeResult reads the time, so
        // the saved and compared values line up.
        long changeTime = MessageUtil.getInt(hr, "time");
        Map config = MessageUtil.getMap(hr, "config");
        saveCommonConfig(config, changeTime);
      }
    }
    notifyResult(callback, frameCode, reason, null);
  }

  @Override
  public void getCommonConfig( String key,ResultCallback3<String> callback) {
    String value = queryConfigValue(key);
    notifyResult(callback, 0, "", value);
  }

  /**
   * 根据key值获取对应的（通用配置项）value
   *
   * @return String value;
   */
  private String queryConfigValue(String key) {
    String value = null;
    Cursor cursor = null;
    try {
      cursor = DbManager.getAgent().getGlobalDb().query("common_config", null, "key=?", new String[]{key}, null, null, null);
      if (cursor != null && cursor.getCount() > 0) {
        cursor.moveToFirst();
        // If several rows match, the last one with a non-empty key or value wins.
        do {
          String queryKey = cursor.getString(cursor.getColumnIndex("key"));
          String queryValue = cursor.getString(cursor.getColumnIndex("value"));
          if (!TextUtils.isEmpty(queryKey) || !TextUtils.isEmpty(queryValue)) {
            value = queryValue;
          }
        } while (cursor.moveToNext());
      }
    } catch (Exception e) {
      // Query errors are logged and give null instead of propagating; the cursor is still closed
      // in finally.
      Logger2.error(tag, "数据库查询出错，原因:" + e.getMessage());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return value;
  }

  @Override
  public boolean isGameDownloadBlocked() {
    boolean result = false;
    // The value is parsed as a JSON array of channel ids, and the app is blocked when any entry
    // equals AppUtils.getChannel(); an empty value, an unparsable array or a JSONException all
    // give false.
    String black = queryConfigValue("game_download_blacklist");
    if (!TextUtils.isEmpty(black)) {
      JSONArray array = JsonUtils.parseArray(black);
      if (array != null) {
        try {
          for (int i = 0; i < array.length(); i++) {
            String channelId = array.getString(i);
            if (channelId.equals(AppUtils.getChannel())) {
              return true;
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
    return result;
  }

  @Override
  public void notifyError() {

  }

  /** 保存通用配置 */
  private void saveCommonConfig(final Map config,final long time) {
    Logger2.debug(tag, "通用配置信息:time = " + time + "; config = " + config.toString());
    // The write is handed to the global database through execute, and CommonConfigSaver also
    // stores the change time and posts the update event.
    DbManager.getAgent().getGlobalDb().execute(new CommonConfigSaver(this, config, time));
  }

  @Override
  public void requestNoticeStatus(ResultCallback3<Integer> callback) {
    Map map = new ArrayMap();
    // Unlike the config requests, app is put here even when the platform name is empty.
    map.put("app", PlatformUtils.getPlatformName());
    sendRpcRequest3((short) 4, "cfg.notice_status", map, callback);
  }

  private void onNoticeStatusResult(RpcResponse response, ResultCallback3 callback) {
    int code = response.getStatus();
    String reason = response.getMsg();
    // -1 is reported as the unread count whenever the transport status or the body result is
    // nonzero.
    int unreadCount = -1;
    if (code == 0) {
      Map hr = response.getHr();
      code = MessageUtil.getInt(hr, "result");
      if (code == 0) {
        unreadCount = MessageUtil.getInt(hr, "unread_num");
      }
    }
    notifyResult(callback, code, reason, unreadCount);
  }
}
