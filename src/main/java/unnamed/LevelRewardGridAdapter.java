/*
 * Drives the level-reward grid: each cell shows a level label and a chest chosen from the max
 * level and a list of levels, both set from server replies. Position maps to level as position +
 * 2, and the cell count follows the max level, capped at 59. setMaxLevel redraws by itself;
 * setClaimedLevels and removeClaimed need a later notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.me.welfare.LevelRewardActivity;

import java.util.ArrayList;

public class LevelRewardGridAdapter extends BaseAdapter {
    /** The level reward screen (common or coco) the grid is on. */
    final Object activity;

    /**
     * Levels reported by the server. A level absent from this list counts as unclaimed.
     */
    private ArrayList<Integer> claimedLevels = new ArrayList<Integer>();

    private LayoutInflater inflater;

    /**
     * Starts at 0, so the grid is empty until a valid max level is set.
     */
    private Integer maxLevel = Integer.valueOf(0);

    public LevelRewardGridAdapter(Object activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    public void setMaxLevel(Integer level) {
        // Out-of-range values reset to 0, so 1000 or -5 both give an empty grid.
        if (level.intValue() >= 1 && level.intValue() <= 999) {
            this.maxLevel = level;
        } else {
            this.maxLevel = Integer.valueOf(0);
        }
        notifyDataSetChanged();
    }

    public Integer getMaxLevel() {
        return this.maxLevel;
    }

    public void setClaimedLevels(ArrayList<Integer> levels) {
        // A null list just leaves the list empty.
        this.claimedLevels.clear();
        if (levels != null)
            this.claimedLevels.addAll(levels);
    }

    public boolean removeClaimed(Integer level) {
        return this.claimedLevels.remove(level);
    }

    public Integer getLevelAt(int position) {
        // Position 0 is level 2; position 3 is level 5.
        return Integer.valueOf(position + 2);
    }

    public boolean isUnclaimed(Integer level) {
        return !this.claimedLevels.contains(level);
    }

    public int getCount() {
        // Max level 10 gives 10 cells, Lv2 to Lv11; max level 80 gives 59 cells.
        return Math.min(this.maxLevel.intValue(), 59);
    }

    /**
     * Returns the position, not the level; use getLevelAt for the level.
     */
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LevelRewardGridViewHolder levelRewardGridViewHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.grid_item_level_reward, parent, false);
            levelRewardGridViewHolder = new LevelRewardGridViewHolder();
            levelRewardGridViewHolder.icon = (ImageView)convertView.findViewById(R.id.level_reward_icon);
            levelRewardGridViewHolder.level = (TextView)convertView.findViewById(R.id.level_reward_level);
            convertView.setTag(levelRewardGridViewHolder);
        } else {
            levelRewardGridViewHolder = (LevelRewardGridViewHolder)convertView.getTag();
        }
        Integer integer = getLevelAt(position);
        levelRewardGridViewHolder.level.setText(String.format("Lv%d", new Object[] { integer }));
        // With max level 10, Lv11 passes this test and gets the grey mark and the available chest.
        // Lv2 to Lv10 take the other branch.
        if (integer.intValue() > this.maxLevel.intValue()) {
            levelRewardGridViewHolder.level.setBackgroundResource(R.drawable.bg_level_reward_mark_67677d);
            levelRewardGridViewHolder.icon.setBackgroundResource(R.drawable.bg_chest);
            levelRewardGridViewHolder.icon.setImageResource(R.drawable.icon3_chest_available);
        } else {
            levelRewardGridViewHolder.level.setBackgroundResource(R.drawable.bg_level_reward_mark_c7);
            // Levels missing from the list get the open chest; listed levels get the glowing
            // chest.
            if (isUnclaimed(integer)) {
                levelRewardGridViewHolder.icon.setBackgroundResource(R.drawable.bg_chest_off);
                levelRewardGridViewHolder.icon.setImageResource(R.drawable.icon3_chest_open);
            } else {
                levelRewardGridViewHolder.icon.setBackgroundResource(R.drawable.bg_chest_lightup);
                levelRewardGridViewHolder.icon.setImageResource(R.drawable.icon3_chest_glow);
            }
        }
        return convertView;
    }
}
