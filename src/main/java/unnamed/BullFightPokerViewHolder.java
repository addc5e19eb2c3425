package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnetec.common.R;
import com.valnetec.common.room.widget.PokerOverlayView;

public class BullFightPokerViewHolder extends ChatMessageViewHolder {

    public PokerOverlayView pokerView;
    public ImageView bankerImage;
    public ImageView sizeImage;
    public ViewGroup cardLayout;

    public BullFightPokerViewHolder(View v) {
        super(v);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Uses the same card and banker ids as the bull fight holder and does not set extraSpace.
        cardLayout = (ViewGroup) findView(R.id.chat_bull_fight_bull_card_layout);
        bankerImage = (ImageView) findView(R.id.chat_bull_fight_bull_is_banker);
        pokerView = (PokerOverlayView) findView(R.id.chat_bull_fight_bull_poker_view);
        sizeImage = (ImageView) findView(R.id.chat_bull_fight_bull_size_image);
    }
}
