/*
 * Lazily created singleton that sets up the push client and keeps its alias and user account in
 * step with the user's login. Construction stores the application context in a static field,
 * installs the SDK logger, registers the client with two string resources, and subscribes a
 * listener that calls both setters on each login status change. Both setters read the uid through
 * getAccountId and treat login status 2 as logged in. Notification clicks launch LaunchActivity
 * with an optional url taken from the message JSON.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valnetec.coco.activity.LaunchActivity;
import com.valnetec.core.CocoCoreApplication;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 小米推送管理器
 */

public class PushManager {
    /**
     * volatile makes the unlocked first check in getInstance see a fully constructed instance.
     */
    private volatile static PushManager instance = null;
    private static Context appContext;
    /**
     * Initialized before the constructor body runs, so registerLoginListener registers a non-null
     * listener.
     */
    private EventListener<LoginStatusEvent> accountListener = new LoginStatusListener(this);

    private PushManager() {
        appContext = CocoCoreApplication.getAppContext();
        initPush(appContext);
        PushClient.register(appContext, appContext.getString(2131034866), appContext.getString(2131034867));
        registerLoginListener();
    }
    /**
     * 单例
     */
    public static PushManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building an instance.
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    private static void initPush(Context context){
        PushLogger logger = new PushLogger();
        PushSdkConfig.setLogger(context, logger);
    }

    /**
     * 获取uid
     */
    private static int getAccountId() {
        int uid = 0;
        UserManager um = ServiceLocator2.get(UserManager.class);
        if (um != null) {
            AccountInfo myAccountInfo = um.getAccountInfo();
            if (myAccountInfo != null) {
                uid = myAccountInfo.getUid();
            }
        }
        // A missing user manager, a missing account or a non-positive uid all yield 0, which
        // callers treat as no account.
        return uid > 0 ? uid : 0;
    }
    
    public void refreshPush() {
        getInstance();
    }

    /**
     * 当账户被更新时候更新小米平台侧的账户
     */
    private void registerLoginListener() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", accountListener);
    }
   //更新小米平台侧的Alias
    public void setDefaultAlias2() {
        int uid = getAccountId();
        if (uid > 0) {
            UserManager userManager = ServiceLocator2.get(UserManager.class);
            int loginStatus = userManager.getLoginStatus();
            // Status 2 sets the alias. Any other status uses setAliasOnLogout with the same uid
            // string, so uid 1234 gives alias 1234.
            if (loginStatus == 2) {
                PushClient.setAlias(appContext, String.valueOf(uid), null);
            } else {
                PushClient.setAliasOnLogout(appContext, String.valueOf(uid), null);
            }
        } else {
            Logger2.warn("MiPushManager", "setDefaultAlias() , myAccountInfo id is empty!");
        }
    }
//更新小米平台侧的UserAccount
    public void setDefaultUserAccount2() {
        String userAccount;
        UserManager userManager = ServiceLocator2.get(UserManager.class);
        int loginStatus = userManager.getLoginStatus();
        // Only a logged-in status with a positive uid sends the uid. Every other case sends the
        // fixed account 000000.
        if (loginStatus == 2) {
            int uid = getAccountId();
            if (uid <= 0) {
                userAccount = "000000";
            } else {
                userAccount = String.valueOf(uid);
            }
        } else {
            userAccount = "000000";
        }
        PushClient.setUserAccount(appContext, userAccount, null);
        Logger2.info("MiPushManager", "setDefaultUserAccount() , userAccount = " + userAccount);
    }
    //当消息到达的时候的处理
    public void onMessageArrived(PushMessage message) {

    }

    //当通知被点击后执行
    public void onNotificationClicked(PushMessage message) {
        if (message == null) {
            LaunchActivity.launch(appContext, null);
        } else {
            String content = message.getContent();
            Logger2.debug("MiPushManager", "handleNotificationClickedEvent()： content = " + content);
            String url = null;
            try {
                if (!TextUtils.isEmpty(content)) {
                    JSONObject jsonObject = null;
                    // For a JSON array only the first element is used. Content starting with
                    // neither bracket yields no object and so no url.
                    if (content.startsWith("[")) {
                        JSONArray jsonArray = new JSONArray(content);
                        jsonObject = jsonArray.optJSONObject(0);
                    } else if (content.startsWith("{")) {
                        jsonObject = new JSONObject(content);
                    }

                    if (jsonObject != null) {
                        String value = JsonUtils.getString(jsonObject, "url");
                        if (!TextUtils.isEmpty(value)) {
                            url = value;
                        }
                    }
                }
            } catch (Exception e) {
                // Parse errors are logged and swallowed, so the launch below still happens with
                // url null.
                e.printStackTrace();
                Logger2.error("MiPushManager", "第三方推送接收的消息内容JSON异常，content = " + content);
            }
            Logger2.debug("MiPushManager", String.format("handleNotificationClickedEvent()：%s = %s", "url", url));
            LaunchActivity.launch(appContext, url);
        }
    }

    public void onNotificationArrived(PushMessage message) {

    }

}
