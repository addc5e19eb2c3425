package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.common.R;

public class DiceViewHolder extends ChatCardViewHolder {

    public ViewGroup diceCardLayout;
    public TextView diceTitleText;

    public LinearLayout diceContainer;

    public DiceViewHolder(View v) {
        super(v);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Looks up the same ids as the parent a second time and keeps them in separate fields.
        diceCardLayout = (ViewGroup) findView(R.id.chat_card_layout);
        diceTitleText = (TextView) findView(R.id.chat_card_title_text);
        diceContainer = (LinearLayout) findView(R.id.chat_item_dice_num_container);
        // Sets extraSpace again to the same card layout.
        extraSpace = diceCardLayout;
    }
}
