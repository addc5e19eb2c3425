/*
 * Caches the views of one intimacy ranking row: the rank number and icon, then the avatar, mask,
 * name and mark for each of the two people, the relation text and icon, and a divider.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class IntimacyViewHolder {
    public TextView rankNum;
    public ImageView rankIcon;

    public ImageView person1Head;
    public ImageView person1Mask;
    public TextView person1Name;
    public ImageView person1Mark;

    public ImageView person2Head;
    public ImageView person2Mask;
    public TextView person2Name;
    public ImageView person2Mark;

    public TextView relationText;
    public ImageView relationIcon;

    public View dividerLine;
    final IntimacyRankAdapter adapter;

    IntimacyViewHolder(IntimacyRankAdapter adapter) {
        this.adapter = adapter;
    }
}
