/*
 * Mutable holder for a skill group: id, name, description, a list of SkillAttribute entries and a
 * list of CostItem entries. The lists are kept by reference, so each getter returns exactly the
 * list last passed to its setter and changes to that list show through. Both lists stay null after
 * the no-argument constructor.
 */
package unnamed;

import java.util.List;

public class SkillGroup {
    private int groupId;
    private String groupName;
    private List<SkillAttribute> attributes;
    private List<CostItem> costItems;
    private String groupDesc;

    public SkillGroup() {
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<SkillAttribute> getAttributes() {
        return this.attributes;
    }

    public void setAttributes(List<SkillAttribute> attributes) {
        this.attributes = attributes;
    }

    public List<CostItem> getCostItems() {
        return this.costItems;
    }

    public void setCostItems(List<CostItem> costItems) {
        this.costItems = costItems;
    }

    public String getGroupDesc() {
        return this.groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }
}
