package unnamed;

import android.view.View;

/**
 * The failed-send icon of a chat row (its tag is the message): a tap sends the message again.
 */
class FailedIconClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;

    FailedIconClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ChatMessage) {
            ServiceLocator2.getService(TaskApi.class).updateTask((ChatMessage) tag);
        }
    }
}
