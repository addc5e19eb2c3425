/*
 * Declares the abstract calls of the account service in groups: state getters, login, registration
 * and password, profile and settings, version, app state, and tasks, medals and vests. Most
 * default methods below forward to one of these under another name, sometimes with arguments
 * reordered, fixed or dropped. A few derive a value instead: they compare the login status, test
 * the uid, or negate a flag. Requests that take a ResultCallback3 deliver their answer to it.
 * Because of this, changing what an abstract call means also changes every alias that maps to it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The signed-in user's account: login, registration, profile, settings, version and task calls.
 * AccountManager implements it; ServiceLocator2 hands it out for UserManager and AccountManager. The default methods are the other names callers use for the same calls.
 * Login status: 1 logging in, 2 online, 3 kicked, 4 failed, 5 and 6 offline.
 */
public interface UserManager extends BaseCallback {

    /**
     * Every AccountInfo alias below returns exactly what this returns.
     */
    AccountInfo getMyAccount();

    /**
     * Several defaults below read this at call time. These include isTourist, getSelfUid,
     * queryMedals and requestHonorList, so they follow whichever user is signed in at that moment.
     */
    int getUid();

    int getEid();

    /**
     * Returns one of the codes in the type comment. isOnline and isLoggedIn test it against 2, and
     * isLoggingIn tests it against 1.
     */
    int getLoginStatus();

    /**
     * Also read as hasSavedAccount and isAccountBanned, so those two cannot tell a kick from a
     * ban.
     */
    boolean isKicked();

    /**
     * isAutoLoginEnabled and isReLoginRequired both return this value as it is.
     */
    boolean canAutoLogin();

    boolean isNewAccount();

    String getTagsJson();

    String getVestKey();

    String getRoleKey();

    /**
     * Five permission aliases below (isAdmin, isManager, hasManagePermission, isPremium,
     * isPrivileged) all return this one flag.
     */
    boolean isSuperManager();

    RoleConfig getRoleConfig(String key);

    VestConfig getVestConfig(String key);

    /**
     * isProxyManager and isAgent both return this flag.
     */
    boolean isDebugEnabled();

    /**
     * isGoldBeanHidden returns the opposite of this, so false here means gold beans are hidden.
     */
    boolean isFlagEnabled();

    boolean hasBoundPhone();

    /**
     * getDefaultHeadImgUrl returns this String directly.
     */
    String getHeadImageList();

    ArrayList<AnnouncementItem> getPhotoList();

    long getServerTime();

    int getRewardNum();

    // login
    void login(String account, String password);

    void tryAutoLogin();

    void thirdPartyLogin(int type, String token, String openId, String extra);

    /**
     * requestAuthUserInfo passes its access token as token and its openId as appId, in that order.
     */
    void requestLoginInfo(String token, String appId, ResultCallback3<JSONObject> callback);

    void doLogout();

    void requestAppOpen();

    // registration and password
    void checkRegister(String account, ResultCallback3 callback);

    void requestPhoneRegSms(String phoneNumber, ResultCallback3 callback);

    void checkRegCode(String phoneNumber, String code, ResultCallback3 callback);

    /**
     * The String in the second position tells this overload apart from the next one, which takes
     * an int type there.
     */
    void registerAccount(AccountInfo account, String first, String second, String loginParam, String extra, ResultCallback3<AccountInfo> callback);

    /**
     * Chosen when the second argument is an int, as registerByAuth and authRegister pass it.
     */
    void registerAccount(AccountInfo account, int type, String first, String loginParam, String extra, ResultCallback3<AccountInfo> callback);

    /** Lets a new registerAccount call send again (one is sent per register attempt). */
    void resetRegisterState();

    void requestResetPwdSms(String phoneNumber, ResultCallback3 callback);

    void resetPassword(int uid, String first, String second, ResultCallback3 callback);

    void verifyResetPassword(String first, String second, ResultCallback3<Map<String, Object>> callback);

    void updatePassword(String oldPwd, String newPwd, ResultCallback3<Long> callback);

    void checkPassword(String pwd, ResultCallback3<Long> callback);

    void requestBindPhoneSms(String phoneNumber, ResultCallback3<Long> callback);

    void bindPhone(String phoneNumber, String code, String pwd, ResultCallback3<Long> callback);

    void checkBindPhoneCode(String phoneNumber, String verifyCode, ResultCallback3<Integer> callback);

    // profile and settings
    void updateAccountInfo(AccountInfo account, ResultCallback3<AccountInfo> callback);

    void requestUsersByUids(int withExp, ResultCallback3<AccountInfo> callback);

    void uploadFile(int type, ResultCallback3 callback);

    void uploadAvatar(String avatarPath, ResultCallback3<String> callback);

    void uploadImages(List<ImageInfo> images, ResultCallback3<Object> callback);

    /**
     * The upload dialog's dismiss listener calls this every time that dialog closes, including
     * after an upload has finished.
     */
    void cancelImageUpload();

    void deleteUserPhoto(String photoId, ResultCallback3<Object> callback);

    void updateUserSetting(Map<String, String> settings, ResultCallback3<Long> callback);

    /**
     * page comes first. fetchNearby fills it from its filterType argument.
     */
    void requestNearbyUsers(int page, int pageSize, int sex, ResultCallback3<List<NearbyContact>> callback);

    /**
     * getSameGameContacts passes its gameId as serverId and its offset as page, with pageSize
     * fixed at 20 and sex at 0.
     */
    void requestServerUsers(int serverId, int page, int pageSize, int sex, ResultCallback3<List<NearbyContact>> callback);

    List<String> getProvinces();

    List<String> getCities(String province);

    // version
    void checkUpgrade(String first, String second, int type);

    boolean isApkDownloading();

    /**
     * The update dialog calls this with false only after isApkDownloading returns false, so a
     * second tap does not start another download.
     */
    void downloadApkIfWifi(boolean wifiOnly);

    int getLatestVersionCode();

    String getLatestVersionName();

    boolean hasNewVersion();

    String getDownloadUrl();

    int getAppVersionCode();

    String getExtraInfo();

    float getDownloadProgress();

    // app state
    boolean isAppInBackground();

    /**
     * setAppInBackground and setInBackground both forward here unchanged.
     */
    void setAppRunInBackground(boolean inBackground);

    void setFloatBallShow(boolean showing);

    void handleHeartBeatResponse(Map params);

    // tasks, invites, medals, vests
    void requestTaskSummarize();

    void requestTaskUserReward(int roomType);

    void requestTaskReward(String taskId);

    /**
     * requestTaskPage forwards its isRoom flag here as it is.
     */
    void requestTaskList(boolean isRoom, ResultCallback3<String> callback);

    void reportInviteCode(String invCode, ResultCallback3 callback);

    /**
     * reportShare sends its channel through here, so shares and channel events share one call.
     */
    void reportChannelEvent(int channel);

    void setAllNoticeRead(ResultCallback3 callback);

    void requestInvitePage(ResultCallback3<String> callback);

    void requestUserLevel(int uid, ResultCallback3 callback);

    void requestMyMedals(int uid, ResultCallback3<ArrayList<UserMedalInfo>> callback);

    void requestUserPoints(int uid, ResultCallback3<Integer> callback);

    void requestPointsRank(ResultCallback3<ArrayList<MedalRankRaw>> callback);

    // medal showcase (medal.*): the showcase, a user's medals, activating one, putting one in a case

    void requestMyShowCase(ResultCallback3<MedalShowCase> callback);

    void requestUserMedals(int uid, ResultCallback3<ArrayList<UserMedalInfo>> callback);

    void activateMedal(int medalId, ResultCallback3<String> callback);

    /**
     * putOnShowcase sends caseIdx -1 for the first free case. replaceShowcaseMedal passes its own
     * index.
     */
    void addShowcaseMedal(int medalId, int caseIdx, ResultCallback3 callback);

    void requestActiveMedalCount(ResultCallback3<Integer> callback);

    void requestLoginUrl(String url, ResultCallback3 callback);

    void requestInvitedList(int page, int pageSize, ResultCallback3<Map> callback);

    void requestInviteCode(String invCode, ResultCallback3<String> callback);

    void useReward(int rewardId, ResultCallback3<String> callback);

    void requestMyGlobalVest(ResultCallback3<List<String>> callback);

    void requestMyActivityVest(ResultCallback3<Map> callback);

    void putOnGlobalVest(String vestKey, ResultCallback3 callback);

    // ---- the callers' other names for the calls above ----

    default AccountInfo getCurrentUser() { return getMyAccount(); }

    default AccountInfo getAccountInfo() { return getMyAccount(); }

    default AccountInfo getAccount() { return getMyAccount(); }

    default AccountInfo getUserInfo() { return getMyAccount(); }

    default AccountInfo getCurrentAccount() { return getMyAccount(); }

    default AccountInfo getUser() { return getMyAccount(); }

    default AccountInfo getLoginUser() { return getMyAccount(); }

    default AccountInfo getInfo() { return getMyAccount(); }

    default AccountInfo getCurrent() { return getMyAccount(); }

    /** The settings screens edit the account's own privacy fields. */
    default AccountInfo getPrivacySettings() { return getMyAccount(); }

    default int getCurrentUid() { return getUid(); }

    default int getMyUid() { return getUid(); }

    default int getUserId() { return getUid(); }

    default int getCurrentUserId() { return getUid(); }

    default int getSelfUserId() { return getUid(); }

    default int getLoginUid() { return getUid(); }

    default int getSelfId() { return getUid(); }

    /**
     * The uid as decimal text, for example 10086 becomes "10086". A missing uid gives "0" or a
     * negative number as text, not null.
     */
    default String getSelfUid() { return String.valueOf(getUid()); }

    /**
     * These three aliases return the raw status code, not a boolean, so callers compare it with
     * the codes listed for the type.
     */
    default int getLoginState() { return getLoginStatus(); }

    default int getConnectStatus() { return getLoginStatus(); }

    default int getLoadStatus() { return getLoginStatus(); }

    /**
     * Only status 2 counts. Logging in (1), kicked (3), failed (4) and offline (5 or 6) all give
     * false.
     */
    default boolean isOnline() { return getLoginStatus() == 2; }

    default boolean isLoggedIn() { return getLoginStatus() == 2; }

    /**
     * True only for status 1. Status 4 still counts as not logging in.
     */
    default boolean isLoggingIn() { return getLoginStatus() == 1; }

    /** A kicked account is kept, so the kick dialog shows instead of the login screen. */
    default boolean hasSavedAccount() { return isKicked(); }

    default boolean isAccountBanned() { return isKicked(); }

    default boolean isAutoLoginEnabled() { return canAutoLogin(); }

    /**
     * Returns the same value as canAutoLogin, with no negation.
     */
    default boolean isReLoginRequired() { return canAutoLogin(); }

    /** A user who never signed in has no stored uid. */
    default boolean isTourist() { return getUid() <= 0; }

    /**
     * This and the three aliases after it take no credentials and call tryAutoLogin. The
     * two-string login declared above is a different method.
     */
    default void login() { tryAutoLogin(); }

    default void relogin() { tryAutoLogin(); }

    default void reconnect() { tryAutoLogin(); }

    default void checkLogin() { tryAutoLogin(); }

    /**
     * An int first argument selects this overload, a third-party login, over the two-string
     * password login.
     */
    default void login(int type, String token, String openId, String extra) { thirdPartyLogin(type, token, openId, extra); }

    default void logout() { doLogout(); }

    default void requestAuthUserInfo(String accessToken, String openId, ResultCallback3<JSONObject> callback) { requestLoginInfo(accessToken, openId, callback); }

    /** A head image picked from the server's list for a new account without one (null until it is loaded). */
    default String getDefaultHeadImgUrl() { return getHeadImageList(); }

    /**
     * The phone number goes in as checkRegister's account argument. checkPhoneRegistered below
     * does the same.
     */
    default void checkPhone(String phone, ResultCallback3 callback) { checkRegister(phone, callback); }

    default void checkPhoneRegistered(String phone, ResultCallback3 callback) { checkRegister(phone, callback); }

    /**
     * Asks for the registration code. sendVerifyCode below asks for the password-reset code
     * instead.
     */
    default void requestVerifyCode(String phone, ResultCallback3 callback) { requestPhoneRegSms(phone, callback); }

    default void checkVerifyCode(String phone, String code, ResultCallback3 callback) { checkRegCode(phone, code, callback); }

    /**
     * The String password selects the two-string registerAccount. password becomes first, code
     * becomes second and avatarPath becomes loginParam.
     */
    default void registerByPhone(AccountInfo account, String password, String code, String avatarPath, String extra, ResultCallback3 callback) {
        registerAccount(account, password, code, avatarPath, extra, callback);
    }

    /**
     * The int type selects the other registerAccount overload. token becomes first and avatarPath
     * becomes loginParam.
     */
    default void registerByAuth(AccountInfo account, int type, String token, String avatarPath, String extra, ResultCallback3 callback) {
        registerAccount(account, type, token, avatarPath, extra, callback);
    }

    /**
     * Makes the same call as registerByAuth, with the arguments in the same positions.
     */
    default void authRegister(AccountInfo account, int type, String token, String avatarPath, String extra, ResultCallback3 callback) {
        registerAccount(account, type, token, avatarPath, extra, callback);
    }

    /** The retrieve-password screens' code request. */
    default void sendVerifyCode(String phone, ResultCallback3 callback) { requestResetPwdSms(phone, callback); }

    default void requestBindCode(String phone, ResultCallback3<Long> callback) { requestBindPhoneSms(phone, callback); }

    default void checkBindCode(String phone, String code, ResultCallback3<Integer> callback) { checkBindPhoneCode(phone, code, callback); }

    default void changePassword(String oldPwd, String newPwd, ResultCallback3<Long> callback) { updatePassword(oldPwd, newPwd, callback); }

    default void saveUserInfo(AccountInfo account, ResultCallback3<AccountInfo> callback) { updateAccountInfo(account, callback); }

    /**
     * Requests the task summary, not the profile. It takes no callback, so the caller gets no
     * answer from this call.
     */
    default void refreshAccount() { requestTaskSummarize(); }

    /**
     * Fetches the given user's level through requestUserLevel, not the full profile.
     */
    default void loadUserInfo(int uid, ResultCallback3 callback) { requestUserLevel(uid, callback); }

    /**
     * withExp is passed through unchanged.
     */
    default void requestAccountInfo(int withExp, ResultCallback3 callback) { requestUsersByUids(withExp, callback); }

    /**
     * type is passed straight to uploadFile.
     */
    default void requestUploadUrl(int type, ResultCallback3 callback) { uploadFile(type, callback); }

    /**
     * Returns whatever getPhotoList returns.
     */
    default ArrayList<AnnouncementItem> getAnnouncements() { return getPhotoList(); }

    default List<String> getProvinceNames() { return getProvinces(); }

    default List<String> getCityNames(String province) { return getCities(province); }

    /**
     * Stealth and privacy updates both send their map through updateUserSetting. The only
     * difference is that updatePrivacy accepts a raw callback.
     */
    default void updateStealth(Map<String, String> settings, ResultCallback3<Long> callback) { updateUserSetting(settings, callback); }

    default void updatePrivacy(Map<String, String> settings, ResultCallback3 callback) { updateUserSetting(settings, callback); }

    /**
     * Arguments are reordered: filterType becomes page, pageSize stays, and gender becomes sex.
     * For example, fetchNearby(20, 1, 0, cb) asks for page 0, size 20, sex 1.
     */
    default void fetchNearby(int pageSize, int gender, int filterType, ResultCallback3 callback) {
        requestNearbyUsers(filterType, pageSize, gender, callback);
    }

    /**
     * gameId becomes serverId and offset becomes page, with page size fixed at 20 and sex at 0.
     * For example, (5, x, y, 2, cb) requests server 5, page 2, 20 users, sex 0.
     */
    default void getSameGameContacts(int gameId, int longitude, int latitude, int offset, ResultCallback3 callback) {
        requestServerUsers(gameId, offset, 20, 0, callback);
    }

    /**
     * Reports the client to checkUpgrade: channel as first, the device text as second, and
     * versionCode as type. uploadDeviceInfo below does the same.
     */
    default void updateClientInfo(String channel, String deviceInfo, int versionCode) { checkUpgrade(channel, deviceInfo, versionCode); }

    default void uploadDeviceInfo(String channel, String deviceId, int versionCode) { checkUpgrade(channel, deviceId, versionCode); }

    default String getNewVersionName() { return getLatestVersionName(); }

    default String getLatestVersionUrl() { return getDownloadUrl(); }

    default float getApkDownloadProgress() { return getDownloadProgress(); }

    default String getUpdateContent() { return getExtraInfo(); }

    /**
     * Both forced-update checks return hasNewVersion, so any newer version counts as forced.
     */
    default boolean needsForceUpdate() { return hasNewVersion(); }

    default boolean needForceUpdate() { return hasNewVersion(); }

    default boolean isPhoneBound() { return hasBoundPhone(); }

    default boolean isInBackground() { return isAppInBackground(); }

    default boolean isBackground() { return isAppInBackground(); }

    default void setAppInBackground(boolean inBackground) { setAppRunInBackground(inBackground); }

    default void setInBackground(boolean inBackground) { setAppRunInBackground(inBackground); }

    default void requestTaskPage(boolean isRoom, ResultCallback3 callback) { requestTaskList(isRoom, callback); }

    /**
     * Claiming a reward and the rewarded notice both send the task id to requestTaskReward.
     */
    default void receiveTaskReward(String taskId) { requestTaskReward(taskId); }

    default void onTaskRewarded(String taskId) { requestTaskReward(taskId); }

    default void fetchInvite(ResultCallback3 callback) { requestInvitePage(callback); }

    default void getInvitedFriends(int page, int pageSize, ResultCallback3 callback) { requestInvitedList(page, pageSize, callback); }

    /**
     * submitInviteCode goes to reportInviteCode, while finishInvite goes to requestInviteCode,
     * whose callback gets a String.
     */
    default void submitInviteCode(String code, ResultCallback3 callback) { reportInviteCode(code, callback); }

    default void finishInvite(String code, ResultCallback3 callback) { requestInviteCode(code, callback); }

    default void getReward(int rewardId, ResultCallback3 callback) { useReward(rewardId, callback); }

    /**
     * fetchMedalScore and fetchCount both ask for the given user's points.
     */
    default void fetchMedalScore(int uid, ResultCallback3 callback) { requestUserPoints(uid, callback); }

    default void fetchMedalScoreRank(ResultCallback3 callback) { requestPointsRank(callback); }

    /**
     * Both showcase aliases request the signed-in user's showcase.
     */
    default void queryShowcase(ResultCallback3 callback) { requestMyShowCase(callback); }

    default void loadShowcase(ResultCallback3 callback) { requestMyShowCase(callback); }

    /** The signed-in user's medals (the flag of the first-generation call is not sent). */
    default void queryMedals(boolean refresh, ResultCallback3 callback) { requestMyMedals(getUid(), callback); }

    /**
     * Same as queryMedals: the refresh flag is dropped, and the uid is read when the call is made.
     */
    default void loadMedals(boolean refresh, ResultCallback3 callback) { requestMyMedals(getUid(), callback); }

    /**
     * Querying and claiming a medal both go to activateMedal with the same id.
     */
    default void queryMedal(int medalId, ResultCallback3 callback) { activateMedal(medalId, callback); }

    default void claimMedal(int medalId, ResultCallback3 callback) { activateMedal(medalId, callback); }

    /**
     * Both ask for the count of active medals, and neither takes a uid.
     */
    default void queryMedalUpdates(ResultCallback3 callback) { requestActiveMedalCount(callback); }

    default void reloadMedals(ResultCallback3 callback) { requestActiveMedalCount(callback); }

    default void fetchUserMedals(int uid, ResultCallback3 callback) { requestUserMedals(uid, callback); }

    default void refreshUserMedals(int uid, ResultCallback3 callback) { requestUserMedals(uid, callback); }

    /**
     * The honor list is the signed-in user's medals, requested with the uid read at call time.
     */
    default void requestHonorList(ResultCallback3 callback) { requestUserMedals(getUid(), callback); }

    /** Puts the medal in the first free case. */
    default void putOnShowcase(int medalId, ResultCallback3 callback) { addShowcaseMedal(medalId, -1, callback); }

    /** Puts the medal in the given case, in place of the one there. */
    default void replaceShowcaseMedal(int medalId, int caseIdx, ResultCallback3 callback) { addShowcaseMedal(medalId, caseIdx, callback); }

    default void fetchCount(int uid, ResultCallback3 callback) { requestUserPoints(uid, callback); }

    /**
     * Both vest fetches and wearVest below forward unchanged to the vest calls.
     */
    default void fetchVestKeys(ResultCallback3 callback) { requestMyGlobalVest(callback); }

    default void fetchActivities(ResultCallback3 callback) { requestMyActivityVest(callback); }

    default void wearVest(String vestKey, ResultCallback3 callback) { putOnGlobalVest(vestKey, callback); }

    /** The user's tags as JSON, sent along with chat messages. */
    default String getTags() { return getTagsJson(); }

    /**
     * The worn vest key also serves as the badge key.
     */
    default String getWornVestKey() { return getVestKey(); }

    default String getSelfBadgeKey() { return getVestKey(); }

    /** Pages opened in the web view get a signed-in URL from the server. */
    default void requestUrl(String url, ResultCallback3 callback) { requestLoginUrl(url, callback); }

    /**
     * Like requestUrl, this and the next three aliases pass the url unchanged to requestLoginUrl.
     */
    default void requestPage(String url, ResultCallback3 callback) { requestLoginUrl(url, callback); }

    default void requestSignContent(String url, ResultCallback3 callback) { requestLoginUrl(url, callback); }

    default void queryRankPageUrl(String url, ResultCallback3 callback) { requestLoginUrl(url, callback); }

    default void getRechargeUrl(String url, ResultCallback3 callback) { requestLoginUrl(url, callback); }

    /**
     * None of these permission aliases adds a level of its own beyond isSuperManager.
     */
    default boolean isAdmin() { return isSuperManager(); }

    default boolean isManager() { return isSuperManager(); }

    default boolean hasManagePermission() { return isSuperManager(); }

    default boolean isPremium() { return isSuperManager(); }

    default boolean isPrivileged() { return isSuperManager(); }

    /**
     * Memory release is wanted exactly when the app is in the background.
     */
    default boolean shouldReleaseMemory() { return isAppInBackground(); }

    /** Shares are reported as a channel event. */
    default void reportShare(int channel) { reportChannelEvent(channel); }

    /** The pay-agent flag (payagent.is_payagent) is kept as the debug flag. */
    default boolean isProxyManager() { return isDebugEnabled(); }

    /**
     * Returns the same flag as isProxyManager.
     */
    default boolean isAgent() { return isDebugEnabled(); }

    /** Gold beans show for signed anchors only. */
    default boolean isGoldBeanHidden() { return !isFlagEnabled(); }

    /**
     * The completed task count is read as the reward number.
     */
    default int getCompletedTaskCount() { return getRewardNum(); }

    /** The service locator starts the manager; nothing more is needed at application start. */
    default void prepare() { }
}
