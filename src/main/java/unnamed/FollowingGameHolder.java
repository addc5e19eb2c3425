/*
 * Caches the views of one GameLetterAdapter row: the letter header with its text and check icon,
 * and the game's logo, checkbox image and name, together with the owning adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FollowingGameHolder {
   public View headerLayout;
   public TextView headerText;
   public ImageView checkIcon;
   public ImageView gameLogo;
   public ImageView checkBox;
   public TextView gameName;
   
   final GameLetterAdapter adapter;
   
   FollowingGameHolder(GameLetterAdapter adapter) {
     this.adapter=adapter;
   }
}
