/*
 * Caches the rank, name and award-container views of one winners-list row. The holder is stored as
 * the row's tag so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.common.room.dialog.BrokenEggResultFragment;

/**
 * 中奖列表项视图缓存
 *
 */
public class BrokenEggResultViewHolder {
    final BrokenEggResultFragment fragment;
    TextView positionView, nameView;
    LinearLayout awardContainer;

    BrokenEggResultViewHolder(BrokenEggResultFragment dialog) {
        this.fragment = dialog;
    }
}
