/*
 * Holder for one prize in a winner's row: its icon URL and the count shown as "X" plus count.
 */
package unnamed;

import com.valnetec.common.room.dialog.BrokenEggResultFragment;

/**
 * 中奖信息物品
 *
 */
public class AwardItem {
    public String iconUrl;
    public int count;
    final BrokenEggResultFragment owner;

    public AwardItem(BrokenEggResultFragment dialog) {
        this.owner = dialog;
    }
}
