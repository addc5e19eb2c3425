/*
 * Caches the logo, name, summary, recruit toggle, full label and game-icon views of one
 * GroupMgrAdapter row, together with the adapter that built it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.ui.widget.CoCoToggleSwitch;

class RecruitGroupHolder {
   public ImageView logo;
   public TextView nameText;
   public TextView summaryText;
   public CoCoToggleSwitch toggle;
   public TextView fullText;
   public ImageView gameIcon;
   final GroupMgrAdapter adapter;
   
   RecruitGroupHolder(GroupMgrAdapter adapter) {
     this.adapter=adapter;
   }
}
