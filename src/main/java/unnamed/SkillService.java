package unnamed;

import java.util.List;

/**
 * Skills and buffers (SkillManager): the user's skills and their configs, the buffers (effects)
 * on users, using a skill and levelling it up. The defaults are the same calls under the other
 * names callers use.
 */
public interface SkillService extends BaseCallback {
    /** The user's own skills. */
    List<SkillSelf> getMySkills();

    /** The own skills usable in a scene ("room", "boss"). */
    List<SkillSelf> findSkillsByScene(String scene);

    List<SkillSelf> findSkillsByScene(String scene, int bossSp);

    void requestMySkills(List skillIds, ResultCallback3 callback);

    void requestUserSkills(int uid, List skillIds, ResultCallback3<List<SkillSelf>> callback);

    void sendSkillHit(SkillActive activeInfo, ResultCallback3 callback, Object userdata);

    void requestRoomUsersBuffers(String rid, ResultCallback3 callback);

    void requestMyBuffers(ResultCallback3 callback);

    /** Says a text under the 喊话 buffer. */
    void sendHsbd(String text);

    SkillConfigInfo getSkillConfig(int skillId, int level, int subLevel);

    void requestSkillLevelUp(int skillId, int gold, int diamond, int itemId, int itemNum, ResultCallback3 callback);

    /** The buffers on the user. */
    List<BufferUser> getMyBuffers();

    /** The user's buffer of a type in a room ("NULL_RID" for buffers not tied to a room), or null. */
    BufferUser getMyBuffer(int bufferId, String rid);

    /** Another user's buffer, or null. */
    BufferUser getOtherBuffer(int uid);

    default List<SkillSelf> getSkills() { return getMySkills(); }

    default List<SkillSelf> getSkills(String scene) { return findSkillsByScene(scene); }

    default List<SkillSelf> getSkills(String scene, int bossSp) { return findSkillsByScene(scene, bossSp); }

    default List<SkillSelf> getSkillsFor(String scene) { return findSkillsByScene(scene); }

    default void requestSkills(List skillIds, ResultCallback3 callback) { requestMySkills(skillIds, callback); }

    default void loadSkills(List skillIds, ResultCallback3 callback) { requestMySkills(skillIds, callback); }

    default void refreshSkillList(List skillIds, ResultCallback3 callback) { requestMySkills(skillIds, callback); }

    default void fetchInfo(int uid, List skillIds, ResultCallback3 callback) { requestUserSkills(uid, skillIds, callback); }

    default void useSkill(SkillActive activeInfo, ResultCallback3 callback, Object userdata) { sendSkillHit(activeInfo, callback, userdata); }

    default void fetchRoomData(String rid, ResultCallback3 callback) { requestRoomUsersBuffers(rid, callback); }

    default void fetchData(ResultCallback3 callback) { requestMyBuffers(callback); }

    default void deleteName(String text) { sendHsbd(text); }

    default SkillConfigInfo loadSkillConfig(int skillId, int level, int subLevel) { return getSkillConfig(skillId, level, subLevel); }

    default void upgrade(int skillId, int gold, int diamond, int itemId, int itemNum, ResultCallback3 callback) { requestSkillLevelUp(skillId, gold, diamond, itemId, itemNum, callback); }

    default void upgradeSkill(int skillId, int gold, int diamond, int itemId, int itemNum, ResultCallback3 callback) { requestSkillLevelUp(skillId, gold, diamond, itemId, itemNum, callback); }

    default void levelUpSkill(int skillId, int gold, int diamond, int itemId, int itemNum, ResultCallback3 callback) { requestSkillLevelUp(skillId, gold, diamond, itemId, itemNum, callback); }

    default List<BufferUser> getBuffers() { return getMyBuffers(); }

    default BufferUser getBufferUser(int bufferId, String rid) { return getMyBuffer(bufferId, rid); }

    default BufferUser findBufferUser(int bufferId, String rid) { return getMyBuffer(bufferId, rid); }

    default BufferUser findSkill(int bufferId, String rid) { return getMyBuffer(bufferId, rid); }

    default BufferUser setString(int bufferId, String rid) { return getMyBuffer(bufferId, rid); }

    default BufferUser query(int bufferId, String rid) { return getMyBuffer(bufferId, rid); }

    default BufferUser getBufferUser(int uid) { return getOtherBuffer(uid); }
}
