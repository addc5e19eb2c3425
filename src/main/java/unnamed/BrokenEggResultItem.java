/*
 * One winner row for BrokenEggResultAdapter: uid becomes the row id, name the label, and awards
 * the prize icons, where null means none.
 */
package unnamed;

import com.valnetec.common.room.dialog.BrokenEggResultFragment;

import java.util.ArrayList;

/**
 * 中奖详情
 *
 */
public class BrokenEggResultItem {
    public int uid;
    public String name;
    public ArrayList<AwardItem> awards;
    final BrokenEggResultFragment fragment;

    public BrokenEggResultItem(BrokenEggResultFragment dialog) {
        this.fragment = dialog;
    }
}
