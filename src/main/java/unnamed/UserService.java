package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * User account, profile, configuration and login operations. Asynchronous methods report through
 * the given ResultCallback.
 */
public interface UserService extends BaseCallback {
    void clearUserState();

    int getLoginType();

    void refreshUserInfo();

    String getAuthToken();

    String getServerTabSetting();

    boolean isLoggedIn();

    boolean isVoiceEnabled();

    boolean isFirstLogin();

    void logout();

    boolean isAccountBound();

    String getTabConfig();

    ArrayList<TabConfig> getTabConfigs();

    String getDeviceId();

    ApiResponse getApiResponse();

    List<String> getSearchHistory(String key);

    void setVersionCode(int version);

    /**
     * start and limit page through the results; resType and status filter them.
     */
    void queryContacts(int start, int limit, int resType, int status, ResultCallback<List<ContactItem>> callback);

    void queryContactPage(int start, int limit, int resType, ResultCallback<List<ContactItem>> callback);

    void requestUserData(int type, int page, ResultCallback<Map> callback);

    void updateProfileField(int type, String key, String value, ResultCallback callback);

    void reportEvent(int type, String category, String action, String label);

    void fetchUserInfo(ResultCallback callback);

    void updateUserInfo(ApiResponse info, int gender, String nickname, String avatar, String sign, ResultCallback<ApiResponse> callback);

    void commitUserInfo(ApiResponse info, ResultCallback<ApiResponse> callback);

    void editUserInfo(ApiResponse info, String nickname, String avatar, String sign, String birthday, ResultCallback<ApiResponse> callback);

    void requestVerifyCode(String phoneNo, ResultCallback<Long> callback);

    void putConfig(String key, String value);

    /**
     * type is the login type, as later returned by getLoginType.
     */
    void saveLoginInfo(String account, String password, int type);

    void sendSmsCode(String phoneNo, String smsType, ResultCallback<Long> callback);

    void resetPassword(String phoneNo, String password, String code, ResultCallback<Long> callback);

    void uploadPhotos(List<ImageItem> photos, ResultCallback<Object> callback);

    void updateCurrentUser(Map params);

    /**
     * The callback receives a Long.
     */
    void registerAccount(Map<String, String> params, ResultCallback<Long> callback);

    void setPushEnabled(boolean enable);

    /**
     * force asks for a reload instead of a cached value.
     */
    void loadDiscoverConfig(boolean force, ResultCallback<String> callback);

    void loadConfig(int configId, ResultCallback<String> callback);

    void setStatus(int status);

    void fetchUserById(int uid, ResultCallback<ApiResponse> callback);

    void fetchSettings(ResultCallback<String> callback);

    void removeConfig(String key);

    void checkPhoneNumber(String phoneNo, ResultCallback<Long> callback);

    void bindThirdParty(String source, String token, ResultCallback callback);

    void setLandscape(boolean isLand);

    VestConfig getVestConfig(String configId);

    void updateSetting(int type, ResultCallback callback);

    void fetchMedalRanks(ResultCallback<ArrayList<MedalRankRaw>> callback);

    void fetchConfigValue(String key, ResultCallback<String> callback);

    void fetchThirdPartyInfo(String key, String token, ResultCallback<Map<String, Object>> callback);

    void setForeground(boolean foreground);

    BadgeInfo getBadgeInfo(String settingName);

    void fetchUserList(int type, ResultCallback<ArrayList<UserListItem>> callback);

    void fetchKeywords(ResultCallback<List<String>> callback);

    void submitFeedback(String content, ResultCallback callback);

    /**
     * params is passed as one string; the callback receives the parsed JSONObject.
     */
    void requestJson(String url, String params, ResultCallback<JSONObject> callback);

    void queryCount(int type, ResultCallback<Integer> callback);

    void fetchDefaultAddress(ResultCallback<Map> callback);

    void bindAccount(String source, ResultCallback callback);

    void checkAccount(String account, String source, ResultCallback<Integer> callback);

    void fetchMatchState(int type, ResultCallback<String> callback);

    void unbindAccount(String source, ResultCallback callback);

    void reportContent(String content, ResultCallback callback);

    void updateThirdPartyLogin(String api, ResultCallback<Object> callback);

    boolean isUserInfoLoaded();

    List<String> getDrafts();

    void deleteStranger(String id, ResultCallback callback);

    void saveUserInfo();

    void fetchShareUrl(String url, ResultCallback<String> callback);

    void loadUserInfo();

    void uploadAvatar(String path, ResultCallback<String> callback);

    int getUid();

    String getUserName();

    boolean isAutoLogin();

    String getChannel();

    int getGender();

    String getNickname();

    int getLevel();

    boolean isNewUser();

    boolean isGuest();

    float getBalance();

    boolean isLocationEnabled();

    int getVipLevel();

    int getOnlineStatus();

    boolean isPasswordSet();

    /**
     * A millisecond offset between server time and local time.
     */
    long getServerTimeOffset();
}
