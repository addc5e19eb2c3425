/*
 * List adapter showing one row per role, with its label, its win percentage and a progress bar
 * tinted by role. Rows reuse recycled views through a holder stored in the view tag.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.ui.RoundLineProgress;

/**
 * 角色胜率信息列表
 */

public class RoleStatsAdapter extends BaseListAdapter<RoleStat> {

    public RoleStatsAdapter(Context context) {
        super(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RoleStatsHolder holder;
        // Only a fresh inflate looks the child views up; recycled rows take them from the tag.
        if (convertView == null)
        {
            convertView = getInflater().inflate(2130903797, parent, false);
            holder = new RoleStatsHolder();
            holder.titleView = ((TextView)convertView.findViewById(R.id.stat_lable));
            holder.progressView = ((RoundLineProgress)convertView.findViewById(R.id.stat_progress));
            holder.valueView = ((TextView)convertView.findViewById(R.id.stat_value));
            convertView.setTag(holder);
        }
        else
        {
            holder = (RoleStatsHolder)convertView.getTag();
        }

        RoleStat roleStat = getItem(position);

        //设置标题
        holder.titleView.setText(roleStat.getLabel());


        // Win rate stays 0 when no games were played, which avoids a division by zero. For
        // example, 7 wins of 9 gives 0.777, shown as 77% because the cast truncates.
        float winRate = 0.0F;
        if (roleStat.getTotalCount() > 0) {
            winRate = roleStat.getWinCount() * 1.0F / roleStat.getTotalCount();
        }
        //设置进度百分比
        holder.valueView.setText((int)(100.0F * winRate) + "%");
        holder.progressView.setProgress(winRate);
        holder.progressView.setForegroundColor(roleColor(roleStat.getRoleCode()));

        return convertView;
    }

    /**
     * Maps a role code to a fixed color int for the five known roles, and returns 0 for any other
     * code.
     */
    private static int roleColor(int roleCode)
    {
        if (roleCode == WolfRole.VILLAGER.getCode()) {
            return -15474446;
        }
        if (roleCode == WolfRole.WITCH.getCode()) {
            return -15478542;
        }
        if (roleCode == WolfRole.PROPHET.getCode()) {
            return -16730881;
        }
        if (roleCode == WolfRole.HUNTER.getCode()) {
            return -16737025;
        }
        if (roleCode == WolfRole.WOLF.getCode()) {
            return -14709767;
        }
        return 0;
    }

    
}
