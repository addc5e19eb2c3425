package unnamed;

import java.util.List;

/**
 * Buffered user data, user levels and skill operations.
 */
public interface SkillService extends BaseCallback {
    BufferUser getBufferUser(int id);

    BufferUser findBufferUser(int id, String name);

    SkillConfigInfo getSkillConfigInfo(int pageNum, int pageSize, int which);

    List<UserLevel> getUserLevels();

    List<UserLevel> getUserLevelsByUser(String userId);

    List<UserLevel> getUserLevelsByPolicy(String userId, int privPolicy);

    /**
     * pageNum and pageSize page the config; which, version and count are passed as given.
     */
    void fetchSkillConfig(int pageNum, int pageSize, int which, int version, int count, ResultCallback callback);

    void fetchUserLevels(int userId, List userIds, ResultCallback<List<UserLevel>> callback);

    void refreshSkills(ResultCallback callback);

    /**
     * owner groups the request so it can be cancelled through handleResult(owner).
     */
    void activateSkill(SkillActive skillActive, ResultCallback callback, Object owner);

    void fetchByToken(String authToken, ResultCallback callback);

    void uploadContacts(List contacts, ResultCallback callback);

    List<BufferUser> getBufferUsers();

    void setAuthToken(String authToken);
}
