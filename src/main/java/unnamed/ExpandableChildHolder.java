/*
 * Caches the avatar, nickname and game-icon layout views of one ExpandableGroupAdapter child row,
 * together with the adapter that created it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ExpandableChildHolder{
	ImageView avatar;
    TextView nicknameText;
    LinearLayout gameIconsLayout;
    final ExpandableGroupAdapter adapter;
    
    ExpandableChildHolder(ExpandableGroupAdapter adapter) {
      this.adapter=adapter;
    }
}
