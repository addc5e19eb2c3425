/*
 * Holds the views of one skill list row for its adapter; every view field stays null until
 * assigned.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class SkillItemViewHolder
{
    ImageView frameIcon;
    ImageView mark;
    TextView levelText;
    ImageView icon;
    Button upgradeButton;
    TextView nameText;
    ImageView lockIcon;
    ImageView maxIcon;
    ImageView selectIcon;
    final SkillAdapter parent;

    SkillItemViewHolder(SkillAdapter parent)
    {
        this.parent = parent;
    }
}
