package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.valnetec.common.R;
import com.valnetec.common.ui.widget.ChatMessageTip;

/**
 * The close button of the new-message tip: the tip slides out and hides.
 */
public class ChatTipCloseListener implements View.OnClickListener {
    final ChatMessageTip tip;

    public ChatTipCloseListener(ChatMessageTip tip) {
        this.tip = tip;
    }

    @Override
    public void onClick(View v) {
        tip.startAnimation(AnimationUtils.loadAnimation(tip.getContext(), R.anim.pop_out_to_right));
        tip.setVisibility(View.GONE);
    }
}
