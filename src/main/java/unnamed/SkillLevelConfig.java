package unnamed;

import java.util.List;

/**
 * The skill manager (SkillManager) as the app's own skill screens ask for it: SkillService's calls
 * under their names.
 */
public interface SkillLevelConfig extends SkillService {

    default List<SkillSelf> getSkillItems() { return getMySkills(); }

    default List<SkillSelf> getSelfSkills() { return getMySkills(); }

    default List<SkillSelf> getSkillSelfList() { return getMySkills(); }

    default void loadSkillSelfList(List skillIds, ResultCallback3 callback) { requestMySkills(skillIds, callback); }

    default BufferUser getSkillBuffer(int bufferId, String rid) { return getMyBuffer(bufferId, rid); }

    default BufferUser getSkill(int bufferId, String rid) { return getMyBuffer(bufferId, rid); }

    default BufferUser getSkillLevel(int bufferId, String rid) { return getMyBuffer(bufferId, rid); }

    default BufferUser findBuffer(int bufferId, String rid) { return getMyBuffer(bufferId, rid); }

    default BufferUser getJinyanInfo(int bufferId, String rid) { return getMyBuffer(bufferId, rid); }

    default BufferUser findBufferByUid(int uid) { return getOtherBuffer(uid); }

    default SkillConfigInfo getLevelData(int skillId, int level, int subLevel) { return getSkillConfig(skillId, level, subLevel); }

    default SkillConfigInfo getSkillLevelData(int skillId, int level, int subLevel) { return getSkillConfig(skillId, level, subLevel); }

    default void sendSecretText(String text) { sendHsbd(text); }

    /** Levels a skill up paying gold or diamonds (-1 for the one not used). */
    default void upgrade(int skillId, int gold, int diamond, ResultCallback3 callback) { requestSkillLevelUp(skillId, gold, diamond, -1, -1, callback); }
}
