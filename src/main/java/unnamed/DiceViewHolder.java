package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.common.R;

public class DiceViewHolder extends ChatCardViewHolder {

    public ViewGroup cardLayout2;
    public TextView titleText2;

    public LinearLayout diceContainer;

    public DiceViewHolder(View v) {
        super(v);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Looks up the same ids as the parent a second time and keeps them in separate fields.
        cardLayout2 = (ViewGroup) findView(R.id.chat_card_layout);
        titleText2 = (TextView) findView(R.id.chat_card_title_text);
        diceContainer = (LinearLayout) findView(R.id.chat_item_dice_num_container);
        // Sets extraSpace again to the same card layout.
        extraSpace = cardLayout2;
    }
}
