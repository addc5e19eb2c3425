/*
 * Holds a reward of diamonds, gold and a list of items, exposed only through setters and toString.
 */
package unnamed;

import java.util.List;

public class RewardPromotion {
    private int diamond;
    private int gold;
    private List<ContactItem> items;

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    /**
     * Takes a raw List, so elements are not checked against ContactItem when the list is set.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "RewardPromotionItem{" +
                "diamond=" + diamond +
                ", gold=" + gold +
                ", item=" + items +
                '}';
    }
}
