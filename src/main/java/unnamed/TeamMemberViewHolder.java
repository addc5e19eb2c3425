/*
 * Holds the avatar and name views of one member row, so a recycled row is rebound without new view
 * lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class TeamMemberViewHolder {
    ImageView avatarView;
    final /* synthetic */ TeamMemberAdapter adapter;
    TextView nameView;

    TeamMemberViewHolder(TeamMemberAdapter teamMemberAdapter) {
        this.adapter = teamMemberAdapter;
    }
}
