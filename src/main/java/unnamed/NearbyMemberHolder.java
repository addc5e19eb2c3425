/*
 * Caches the avatar, gender, name, signature and time views of a ContactAdapter2 row, together
 * with its owning adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class NearbyMemberHolder {
   public ImageView avatar;
   public ImageView genderIcon;
   public TextView nameText;
   public TextView signText;
   public TextView timeText;
   final ContactAdapter2 adapter;
   
   NearbyMemberHolder(ContactAdapter2 adapter) {
     this.adapter=adapter;
   }
}
