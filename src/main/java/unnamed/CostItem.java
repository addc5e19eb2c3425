/*
 * Mutable holder for one cost entry (id, name, description and count), used as the element type of
 * SkillGroup's cost list. Fields stay zero or null until their setters run.
 */
package unnamed;

public class CostItem {
    private int itemId;
    private String itemName;
    private String itemDesc;
    private int itemCount;

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemDesc() {
        return this.itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
