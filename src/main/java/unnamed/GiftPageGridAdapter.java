/*
 * Binds one page of gift configs to grid cells and hands taps to a GiftPickListener. Each getView
 * call rebinds the cell's icon, name and price. It also replaces the cell's click listener with
 * one for the gift now at that position, so a recycled cell reports the right gift. The one-shot
 * selectFirst flag lets the dialog preselect the first gift without a tap.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.List;

/**
 * One page (up to eight gifts) of the first-generation gift dialog: icon, name and price; a tap
 * goes to the pick listener. selectFirst() makes the first cell report itself as picked once it
 * is laid out.
 */
public class GiftPageGridAdapter extends BaseListAdapter<GiftConfigItem> {
    private GiftPickListener itemClickListener;
    private boolean selectFirst;

    public GiftPageGridAdapter(Context context, List<GiftConfigItem> gifts) {
        super(context, gifts);
    }

    public void selectFirst() {
        selectFirst = true;
    }

    public void setItemClickListener(GiftPickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = getInflater().inflate(R.layout.grid_item_wolf_gift_item_layout, parent, false);
        }
        final GiftConfigItem gift = getItem(position);
        ImageLoadHelper.displayHeadImage(GiftGridAdapter.getGiftKey(gift), (ImageView) view.findViewById(R.id.gift_icon),
                R.drawable.liwumorentu);
        ((TextView) view.findViewById(R.id.gift_name)).setText(gift.getItemName());
        ((TextView) view.findViewById(R.id.gift_price_and_type)).setText(String.valueOf(gift.getPrice()));
        final View cell = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onGiftPicked(gift, cell);
                }
            }
        });
        // The flag is cleared before the callback, so a later rebind of cell 0 does not pick that
        // gift again. If no listener is set, the flag stays on until one is set and cell 0 is
        // bound.
        if (selectFirst && position == 0 && itemClickListener != null) {
            selectFirst = false;
            itemClickListener.onGiftPicked(gift, cell);
        }
        return view;
    }
}
