/*
 * Holds two ints, extraProb and deltaExtraProb, for a failed skill upgrade, with accessors and a
 * toString that prints both.
 */
package unnamed;

/**
 * 技能升级失败的参数
 */

public class SkillUpFailParam {

    private int extraProb;
    private int deltaExtraProb;

    public int getExtraProb() {
        return extraProb;
    }

    public void setExtraProb(int extraProb) {
        this.extraProb = extraProb;
    }

    public int getDeltaExtraProb() {
        return deltaExtraProb;
    }

    public void setDeltaExtraProb(int deltaExtraProb) {
        this.deltaExtraProb = deltaExtraProb;
    }

    @Override
    public String toString() {
        return "SkillLvlUpFailParam{" +
                "extraProb=" + extraProb +
                ", deltaExtraProb=" + deltaExtraProb +
                '}';
    }
}
