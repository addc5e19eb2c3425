/*
 * Holds one boss attack request: skill id and name, an rid, an effect URL and a special-attack
 * flag. Through the Selectable interface, isEnabled reports the special flag and getSummary
 * returns the effect URL.
 */
package unnamed;

import android.text.TextUtils;

public class BossAttackRequestInfo implements Selectable{
    private int skillId;
    private String rid;
    private String effectUrl;
    private String skillName;
    private boolean isSpecialAttack;

    public boolean isAvailable() {
        // Available only with a positive skill id and a non-empty rid; TextUtils.isEmpty treats
        // null as empty, so an unset rid makes the request unavailable.
        return skillId > 0 && !TextUtils.isEmpty(rid);
    }

    @Override
    public boolean isEnabled() {
        return isSpecialAttack;
    }

    @Override
    public String getSummary() {
        return effectUrl;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getSkillId() {
        return skillId;
    }

    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setEffectUrl(String effectUrl) {
        this.effectUrl = effectUrl;
    }

    public void setSpecialAttack(boolean specialAttack) {
        isSpecialAttack = specialAttack;
    }

    @Override
    public String toString() {
        return "BossAttackRequestInfo{" +
                "rid='" + rid + '\'' +
                ", skillId=" + skillId +
                ", effectUrl='" + effectUrl + '\'' +
                ", isSpecialAttack=" + isSpecialAttack +
                '}';
    }
}
