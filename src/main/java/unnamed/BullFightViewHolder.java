package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnetec.common.R;

public class BullFightViewHolder extends ChatMessageViewHolder {

    public ViewGroup cardLayout;
    public ImageView bankerImage;
    public ImageView expressionImage;

    public BullFightViewHolder(View v) {
        super(v);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Unlike the other cards, this holder does not set extraSpace.
        cardLayout = (ViewGroup) findView(R.id.chat_bull_fight_bull_card_layout);
        bankerImage = (ImageView) findView(R.id.chat_bull_fight_bull_is_banker);
        expressionImage = (ImageView) findView(R.id.chat_bull_fight_expression_iv);
    }
}
