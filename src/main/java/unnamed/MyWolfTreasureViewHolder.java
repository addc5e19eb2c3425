/*
 * Holds the views of one treasure row. They are looked up once from the inflated layout, so the
 * adapter can fill them on every bind without searching again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

public class MyWolfTreasureViewHolder {
    public ImageView icon;
    public ImageView adornIcon;
    public TextView name;
    public TextView description;
    public TextView timeLeft;

    public MyWolfTreasureViewHolder(View root) {
        // The casts assume that these ids name views of these types in the layout.
        icon = (ImageView) root.findViewById(R.id.treasure_image);
        adornIcon = (ImageView) root.findViewById(R.id.treasure_adorn_image);
        name = (TextView) root.findViewById(R.id.treasure_name);
        description = (TextView) root.findViewById(R.id.treasure_description);
        timeLeft = (TextView) root.findViewById(R.id.reward_time_left);
    }
}
