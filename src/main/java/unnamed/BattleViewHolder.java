package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;

import pl.droidsonroids.gif.GifImageView;

public class BattleViewHolder extends ChatMessageViewHolder {

    public GifImageView gifImage;
    public TextView titleText;
    public TextView beggingText;
    public TextView sendText;

    public BattleViewHolder(View v) {
        super(v);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // The base root field is replaced by the card layout, which also serves as the extra
        // space.
        root = (ViewGroup) findView(R.id.chat_card_layout);
        gifImage = (GifImageView) findView(R.id.chat_item_battle_git_image);
        titleText = (TextView) findView(R.id.chat_item_battle_title_text);
        beggingText = (TextView) findView(R.id.chat_item_battle_begging);
        sendText = (TextView) findView(R.id.chat_item_battle_send);
        extraSpace = root;
    }
}
