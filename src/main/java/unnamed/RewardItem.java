package unnamed;

/**
 * 奖励物品: a named reward (gold, diamond, honor or an item with an icon) and its count. It is a
 * {@link CurrencyAmount}: the name is the currency or item name, extraInfo the item's icon url.
 */
public class RewardItem extends CurrencyAmount {

    /**
     * The item's id on the server (item_id), 0 when the reward is a currency.
     */
    public int itemId;

    public RewardItem() {
        super(null);
    }

    public RewardItem(String name) {
        super(name);
    }

    /**
     * Like {@link CurrencyAmount#copy()}: same name and icon, count 1.
     */
    @Override
    public RewardItem copy() {
        RewardItem out = new RewardItem(getName());
        out.itemId = this.itemId;
        out.setCount(1);
        out.setExtraInfo(getExtraInfo());
        return out;
    }
}
