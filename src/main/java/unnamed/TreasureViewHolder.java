package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;

/**
 * Row of the wolf game treasure shop: icon, name, time left, price and the select button. The
 * header row has none of these views, so its fields stay null.
 */
class TreasureViewHolder extends RecyclerView.ViewHolder {
    final WolfTreasureAdapter owner;
    ImageView icon;
    TextView name;
    TextView timeLeft;
    TextView price;
    View selectView;

    TreasureViewHolder(WolfTreasureAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.icon = (ImageView) itemView.findViewById(R.id.treasure_icon);
        this.name = (TextView) itemView.findViewById(R.id.treasure_name);
        this.timeLeft = (TextView) itemView.findViewById(R.id.treasure_time_left);
        this.price = (TextView) itemView.findViewById(R.id.treasure_price);
        this.selectView = itemView.findViewById(R.id.treasure_select);
    }
}
