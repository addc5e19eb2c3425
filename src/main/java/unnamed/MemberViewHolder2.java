/*
 * Row view holder that caches the avatar, appoint icon and nickname views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class MemberViewHolder2
{
    ImageView avatar;

    ImageView appointIcon;
    TextView nickName;

    MemberViewHolder2() {}
}
