package unnamed;

import com.valnetec.common.room.widget.EnergyBarLayout;

/**
 * One queued step of the energy bar: the bar's start progress, the energy reached and its level.
 */
public class ProgressItem {
    final EnergyBarLayout layout;
    public int progress;
    public int cur;
    public int level;

    public ProgressItem(EnergyBarLayout layout, int progress, int cur, int level) {
        this.layout = layout;
        this.progress = progress;
        this.cur = cur;
        this.level = level;
    }
}
