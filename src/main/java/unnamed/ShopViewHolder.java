/*
 * Holds one shop row's views, looking each up once in the constructor from the inflated item view.
 * Binding then only sets text, images and listeners. The owner field links back to the adapter
 * that created it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ShopViewHolder extends RecyclerView.ViewHolder {
    final ShopAdapter owner;
    TextView price;
    TextView remainCount;
    TextView buyButton;
    TextView name;
    ImageView avatar;

    public ShopViewHolder(ShopAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.avatar = (ImageView)itemView.findViewById(2131428702);
        this.buyButton = (TextView)itemView.findViewById(2131428703);
        this.name = (TextView)itemView.findViewById(2131428704);
        this.remainCount = (TextView)itemView.findViewById(2131428705);
        this.price = (TextView)itemView.findViewById(2131428706);
    }
}
