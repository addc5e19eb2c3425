package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The family shop (family.shop_ui): the user's contribution to spend, the guard level that
 * unlocks goods, and the goods on offer.
 */
public class ShopData {
    private int contribution;
    private int guardLv;
    private List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public int getGuardLv() {
        return guardLv;
    }

    public void setGuardLv(int guardLv) {
        this.guardLv = guardLv;
    }

    public List<GoodsInfo> getItems() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsInfo> goodsList) {
        this.goodsList = goodsList == null ? new ArrayList<GoodsInfo>() : goodsList;
    }
}
