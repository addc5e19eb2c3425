package unnamed;

import android.view.View;

import com.valnetec.coco.voice.ui.ChatMessageTip;

/**
 * The close button of the room's new-message tip: slides the tip out and hides it.
 */
public class ChatTipCloseClickListener implements View.OnClickListener {
    final ChatMessageTip tip;

    public ChatTipCloseClickListener(ChatMessageTip tip) {
        this.tip = tip;
    }

    @Override
    public void onClick(View v) {
        tip.startAnimation(ChatMessageTip.getOutAnimation(tip));
        tip.setVisibility(View.GONE);
    }
}
