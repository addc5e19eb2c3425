/*
 * Mutable holder for one attribute of a skill group: its name, value, description and level, each
 * with a getter and a setter. Instances sit in SkillGroup's attribute list, and unset fields stay
 * zero or null.
 */
package unnamed;

public class SkillAttribute {
    private String attrName;
    private int attrValue;
    private String attrDesc;
    private int attrLevel;

    public String getAttrName() {
        return this.attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public int getAttrValue() {
        return this.attrValue;
    }

    public void setAttrValue(int attrValue) {
        this.attrValue = attrValue;
    }

    public String getAttrDesc() {
        return this.attrDesc;
    }

    public void setAttrDesc(String attrDesc) {
        this.attrDesc = attrDesc;
    }

    public int getAttrLevel() {
        return this.attrLevel;
    }

    public void setAttrLevel(int attrLevel) {
        this.attrLevel = attrLevel;
    }
}
