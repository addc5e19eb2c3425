/*
 * Caches the avatar, gender, name, tag layout, signature and info views of one
 * NearbyContactAdapter row, along with the adapter that built it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class NearbyContactHolder {
   public ImageView avatar;
   public ImageView genderIcon;
   public TextView nameText;
   public LinearLayout tagsLayout;
   public TextView signature;
   public TextView infoText;
   final NearbyContactAdapter adapter;
   
   NearbyContactHolder(NearbyContactAdapter adapter) {
     this.adapter=adapter;
   }
}
