package unnamed;

import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatBattleItemView;

public class BattleRejectClickListener implements View.OnClickListener {

    final ChatBattleItemView itemView;
    final ChatMessage message;

    public BattleRejectClickListener(ChatBattleItemView itemView, ChatMessage message) {
        this.itemView = itemView;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Sends this fixed note for the message's target.
        ServiceLocator2.getService(TaskApi.class).updateTaskNote(message.getTargetId(),
                "不敢了，饶了我吧", "");
    }
}
