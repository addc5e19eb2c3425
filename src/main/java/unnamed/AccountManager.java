/*
 * Holds the signed-in user's account state and runs login, profile, settings, photo, location,
 * task, medal, vest, role and app-update requests. Requests leave through sendRpcRequest3 or
 * sendRequest. Replies come back through onRpcResponse, which routes by app id and function name
 * to a handler that parses the result map, updates myAccount, prefs or the database, posts
 * EventBus events and calls notifyResult. Server pushes listed in getFunctions arrive through
 * buildRpcParams. register() must run first, since it creates mainHandler and the photo list and
 * loads the cached account.
 */
package unnamed;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.net.service.CocoService;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on BaseManager, whose sendRpcRequest3, sendRpcRequest2, sendRequest, addCallback and
 * notifyResult carry every request and reply below. Login status, task counters, server time and
 * the config caches are shared fields written from callbacks, several of them volatile.
 */
public class AccountManager extends BaseManager implements UserService, TaskService {

    // Accessors for the helper classes that work on this class.
    public static void addUserPhoto(AccountManager owner, String urls, ResultCallback3<Object> callback) {
        owner.addUserPhoto(urls, callback);
    }

    public static void saveAccountToPrefs(AccountManager owner, AccountInfo account) {
        owner.saveAccountToPrefs(account);
    }

    public static void setLoginStatusValue(AccountManager owner, int status) {
        owner.setLoginStatusValue(status);
    }

    public static void connectLoginServer(AccountManager owner, String ldInfo, int uid, String version, long channels, String binpath) {
        owner.connectLoginServer(ldInfo, uid, version, channels, binpath);
    }

    public static String firstNonEmpty(AccountManager owner, String value, String fallback) {
        return owner.firstNonEmpty(value, fallback);
    }

    public static void setLoginStatus(AccountManager owner, int status, int code) {
        owner.setLoginStatus(status, code);
    }

   /**
    * Returned as is by isFlagEnabled; being static, the value is shared by every instance of this
    * class.
    */
   static boolean enabledFlag = true;
   /**
    * Returned as is by isDebugEnabled, and also static.
    */
   static boolean debugEnabled = false;
   /**
    * Set back to 0 by downloadApk before each new download starts, and read through
    * getDownloadProgress.
    */
   volatile float downloadProgress;
   /**
    * The one AccountInfo object this class changes in place. getMyAccount returns this same
    * object, so a caller holding it sees every later update made by the handlers.
    */
   AccountInfo myAccount;
   LoginHandler loginTask;
   public GeoLocationClient locationClient;
   private ImageUploadTask uploadTask;
   /**
    * Returned by getHeadImageList while it is non-null. While it is null, each call to that method
    * sends a fresh client-config request and returns null.
    */
   String headImageCache;
   String extraInfo;
   String loginParam;
   private List<AnnouncementItem> photoList;
   String appVersionName;
   int appVersionCode;
   private String tagsJson;
   /**
    * Maps a province name to its city names. It is built lazily by getProvinces and stays null
    * until then, so getCities depends on getProvinces having run.
    */
   public HashMap<String, List<String>> cityMap;
   private boolean floatBallShowing;
   private Handler mainHandler;
   /**
    * Guard counter for both registerAccount overloads: a request goes out only while it is 0, and
    * that send raises it to 1. resetRegisterState, startLocationRequest and requestNearbyUsers set
    * it back to 0.
    */
   volatile int loginAttempts;
   String pendingNotice;
   private boolean isNewAccount;
   private Database coreDatabase;
   /**
    * Changed only through setLoginStatus, which also posts a status-change event. It starts at 6
    * in the constructor.
    */
   private int loginStatus;
   /**
    * These five task counters are overwritten by the task summarize reply, the reward reply or the
    * task-number push; getRewardNum reads rewardNum.
    */
   private volatile int rewardNum;
   private volatile int dailyTaskNum;
   private volatile int activityTaskNum;
   private volatile int advanceTaskNum;
   private volatile int newbieTaskNum;
   /**
    * Stays true while a vest-config refresh chain is in flight, so requestVestsUpdate starts at
    * most one chain at a time. The handlers of that chain clear it on each of their outcomes;
    * roleUpdating does the same for roles.
    */
   private volatile boolean vestUpdating;
   private volatile boolean roleUpdating;
   int eid;
   String latestVersionName;
   int latestVersionCode;
   int updateMode;
   String downloadUrl;
   boolean isAppInBackground;
   volatile boolean apkDownloading;
   /**
    * Paired with elapsedBase for getServerTime: this holds a time in milliseconds, and elapsedBase
    * holds the elapsedRealtime reading taken at the same moment.
    */
   private volatile long serverTimeBase;
   private volatile long elapsedBase;
   boolean backgroundPending;
   boolean firstLoginPending;
   private volatile String vestKey;
   private volatile String roleKey;
   /**
    * Makes the login-status check and the switch to 1 a single step in login, tryAutoLogin and
    * thirdPartyLogin, so two concurrent callers cannot both start a login.
    */
   private Object loginLock;
   boolean dbOpened;
   EventListener eventListener;
   /**
    * One entry per key looked up through getVestConfig or getRoleConfig. This includes empty
    * placeholder configs for keys that the database did not have.
    */
   ConcurrentHashMap<String, VestConfig> vestCache;
   ConcurrentHashMap<String, RoleConfig> roleCache;
   private ResponseCallback<AccountInfo> loginCallback;
   private LoginListener serviceListener;
   private ResultCallback3<String> apkDownloadCallback;
   private ResultCallback3<JSONObject> jsonCallback;
   private ResultCallback3<Map> mapCallback;
   /**
    * Posted on mainHandler one second after setAppRunInBackground(true) is called; a repeat call
    * removes the pending run before posting again.
    */
   private Runnable backgroundCheckTask;

   /**
    * Each callback is built once here and reused for every matching request. serverTimeBase starts
    * from the device clock, so getServerTime returns local time until the first heartbeat replaces
    * the base.
    */
   public AccountManager() {
      this.downloadProgress = 0.0F;
      this.myAccount = new AccountInfo();
      this.dbOpened = false;
      this.firstLoginPending = true;
      this.apkDownloading = false;
      this.loginLock = new Object();
      this.loginStatus = 6;
      this.updateMode = 0;
      this.apkDownloadCallback = new ApkDownloadCallback(this, this);
      this.jsonCallback = new VersionCheckCallback(this, this);
      this.mapCallback = new MyLevelCallback(this, this);
      this.isNewAccount = true;
      this.loginCallback = new LoginCallback3(this);
      this.serviceListener = new LoginStateHandler(this);
      this.isAppInBackground = true;
      this.backgroundPending = true;
      this.floatBallShowing = false;
      this.backgroundCheckTask = new BackgroundSwitchTask(this);
      this.serverTimeBase = System.currentTimeMillis();
      this.elapsedBase = SystemClock.elapsedRealtime();
      this.rewardNum = 0;
      this.dailyTaskNum = 0;
      this.activityTaskNum = 0;
      this.advanceTaskNum = 0;
      this.newbieTaskNum = 0;
      this.vestUpdating = false;
      this.roleUpdating = false;
      this.eventListener = new AccountChangeListener(this);
      this.vestCache = new ConcurrentHashMap<>();
      this.roleCache = new ConcurrentHashMap<>();
      this.headImageCache = null;
   }

   /**
    * Runs only when the installed version code is above 89. If any one of the three keys is
    * present, all three are removed together.
    */
   final void clearLegacyCache() {
      if (this.appVersionCode > 89) {
         PrefsHelper prefs = PrefsHelper.getInstance(CocoCoreApplication.getInstance());
         if (prefs.contains(prefs.getCacheKey()) || prefs.contains("REF_DNS") || prefs.contains("VT_BANNER_LIST")) {
            prefs.remove(prefs.getCacheKey());
            prefs.remove("REF_DNS");
            prefs.remove("VT_BANNER_LIST");
         }
      }
   }

   @Override
   public RpcFunction[] getFunctions() {
      // Lists the five server pushes this manager takes. Each app id and function name pair here
      // needs a matching branch in buildRpcParams; otherwise the push is accepted and then
      // ignored.
      return new RpcFunction[]{new RpcFunction((short)22, "task.notify_task_process"), new RpcFunction((short)22, "task.notify_room_icon_bar"), new RpcFunction((short)29, "gvest.notify_user_tag_update"), new RpcFunction((short)29, "gvest.notify_user_role_update"), new RpcFunction((short)41, "privilege.notify_user_privilege_update")};
   }

   /**
    * Routes the pushes named in getFunctions to their handlers. It returns null in every case; all
    * of the work is in the side effects of each handler.
    */
   @Override
   public Map buildRpcParams(short appId, String fn, Map params) {
      if(appId == 22) {
         if("task.notify_task_process".equals(fn)) {
            this.handleTaskProcessNotify(params);
         } else if("task.notify_room_icon_bar".equals(fn)) {
            this.handleTaskNumNotify(params);
         }
      } else if(appId == 29) {
         if("gvest.notify_user_tag_update".equals(fn)) {
            this.handleVestUpdate(params);
         } else if("gvest.notify_user_role_update".equals(fn)) {
            this.handleRoleUpdate(params);
         }
      } else if(appId == 41 && "privilege.notify_user_privilege_update".equals(fn)) {
         this.handlePrivilegeUpdate(params);
      }

      return null;
   }

   /**
    * Routes replies first by app id, 5 or 4, and then by function name. A reply with an empty
    * name, or with a pair matched by no branch, is only logged, and its callback is never called
    * here.
    */
   @Override
   public void onRpcResponse(RpcResponse response, Object extra, ResultCallback3 callback) {
      short appId = response.getAppId();
      String fn = response.getFn();
      LogUtil.debug(this.tag, "AccountManager--->RPC请求响应:App id:" + (int) appId + ",fn:" + fn + " ");
      if(!TextUtils.isEmpty(fn)) {
         if(appId == 5) {
            if(fn.equals("get_token")) {
               this.handleGetTokenResponse(response, extra, callback);
            } else if(fn.equals("upload_file")) {
               this.handleUploadFileResponse(response, extra, callback);
            } else if(fn.equals("update_uinfo")) {
               this.handleUpdateUserInfoResponse(response, extra, callback);
            } else if(fn.equals("update_pwd")) {
               this.handleUpdatePwdResponse(response, extra, callback);
            } else if(fn.equals("check_pwd")) {
               this.handleCheckPwdResponse(response, extra, callback);
            } else if(fn.equals("bind_phone_sms")) {
               this.handleBindPhoneSmsResponse(response, extra, callback);
            } else if(fn.equals("bind_phone")) {
               this.handleBindPhoneResponse(response, extra, callback);
            } else if(fn.equals("get_user_setting")) {
               this.handleGetUserSettingResponse(response, extra, callback);
            } else if(fn.equals("update_user_setting")) {
               this.handleUpdateUserSettingResponse(response, extra, callback);
            } else if(fn.equals("update_user_pos")) {
               this.handleUpdateUserPosResponse(response, extra, callback);
            } else if(fn.equals("get_nearby_users")) {
               this.handleNearbyUsersResponse(response, extra, callback);
            } else if(appId == 5 && "get_users_by_uids".equals(fn)) {
               this.handleAccountInfoResponse(response, extra, callback);
            } else if(fn.equals("get_server_users")) {
               this.handleServerUsersResponse(response, extra, callback);
            } else if(fn.equals("del_user_pos")) {
               this.handleDeleteUserPosResponse(response, extra, callback);
            } else if(fn.equals("check_bind_phone_code")) {
               this.handleCheckBindPhoneCodeResponse(response, extra, callback);
            } else if(fn.equals("add_user_photo")) {
               this.handleAddPhotoResponse(response, extra, callback);
            } else if(fn.equals("del_user_photo")) {
               this.handleDeletePhotoResponse(response, extra, callback);
            } else if(fn.equals("login_url")) {
               this.handleTaskUrlResponse(response, callback);
            }
         } else if(appId == 4) {
            if(fn.equals("userexp.add_exp_log")) {
               this.handleExpLogResponse(response, extra, callback);
            } else if("task.user_task_summarize".equals(fn)) {
               this.handleTaskSummarizeResponse(response, extra, callback);
            } else if("task.user_task_reward".equals(fn)) {
               this.handleTaskUserRewardResponse(response, extra, callback);
            } else if("task.event_report".equals(fn)) {
               this.handleEventReportResponse(response, extra, callback);
            } else if("task.reward".equals(fn)) {
               this.handleVestsResponse(response, extra, callback);
            } else if("cfg.set_all_notice_read".equals(fn)) {
               this.handleSetAllNoticeReadResponse(response, extra, callback);
            } else if("task.task_list".equals(fn)) {
               this.handleTaskListResponse(response, extra, callback);
            } else if("task.jbjh".equals(fn)) {
               this.handleTaskJbjhResponse(response, extra, callback);
            } else if("task.my_invited_list".equals(fn)) {
               this.handleInvitedListResponse(response, callback);
            } else if("task.my_inv_code".equals(fn)) {
               this.handleInviteCodeResponse(response, callback);
            } else if("task.use_reward".equals(fn)) {
               this.handleUseRewardResponse(response, callback);
            } else if("level.get_user_level".equals(fn)) {
               this.handleLevelResponse(response, callback);
            } else if("medal.my_show_case".equals(fn)) {
               this.handleMedalShowCaseResponse(response, callback);
            } else if("medal.my_medal".equals(fn)) {
               this.handleMyMedalsResponse(response, callback);
            } else if("medal.user_medals".equals(fn)) {
               this.handleUserMedalsResponse(response, callback);
            } else if("medal.activate_medal".equals(fn)) {
               this.handleActivateMedalResponse(response, callback);
            } else if("medal.add_medal".equals(fn)) {
               this.handleAddMedalResponse(response, callback);
            } else if("medal.remove_medal".equals(fn)) {
               this.handleRemoveMedalResponse(response, callback);
            } else if("medal.buy_show_case".equals(fn)) {
               this.handleBuyShowCaseResponse(response, callback);
            } else if("medal.active_medal_count".equals(fn)) {
               this.handleMedalCountResponse(response, callback);
            } else if("medal.get_user_points".equals(fn)) {
               this.handleMedalScoreResponse(response, callback);
            } else if("medal.points_rank".equals(fn)) {
               this.handlePointsRankResponse(response, callback);
            } else if("gvest.my_global_vest".equals(fn)) {
               this.handleMyGlobalVestResponse(response, callback);
            } else if("gvest.my_activity_vest".equals(fn)) {
               this.handleMyActivityVestResponse(response, callback);
            } else if("gvest.put_on_global_vest".equals(fn)) {
               this.handlePutOnGlobalVestResponse(response, callback);
            } else if("gvest.vests_last_update".equals(fn)) {
               this.handleVestsLastUpdateResponse(response, callback);
            } else if("gvest.roles_last_update".equals(fn)) {
               this.handleRolesLastUpdateResponse(response, callback);
            } else if("gvest.get_all_vests".equals(fn)) {
               this.handleAllVestsResponse(response, callback);
            } else if("gvest.get_roles_config".equals(fn)) {
               this.handleRolesConfigResponse(response, callback);
            } else if("payagent.is_payagent".equals(fn)) {
               this.handleProxyRechargeResponse(response, callback);
            }
         }
      }

   }

   /**
    * The reply to userexp.add_exp_log is dropped, and its callback gets nothing.
    */
   private void handleExpLogResponse(RpcResponse response, Object extra, ResultCallback3 callback) {
   }

   /**
    * Fills level, experience, charm, photos and tags from the first entry of the info list. A
    * failure, or an empty list, still reaches the callback with the unchanged myAccount and the
    * status or result code.
    */
   private void handleAccountInfoResponse(RpcResponse response, Object extra, ResultCallback3 callback) {
      String vestKeyValue = null;
      int code = response.getStatus();
      String msg = response.getMsg();
      if(response.getStatus() == 0) {
         Map resultMap = response.getHr();
         code = MapReader.getInt(resultMap, "result");
         if(code == 0) {
            ArrayList infoList = MapReader.getList(resultMap, "info");
            if(infoList != null && infoList.size() > 0) {
               Map info = (Map)infoList.get(0);
               LogUtil.info(this.tag, "get AccountInfo" + info);
               Map expInfo = (Map)info.get("exp_info");
               int needUpExp;
               int level;
               int currentExp;
               // exp_info sets the three values first, and level_info overwrites them when it is
               // present. Example: exp_info level 3 and level_info level 5 leave level 5. With
               // neither map, level, both experience values and charm all become 0.
               if(expInfo != null) {
                  needUpExp = MapReader.getInt(expInfo, "lvl_up_exp");
                  level = MapReader.getInt(expInfo, "level");
                  currentExp = MapReader.getInt(expInfo, "cur_exp");
               } else {
                  currentExp = 0;
                  level = 0;
                  needUpExp = 0;
               }

               Map levelInfo = MapReader.getMap(info, "level_info");
               int charm;
               if(levelInfo != null) {
                  needUpExp = MapReader.getInt(levelInfo, "lvlup_cost");
                  level = MapReader.getInt(levelInfo, "level");
                  currentExp = MapReader.getInt(levelInfo, "honor");
                  charm = MapReader.getInt(levelInfo, "charm");
               } else {
                  charm = 0;
               }

               this.myAccount.setCurrentLevel(level);
               this.myAccount.setNeedUpExp(needUpExp);
               this.myAccount.setCurrentExp(currentExp);
               this.myAccount.setCharm(charm);
               this.savePhotoList(info);
               // tagsJson is rebuilt from scratch: privileges under 41, only the first vest key
               // under 29 and one role key under 32. With no tags map, tagsJson keeps its old
               // value.
               Map tags = MapReader.getMap(info, "tags");
               String roleKeyValue = null;
               if(tags != null) {
                  JSONObject tagJson = new JSONObject();
                  List vestKeys = MapReader.getStringList(tags, "29");
                  List roleKeys = MapReader.getStringList(tags, "32");
                  List privileges = MapReader.getTypedList(tags, "41");
                  if(privileges != null && privileges.size() > 0) {
                     JSONArray privilegeArray = new JSONArray();
                     for(Integer privilege : (List<Integer>)privileges) {
                        privilegeArray.put(privilege.intValue());
                     }

                     JsonUtils.put(tagJson, "41", privilegeArray);
                  }

                  if(vestKeys != null && vestKeys.size() > 0) {
                     vestKeyValue = (String)vestKeys.get(0);
                     JSONArray vestArray = new JSONArray();
                     vestArray.put(vestKeyValue);
                     JsonUtils.put(tagJson, "29", vestArray);
                  } else {
                     vestKeyValue = null;
                  }

                  if(roleKeys != null && roleKeys.size() > 0) {
                     // When several role keys arrive, only the one chosen by
                     // ResponseParser2.pickMinRankName is kept.
                     roleKeyValue = ResponseParser2.pickMinRankName(roleKeys);
                     JSONArray roleArray = new JSONArray();
                     roleArray.put(roleKeyValue);
                     JsonUtils.put(tagJson, "32", roleArray);
                  }

                  this.tagsJson = tagJson.toString();
               }

               // Both keys are set, and both update events posted, whenever the info list is
               // non-empty. With no tags map, both keys become null.
               this.setVestKey(vestKeyValue);
               this.setRoleKey(roleKeyValue);
            }
         }
      }

      this.notifyResult(callback, code, msg, this.myAccount);
   }

   @Override
   public String getTagsJson() {
      return this.tagsJson;
   }

   /**
    * On success the six profile fields are copied from the returned info map rather than from the
    * request. They are then saved and announced with TYPE_ON_ACCOUNT_INFO_UPDATED. The callback
    * gets null data in every branch; only the code and reason differ.
    */
   private void handleUpdateUserInfoResponse(RpcResponse response, Object extra, ResultCallback3<AccountInfo> callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         int result = MapReader.getInt(resultMap, "result");
         String reason = MapReader.getString(resultMap, "reason");
         if(result == 0) {
            Map info = MapReader.getMap(resultMap, "info");
            LogUtil.debug(this.tag, "infoMap=" + info + ",response=" + response);
            this.myAccount.nickname = MapReader.getString(info, "nickname");
            this.myAccount.headImgUrl = MapReader.getString(info, "headimgurl");
            this.myAccount.city = MapReader.getString(info, "city");
            this.myAccount.sex = MapReader.getInt(info, "sex");
            this.myAccount.sign = MapReader.getString(info, "sign");
            LogUtil.debug(this.tag, "my account sign:" + this.myAccount.sign);
            this.myAccount.birthdate = MapReader.getString(info, "birthdate");
            this.saveAccountInfoToDb();
            if(callback != null) {
               this.notifyResult(callback, 0, (String)null, (AccountInfo)null);
            }

            EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_ACCOUNT_INFO_UPDATED", new LoginEvent(0, this.myAccount));
         } else if(callback != null) {
            this.notifyResult(callback, result, reason, (AccountInfo)null);
         }
      } else if(callback != null) {
         this.notifyResult(callback, code, msg, (AccountInfo)null);
      }

   }

   /**
    * A transport failure passes the status and message on with a null url. Otherwise the server's
    * result, reason and url are passed on, even when result is non-zero.
    */
   private void handleUploadFileResponse(RpcResponse response, Object extra, ResultCallback3<String> callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      String url = null;
      if(code == 0) {
         Map resultMap = response.getHr();
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         url = MapReader.getString(resultMap, "url");
      }

      this.notifyResult(callback, code, msg, url);
   }

   /**
    * requestToken sends this with no callback, so nothing is notified. On success the reply only
    * updates publicToken and publicTokenTs; every failure is just logged.
    */
   private void handleGetTokenResponse(RpcResponse response, Object extra, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      if(code == 0) {
         Map resultMap = response.getHr();
         long ts = MapReader.getLong(resultMap, "ts");
         String token = MapReader.getString(resultMap, "token");
         int result = MapReader.getInt(resultMap, "result");
         String reason = MapReader.getString(resultMap, "reason");
         if(result != 0) {
            LogUtil.warn(this.tag, String.format("get public token error,reason is %s", reason));
         } else {
            LogUtil.info(this.tag, "refresh public token success");
            this.myAccount.publicToken = token;
            this.myAccount.publicTokenTs = ts;
         }
      } else {
         LogUtil.error(this.tag, "refresh public token error code = %d msg = %s", code, msg);
      }

   }

   /**
    * Registration and unregistration must use the same event type and the same listener instance,
    * which is why eventListener is held in a field.
    */
   @Override
   protected void onRegistered() {
      EventBus.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", this.eventListener);
   }

   @Override
   protected void onUnregistered() {
      EventBus.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", this.eventListener);
   }

   /**
    * Marks the database as opened and starts LoadAccountTask. If the login status is 2, it also
    * posts the first-public-token event; firstLoginPending lets that event fire once, until
    * register() sets the flag back to true.
    */
   @Override
   public void notifyError() {
      this.dbOpened = true;
      LogUtil.debug(this.tag, "onDbOpen getLoginStatus =" + this.getLoginStatus());
      (new LoadAccountTask(this)).execute(new Void[0]);
      if(this.getLoginStatus() == 2 && this.firstLoginPending) {
         this.firstLoginPending = false;
         LoginEvent event = new LoginEvent(0, this.myAccount);
         EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", event);
      }

   }

   /**
    * Reads the my_account row for myAccount.uid into the settings and level fields, then posts the
    * account and level update events. With no row, nothing changes and no event is posted. An
    * exception is logged, and the cursor is closed in either case.
    */
   final void loadMyAccountInfoFromDb() {
      Cursor cursor = null;

      try {
         LogUtil.debug(this.tag, "loadMyAccountInfoFromDb2,myAccount.uid:" + this.myAccount.uid);
         cursor = DbManager.getAgent().getUserDatabase().query("my_account", (String[])null, "uid = ? ", new String[]{Integer.toString(this.myAccount.uid)}, (String)null, (String)null, (String)null);
         LogUtil.debug(this.tag, "loadMyAccountInfoFromDb2,cursor:" + cursor);
         if(cursor != null && cursor.moveToFirst()) {
            LogUtil.debug(this.tag, "loadMyAccountInfoFromDb3,cursor:" + cursor);
            // Columns are looked up by name. A renamed column makes getColumnIndex return -1, the
            // read at that index fails, and the catch below logs it.
            this.myAccount.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            this.myAccount.setBirthdate(cursor.getString(cursor.getColumnIndex("birthdate")));
            this.myAccount.setLoginProtected(cursor.getInt(cursor.getColumnIndex("login_protected")));
            this.myAccount.setVerifyForAdded(cursor.getInt(cursor.getColumnIndex("varify_added")));
            this.myAccount.setStealthForNearby(cursor.getInt(cursor.getColumnIndex("stealth_for_nearby")));
            this.myAccount.setStealthForGameZone(cursor.getInt(cursor.getColumnIndex("stealth_for_game_zone")));
            this.myAccount.setBarPermission(cursor.getInt(cursor.getColumnIndex("bar_permission")));
            this.myAccount.setTopicPermission(cursor.getInt(cursor.getColumnIndex("topic_permission")));
            this.myAccount.setCurrentLevel(cursor.getInt(cursor.getColumnIndex("current_level")));
            this.myAccount.setCurrentExp(cursor.getInt(cursor.getColumnIndex("current_exp_value")));
            this.myAccount.setNeedUpExp(cursor.getInt(cursor.getColumnIndex("need_up_exp_value")));
            this.myAccount.setCharm(cursor.getInt(cursor.getColumnIndex("charm_value")));
            LogUtil.debug(this.tag, "已成功将我的信息从数据库取出." + this.myAccount.toString());
            EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_ACCOUNT_INFO_UPDATED", new LoginEvent(0, this.myAccount));
            LogUtil.debug(this.tag, "loadMyAccountInfoFromDb 正在分发更新等级通知");
            EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", new EventData2());
         }
      } catch (Exception e) {
         LogUtil.info(this.tag, "loadMyAccountInfoFromDb Exception", e);
      } finally {
         if(cursor != null) {
            cursor.close();
         }

      }

   }

   /**
    * Hands an AccountWriter to the core database. An exception while submitting is logged and
    * swallowed, so callers carry on without learning of it.
    */
   final void saveAccountInfoToDb() {
      try {
         this.getCoreDatabase().execute(new AccountWriter(this));
      } catch (Exception e) {
         LogUtil.info(this.tag, "updateAccountInfoIntoDb Exception", e);
      }

   }

   /**
    * Resets the per-session flags and reads the app version before loading the cached account. It
    * also creates mainHandler, which setAppRunInBackground needs.
    */
   @Override
   public void register() {
      super.register();
      this.firstLoginPending = true;
      this.dbOpened = false;
      // CocoService reports login state to serviceListener from now on; onComplete sets the
      // listener back to null.
      CocoService.setLoginListener(this.serviceListener);
      this.loginParam = null;
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.appVersionName = AppUtils.getVersionName(CocoCoreApplication.getInstance().getApplicationContext());
      this.appVersionCode = AppUtils.getVersionCode(CocoCoreApplication.getInstance().getApplicationContext());
      this.photoList = new ArrayList<>();
      String packageName = CocoCoreApplication.getInstance().getApplicationContext().getPackageName();
      LogUtil.debug(this.tag, "当前已安装的apk版本号,mCurrentAppVersionName=" + this.appVersionName + ",mCurrentAppVersionCode=" + this.appVersionCode + ",mCurrentAppPackageName=" + packageName);
      this.loadMyAccountInfoFromPrefs();
   }

   /**
    * Runs only while CocoService is running. In that case getLocationClient is called, building a
    * client if none exists yet, and the client is stopped only if it was started.
    */
   @Override
   public void onComplete() {
      super.onComplete();
      CocoService.setLoginListener((LoginListener)null);
      if(CocoService.isRunning() && this.getLocationClient() != null && this.getLocationClient().isStarted()) {
         this.getLocationClient().stop();
      }

      // The manager is removed from ServiceLocator last, after the login listener has been
      // cleared.
      ServiceLocator.remove(this);
   }

   /**
    * Returns fallback when value is null or empty, and value otherwise.
    */
   private String firstNonEmpty(String value, String fallback) {
      return !TextUtils.isEmpty(value)?value:fallback;
   }

   /**
    * Loads the cached profile when the account was kicked, or when auto jump is set and a positive
    * uid is stored. Example: not kicked and REF_AUTO_JUMP false only logs a warning. Kicked with
    * no stored uid loads the fields, and uid becomes -1.
    */
   private void loadMyAccountInfoFromPrefs() {
      PrefsHelper prefs = PrefsHelper.getInstance(CocoCoreApplication.getContext());
      if(!this.isKicked() && (!prefs.getBoolean("REF_AUTO_JUMP") || prefs.get("uid", -1) <= 0)) {
         LogUtil.warn(this.tag, "loadMyAccountInfo can not auto login");
      } else {
         this.myAccount.uid = prefs.get("uid", -1);
         this.myAccount.id = prefs.get("id", (String)null);
         this.myAccount.nickname = prefs.get("nickname", (String)null);
         this.myAccount.headImgUrl = prefs.get("headimgurl", (String)null);
         this.myAccount.city = prefs.get("city", (String)null);
         this.myAccount.sign = prefs.get("sign", (String)null);
         this.myAccount.sex = prefs.get("sex", -1);
         this.myAccount.phoneNumber = prefs.get("phonenumber", (String)null);
         // The private database is opened only on the branch that loaded a cached account.
         DbManager.initPrivateDb(CocoCoreApplication.getContext());
         LogUtil.info(this.tag, "loadMyAccountInfo uid = " + this.myAccount.uid);
      }
   }

   /**
    * Only the type is sent. The reply's url reaches the callback through handleUploadFileResponse.
    */
   @Override
   public void uploadFile(int type, ResultCallback3 callback) {
      ArrayMap params = new ArrayMap();
      params.put("type", Integer.valueOf(type));
      this.sendRpcRequest3((short)5, "upload_file", params, callback);
   }

   final void requestToken() {
      LogUtil.info(this.tag, "getToken start");
      this.sendRpcRequest3((short)5, "get_token", new ArrayMap(), (ResultCallback3)null);
   }

   /**
    * Sends five of the profile fields, and birthdate is not among them. myAccount is not touched
    * here; it changes only when handleUpdateUserInfoResponse receives the reply.
    */
   @Override
   public void updateAccountInfo(AccountInfo account, ResultCallback3<AccountInfo> callback) {
      ArrayMap params = new ArrayMap();
      params.put("nickname", account.nickname);
      params.put("headimgurl", account.headImgUrl);
      params.put("city", account.city);
      params.put("sex", Integer.valueOf(account.sex));
      params.put("sign", account.sign);
      this.sendRpcRequest3((short)5, "update_uinfo", params, callback);
   }

   /**
    * urls goes out as a single string. On success, handleAddPhotoResponse replaces the local photo
    * list with the one the server returns.
    */
   private void addUserPhoto(String urls, ResultCallback3<Object> callback) {
      ArrayMap params = new ArrayMap();
      params.put("urls", urls);
      this.sendRpcRequest3((short)5, "add_user_photo", params, callback);
   }

   /**
    * On success, handleDeletePhotoResponse replaces the local photo list with the server's list,
    * so no local entry is removed by id.
    */
   @Override
   public void deleteUserPhoto(String photoId, ResultCallback3<Object> callback) {
      ArrayMap params = new ArrayMap();
      params.put("id", photoId);
      this.sendRpcRequest3((short)5, "del_user_photo", params, callback);
   }

   @Override
   public AccountInfo getMyAccount() {
      return this.myAccount;
   }

   /**
    * Both passwords are sent as given. The outcome is reported by handleUpdatePwdResponse.
    */
   @Override
   public void updatePassword(String oldPwd, String newPwd, ResultCallback3<Long> callback) {
      Map params = new ArrayMap();
      params.put("old_pwd", oldPwd);
      params.put("new_pwd", newPwd);
      this.sendRpcRequest3((short)5, "update_pwd", params, callback);
   }

   /**
    * A server-side failure also passes the result code as the Long data. Example: result 3 gives
    * code 3 and data 3L. Success and transport errors give null data.
    */
   private void handleUpdatePwdResponse(RpcResponse response, Object extra, ResultCallback3<Long> callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         int result = MapReader.getInt(resultMap, "result");
         String reason = MapReader.getString(resultMap, "reason");
         if(result == 0) {
            if(callback != null) {
               this.notifyResult(callback, 0, (String)null, (Long)null);
            }
         } else if(callback != null) {
            this.notifyResult(callback, result, reason, Long.valueOf((long)result));
         }
      } else if(callback != null) {
         this.notifyResult(callback, code, msg, (Long)null);
      }

   }

   /**
    * The reply comes back through handleCheckPwdResponse.
    */
   @Override
   public void checkPassword(String pwd, ResultCallback3<Long> callback) {
      Map params = new ArrayMap();
      params.put("pwd", pwd);
      this.sendRpcRequest3((short)5, "check_pwd", params, callback);
   }

   /**
    * Same three-way outcome as handleUpdatePwdResponse: null data on success, the result code as
    * data on a server failure, null data on a transport error.
    */
   private void handleCheckPwdResponse(RpcResponse response, Object extra, ResultCallback3<Long> callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         int result = MapReader.getInt(resultMap, "result");
         String reason = MapReader.getString(resultMap, "reason");
         if(result == 0) {
            if(callback != null) {
               this.notifyResult(callback, 0, (String)null, (Long)null);
            }
         } else if(callback != null) {
            this.notifyResult(callback, result, reason, Long.valueOf((long)result));
         }
      } else if(callback != null) {
         this.notifyResult(callback, code, msg, (Long)null);
      }

   }

   /**
    * The reply comes back through handleBindPhoneSmsResponse.
    */
   @Override
   public void requestBindPhoneSms(String phoneNumber, ResultCallback3<Long> callback) {
      Map params = new ArrayMap();
      params.put("phone_number", phoneNumber);
      this.sendRpcRequest3((short)5, "bind_phone_sms", params, callback);
   }

   /**
    * Same three-way outcome as handleUpdatePwdResponse.
    */
   private void handleBindPhoneSmsResponse(RpcResponse response, Object extra, ResultCallback3<Long> callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         int result = MapReader.getInt(resultMap, "result");
         String reason = MapReader.getString(resultMap, "reason");
         if(result == 0) {
            if(callback != null) {
               this.notifyResult(callback, 0, (String)null, (Long)null);
            }
         } else if(callback != null) {
            this.notifyResult(callback, result, reason, Long.valueOf((long)result));
         }
      } else if(callback != null) {
         this.notifyResult(callback, code, msg, (Long)null);
      }

   }

   /**
    * Uses sendRpcRequest2, so the phone number travels as the extra object and comes back to
    * handleBindPhoneResponse. That handler stores the number only after the server accepts the
    * binding.
    */
   @Override
   public void bindPhone(String phoneNumber, String code, String pwd, ResultCallback3<Long> callback) {
      Map params = new HashMap();
      params.put("phone_number", phoneNumber);
      params.put("code", code);
      params.put("pwd", pwd);
      this.sendRpcRequest2((short)5, "bind_phone", params, callback, phoneNumber);
   }

   private void handleBindPhoneResponse(RpcResponse response, Object extra, ResultCallback3<Long> callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         int result = MapReader.getInt(resultMap, "result");
         String reason = MapReader.getString(resultMap, "reason");
         if(result == 0) {
            // extra holds the number that bindPhone sent along; it is cast to String here.
            this.myAccount.setPhoneNumber((String)extra);
            this.saveAccountInfoToDb();
            PrefsHelper prefs = PrefsHelper.getInstance(CocoCoreApplication.getContext());
            String lastLoginAccount = prefs.get("last_login_account", "");
            // last_login_account is overwritten with the phone number unless it already equals the
            // account id. Example: stored "abc" with id "abc" keeps "abc"; an empty stored value
            // becomes the new number.
            if(TextUtils.isEmpty(lastLoginAccount) || !lastLoginAccount.equals(this.myAccount.getId())) {
               prefs.put("last_login_account", this.myAccount.getPhoneNumber());
            }

            if(callback != null) {
               this.notifyResult(callback, 0, (String)null, (Long)null);
            }
         } else if(callback != null) {
            this.notifyResult(callback, result, reason, Long.valueOf((long)result));
         }
      } else if(callback != null) {
         this.notifyResult(callback, code, msg, (Long)null);
      }

   }

   /**
    * Both overloads store loginParam before the guard, so a call that the guard blocks still
    * replaces it. The handler is sent only while loginAttempts is 0.
    */
   @Override
   public void registerAccount(AccountInfo account, String first, String second, String loginParam, String extra, ResultCallback3<AccountInfo> callback) {
      this.loginParam = loginParam;
      RegisterHandler handler = new RegisterHandler(account, second, first, extra, new AutoLoginCallback(this));
      if(this.loginAttempts == 0) {
         ++this.loginAttempts;
         this.sendRequest(handler, (ResultCallback3)callback);
      }

   }

   /**
    * Same guard as the other overload. This one passes a type instead of a second string and
    * reports through LoginCallback2.
    */
   @Override
   public void registerAccount(AccountInfo account, int type, String first, String loginParam, String extra, ResultCallback3<AccountInfo> callback) {
      this.loginParam = loginParam;
      RegisterHandler handler = new RegisterHandler(account, type, first, extra, new LoginCallback2(this));
      if(this.loginAttempts == 0) {
         ++this.loginAttempts;
         this.sendRequest(handler, (ResultCallback3)callback);
      }

   }

   /**
    * Reopens registerAccount by setting the attempt counter back to 0.
    */
   @Override
   public void resetRegisterState() {
      this.loginAttempts = 0;
   }

   /**
    * Sends a null parameter map; the reply is parsed by handleGetUserSettingResponse.
    */
   public void requestUserSetting(ResultCallback3<Long> callback) {
      this.sendRpcRequest3((short)5, "get_user_setting", (Map)null, callback);
   }

   /**
    * The settings map is sent as given. handleUpdateUserSettingResponse applies the values the
    * server echoes back.
    */
   @Override
   public void updateUserSetting(Map<String, String> settings, ResultCallback3<Long> callback) {
      this.sendRpcRequest3((short)5, "update_user_setting", settings, callback);
   }

   /**
    * Copies five privacy settings into myAccount and saves them; login protection is not read from
    * this reply. The callback data is null in every branch.
    */
   private void handleGetUserSettingResponse(RpcResponse response, Object extra, ResultCallback3<Long> callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         int result = MapReader.getInt(resultMap, "result");
         String reason = MapReader.getString(resultMap, "reason");
         if(result == 0) {
            int verifyForAdded = MapReader.getInt(resultMap, "add_friends_verification");
            int stealthForNearby = MapReader.getInt(resultMap, "stealth_for_nearby");
            int stealthForSameServer = MapReader.getInt(resultMap, "stealth_for_the_same_server");
            int barPermission = MapReader.getInt(resultMap, "bar_permission");
            int topicPermission = MapReader.getInt(resultMap, "topic_permission");
            LogUtil.debug(this.tag, "加我为好友时是否验证:" + verifyForAdded + ",对附近玩家人是否隐身:" + stealthForNearby + ",对同服玩家是否隐身:" + stealthForSameServer + ",谁可看我的圈子:" + barPermission + ",谁可看我的话题:" + topicPermission);
            this.myAccount.setVerifyForAdded(verifyForAdded);
            this.myAccount.setStealthForNearby(stealthForNearby);
            this.myAccount.setStealthForGameZone(stealthForSameServer);
            this.myAccount.setBarPermission(barPermission);
            this.myAccount.setTopicPermission(topicPermission);
            this.saveAccountInfoToDb();
            if(callback != null) {
               this.notifyResult(callback, 0, (String)null, (Long)null);
            }
         } else if(callback != null) {
            this.notifyResult(callback, result, reason, (Long)null);
         }
      } else if(callback != null) {
         this.notifyResult(callback, code, msg, (Long)null);
      }

   }

   /**
    * A setting returned as -1 is left unchanged. Example: login_protection 1 with every other
    * field -1 changes only loginProtected. The account is saved on success even when no field
    * changed.
    */
   private void handleUpdateUserSettingResponse(RpcResponse response, Object extra, ResultCallback3<Long> callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         int result = MapReader.getInt(resultMap, "result");
         String reason = MapReader.getString(resultMap, "reason");
         if(result == 0) {
            int value = MapReader.getInt(resultMap, "login_protection");
            if(value != -1) {
               this.myAccount.setLoginProtected(value);
            }

            value = MapReader.getInt(resultMap, "add_friends_verification");
            if(value != -1) {
               this.myAccount.setVerifyForAdded(value);
            }

            value = MapReader.getInt(resultMap, "stealth_for_nearby");
            if(value != -1) {
               this.myAccount.setStealthForNearby(value);
            }

            value = MapReader.getInt(resultMap, "stealth_for_the_same_server");
            if(value != -1) {
               this.myAccount.setStealthForGameZone(value);
            }

            value = MapReader.getInt(resultMap, "bar_permission");
            if(value != -1) {
               this.myAccount.setBarPermission(value);
            }

            value = MapReader.getInt(resultMap, "topic_permission");
            if(value != -1) {
               this.myAccount.setTopicPermission(value);
            }

            this.saveAccountInfoToDb();
            if(callback != null) {
               this.notifyResult(callback, 0, (String)null, (Long)null);
            }
         } else if(callback != null) {
            this.notifyResult(callback, result, reason, (Long)null);
         }
      } else if(callback != null) {
         this.notifyResult(callback, code, msg, (Long)null);
      }

   }

   /**
    * The caller's callback is registered under the id returned by startUpload, so the result
    * arrives by id through addCallback and is not passed to the handler. With a null callback the
    * upload still runs.
    */
   @Override
   public void uploadAvatar(String avatarPath, ResultCallback3<String> callback) {
      LogUtil.info(this.tag, "start update avatar avatarPath = " + avatarPath);
      File avatarFile = new File(avatarPath);
      AvatarUploadCallback2 uploadCallback = new AvatarUploadCallback2(this);
      FileUploadHandler handler;
      // files over 200 KB are uploaded as scaled-down JPEG data
      if(avatarFile.length() > 204800L) {
         // The original path still goes to the handler along with the scaled bytes.
         byte[] data = BitmapUtil.loadScaledJpeg(avatarPath);
         handler = new FileUploadHandler(avatarPath, 1, data, uploadCallback);
      } else {
         handler = new FileUploadHandler(avatarPath, 1, uploadCallback);
      }

      int requestId = handler.startUpload();
      if(callback != null) {
         this.addCallback(requestId, callback);
      }

   }

   /**
    * requestDns is called before the registration check is built and sent.
    */
   @Override
   public void checkRegister(String account, ResultCallback3 callback) {
      this.requestDns();
      CheckRegisterHandler handler = new CheckRegisterHandler(account, new ForwardCallbackOne(this));
      this.sendRequest(handler, callback);
   }

   /**
    * This and the next three methods build a handler bound to a forwarding callback on this
    * manager, and pass the caller's callback to sendRequest.
    */
   @Override
   public void requestPhoneRegSms(String phoneNumber, ResultCallback3 callback) {
      PhoneRegSmsHandler handler = new PhoneRegSmsHandler(phoneNumber, new ForwardCallbackTwo(this));
      this.sendRequest(handler, callback);
   }

   @Override
   public void checkRegCode(String phoneNumber, String code, ResultCallback3 callback) {
      CheckRegCodeHandler handler = new CheckRegCodeHandler(phoneNumber, code, new ForwardCallbackThree(this));
      this.sendRequest(handler, callback);
   }

   @Override
   public void requestResetPwdSms(String phoneNumber, ResultCallback3 callback) {
      ResetPwdSmsHandler handler = new ResetPwdSmsHandler(phoneNumber, new ForwardCallbackFour(this));
      this.sendRequest(handler, callback);
   }

   @Override
   public void resetPassword(int uid, String first, String second, ResultCallback3 callback) {
      ResetPwdHandler handler = new ResetPwdHandler(uid, first, second, new ForwardCallbackFive(this));
      this.sendRequest(handler, callback);
   }

   /**
    * Same pattern as the methods above, with a map-typed forwarding callback.
    */
   @Override
   public void verifyResetPassword(String first, String second, ResultCallback3<Map<String, Object>> callback) {
      ResetPwdVerifyHandler handler = new ResetPwdVerifyHandler(first, second, new MapForwardCallback(this));
      this.sendRequest(handler, (ResultCallback3)callback);
   }

   /**
    * Registers a new listener on each call. A client that is already started is stopped and
    * started again, so the new listener gets a fresh fix. loginAttempts is also set to 0 here,
    * which reopens registerAccount.
    */
   final void startLocationRequest(ResultCallback3<Long> callback) {
      this.loginAttempts = 0;
      LocationUpdateCallback locationCallback = new LocationUpdateCallback(this, callback);
      this.getLocationClient().registerLocationListener(locationCallback);
      if(!this.getLocationClient().isStarted()) {
         this.getLocationClient().start();
      } else {
         this.getLocationClient().stop();
         this.getLocationClient().start();
      }
   }

   /**
    * Created on first use with high accuracy, gcj02 coordinates, a 50000 ms scan span, full
    * addresses and GPS on. Later calls return the same client.
    */
   final GeoLocationClient getLocationClient() {
      if(this.locationClient == null) {
         this.locationClient = new GeoLocationClient(CocoCoreApplication.getInstance().getApplicationContext());
         LogUtil.debug(this.tag, "百度定位设置参数");
         GeoLocationMode mode = GeoLocationMode.Hight_Accuracy;
         GeoLocationOption option = new GeoLocationOption();
         option.setLocationMode(mode);
         option.setCoorType("gcj02");
         option.setScanSpan(50000);
         option.setAddrType("all");
         option.setOpenGps(true);
         this.locationClient.setLocOption(option);
      }

      return this.locationClient;
   }

   /**
    * The callback data is null in every branch. The code is 0, the server result code, or the
    * transport status.
    */
   private void handleUpdateUserPosResponse(RpcResponse response, Object extra, ResultCallback3<Long> callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         int result = MapReader.getInt(resultMap, "result");
         String reason = MapReader.getString(resultMap, "reason");
         if(result == 0) {
            LogUtil.debug(this.tag, "成功更新地理位置.");
            if(callback != null) {
               this.notifyResult(callback, 0, (String)null, (Long)null);
            }
         } else {
            LogUtil.debug(this.tag, "更细地理位置业务层失败,原因:" + reason);
            if(callback != null) {
               this.notifyResult(callback, result, reason, (Long)null);
            }
         }
      } else {
         LogUtil.debug(this.tag, "更新地理位置RPC层失败,原因:" + code);
         if(callback != null) {
            this.notifyResult(callback, code, msg, (Long)null);
         }
      }

   }

   /**
    * No RPC is sent here. NearbyUsersLocationCallback receives the location fix and carries page,
    * pageSize and sex on from there. A running client is restarted so the request gets a fresh
    * fix.
    */
   @Override
   public void requestNearbyUsers(int page, int pageSize, int sex, ResultCallback3<List<NearbyContact>> callback) {
      this.loginAttempts = 0;
      NearbyUsersLocationCallback locationCallback = new NearbyUsersLocationCallback(this, page, pageSize, sex, callback);
      LogUtil.debug(this.tag, "registerLocationListener1");
      this.getLocationClient().registerLocationListener(locationCallback);
      LogUtil.debug(this.tag, "registerLocationListener2");
      if(!this.getLocationClient().isStarted()) {
         LogUtil.debug(this.tag, "mL-ocationClient.start();");
         this.getLocationClient().start();
      } else {
         this.getLocationClient().stop();
         this.getLocationClient().start();
      }

   }

   /**
    * A missing user_list yields a successful, empty list. games becomes a JSONArray of ids, or
    * null when the entry is absent, so readers of the contact's tags must allow for null.
    */
   private void handleNearbyUsersResponse(RpcResponse response, Object extra, ResultCallback3<List<NearbyContact>> callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         int result = MapReader.getInt(resultMap, "result");
         String reason = MapReader.getString(resultMap, "reason");
         if(result == 0) {
            List users = new ArrayList<>();
            ArrayList userList = MapReader.getList(resultMap, "user_list");
            for(Map userMap : userList == null ? new ArrayList<Map>() : (ArrayList<Map>)userList) {
               LogUtil.debug(this.tag, "附近玩家:" + userMap);
               NearbyContact contact = new NearbyContact();
               contact.setCity(MapReader.getString(userMap, "city"));
               contact.setHeadLogo(MapReader.getString(userMap, "headimgurl"));
               contact.setUid(MapReader.getInt(userMap, "uid"));
               contact.setGender(MapReader.getInt(userMap, "sex"));
               contact.setSign(MapReader.getString(userMap, "sign"));
               contact.setNickName(MapReader.getString(userMap, "nickname"));
               contact.setId(MapReader.getString(userMap, "id"));
               contact.setLastLoginTime(MapReader.getString(userMap, "last_login_time"));
               contact.setDistance(MapReader.getInt(userMap, "dis"));
               ArrayList gameList = MapReader.getList(userMap, "games");
               JSONArray games;
               if(gameList != null) {
                  games = new JSONArray();
                  for(Integer gameId : (ArrayList<Integer>)gameList) {
                     games.put(gameId);
                  }
               } else {
                  games = null;
               }

               contact.setTags(games);
               users.add(contact);
            }

            LogUtil.debug(this.tag, "成功返回附近游戏联系人列表,size:" + users.size());
            if(callback != null) {
               this.notifyResult(callback, 0, (String)null, users);
            }
         } else if(callback != null) {
            this.notifyResult(callback, result, reason, (List<NearbyContact>)null);
         }
      } else if(callback != null) {
         this.notifyResult(callback, code, msg, (List<NearbyContact>)null);
      }

   }

   /**
    * All four numbers are sent as strings, not as integers.
    */
   @Override
   public void requestServerUsers(int serverId, int page, int pageSize, int sex, ResultCallback3<List<NearbyContact>> callback) {
      Map params = new ArrayMap();
      params.put("server_id", String.valueOf(serverId));
      params.put("page", String.valueOf(page));
      params.put("page_size", String.valueOf(pageSize));
      params.put("sex", String.valueOf(sex));
      this.sendRpcRequest3((short)5, "get_server_users", params, callback);
   }

   /**
    * Parses the same fields as the nearby-users handler, except distance and games; a missing
    * user_list also gives a successful, empty list.
    */
   private void handleServerUsersResponse(RpcResponse response, Object extra, ResultCallback3<List<NearbyContact>> callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         int result = MapReader.getInt(resultMap, "result");
         String reason = MapReader.getString(resultMap, "reason");
         if(result == 0) {
            List users = new ArrayList<>();
            ArrayList userList = MapReader.getList(resultMap, "user_list");
            for(Map userMap : userList == null ? new ArrayList<Map>() : (ArrayList<Map>)userList) {
               NearbyContact contact = new NearbyContact();
               contact.setCity(MapReader.getString(userMap, "city"));
               contact.setHeadLogo(MapReader.getString(userMap, "headimgurl"));
               contact.setUid(MapReader.getInt(userMap, "uid"));
               contact.setGender(MapReader.getInt(userMap, "sex"));
               contact.setSign(MapReader.getString(userMap, "sign"));
               contact.setNickName(MapReader.getString(userMap, "nickname"));
               contact.setId(MapReader.getString(userMap, "id"));
               contact.setLastLoginTime(MapReader.getString(userMap, "last_login_time"));
               users.add(contact);
            }

            LogUtil.debug(this.tag, "成功返回同服联系人列表,size:" + users.size());
            if(callback != null) {
               this.notifyResult(callback, 0, (String)null, users);
            }
         } else if(callback != null) {
            this.notifyResult(callback, result, reason, (List<NearbyContact>)null);
         }
      } else if(callback != null) {
         this.notifyResult(callback, code, msg, (List<NearbyContact>)null);
      }

   }

   /**
    * The server result goes straight through, success or not, with -1 as the data in every branch.
    */
   private void handleDeleteUserPosResponse(RpcResponse response, Object extra, ResultCallback3<Long> callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         int result = MapReader.getInt(resultMap, "result");
         String reason = MapReader.getString(resultMap, "reason");
         if(callback != null) {
            this.notifyResult(callback, result, reason, Long.valueOf(-1L));
         }
      } else if(callback != null) {
         this.notifyResult(callback, code, msg, Long.valueOf(-1L));
      }

   }

   /**
    * The reply goes to jsonCallback, the shared VersionCheckCallback, and not to any caller.
    */
   @Override
   public void checkUpgrade(String first, String second, int type) {
      UpgradeCheckHandler handler = new UpgradeCheckHandler(first, second, type, new JsonForwardCallback(this));
      this.sendRequest(handler, (ResultCallback3)this.jsonCallback);
   }

   @Override
   public boolean isApkDownloading() {
      return this.apkDownloading;
   }

   /**
    * With wifiOnly set, the download starts only on WIFI and is otherwise skipped with just a log
    * line. Both paths use the current downloadUrl and a save path built from latestVersionName.
    */
   @Override
   public void downloadApkIfWifi(boolean wifiOnly) {
      if(wifiOnly) {
         NetworkState state = NetworkConfig.getNetworkState(CocoCoreApplication.getInstance().getApplicationContext());
         LogUtil.debug(this.tag, "wifi check:当前网络状态:" + state.getName() + ",NetworkState.WIFI:" + NetworkState.WIFI);
         if(state == NetworkState.WIFI) {
            LogUtil.debug(this.tag, "wifi check:开始下载Apk");
            this.downloadApk(this.downloadUrl, ExternalCacheManager.getApkSavePath(this.latestVersionName), this.apkDownloadCallback);
         } else {
            LogUtil.debug(this.tag, "wifi check:没有在wifi环境下");
         }
      } else {
         LogUtil.debug(this.tag, "开始下载Apk");
         this.downloadApk(this.downloadUrl, ExternalCacheManager.getApkSavePath(this.latestVersionName), this.apkDownloadCallback);
      }

   }

   /**
    * apkDownloading blocks a second download. It is set after the request is sent, and this method
    * never clears it.
    */
   private void downloadApk(String url, String savePath, ResultCallback3<String> callback) {
      if(!this.apkDownloading) {
         LogUtil.debug(this.tag, "startDownloadApk 开始下载Apk");
         ConstantStringHandler handler = new ConstantStringHandler(url, savePath, new ApkDownloadListener(this));
         this.downloadProgress = 0.0F;
         this.sendRequest(handler, (ResultCallback3)callback);
         this.apkDownloading = true;
      }
   }

   /**
    * Builds cityMap once from the city asset and returns a new list of its province names each
    * call, in HashMap order.
    */
   @Override
   public List<String> getProvinces() {
      if(this.cityMap == null) {
         this.cityMap = new HashMap<>();
         StringBuffer cityJson = this.readCityJson();
         // cityMap is already non-null at this point. After a read failure, later calls skip
         // reading and return an empty list.
         if(cityJson == null) {
            return null;
         }

         String json = cityJson.toString();

         try {
            JSONArray provinces = new JSONArray(json);

            for(int i = 0; i < provinces.length(); ++i) {
               JSONObject province = provinces.getJSONObject(i);
               String provinceName = province.getString("name");
               JSONArray cities = province.getJSONArray("citys");
               List<String> cityNames = new ArrayList<>();

               for(int j = 0; j < cities.length(); ++j) {
                  JSONObject city = cities.getJSONObject(j);
                  Iterator<String> keys = city.keys();

                  // Every value of a city object is added as a name, whatever its key.
                  while(keys.hasNext()) {
                     cityNames.add(city.getString(keys.next()));
                  }

                  // A province is stored once its last city has been read, so a province with an
                  // empty citys array is never added. Example: with two cities the list is stored
                  // when j is 1.
                  if(j == cities.length() - 1) {
                     this.cityMap.put(provinceName, cityNames);
                  }
               }
            }
         } catch (JSONException e) {
            // Provinces stored before the parse error stay in cityMap, and later calls return
            // them.
            LogUtil.warn(this.tag, "Json解析城市数据时出错");
            return null;
         }
      }

      return new ArrayList<>(this.cityMap.keySet());
   }

   /**
    * Returns null for an unknown province, and throws if getProvinces has not yet built cityMap.
    */
   @Override
   public List<String> getCities(String province) {
      return this.cityMap.get(province);
   }

   /**
    * Reads the asset in chunks of up to 1024 chars. Any failure returns null rather than a partial
    * buffer.
    */
   public StringBuffer readCityJson() {
      StringBuffer buffer = new StringBuffer();

      try {
         InputStreamReader reader = new InputStreamReader(CocoCoreApplication.getInstance().getAssets().open("zh_all_city.json"));
         BufferedReader bufferedReader = new BufferedReader(reader);
         char[] chars = new char[1024];

         int count;
         while((count = bufferedReader.read(chars)) != -1) {
            // Only the chars filled by each read are appended.
            buffer.append(chars, 0, count);
         }
      } catch (Exception e) {
         e.printStackTrace();
         buffer = null;
      }

      return buffer;
   }

   /**
    * Asks only about the current uid, with photos requested each time; exp is added only when
    * withExp is 1. handleAccountInfoResponse parses the reply.
    */
   @Override
   public void requestUsersByUids(int withExp, ResultCallback3<AccountInfo> callback) {
      ArrayList uids = new ArrayList();
      uids.add(Integer.valueOf(this.myAccount.getUid()));
      ArrayMap params = new ArrayMap();
      params.put("uids", uids);
      if(withExp == 1) {
         params.put("exp", Integer.valueOf(withExp));
      }

      params.put("photos", Integer.valueOf(1));
      this.sendRpcRequest3((short)5, "get_users_by_uids", params, callback);
   }

   /**
    * Does nothing when the network is unavailable or the status is already 1 or 2. Otherwise the
    * status becomes 1 under loginLock, DNS is refreshed, and a new LoginHandler replaces
    * loginTask.
    */
   @Override
   public void login(String account, String password) {
      LogUtil.info(this.tag, "doLogin");
      LogUtil.info(this.tag, "start LoginManager::login()==============================");
      if(NetworkConfig.getNetworkState(CocoCoreApplication.getContext()) == NetworkState.UNAVAILABLE) {
         LogUtil.debug(this.tag, "LoginManager::login(): network unavailable");
      } else {
         synchronized(this.loginLock) {
            int status = this.getLoginStatus();
            if(status == 2 || status == 1) {
               return;
            }

            this.setLoginStatusValue(1);
         }

         this.requestDns();
         this.loginTask = new LoginHandler(this.loginCallback);
         this.loginTask.loginWithPassword(account, password);
      }
   }

   /**
    * Needs a network, all services connected, canAutoLogin true and a status other than 1, 2 or 3.
    * It uses the stored uid and REF_AUTO_LOGIN_TOKEN. SDK platforms go through autoLogin, and the
    * others through loginWithToken.
    */
   @Override
   public void tryAutoLogin() {
      LogUtil.info(this.tag, "tryAutoLogin");
      if(NetworkConfig.getNetworkState(CocoCoreApplication.getContext()) == NetworkState.UNAVAILABLE) {
         LogUtil.debug(this.tag, "LoginManager::autoLogin(): network unavailable");
      } else if(!CocoService.isAllServiceConnected()) {
         LogUtil.debug(this.tag, "!CocoService.isAllServiceConnected()");
      } else {
         synchronized(this.loginLock) {
            boolean canAutoLogin = this.canAutoLogin();
            int status = this.getLoginStatus();
            LogUtil.debug(this.tag, "try LoginManager::autoLogin()============================== status = " + status + " isCanAutoLogin = " + canAutoLogin);
            if(status == 2 || status == 3 || status == 1 || !canAutoLogin) {
               return;
            }

            this.setLoginStatusValue(1);
         }

         this.requestDns();
         LogUtil.info(this.tag, "start LoginManager::autoLogin()==============================");
         this.loginTask = new LoginHandler(this.loginCallback);
         if(PlatformUtils.isSdkPlatform()) {
            this.loginTask.autoLogin(this.getUid(), this.getAutoLoginToken());
         } else {
            this.loginTask.loginWithToken(this.getUid(), this.getAutoLoginToken());
         }
      }

   }

   /**
    * Same network check and status guard as login, but results go to a new ThirdLoginCallback
    * instead of the shared loginCallback.
    */
   @Override
   public void thirdPartyLogin(int type, String token, String openId, String extra) {
      LogUtil.debug(this.tag, "do third party Login type = " + type + " openId = " + openId);
      LogUtil.info(this.tag, "start LoginManager::thirdLogin()==============================");
      if(NetworkConfig.getNetworkState(CocoCoreApplication.getContext()) == NetworkState.UNAVAILABLE) {
         LogUtil.debug(this.tag, "LoginManager::thirdLogin(): network unavailable");
      } else {
         synchronized(this.loginLock) {
            int status = this.getLoginStatus();
            if(status == 2 || status == 1) {
               return;
            }

            this.setLoginStatusValue(1);
         }

         this.requestDns();
         this.loginTask = new LoginHandler(new ThirdLoginCallback(this));
         this.loginTask.loginThirdParty(type, token, openId, extra);
      }
   }

   /**
    * Forwards the token and appId in a WxUserInfoHandler, with the caller's callback passed to
    * sendRequest.
    */
   @Override
   public void requestLoginInfo(String token, String appId, ResultCallback3<JSONObject> callback) {
      WxUserInfoHandler handler = new WxUserInfoHandler(token, appId, new ConfigForwardCallback(this));
      sendRequest(handler, callback);
   }

   /**
    * Order matters: leave any room, log out of the service, report analytics, clear the session,
    * then post the float-service stop event. That event goes out on the bus that clearSessionData
    * has just rebuilt.
    */
   @Override
   public void doLogout() {
      LogUtil.debug(this.tag, "doLogout mLoginStatus = " + this.loginStatus);
      // If a room is active, it is left before the service logout, while the room manager still
      // exists. clearSessionData destroys it.
      if(ServiceLocator.get(RoomManager.class).isOnline()) {
         VoiceRoomInfo voiceTeam = ServiceLocator.get(RoomManager.class).getSettings();
         LogUtil.debug(this.tag, "doLogout isInTeam voiceTeam = " + voiceTeam);
         if(voiceTeam != null) {
            ServiceLocator.get(RoomManager.class).fetchNameDetails(voiceTeam.getRid(), null);
         }
      }

      CocoService.getInstance().logout();
      Analytics.onLogout(CocoCoreApplication.getContext());
      this.clearSessionData();
      EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_STOP_FLOATSERVICE", new EventData2());
   }

   /**
    * The order matters. Prefs and session are cleared first, then all services and the event bus
    * are torn down and rebuilt, and the private database is closed before the services are
    * reinitialised. Listeners registered through EventBus.getInstance() before this call are gone
    * afterwards; those the screens registered through EventManager stay.
    */
   public void clearSessionData() {
      SessionStore.getInstance().clear();
      this.clearCgiLoginInfo();
      ServiceLocator.destroyAll();
      EventBus.getInstance().destroy();
      EventBus.getInstance().initialize();
      DbManager.uninitPrivateDb();
      ServiceLocator.initAll();
   }

   @Override
   public boolean isKicked() {
      boolean kicked = PrefsHelper.getInstance(CocoCoreApplication.getContext()).getBoolean("is_kick");
      LogUtil.info(this.tag, " isKicked = " + kicked);
      return kicked;
   }

   /**
    * True only when REF_AUTO_JUMP is set and the stored uid is above 0. saveAccountToPrefs sets
    * both, and clearCgiLoginInfo removes REF_AUTO_JUMP.
    */
   @Override
   public boolean canAutoLogin() {
      boolean canAutoLogin;
      if(PrefsHelper.getInstance(CocoCoreApplication.getContext()).getBoolean("REF_AUTO_JUMP") && PrefsHelper.getInstance(CocoCoreApplication.getContext()).get("uid", -1) > 0) {
         canAutoLogin = true;
      } else {
         canAutoLogin = false;
      }

      LogUtil.info(this.tag, " canAutoLogin = " + canAutoLogin);
      return canAutoLogin;
   }

   @Override
   public int getLoginStatus() {
      return this.loginStatus;
   }

   /**
    * A status change that carries code 0.
    */
   private void setLoginStatusValue(int status) {
      this.setLoginStatus(status, 0);
   }

   /**
    * Once the status is 3, it changes only to 2; any other request is dropped without an event.
    * Example: at 3, setting 1 does nothing, while setting 2 stores 2 and posts an event carrying
    * code.
    */
   private void setLoginStatus(int status, int code) {
      LogUtil.debug(this.tag, "setLoginStatus mLoginStatus = " + this.loginStatus + " loginStatus = " + status);
      if(this.loginStatus != 3 || status == 2) {
         this.loginStatus = status;
         LoginStatusEvent loginStatusEvent = new LoginStatusEvent(code, this.loginStatus);
         EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginStatusEvent);
      }

   }

   @Override
   public int getLatestVersionCode() {
      return this.latestVersionCode;
   }

   @Override
   public String getLatestVersionName() {
      return this.latestVersionName;
   }

   /**
    * Needs updateMode 1 and a newer code. Example: updateMode 1 with latest 95 and installed 94
    * gives true; updateMode 0 gives false whatever the codes are.
    */
   @Override
   public boolean hasNewVersion() {
      return this.updateMode == 1 && this.latestVersionCode > this.appVersionCode;
   }

   @Override
   public String getDownloadUrl() {
      return this.downloadUrl;
   }

   @Override
   public int getAppVersionCode() {
      return this.appVersionCode;
   }

   /**
    * Returns an empty string in place of null.
    */
   @Override
   public String getExtraInfo() {
      return this.extraInfo == null?"":this.extraInfo;
   }

   /**
    * Opens the core database on first use and reuses it afterwards.
    */
   public Database getCoreDatabase() {
      if(this.coreDatabase == null) {
         this.coreDatabase = DbManager.getAgent().getDatabase("_coco_core.db");
      }

      return this.coreDatabase;
   }

   @Override
   public float getDownloadProgress() {
      return this.downloadProgress;
   }

   /**
    * Writes the login result to prefs, turning auto login on and clearing the kick flag, then
    * copies the same fields into myAccount. The private database is opened only if the
    * database-open notice has not yet set dbOpened.
    */
   private void saveAccountToPrefs(AccountInfo account) {
      PrefsHelper prefsHelper = PrefsHelper.getInstance(CocoCoreApplication.getContext());
      prefsHelper.put("uid", account.uid);
      prefsHelper.put("id", account.id);
      prefsHelper.put("nickname", account.nickname);
      prefsHelper.put("headimgurl", account.headImgUrl);
      prefsHelper.put("city", account.city);
      prefsHelper.put("sign", account.sign);
      prefsHelper.put("sex", account.sex);
      prefsHelper.put("phonenumber", account.phoneNumber);
      prefsHelper.put("REF_AUTO_LOGIN_TOKEN", account.autoLoginToken);
      prefsHelper.put("REF_AUTO_JUMP", Boolean.valueOf(true));
      prefsHelper.put("is_not_frist_login", Boolean.valueOf(true));
      prefsHelper.put("is_kick", Boolean.valueOf(false));
      // Uses a per-uid prefs key. Example: uid 42 gives key "account42". On the first login it
      // reads false, so isNewAccount becomes true and the key is then set true; later logins give
      // false.
      this.isNewAccount = !prefsHelper.get(String.format("%s%d", "account", Integer.valueOf(account.uid)), Boolean.valueOf(false));
      prefsHelper.put(String.format("%s%d", "account", Integer.valueOf(account.uid)), Boolean.valueOf(true));
      this.myAccount.setUid(account.getUid());
      this.myAccount.setCity(account.getCity());
      this.myAccount.setHeadImgUrl(account.getHeadImgUrl());
      this.myAccount.setId(account.getId());
      this.myAccount.setNickname(account.getNickname());
      this.myAccount.setPhoneNumber(account.getPhoneNumber());
      this.myAccount.setSex(account.getSex());
      this.myAccount.setSign(account.getSign());
      this.myAccount.setPublicToken(account.getPublicToken());
      this.myAccount.setPublicTokenTs(account.getPublicTokenTs());
      if(!this.dbOpened) {
         DbManager.initPrivateDb(CocoCoreApplication.getContext());
      }

      EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_ACCOUNT_INFO_UPDATED", new LoginEvent(0, this.myAccount));
   }

   /**
    * Removing these two keys makes canAutoLogin false and getAutoLoginToken null. The cached uid
    * and profile values stay in prefs.
    */
   private void clearCgiLoginInfo() {
      LogUtil.info(this.tag, "clearCGILoginInfo start");
      PrefsHelper prefs = PrefsHelper.getInstance(CocoCoreApplication.getContext());
      prefs.remove("REF_AUTO_LOGIN_TOKEN");
      prefs.remove("REF_AUTO_JUMP");
      LogUtil.info(this.tag, "clearCGILoginInfo end");
   }

   /**
    * Prefers myAccount's uid when it is positive, then the stored uid, and -1 when neither is set.
    */
   @Override
   public int getUid() {
      int uid;
      if(this.myAccount != null && this.myAccount.getUid() > 0) {
         uid = this.myAccount.getUid();
      } else {
         uid = PrefsHelper.getInstance(CocoCoreApplication.getContext()).get("uid", -1);
         LogUtil.debug(this.tag, "getUid Reference:%d ", Integer.valueOf(uid));
      }

      return uid;
   }

   private String getAutoLoginToken() {
      return PrefsHelper.getInstance(CocoCoreApplication.getContext()).get("REF_AUTO_LOGIN_TOKEN", (String)null);
   }

   /**
    * Uses only the first entry of the JSON array. On a parse error or an empty array, connect is
    * still called, with an empty ip and port 0.
    */
   private void connectLoginServer(String ldInfo, int uid, String version, long channels, String binpath) {
      String ip = "";
      int port = 0;

      try {
         JSONArray jLd = new JSONArray(ldInfo);
         if(jLd.length() > 0) {
            JSONObject jObj = (JSONObject)jLd.get(0);
            ip = jObj.getString("ip");
            port = jObj.getInt("port");
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      LogUtil.debug(this.tag, "start connect ld ip:%s port:%d", ip, Integer.valueOf(port));
      CocoService.getInstance().connect(ip, port, uid, version, channels, binpath);
   }

   @Override
   public int getEid() {
      LogUtil.debug(this.tag, "getEid :%d ", Integer.valueOf(this.eid));
      return this.eid;
   }

   @Override
   public boolean isNewAccount() {
      return this.isNewAccount;
   }

   /**
    * Returns once the handler is sent; the host list goes to HostListCallback.
    */
   public void requestDns() {
      HostListCallback hostCallback = new HostListCallback(this);
      DnsHandler dnsHandler = new DnsHandler(hostCallback);
      dnsHandler.send();
   }

   /**
    * Same send-and-return pattern as requestDns, with the reply going to AppOpenCallback.
    */
   @Override
   public void requestAppOpen() {
      AppOpenCallback appOpenCallback = new AppOpenCallback(this);
      AppOpenHandler handler = new AppOpenHandler(appOpenCallback);
      handler.send();
   }

   /**
    * The reply is checked by handleCheckBindPhoneCodeResponse.
    */
   @Override
   public void checkBindPhoneCode(String phoneNumber, String verifyCode, ResultCallback3<Integer> callback) {
      Map map = new ArrayMap();
      map.put("phone_number", phoneNumber);
      map.put("code", verifyCode);
      this.sendRpcRequest3((short)5, "check_bind_phone_code", map, callback);
   }

   /**
    * The data is -1 in every branch, so only the code tells success from failure.
    */
   private void handleCheckBindPhoneCodeResponse(RpcResponse response, Object extra, ResultCallback3<Integer> callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         int result = MapReader.getInt(resultMap, "result");
         String reason = MapReader.getString(resultMap, "reason");
         if(result == 0) {
            LogUtil.debug(this.tag, "授权绑定电话号码验证码校验成功返回");
            if(callback != null) {
               this.notifyResult(callback, 0, (String)null, Integer.valueOf(-1));
            }
         } else {
            LogUtil.warn(this.tag, "授权绑定电话号码验证码校验失败,原因:" + reason);
            if(callback != null) {
               this.notifyResult(callback, result, reason, Integer.valueOf(-1));
            }
         }
      } else {
         LogUtil.debug(this.tag, "授权绑定电话号码验证码校验失败,原因:" + code);
         if(callback != null) {
            this.notifyResult(callback, code, msg, Integer.valueOf(-1));
         }
      }

   }

   /**
    * On success, savePhotoList replaces the local list with the reply's photos list. The data is 0
    * in every branch.
    */
   private void handleAddPhotoResponse(RpcResponse response, Object extra, ResultCallback3<Integer> callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         int result = MapReader.getInt(resultMap, "result");
         String reason = MapReader.getString(resultMap, "reason");
         if(result == 0) {
            this.savePhotoList(resultMap);
            if(callback != null) {
               this.notifyResult(callback, 0, (String)null, Integer.valueOf(0));
            }
         } else {
            LogUtil.warn(this.tag, "添加照片失败,原因:" + reason);
            if(callback != null) {
               this.notifyResult(callback, result, reason, Integer.valueOf(0));
            }
         }
      } else {
         LogUtil.debug(this.tag, "添加照片失败,原因:" + code);
         if(callback != null) {
            this.notifyResult(callback, code, msg, Integer.valueOf(0));
         }
      }

   }

   /**
    * Does nothing when the map has no photos entry. Otherwise the new list is built outside the
    * lock and swapped in under it, so getPhotoList never copies a half-filled list. Each photo
    * keeps its id as title and its time as content.
    */
   private void savePhotoList(Map map) {
      ArrayList photos = (ArrayList)map.get("photos");
      if(photos != null) {
         ArrayList newPhotos = new ArrayList();
         for(Map photoMap : (ArrayList<Map>)photos) {
            AnnouncementItem photo = new AnnouncementItem();
            String url = MapReader.getString(photoMap, "url");
            String photoId = MapReader.getString(photoMap, "id");
            String time = MapReader.getString(photoMap, "time");
            photo.setUrl(url);
            photo.setTitle(photoId);
            photo.setContent(time);
            newPhotos.add(photo);
         }

         synchronized(this.photoList) {
            this.photoList.clear();
            this.photoList.addAll(newPhotos);
         }

         // The stored count comes from photos_num in the reply, not from the size of the list.
         int photosNum = MapReader.getInt(map, "photos_num");
         PrefsHelper.getInstance(CocoCoreApplication.getContext()).setPhotoCount(photosNum);
         EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_PHOTO_UPDATE", new EventData2());
      }

   }

   /**
    * Returns a copy made under the lock, so callers can iterate it while savePhotoList swaps the
    * contents.
    */
   @Override
   public ArrayList<AnnouncementItem> getPhotoList() {
      ArrayList<AnnouncementItem> photos = new ArrayList<>();
      synchronized(this.photoList) {
         photos.addAll(this.photoList);
         return photos;
      }
   }

   private void handleDeletePhotoResponse(RpcResponse response, Object extra, ResultCallback3<Integer> callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         int result = MapReader.getInt(resultMap, "result");
         String reason = MapReader.getString(resultMap, "reason");
         if(result == 0) {
            this.savePhotoList(resultMap);
            if(callback != null) {
               this.notifyResult(callback, 0, (String)null, Integer.valueOf(-1));
            }
         } else {
            LogUtil.warn(this.tag, "删除照片失败,原因:" + reason);
            if(callback != null) {
               this.notifyResult(callback, result, reason, Integer.valueOf(-1));
            }
         }
      } else {
         LogUtil.debug(this.tag, "删除照片失败,原因:" + code);
         if(callback != null) {
            this.notifyResult(callback, code, msg, Integer.valueOf(-1));
         }
      }

   }

   @Override
   public boolean isAppInBackground() {
      return this.isAppInBackground;
   }

   /**
    * Going to background is deferred by one second, and a repeat call within that second replaces
    * the pending task. Going to foreground takes effect at once, posts the update event and
    * refreshes the status. mainHandler comes from register().
    */
   @Override
   public void setAppRunInBackground(boolean inBackground) {
      LogUtil.debug(this.tag, "setIsAppRunInBackground isAppRunInBackground = " + inBackground);
      this.backgroundPending = inBackground;
      if(inBackground) {
         this.mainHandler.removeCallbacks(this.backgroundCheckTask);
         this.mainHandler.postDelayed(this.backgroundCheckTask, 1000L);
      } else {
         this.isAppInBackground = false;
         EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_IS_APP_RUN_IN_BACKGROUND_UPDATE", new EventData2());
         this.updateAppStatus();
      }

   }

   /**
    * Stores the flag and pushes the recomputed status at once.
    */
   @Override
   public void setFloatBallShow(boolean showing) {
      this.floatBallShowing = showing;
      this.updateAppStatus();
   }

   /**
    * Float ball wins over background: status 2, else 0 in background, else 1. Example: float ball
    * on while in background gives 2 and a foreground report of event type 7.
    */
   final void updateAppStatus() {
      int status;
      if(this.floatBallShowing) {
         status = 2;
      } else if(this.isAppInBackground) {
         status = 0;
      } else {
         status = 1;
      }

      LogUtil.debug(this.tag, "updateAppStatus isFloatBallShow = " + this.floatBallShowing + " isAppRunInBackground = " + this.isAppInBackground + " status = " + status);
      CocoService.getInstance().setAppStatus(status);
      if(status == 2) {
         this.reportForegroundEvent();
      }

      // The daily report needs status 1 or 2 and a known uid. With HAS_REPORT set, it waits until
      // DateUtil.getDayOfMonthDiff on REPORT_TIME reaches 1; each report stores the current time.
      if((status == 1 || status == 2) && this.getMyAccount().getUid() > 0) {
         PrefsHelper prefs = PrefsHelper.getInstance(CocoCoreApplication.getContext());
         boolean hasReport = prefs.get("HAS_REPORT", Boolean.valueOf(false));
         Long reportTime = prefs.getLong("REPORT_TIME");
         // report at most once per day
         if(hasReport) {
            long dayDiff = DateUtil.getDayOfMonthDiff(reportTime);
            if(dayDiff >= 1L) {
               this.reportBackgroundEvent();
               prefs.put("HAS_REPORT", Boolean.valueOf(true));
               prefs.put("REPORT_TIME", System.currentTimeMillis());
            }
         } else {
            this.reportBackgroundEvent();
            prefs.put("HAS_REPORT", Boolean.valueOf(true));
            prefs.put("REPORT_TIME", System.currentTimeMillis());
         }

      }
   }

   /**
    * svrtime is multiplied by 1000 to get milliseconds, and the elapsed base is reset at the same
    * moment. Example: svrtime 1000 gives a base of 1000000.
    */
   @Override
   public void handleHeartBeatResponse(Map params) {
      LogUtil.debug(this.tag, " handleHartBeatResponse arg = " + params);
      this.serverTimeBase = MapReader.getLong(params, "svrtime") * 1000L;
      this.elapsedBase = SystemClock.elapsedRealtime();
   }

   /**
    * Adds the elapsed time since the last base to the base. Example: a base of 1000000 read 5000
    * ms later gives 1005000, whatever the device clock says.
    */
   @Override
   public long getServerTime() {
      return this.serverTimeBase + SystemClock.elapsedRealtime() - this.elapsedBase;
   }

   @Override
   public int getRewardNum() {
      return this.rewardNum;
   }

   /**
    * Sent without a callback; the reply updates the counters and level in
    * handleTaskSummarizeResponse.
    */
   @Override
   public void requestTaskSummarize() {
      Map params = new HashMap();
      params.put("app", PlatformUtils.getPlatformId());
      this.sendRpcRequest3((short)4, "task.user_task_summarize", params, (ResultCallback3)null);
   }

   /**
    * Only roomType 1 adds room_kind 2; any other value leaves room_kind out.
    */
   @Override
   public void requestTaskUserReward(int roomType) {
      Map params = new HashMap();
      params.put("app", PlatformUtils.getPlatformId());
      if(roomType == 1) {
         params.put("room_kind", Integer.valueOf(2));
      }

      this.sendRpcRequest3((short)4, "task.user_task_reward", params, (ResultCallback3)null);
   }

   /**
    * Sent as event type 5, with the code inside the detail map.
    */
   @Override
   public void reportInviteCode(String invCode, ResultCallback3 callback) {
      Map params = new HashMap();
      params.put("event_type", Integer.valueOf(5));
      Map detail = new HashMap();
      detail.put("inv_code", invCode);
      params.put("detail", detail);
      this.sendRpcRequest3((short)4, "task.event_report", params, callback);
   }

   /**
    * Sent as event type 2, with the channel in the detail map.
    */
   @Override
   public void reportChannelEvent(int channel) {
      HashMap params = new HashMap();
      params.put("channel", Integer.valueOf(channel));
      this.reportEvent(2, params);
   }

   public void reportForegroundEvent() {
      this.reportEvent(7, new HashMap());
   }

   public void reportBackgroundEvent() {
      this.reportEvent(6, new HashMap());
   }

   /**
    * Wraps any event as event_type plus a detail map and sends it with a null callback.
    * handleEventReportResponse still parses the reply.
    */
   public void reportEvent(int eventCode, Map params) {
      Map hashMap = new HashMap();
      hashMap.put("event_type", Integer.valueOf(eventCode));
      hashMap.put("detail", params);
      this.sendRpcRequest3((short)4, "task.event_report", hashMap, (ResultCallback3)null);
   }

   /**
    * This request sends the platform name, while the task requests send the platform id.
    */
   @Override
   public void setAllNoticeRead(ResultCallback3 callback) {
      Map params = new HashMap();
      params.put("app", PlatformUtils.getPlatformName());
      this.sendRpcRequest3((short)4, "cfg.set_all_notice_read", params, callback);
   }

   private void handleSetAllNoticeReadResponse(RpcResponse response, Object extra, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
      }

      this.notifyResult(callback, code, msg, (Object)null);
   }

   /**
    * task.reward replies are routed to handleVestsResponse, which reads level_info from them.
    */
   @Override
   public void requestTaskReward(String taskId) {
      Map params = new HashMap();
      params.put("taskid", taskId);
      this.sendRpcRequest3((short)4, "task.reward", params, (ResultCallback3)null);
   }

   /**
    * Ignored unless the push's app list contains the current platform. For stat 1 the task fields
    * are copied into the value of a new EventData2.
    */
   private void handleTaskProcessNotify(Map params) {
      if(PlatformUtils.isCurrentPlatformIn(MapReader.getList(params, "app"))) {
         int type = MapReader.getInt(params, "type");
         String name = MapReader.getString(params, "name");
         int stat = MapReader.getInt(params, "stat");
         String eventType = MapReader.getString(params, "event_type");
         String taskId = MapReader.getString(params, "taskid");
         Map reward = MapReader.getMap(params, "reward");
         LogUtil.debug(this.tag, "handleTaskProcessNotify name = " + name + " stat = " + stat);
         if(stat == 1) {
            EventData2 event = new EventData2();
            Map taskInfo = new HashMap();
            taskInfo.put("taskid", taskId);
            taskInfo.put("name", name);
            taskInfo.put("stat", Integer.valueOf(stat));
            taskInfo.put("type", Integer.valueOf(type));
            taskInfo.put("reward", reward);
            taskInfo.put("event_type", eventType);
            event.value = taskInfo;
         }
      }

   }

   /**
    * This push also carries newbie_num, which the summarize reply does not. All five counters are
    * replaced before TYPE_ON_TASK_COMPLETE_COUNT_UPDATE is posted.
    */
   private void handleTaskNumNotify(Map params) {
      if(params != null) {
         Map taskNum = (Map)params.get("task_num");
         if(taskNum != null) {
            this.dailyTaskNum = MapReader.getInt(taskNum, "daily_num");
            this.activityTaskNum = MapReader.getInt(taskNum, "activity_num");
            this.advanceTaskNum = MapReader.getInt(taskNum, "advance_num");
            this.newbieTaskNum = MapReader.getInt(taskNum, "newbie_num");
            this.rewardNum = MapReader.getInt(taskNum, "reward_num");
            EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", new EventData2());
         }
      }

   }

   /**
    * Missing values get defaults: level -1 becomes 0, honor -1 becomes 0 and lvlup_cost -1 becomes
    * 60. Charm is taken as read. The account is saved before the level event.
    */
   private void handleVestsResponse(RpcResponse response, Object extra, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         if(code == 0) {
            Map levelInfo = MapReader.getMap(resultMap, "level_info");
            int level = MapReader.getInt(levelInfo, "level");
            if(level == -1) {
               level = 0;
            }

            this.myAccount.setCurrentLevel(level);
            int honor = MapReader.getInt(levelInfo, "honor");
            int currentExp = 0;
            if(honor != -1) {
               currentExp = honor;
            }

            this.myAccount.setCurrentExp(currentExp);
            int needUpExp = MapReader.getInt(levelInfo, "lvlup_cost");
            if(needUpExp == -1) {
               needUpExp = 60;
            }

            this.myAccount.setNeedUpExp(needUpExp);
            this.myAccount.setCharm(MapReader.getInt(levelInfo, "charm"));
            this.saveAccountInfoToDb();
            LogUtil.debug(this.tag, "正在分发已获得我的等级消息,我的等级:" + this.myAccount.getCurrentLevel());
            EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", new EventData2());
         }
      }

      this.notifyResult(callback, code, msg, (Object)null);
   }

   /**
    * Passes the server result and reason to the callback with null data.
    */
   private void handleEventReportResponse(RpcResponse response, Object extra, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
      }

      this.notifyResult(callback, code, msg, (Object)null);
   }

   /**
    * On success, rewardNum is replaced and all_num is posted as the value of the reward event.
    */
   private void handleTaskUserRewardResponse(RpcResponse response, Object extra, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         if(code == 0) {
            this.rewardNum = MapReader.getInt(resultMap, "reward_num");
            LogUtil.info(this.tag, "onGetTaskUserReward，reward_num = " + this.rewardNum);
            int allNum = MapReader.getInt(resultMap, "all_num");
            EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_REWARD_NOTIFY", Integer.valueOf(allNum));
         }
      }

      this.notifyResult(callback, code, msg, (Object)null);
   }

   /**
    * Replaces three task counters and rewardNum, applies the same level defaults as
    * handleVestsResponse, then saves and posts three events.
    */
   private void handleTaskSummarizeResponse(RpcResponse response, Object extra, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0 && resultMap != null) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         if(code == 0) {
            this.dailyTaskNum = MapReader.getInt(resultMap, "daily_num");
            this.activityTaskNum = MapReader.getInt(resultMap, "activity_num");
            this.advanceTaskNum = MapReader.getInt(resultMap, "advance_num");
            this.rewardNum = MapReader.getInt(resultMap, "reward_num");
            LogUtil.info(this.tag, "onGetTaskSummarize，reward_num = " + this.rewardNum);
            Map levelInfo = MapReader.getMap(resultMap, "level_info");
            int level = MapReader.getInt(levelInfo, "level");
            if(level == -1) {
               level = 0;
            }

            this.myAccount.setCurrentLevel(level);
            int honor = MapReader.getInt(levelInfo, "honor");
            int currentExp = 0;
            if(honor != -1) {
               currentExp = honor;
            }

            this.myAccount.setCurrentExp(currentExp);
            int needUpExp = MapReader.getInt(levelInfo, "lvlup_cost");
            if(needUpExp == -1) {
               needUpExp = 60;
            }

            this.myAccount.setNeedUpExp(needUpExp);
            this.myAccount.setCharm(MapReader.getInt(levelInfo, "charm"));
            this.saveAccountInfoToDb();
            LogUtil.debug(this.tag, "当前我的等级B:" + this.myAccount.getCurrentLevel());
            LogUtil.debug(this.tag, "正在分发已获得我的等级消息,我的等级:" + this.myAccount.getCurrentLevel());
            EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", new EventData2());
            EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_USER_GAME_DETAIL", new EventData2());
            EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", new EventData2());
         }
      }

      this.notifyResult(callback, code, msg, (Object)null);
   }

   /**
    * room_kind is 2 for a room and 1 otherwise.
    */
   @Override
   public void requestTaskList(boolean isRoom, ResultCallback3<String> callback) {
      Map params = new HashMap();
      params.put("app", PlatformUtils.getPlatformId());
      params.put("room_kind", Integer.valueOf(isRoom ? 2 : 1));
      this.sendRpcRequest3((short)4, "task.task_list", params, callback);
   }

   /**
    * Sends task.jbjh with an empty map; the html comes back through handleTaskJbjhResponse.
    */
   @Override
   public void requestInvitePage(ResultCallback3<String> callback) {
      this.sendRpcRequest3((short)4, "task.jbjh", new HashMap(), callback);
   }

   /**
    * The callback gets an empty string as html unless both the transport and the server succeed.
    */
   private void handleTaskJbjhResponse(RpcResponse response, Object extra, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      String html = "";
      if(code == 0 && resultMap != null) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         if(code == 0) {
            html = MapReader.getString(resultMap, "html");
         }
      }

      LogUtil.info(this.tag, "onGetInviteHtmlPage result = " + code + " msg = " + msg + " html = " + html);
      this.notifyResult(callback, code, msg, html);
   }

   private void handleTaskListResponse(RpcResponse response, Object extra, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      String html = "";
      if(code == 0 && resultMap != null) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         if(code == 0) {
            html = MapReader.getString(resultMap, "html");
         }
      }

      LogUtil.info(this.tag, "onGetTaskHtmlPage result = " + code + " msg = " + msg + " html = " + html);
      this.notifyResult(callback, code, msg, html);
   }

   /**
    * Each call creates a new ImageUploadTask in uploadTask, so cancelImageUpload reaches only the
    * most recent one.
    */
   @Override
   public void uploadImages(List<ImageInfo> images, ResultCallback3<Object> callback) {
      this.uploadTask = new ImageUploadTask(this);
      this.uploadTask.uploadImages(images, callback);
   }

   /**
    * Cancels the current task and drops it; with no task, nothing happens.
    */
   @Override
   public void cancelImageUpload() {
      if(this.uploadTask != null) {
         this.uploadTask.cancel();
         this.uploadTask = null;
      }

   }

   /**
    * The reply is turned into level data by handleLevelResponse.
    */
   @Override
   public void requestUserLevel(int uid, ResultCallback3 callback) {
      Map params = new HashMap();
      params.put("req_uid", Integer.valueOf(uid));
      this.sendRpcRequest3((short)4, "level.get_user_level", params, callback);
   }

   /**
    * levelData stays null on any failure.
    */
   private void handleLevelResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      CountData levelData = null;
      if(code == 0 && resultMap != null) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         if(code == 0) {
            levelData = ResponseParser2.parseLevelInfo(MapReader.getMap(resultMap, "level_info"));
         }
      }

      this.notifyResult(callback, code, msg, levelData);
   }

   /**
    * The callback gets a MedalShowCase even on failure, left at its defaults. Cases whose
    * user_medal map is missing or empty are kept with a null medal, so every index from the reply
    * keeps its entry.
    */
   private void handleMedalShowCaseResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      MedalShowCase showCase = new MedalShowCase();
      if(code == 0) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         if(code == 0) {
            showCase.setMaxCase(MapReader.getInt(resultMap, "max_case"));
            showCase.setCurCase(MapReader.getInt(resultMap, "cur_case"));
            showCase.setActivateCost(MapReader.getInt(resultMap, "activate_cost"));
            ArrayList caseList = MapReader.getList(resultMap, "show_cases");
            if(caseList != null && !caseList.isEmpty()) {
               ArrayList<MedalCase> cases = new ArrayList<>();
               for(Map caseMap : (ArrayList<Map>)caseList) {
                  int caseIdx = MapReader.getInt(caseMap, "case_idx");
                  Map medalMap = MapReader.getMap(caseMap, "user_medal");
                  UserMedalInfo medal;
                  if(medalMap != null && !medalMap.isEmpty()) {
                     medal = ResponseParser2.parseMedal(medalMap);
                     medal.setCaseId(caseIdx);
                  } else {
                     medal = null;
                  }

                  cases.add(new MedalCase(caseIdx, medal));
               }

               showCase.setShowCases(cases);
            }
         }
      }

      this.notifyResult(callback, code, msg, showCase);
   }

   /**
    * The reply is parsed by handleMyMedalsResponse.
    */
   @Override
   public void requestMyMedals(int uid, ResultCallback3<ArrayList<UserMedalInfo>> callback) {
      Map params = new HashMap();
      params.put("req_uid", Integer.valueOf(uid));
      this.sendRpcRequest3((short)4, "medal.my_medal", params, callback);
   }

   /**
    * Gives null when the reply has no medals, not an empty list.
    */
   private void handleMyMedalsResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      ArrayList medals = null;
      if(code == 0) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         if(code == 0) {
            ArrayList medalList = MapReader.getList(resultMap, "user_medals");
            if(medalList != null && !medalList.isEmpty()) {
               medals = new ArrayList();
               for(Map medalMap : (ArrayList<Map>)medalList) {
                  medals.add(ResponseParser2.parseMedal(medalMap));
               }
            }
         }
      }

      this.notifyResult(callback, code, msg, medals);
   }

   /**
    * Unlike handleMyMedalsResponse, success with no medals gives an empty list; any failure gives
    * null.
    */
   private void handleUserMedalsResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      ArrayList<UserMedalInfo> medals = null;
      if(code == 0) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         if(code == 0) {
            medals = new ArrayList<>();
            ArrayList medalList = MapReader.getList(resultMap, "user_medals");
            if(medalList != null && !medalList.isEmpty()) {
               for(Map medalMap : (ArrayList<Map>)medalList) {
                  medals.add(ResponseParser2.parseMedal(medalMap));
               }
            }
         }
      }

      this.notifyResult(callback, code, msg, medals);
   }

   /**
    * icon is read even when the server result is non-zero.
    */
   private void handleActivateMedalResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      String icon = null;
      if(code == 0) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         icon = MapReader.getString(resultMap, "icon");
      }

      this.notifyResult(callback, code, msg, icon);
   }

   /**
    * Passes the transport or server result through with null data; the same holds for the two
    * handlers below.
    */
   private void handleAddMedalResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
      }

      this.notifyResult(callback, code, msg, (Object)null);
   }

   private void handleRemoveMedalResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
      }

      this.notifyResult(callback, code, msg, (Object)null);
   }

   private void handleBuyShowCaseResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
      }

      this.notifyResult(callback, code, msg, (Object)null);
   }

   /**
    * The reply is parsed by handleMedalScoreResponse.
    */
   @Override
   public void requestUserPoints(int uid, ResultCallback3<Integer> callback) {
      Map params = new HashMap();
      params.put("req_uid", Integer.valueOf(uid));
      this.sendRpcRequest3((short)4, "medal.get_user_points", params, callback);
   }

   /**
    * parseRpcResult supplies the code in count and the message in label. Points stay 0 unless
    * count is 0.
    */
   private void handleMedalScoreResponse(RpcResponse response, ResultCallback3 callback) {
      RpcResult result = BaseManager.parseRpcResult(response);
      Map resultMap = response.getHr();
      int points = 0;
      if(result.count == 0) {
         points = MapReader.getInt(resultMap, "user_points");
      }

      LogUtil.info(this.tag, "onResponseGetMedalScore,uerPoints = " + points);
      this.notifyResult(callback, result.count, result.label, Integer.valueOf(points));
   }

   /**
    * The reply is parsed by handleMedalShowCaseResponse.
    */
   @Override
   public void requestMyShowCase(ResultCallback3<MedalShowCase> callback) {
      this.sendRpcRequest3((short)4, "medal.my_show_case", new HashMap(), callback);
   }

   @Override
   public void requestUserMedals(int uid, ResultCallback3<ArrayList<UserMedalInfo>> callback) {
      Map params = new HashMap();
      params.put("req_uid", Integer.valueOf(uid));
      this.sendRpcRequest3((short)4, "medal.user_medals", params, callback);
   }

   @Override
   public void activateMedal(int medalId, ResultCallback3<String> callback) {
      Map params = new HashMap();
      params.put("medal_id", Integer.valueOf(medalId));
      this.sendRpcRequest3((short)4, "medal.activate_medal", params, callback);
   }

   /**
    * A case index below 0 lets the server pick the first free case.
    */
   @Override
   public void addShowcaseMedal(int medalId, int caseIdx, ResultCallback3 callback) {
      Map params = new HashMap();
      params.put("medal_id", Integer.valueOf(medalId));
      if(caseIdx >= 0) {
         params.put("case_idx", Integer.valueOf(caseIdx));
      }
      this.sendRpcRequest3((short)4, "medal.add_medal", params, callback);
   }

   /**
    * The reply is parsed by handleMedalCountResponse.
    */
   @Override
   public void requestActiveMedalCount(ResultCallback3<Integer> callback) {
      this.sendRpcRequest3((short)4, "medal.active_medal_count", new HashMap(), callback);
   }

   /**
    * The reply is parsed by handlePointsRankResponse.
    */
   @Override
   public void requestPointsRank(ResultCallback3<ArrayList<MedalRankRaw>> callback) {
      this.sendRpcRequest3((short)4, "medal.points_rank", new HashMap(), callback);
   }

   private void handlePointsRankResponse(RpcResponse response, ResultCallback3 callback) {
      RpcResult result = BaseManager.parseRpcResult(response);
      Map resultMap = response.getHr();
      ArrayList ranks = new ArrayList();
      if(result.count == 0) {
         // userRank is a static field on MedalRankRaw, so the latest reply overwrites it for every
         // reader.
         MedalRankRaw.userRank = MapReader.getInt(resultMap, "user_rank");
         List rankList = MapReader.getList(resultMap, "rank_list");
         if(rankList != null && rankList.size() > 0) {
            for(Map rankMap : (List<Map>)rankList) {
               int uid = MapReader.getInt(rankMap, "uid");
               int points = MapReader.getInt(rankMap, "user_points");
               int rank = MapReader.getInt(rankMap, "rank");
               ContactInfo contact = ResponseParser2.parseUserInfo(MapReader.getMap(rankMap, "uinfo"));
               // Each entry carries result.count, which is 0 on this branch.
               ranks.add(new MedalRankRaw(result.count, contact, uid, points, rank));
            }
         }
      }

      this.notifyResult(callback, result.count, result.label, ranks);
   }

   /**
    * The reply is parsed by handleTaskUrlResponse, which gives an empty url on failure.
    */
   @Override
   public void requestLoginUrl(String url, ResultCallback3 callback) {
      Map params = new HashMap();
      params.put("url", url);
      this.sendRpcRequest3((short)5, "login_url", params, callback);
   }

   @Override
   public void requestInvitedList(int page, int pageSize, ResultCallback3<Map> callback) {
      Map params = new HashMap();
      params.put("page", Integer.valueOf(page));
      params.put("page_size", Integer.valueOf(pageSize));
      this.sendRpcRequest3((short)4, "task.my_invited_list", params, callback);
   }

   @Override
   public void requestInviteCode(String invCode, ResultCallback3<String> callback) {
      Map params = new HashMap();
      params.put("inv_code", invCode);
      this.sendRpcRequest3((short)4, "task.my_inv_code", params, callback);
   }

   @Override
   public void useReward(int rewardId, ResultCallback3<String> callback) {
      Map params = new HashMap();
      params.put("reward_id", Integer.valueOf(rewardId));
      this.sendRpcRequest3((short)4, "task.use_reward", params, callback);
   }

   /**
    * Each invited user becomes a GroupInfo2 with headimgurl in name, inv_time in desc and nickname
    * in key. The map holds total and data only when the transport status is 0; otherwise it is
    * empty.
    */
   private void handleInvitedListResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      ArrayList invitedUsers = new ArrayList();
      Map data = new HashMap();
      if(code == 0) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         int total = MapReader.getInt(resultMap, "total");
         List invitedList = MapReader.getList(resultMap, "invited_list");
         if(invitedList != null && invitedList.size() > 0) {
            for(Map invitedMap : (List<Map>)invitedList) {
               GroupInfo2 invited = new GroupInfo2();
               invited.setName(MapReader.getString(invitedMap, "headimgurl"));
               invited.setDesc(MapReader.getString(invitedMap, "inv_time"));
               invited.setLevel(MapReader.getInt(invitedMap, "level"));
               invited.setKey(MapReader.getString(invitedMap, "nickname"));
               invitedUsers.add(invited);
            }
         }

         data.put("total", Integer.valueOf(total));
         data.put("data", invitedUsers);
      }

      this.notifyResult(callback, code, msg, data);
   }

   /**
    * Passes resp on when the transport status is 0, and an empty string otherwise; the same holds
    * for handleUseRewardResponse.
    */
   private void handleInviteCodeResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      this.notifyResult(callback, code, msg, code == 0?MapReader.getString(resultMap, "resp"):"");
   }

   private void handleUseRewardResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      this.notifyResult(callback, code, msg, code == 0?MapReader.getString(resultMap, "resp"):"");
   }

   /**
    * The url stays empty on a transport failure.
    */
   private void handleTaskUrlResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      String url = "";
      if(code == 0) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         url = MapReader.getString(resultMap, "url");
      }

      this.notifyResult(callback, code, msg, url);
   }

   /**
    * The count stays 0 on a transport failure.
    */
   private void handleMedalCountResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      int count = 0;
      if(code == 0) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         count = MapReader.getInt(resultMap, "count");
      }

      this.notifyResult(callback, code, msg, Integer.valueOf(count));
   }

   /**
    * Posts the update event on every call, even when the key is unchanged or null.
    */
   private void setVestKey(String key) {
      this.vestKey = key;
      EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_VEST_KEY_UPDATE", new EventData2());
   }

   private void setRoleKey(String key) {
      this.roleKey = key;
      EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_ROLE_UPDATE", new EventData2());
   }

   @Override
   public void requestMyGlobalVest(ResultCallback3<List<String>> callback) {
      this.sendRpcRequest3((short)4, "gvest.my_global_vest", new HashMap(), callback);
   }

   @Override
   public void requestMyActivityVest(ResultCallback3<Map> callback) {
      this.sendRpcRequest3((short)4, "gvest.my_activity_vest", new HashMap(), callback);
   }

   @Override
   public void putOnGlobalVest(String vestKey, ResultCallback3 callback) {
      Map params = new HashMap();
      params.put("vest_key", vestKey);
      this.sendRpcRequest3((short)4, "gvest.put_on_global_vest", params, callback);
   }

   /**
    * setVestKey runs in every branch, so a failed request clears the vest key and posts the event.
    * Only the first cur_vest_key entry is kept; the full vest_key list goes to the callback.
    */
   private void handleMyGlobalVestResponse(RpcResponse response, ResultCallback3 callback) {
      String vestKeyValue = null;
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      ArrayList<String> vestKeys;
      if(code == 0) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         vestKeys = MapReader.getStringList(resultMap, "vest_key");
         List curVestKeyList = MapReader.getStringList(resultMap, "cur_vest_key");
         if(curVestKeyList != null && curVestKeyList.size() > 0) {
            vestKeyValue = (String)curVestKeyList.get(0);
         }
      } else {
         vestKeys = null;
      }

      this.setVestKey(vestKeyValue);
      this.notifyResult(callback, code, msg, vestKeys);
   }

   /**
    * Passes the raw reply map to the callback, without parsing it.
    */
   private void handleMyActivityVestResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
      }

      this.notifyResult(callback, code, msg, resultMap);
   }

   private void handlePutOnGlobalVestResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
      }

      this.notifyResult(callback, code, msg, (Object)null);
   }

   /**
    * Merges into the existing tagsJson and replaces only key 41; a missing or empty list stores an
    * empty array there. Without a tags map, nothing changes.
    */
   private void handlePrivilegeUpdate(Map map) {
      LogUtil.info(this.tag, "onScPrivilegeUpdate :" + map.toString());
      Map tags = MapReader.getMap(map, "tags");
      if(tags != null) {
         List ranks = MapReader.getTypedList(tags, "41");
         JSONObject tagJson = JsonUtils.parse(this.tagsJson);
         if(tagJson == null) {
            tagJson = new JSONObject();
         }

         JSONArray array = new JSONArray();
         if(ranks != null && ranks.size() > 0) {
            for(Integer rank : (List<Integer>)ranks) {
               array.put(rank.intValue());
            }
         }

         JsonUtils.put(tagJson, "41", array);
         this.tagsJson = tagJson.toString();
      }

   }

   /**
    * A push without tags, or with an empty list under 29, clears the vest key.
    */
   private void handleVestUpdate(Map map) {
      LogUtil.info(this.tag, "onScMyVestUpdate :" + map.toString());
      Map tags = MapReader.getMap(map, "tags");
      String vestKeyValue = null;
      if(tags != null) {
         List vestKeys = MapReader.getStringList(tags, "29");
         if(vestKeys != null && vestKeys.size() > 0) {
            vestKeyValue = (String)vestKeys.get(0);
         }
      }

      this.setVestKey(vestKeyValue);
   }

   /**
    * A push without tags clears the role key; several keys are narrowed to one by pickMinRankName.
    */
   private void handleRoleUpdate(Map map) {
      LogUtil.info(this.tag, "onScMyRoleUpdate :" + map.toString());
      Map tags = MapReader.getMap(map, "tags");
      String roleKeyValue = null;
      if(tags != null) {
         List roleKeys = MapReader.getStringList(tags, "32");
         if(roleKeys != null && roleKeys.size() > 0) {
            roleKeyValue = ResponseParser2.pickMinRankName(roleKeys);
         }
      }

      this.setRoleKey(roleKeyValue);
   }

   @Override
   public String getVestKey() {
      return this.vestKey;
   }

   @Override
   public String getRoleKey() {
      return this.roleKey;
   }

   /**
    * True only when roleKey equals the fixed key "chaoguan_1".
    */
   @Override
   public boolean isSuperManager() {
      return this.roleKey != null && "chaoguan_1".equals(this.roleKey);
   }

   /**
    * Starts the refresh chain: last-update check, then the full vest list only if the server is
    * newer. The flag keeps a second chain from starting until the first one ends.
    */
   final void requestVestsUpdate() {
      if(!this.vestUpdating) {
         this.vestUpdating = true;
         this.sendRpcRequest3((short)4, "gvest.vests_last_update", new HashMap(), (ResultCallback3)null);
      }

   }

   final void requestRolesUpdate() {
      if(!this.roleUpdating) {
         this.roleUpdating = true;
         this.sendRpcRequest3((short)4, "gvest.roles_last_update", new HashMap(), (ResultCallback3)null);
      }

   }

   /**
    * Example: a stored time of 100 and a server time of 150 fetch the role configs and keep
    * roleUpdating set. At 150 and 150 the flag is cleared and nothing is fetched.
    */
   private void handleRolesLastUpdateResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         long updateTime = MapReader.getLong(resultMap, "update_time");
         if(code == 0) {
            if(PrefsHelper.getInstance(CocoCoreApplication.getContext()).getLong("role_last_update_time") < updateTime) {
               this.requestRolesConfig();
            } else {
               this.roleUpdating = false;
            }
         } else {
            this.roleUpdating = false;
         }
      } else {
         this.roleUpdating = false;
      }

      this.notifyResult(callback, code, msg, (Object)null);
   }

   /**
    * Same decision as the roles check, compared against vest_last_update_time.
    */
   private void handleVestsLastUpdateResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         long updateTime = MapReader.getLong(resultMap, "update_time");
         if(code == 0) {
            if(PrefsHelper.getInstance(CocoCoreApplication.getContext()).getLong("vest_last_update_time") < updateTime) {
               this.requestAllVests();
            } else {
               this.vestUpdating = false;
            }
         } else {
            this.vestUpdating = false;
         }
      } else {
         this.vestUpdating = false;
      }

      this.notifyResult(callback, code, msg, (Object)null);
   }

   private void requestRolesConfig() {
      this.sendRpcRequest3((short)4, "gvest.get_roles_config", new HashMap(), (ResultCallback3)null);
   }

   /**
    * roleUpdating is cleared whatever the outcome, which ends the chain.
    */
   private void handleRolesConfigResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         long updateTime = MapReader.getLong(resultMap, "update_time");
         List roleInfoMaps = MapReader.getList(resultMap, "role_list");
         if(code == 0 && roleInfoMaps != null) {
            List<RoleConfig> roles = new ArrayList<>();
            for(Map map : (List<Map>)roleInfoMaps) {
               roles.add(RoleConfig.fromMap(map));
            }

            this.saveRoleConfigs(updateTime, roles);
         }
      }

      this.roleUpdating = false;
      this.notifyResult(callback, code, msg, (Object)null);
   }

   private void requestAllVests() {
      this.sendRpcRequest3((short)4, "gvest.get_all_vests", new HashMap(), (ResultCallback3)null);
   }

   /**
    * vestUpdating is cleared whatever the outcome, which ends the chain.
    */
   private void handleAllVestsResponse(RpcResponse response, ResultCallback3 callback) {
      int code = response.getStatus();
      String msg = response.getMsg();
      Map resultMap = response.getHr();
      if(code == 0) {
         code = MapReader.getInt(resultMap, "result");
         msg = MapReader.getString(resultMap, "reason");
         long updateTime = MapReader.getLong(resultMap, "update_time");
         List vestMaps = MapReader.getList(resultMap, "vest_list");
         if(code == 0 && vestMaps != null) {
            List<VestConfig> vests = new ArrayList<>();
            for(Map map : (List<Map>)vestMaps) {
               vests.add(VestConfig.fromMap(map));
            }

            this.saveVestConfigs(updateTime, vests);
         }
      }

      this.vestUpdating = false;
      this.notifyResult(callback, code, msg, (Object)null);
   }

   /**
    * The timestamp is checked again before writing, so an older list cannot replace newer stored
    * configs.
    */
   private void saveRoleConfigs(long updateTime, List<RoleConfig> configs) {
      if(PrefsHelper.getInstance(CocoCoreApplication.getContext()).getLong("role_last_update_time") < updateTime) {
         DbManager.getAgent().getCommonDatabase().execute(new RoleConfigWriter(this, configs, updateTime));
      }
   }

   private void saveVestConfigs(long updateTime, List<VestConfig> configs) {
      if(PrefsHelper.getInstance(CocoCoreApplication.getContext()).getLong("vest_last_update_time") < updateTime) {
         DbManager.getAgent().getCommonDatabase().execute(new VestConfigWriter(this, configs, updateTime));
      }
   }

   /**
    * A cached entry, placeholder or not, is returned at once without any database query.
    */
   @Override
   public RoleConfig getRoleConfig(String key) {
      RoleConfig config = this.roleCache.get(key);
      if(config == null) {
         config = this.loadRoleConfigFromDb(key);
         // On a miss in both cache and database, an empty RoleConfig is cached and a refresh is
         // started. Later lookups of this key get the empty object from the cache and do not query
         // the database again.
         if(config == null) {
            this.requestRolesUpdate();
            config = new RoleConfig();
         }

         this.roleCache.put(key, config);
      }

      return config;
   }

   private RoleConfig loadRoleConfigFromDb(String key) {
      Cursor cursor = null;
      RoleConfig config = null;

      try {
         // The columns are read by position, in RoleConfigTable's order: 1 name, 2 icon_l, 3 icon_s,
         // 4 icon, 5 color, 6 rank. A schema change must keep this order.
         cursor = DbManager.getAgent().getCommonDatabase().query("role_config", null, "tag = ? ", new String[]{key}, null, null, null);
         if(cursor != null && cursor.moveToFirst()) {
            config = new RoleConfig();
            config.setTag(key);
            config.setName(cursor.getString(1));
            config.setIconL(cursor.getString(2));
            config.setIconS(cursor.getString(3));
            config.setIcon(cursor.getString(4));
            config.setColor(cursor.getString(5));
            config.setRank(cursor.getString(6));
         }
      } catch (Exception e) {
         LogUtil.info(this.tag, "getRoleConfigFromDB Exception", e);
      } finally {
         if(cursor != null) {
            cursor.close();
         }

      }

      return config;
   }

   /**
    * Same lookup order and placeholder rule as getRoleConfig, using vest_config and the vest
    * refresh chain.
    */
   @Override
   public VestConfig getVestConfig(String key) {
      VestConfig config = this.vestCache.get(key);
      if(config == null) {
         config = this.loadVestConfigFromDb(key);
         if(config == null) {
            this.requestVestsUpdate();
            config = new VestConfig();
         }

         this.vestCache.put(key, config);
      }

      return config;
   }

   private VestConfig loadVestConfigFromDb(String key) {
      Cursor cursor = null;
      VestConfig config = null;

      try {
         cursor = DbManager.getAgent().getCommonDatabase().query("vest_config", null, "vest_key = ? ", new String[]{key}, null, null, null);
         if(cursor != null && cursor.moveToFirst()) {
            config = new VestConfig();
            config.setVestKey(key);
            // Columns 1 and 2 are vest_img and vest_big_img, read by position.
            config.setVestImg(cursor.getString(1));
            config.setVestBigImg(cursor.getString(2));
         }
      } catch (Exception e) {
         LogUtil.info(this.tag, "getVestConfigFromDB Exception", e);
      } finally {
         if(cursor != null) {
            cursor.close();
         }

      }

      return config;
   }

   @Override
   public boolean isDebugEnabled() {
      return debugEnabled;
   }

   /**
    * The reply goes through handleProxyRechargeResponse, which gives ProxyStateCallback true when
    * the code is 0.
    */
   final void requestPayAgentStatus() {
      ProxyStateCallback callback = new ProxyStateCallback(this, this);
      HashMap params = new HashMap();
      this.sendRpcRequest3((short)4, "payagent.is_payagent", params, callback);
   }

   @Override
   public boolean isFlagEnabled() {
      return enabledFlag;
   }

   /**
    * Fetches config names through ConfigApi, with the result going to SignedAnchorCallback.
    */
   final void registerProxyRecharge() {
      SignedAnchorCallback signedAnchorCallback = new SignedAnchorCallback(this, this);
      ServiceLocator.get(ConfigApi.class).fetchConfigNames(signedAnchorCallback);
   }

   private void handleProxyRechargeResponse(RpcResponse response, ResultCallback3 callback) {
      RpcResult result = BaseManager.parseRpcResult(response);
      LogUtil.debug(this.tag, "isProxyRecharge ,code = " + result.count + ",msg = " + result.label);
      this.notifyResult(callback, result.count, result.label, Boolean.valueOf(result.count == 0));
   }

   /**
    * True only when myAccount has a non-empty phone number.
    */
   @Override
   public boolean hasBoundPhone() {
      return this.myAccount != null && !TextUtils.isEmpty(this.myAccount.getPhoneNumber());
   }

   /**
    * Callers get null until headImageCache is set, and each null result sends another
    * head_image_list config request.
    */
   @Override
   public String getHeadImageList() {
      String headImages;
      if(this.headImageCache != null) {
         headImages = this.headImageCache;
      } else {
         (new ClientConfigHandler(PlatformUtils.getPlatformName(), "head_image_list", new HeadImageCallback(this))).send();
         headImages = null;
      }

      return headImages;
   }
}
