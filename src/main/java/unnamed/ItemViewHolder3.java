/*
 * Holds one row's view references and is tied to its owning skill adapter. The constructor sets
 * only the owner, so the view fields stay null until something assigns them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder3 {
    final SkillAdapter2 owner;

    ImageView badgeImage;

    ImageView avatarImage;

    TextView nickText;

    TextView levelText;

    TextView timeText;

    TextView contentText;

    ImageView avatarFrame;

    ImageView vipImage;

    ImageView roleImage;

    ImageView micImage;

    ImageView sendFailImage;

    ItemViewHolder3(SkillAdapter2 owner) {
        this.owner = owner;
    }
}
